package unnamed;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

/**
 * The success half of a screen's load: puts what was read into the view-model list the screen
 * observes. Results arrive on the main thread (the loads observe on it).
 */
public final class ViewModelResultConsumer<T> implements Consumer<T> {
    public final MutableLiveData<T> target;

    public ViewModelResultConsumer(MutableLiveData<T> target) {
        this.target = target;
    }

    @Override
    public final void accept(T result) {
        target.setValue(result);
    }
}
