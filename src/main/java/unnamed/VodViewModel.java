/*
 * Keeps the state of the movie category list: items is the observable list, and disposables
 * gathers the subscriptions of loads into it.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The movie categories (vodCat_table); the movies screen loads them into items.
 */
public final class VodViewModel extends ViewModel {
    public final VodRepository repository;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<List<StreamCategory>> items = new MutableLiveData<>();

    public VodViewModel(VodRepository repository) {
        this.repository = repository;
    }

    @Override
    protected void onCleared() {
        // Disposing here stops pending loads from delivering into items once the view model is
        // discarded.
        disposables.dispose();
    }
}
