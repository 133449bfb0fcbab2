package unnamed;

import android.view.View;

import com.britetro.stilltv.fragment.UserSettingsFragment;

/**
 * Runs a while after the update download was started (UpdateDownloadClickListener): the settings
 * screen's loading indicator goes away again.
 */
public final class DelayedAction implements Runnable {
    /** Which action; the update download's is the only one (11). */
    public final int action;
    public final UserSettingsFragment fragment;

    public DelayedAction(int action, UserSettingsFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.mLoading.setVisibility(View.GONE);
    }
}
