package unnamed;

import android.view.View;

import com.britetro.stilltv.activities.LiveActivityVlc;

/**
 * The favourite button of the VLC live screen's channel popup: flips the channel's favourite flag
 * and saves it.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final LiveActivityVlc activity;
    public final LiveChannel channel;
    /** The item kind of its settings (1, a channel). */
    public final int origin;

    public FavoriteClickListener(LiveActivityVlc activity, LiveChannel channel, int origin) {
        this.activity = activity;
        this.channel = channel;
        this.origin = origin;
    }

    @Override
    public final void onClick(View view) {
        channel.favorite = !channel.favorite;
        activity.saveChannelState(channel);
    }
}
