package unnamed;

import android.view.ViewTreeObserver;

import com.britetro.stilltv.activities.LiveActivityVlc;
import com.britetro.stilltv.activities.VodVlcActivity;

import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Added to a VLC screen's video layout before play(): at the layout's next draw, when its size is
 * known, the player's current scale is applied again so the picture is fitted to that size. It
 * acts once and then removes itself.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final VLCVideoLayout videoLayout;
    public final MediaPlayer mediaPlayer;

    public PreDrawListener(LiveActivityVlc activity) {
        this(activity.mVideoLayout, activity.mediaPlayer);
    }

    public PreDrawListener(VodVlcActivity activity) {
        this(activity.mVideoLayout, activity.mediaPlayer);
    }

    PreDrawListener(VLCVideoLayout videoLayout, MediaPlayer mediaPlayer) {
        this.videoLayout = videoLayout;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public final boolean onPreDraw() {
        videoLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        mediaPlayer.setVideoScale(mediaPlayer.getVideoScale());
        return true;
    }
}
