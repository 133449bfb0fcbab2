package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The movies (vod_table). The main screen's latest row (movies), the movies grid (allMovies) and
 * its search (searchResults) each have their own list, so one does not replace another.
 */
public final class MoviesViewModel extends ViewModel {
    public final SearchRepository repository;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<List<MovieItem>> movies = new MutableLiveData<>();
    public final MutableLiveData<List<MovieItem>> allMovies = new MutableLiveData<>();
    public final MutableLiveData<List<MovieItem>> searchResults = new MutableLiveData<>();

    public MoviesViewModel(SearchRepository repository) {
        this.repository = repository;
    }

    /** Reads every movie, latest added first, off the main thread into allMovies. */
    public final void loadMovies() {
        disposables.add(repository.getItems().subscribeOn(Schedulers.io()).subscribe(allMovies::postValue, Throwable::printStackTrace));
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
