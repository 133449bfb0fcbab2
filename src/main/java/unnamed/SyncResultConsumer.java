package unnamed;

import android.view.View;
import android.widget.Toast;

import com.britetro.stilltv.activities.MainActivity;

import io.reactivex.observers.DisposableObserver;

/**
 * Ends the main screen's Sync (ResultCombiner has stored the catalogue): the loading view gives
 * way to the main content again. A failed sync says why.
 */
public final class SyncResultConsumer extends DisposableObserver<Integer> {
    public final MainActivity activity;

    public SyncResultConsumer(MainActivity activity) {
        this.activity = activity;
    }

    public final void showContent() {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onNext(Integer storedRows) {
        showContent();
    }

    @Override
    public final void onError(Throwable e) {
        showContent();
        Toast.makeText(activity, String.valueOf(e.getLocalizedMessage()), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onComplete() {
    }
}
