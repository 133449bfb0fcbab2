package unnamed;

import androidx.appcompat.widget.SearchView;

import com.britetro.stilltv.fragment.MoviesFragment;

/**
 * Bridges the search box's query callback to the movies view model.
 */
public final class MoviesSearchListener implements SearchView.m {
    public final MoviesFragment fragment;

    @Override
    public final void a(String query) {
        if (!query.isEmpty()) {
            MoviesViewModel viewModel = fragment.moviesViewModel;
            // Search runs on the io scheduler and delivers on the main thread, so the result
            // callbacks may touch view-model state that the UI observes.
            AsyncCall call = ((SearchRepository) viewModel.dataSource.repository).search(query).subscribeOn(BackgroundSchedulers.io).observeOn(MainThreadScheduler.get());
            ViewModelAction onResult = new ViewModelAction(viewModel, 0);
            ViewModelErrorAction onError = new ViewModelErrorAction(viewModel, 0);
            ResultObserver observer = new ResultObserver<>(onResult, onError);
            call.subscribe(observer);
            // The observer goes into the view model's disposables so the request can be disposed
            // together with the view model instead of outliving it.
            viewModel.disposables.add(observer);
            fragment.moviesViewModel.searchResult.d(fragment.m(), new SearchResultObserver(MoviesSearchListener.this));
        } else {
            // An empty query restores the listing of the currently selected category rather than
            // searching for nothing.
            MoviesFragment.search(fragment, fragment.selectedCategory);
        }
    }

    public MoviesSearchListener(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b() {
    }
}
