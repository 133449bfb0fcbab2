/*
 * Puts each loaded list of series into the main screen's latest-series row, building the row's
 * adapter and horizontal layout when the first list arrives.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.britetro.stilltv.activities.MainActivity;
import com.britetro.stilltv.adapter.SeriesAdapter;

import java.util.List;

/**
 * The main screen's row of latest series, as MovieListObserver is for the movies.
 */
public final class SeriesListObserver implements Observer<List<SeriesItem>> {
    public final MainActivity activity;

    public SeriesListObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<SeriesItem> series) {
        // The adapter and layout manager are set once, on the first list. Every later list only
        // swaps the items and refreshes, so the row keeps the same adapter.
        if (activity.seriesAdapter == null) {
            activity.seriesAdapter = new SeriesAdapter(activity, activity);
            activity.mLatestSeriesRV.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            activity.mLatestSeriesRV.setAdapter(activity.seriesAdapter);
        }
        activity.seriesAdapter.items = series;
        activity.seriesAdapter.notifyDataSetChanged();
    }
}
