package unnamed;

import androidx.lifecycle.Observer;

import com.britetro.stilltv.fragment.SeriesFragment;

import java.util.List;

/**
 * The list the series search runs over (SeriesQueryTextListener reads it back): once it is
 * loaded the grid shows it whole, as an empty query does.
 */
public final class SeriesSearchListObserver implements Observer<List<SeriesItem>> {
    public final SeriesFragment fragment;

    public SeriesSearchListObserver(SeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<SeriesItem> series) {
        fragment.seriesAdapter.items = series;
        fragment.seriesAdapter.notifyDataSetChanged();
    }
}
