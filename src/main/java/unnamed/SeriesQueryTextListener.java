package unnamed;

import androidx.appcompat.widget.SearchView;

import com.britetro.stilltv.fragment.SeriesFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The series search: as the query changes, the grid shows the series whose name contains it,
 * ignoring case, out of the full list the screen loaded for searching; an empty query shows them all.
 */
public final class SeriesQueryTextListener implements SearchView.OnQueryTextListener {
    public final SeriesFragment fragment;

    public SeriesQueryTextListener(SeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        List<SeriesItem> all = fragment.searchViewModel.searchList.getValue();
        if (all == null) {
            return false;
        }
        String wanted = query.toLowerCase(Locale.ROOT);
        List<SeriesItem> found = new ArrayList<>();
        for (SeriesItem series : all) {
            if (series.name != null && series.name.toLowerCase(Locale.ROOT).contains(wanted)) {
                found.add(series);
            }
        }
        fragment.seriesAdapter.items = found;
        fragment.seriesAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
