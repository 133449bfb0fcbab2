package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The series (series_table). The series screen keeps the grid's list (seriesList) apart from the
 * list its search runs over (searchList).
 */
public final class SeriesViewModel extends ViewModel {
    public final SeriesRepository repository;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<List<SeriesItem>> seriesList = new MutableLiveData<>();
    public final MutableLiveData<List<SeriesItem>> searchList = new MutableLiveData<>();

    public SeriesViewModel(SeriesRepository repository) {
        this.repository = repository;
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
