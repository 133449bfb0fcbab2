package unnamed;

import android.content.Intent;

import com.britetro.stilltv.activities.MainActivity;
import com.britetro.stilltv.activities.SplashScreen;

import io.reactivex.observers.DisposableObserver;

/**
 * Ends SplashScreen's first sync (ResultCombiner has stored the catalogue): the main screen opens.
 * A failed sync shows why, with the sign-in form.
 */
public final class SyncObserver extends DisposableObserver<Integer> {
    public final SplashScreen screen;

    public SyncObserver(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onNext(Integer storedRows) {
        screen.startActivity(new Intent(screen, MainActivity.class));
        screen.finish();
    }

    @Override
    public final void onError(Throwable e) {
        screen.showLoginForm();
        screen.showMessage(String.valueOf(e.getLocalizedMessage()));
    }

    @Override
    public final void onComplete() {
    }
}
