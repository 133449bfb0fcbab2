package unnamed;

import android.view.View;

import com.britetro.stilltv.activities.LiveActivityVlc;

/**
 * The VLC live screen's timed tasks. kind 2 jumps to the channel whose number was typed (as
 * LiveActivity.jumpToSearchedChannel does); any other kind hides the channel banner.
 */
public final class ChannelInfoRunnable implements Runnable {
    public final LiveActivityVlc activity;
    public final int kind;

    public ChannelInfoRunnable(LiveActivityVlc activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 2) {
            activity.channelDetailsLayout.setVisibility(View.GONE);
            return;
        }
        // Typed numbers are 1-based; 0, or one past the last channel, plays nothing and keeps the
        // current channel's place.
        int index = Integer.parseInt(activity.searchNumber) - 1;
        if (index >= 0 && index <= activity.channelAdapter.getCount() - 1) {
            activity.channelIndex = index;
            activity.playChannelAt(activity.channelIndex);
            activity.saveSelection();
        }
        activity.searchNumber = "";
        activity.search_key.setVisibility(View.GONE);
    }
}
