package unnamed;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The error half of a screen's load: a list that could not be read is shown as empty, so the
 * screen is left with nothing stale.
 */
public final class ViewModelErrorConsumer<E> implements Consumer<Throwable> {
    public final MutableLiveData<List<E>> target;

    public ViewModelErrorConsumer(MutableLiveData<List<E>> target) {
        this.target = target;
    }

    @Override
    public final void accept(Throwable error) {
        Log.w("ViewModelErrorConsumer", "load failed", error);
        target.setValue(new ArrayList<E>());
    }
}
