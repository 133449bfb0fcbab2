package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The live categories (liveCat_table), whose rows keep the user's order and locks. categories
 * serves the main screen and the live players, items the on-demand categories.
 */
public final class SettingsViewModel extends ViewModel {
    public final SettingsStore repository;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<List<LiveCategory>> categories = new MutableLiveData<>();
    public final MutableLiveData<List<LiveCategory>> items = new MutableLiveData<>();

    public SettingsViewModel(SettingsStore repository) {
        this.repository = repository;
    }

    /** Reads the categories in the user's order off the main thread into categories. */
    public final void loadCategories() {
        disposables.add(repository.categoryDao.getItems().subscribeOn(Schedulers.io()).subscribe(categories::postValue, Throwable::printStackTrace));
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
