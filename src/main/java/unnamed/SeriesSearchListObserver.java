package unnamed;

import androidx.lifecycle.Observer;

import com.britetro.stilltv.fragment.SeriesFragment;

import java.util.List;

/**
 * The list the series search runs over (SeriesQueryTextListener reads it back): once it is
 * loaded the grid shows it whole, as an empty query does.
 */
public final class MoviesListObserver implements Observer<List<SeriesItem>> {
    public final SeriesFragment fragment;

    public MoviesListObserver(SeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<SeriesItem> series) {
        fragment.seriesAdapter.items = series;
        fragment.seriesAdapter.notifyDataSetChanged();
    }
}
