package unnamed;

import android.view.View;

import com.britetro.stilltv.activities.VodVlcActivity;

/** Hides VodVlcActivity's control bar; showControls posts it 8 s after the last key. */
public final class HideControlsTask implements Runnable {
    // The number the screen passes with the task; it names this task and changes nothing.
    public final int id;
    public final VodVlcActivity activity;

    public HideControlsTask(int id, VodVlcActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.controlLayout.setVisibility(View.GONE);
    }
}
