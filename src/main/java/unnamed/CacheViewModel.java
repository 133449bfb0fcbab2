package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The live channels (live_table). Each screen reads its own list: streams (main screen), items
 * (on-demand channels), allChannels and categoryChannels (the live players).
 */
public final class CacheViewModel extends ViewModel {
    public final CacheStore repository;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<List<LiveChannel>> streams = new MutableLiveData<>();
    public final MutableLiveData<List<LiveChannel>> items = new MutableLiveData<>();
    public final MutableLiveData<List<LiveChannel>> allChannels = new MutableLiveData<>();
    public final MutableLiveData<List<LiveChannel>> categoryChannels = new MutableLiveData<>();

    public CacheViewModel(CacheStore repository) {
        this.repository = repository;
    }

    /** Reads every channel, by number, off the main thread into allChannels. */
    public final void loadAllChannels() {
        disposables.add(repository.channelDao.getItems().subscribeOn(Schedulers.io()).subscribe(allChannels::postValue, Throwable::printStackTrace));
    }

    /** Reads the channels of one category, by number, off the main thread into categoryChannels. */
    public final void loadCategoryChannels(String categoryId) {
        disposables.add(repository.channelDao.getChannels(categoryId).subscribeOn(Schedulers.io()).subscribe(categoryChannels::postValue, Throwable::printStackTrace));
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
