package unnamed;

import android.view.View;

import com.britetro.stilltv.activities.VodVlcActivity;

/** A click (tap) anywhere on VodVlcActivity's player shows the controls again. */
public final class RootClickListener implements View.OnClickListener {
    public final VodVlcActivity activity;

    public RootClickListener(VodVlcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showControls();
    }
}
