package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.britetro.stilltv.activities.LiveActivityVlc;
import com.britetro.stilltv.activities.VodVlcActivity;

import org.videolan.libvlc.MediaPlayer;

/**
 * The VLC screens' player listener: their loading spinner shows from opening a stream until it
 * plays, and goes when it plays, stops, ends or fails.
 */
public final class MediaEventListener implements MediaPlayer.EventListener {
    public final ProgressBar loadingProgress;

    public MediaEventListener(LiveActivityVlc activity) {
        this.loadingProgress = activity.loadingProgress;
    }

    public MediaEventListener(VodVlcActivity activity) {
        this.loadingProgress = activity.loadingProgress;
    }

    @Override
    public final void onEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.Opening:
                loadingProgress.setVisibility(View.VISIBLE);
                break;
            case MediaPlayer.Event.Buffering:
                // Buffering carries its percentage; 100 means the picture can go on.
                loadingProgress.setVisibility(event.getBuffering() < 100f ? View.VISIBLE : View.GONE);
                break;
            case MediaPlayer.Event.Playing:
            case MediaPlayer.Event.Stopped:
            case MediaPlayer.Event.EndReached:
            case MediaPlayer.Event.EncounteredError:
                loadingProgress.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
