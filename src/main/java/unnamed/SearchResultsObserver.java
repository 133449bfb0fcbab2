package unnamed;

import androidx.lifecycle.Observer;

import com.britetro.stilltv.fragment.MoviesFragment;

import java.util.List;

/**
 * The movies grid: shows each list it is given, all movies, a category's or a search's results.
 */
public final class SearchResultsObserver implements Observer<List<MovieItem>> {
    public final MoviesFragment fragment;

    public SearchResultsObserver(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<MovieItem> movies) {
        fragment.adapter.movies = movies;
        fragment.adapter.notifyDataSetChanged();
    }
}
