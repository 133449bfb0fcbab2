/*
 * Drives movie search in MoviesFragment from a SearchView. A non-empty query runs the repository
 * search on an IO thread. It then delivers the result or the error to the view model's
 * searchResults on the main thread and observes them. An empty query reloads the selected category
 * instead.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import com.britetro.stilltv.fragment.MoviesFragment;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

public final class MoviesSearchListener implements SearchView.OnQueryTextListener {
    public final MoviesFragment fragment;

    /** Runs as the query changes; an emptied query brings the category's listing back. */
    @Override
    public final boolean onQueryTextChange(String query) {
        if (!query.isEmpty()) {
            MoviesViewModel viewModel = fragment.moviesViewModel;
            Single<List<MovieItem>> call = viewModel.repository.searchMovies(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            ViewModelResultConsumer<List<MovieItem>> onResult = new ViewModelResultConsumer<>(viewModel.searchResults);
            ViewModelErrorConsumer<MovieItem> onError = new ViewModelErrorConsumer<>(viewModel.searchResults);
            ConsumerSingleObserver<List<MovieItem>> observer = new ConsumerSingleObserver<>(onResult, onError);
            call.subscribe(observer);
            // Each pending search is tied to the view model's disposables, and one is added per
            // non-empty change.
            viewModel.disposables.add(observer);
            // A new observer is registered on every non-empty change, scoped to the activity's
            // lifecycle.
            fragment.moviesViewModel.searchResults.observe(fragment.requireActivity(), new SearchResultsObserver(fragment));
        } else {
            MoviesFragment.search(fragment, fragment.selectedCategory);
        }
        return true;
    }

    public MoviesSearchListener(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false;
    }
}
