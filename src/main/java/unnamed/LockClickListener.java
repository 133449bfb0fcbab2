package unnamed;

import android.view.View;

import com.britetro.stilltv.activities.LiveActivityVlc;

/**
 * The lock button of the VLC live screen's channel popup: flips the channel's lock and saves it.
 */
public final class LockClickListener implements View.OnClickListener {
    public final LiveActivityVlc activity;
    public final LiveChannel channel;
    /** The item kind of its settings (1, a channel). */
    public final int origin;

    public LockClickListener(LiveActivityVlc activity, LiveChannel channel, int origin) {
        this.activity = activity;
        this.channel = channel;
        this.origin = origin;
    }

    @Override
    public final void onClick(View view) {
        channel.locked = !channel.locked;
        activity.saveChannelState(channel);
    }
}
