/*
 * Keeps the VLC player screen's seek bar and time labels in step with playback. On each event that
 * reports seekable media, it reads the current time and a total length, formats both as
 * hours.minutes.seconds, and writes them to the activity. Events on media that is not seekable are
 * ignored.
 */
package unnamed;

import com.britetro.stilltv.activities.VodVlcActivity;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.videolan.libvlc.MediaPlayer;

public final class PlayerProgressListener implements MediaPlayer.EventListener {
    //Declaration
    public final VodVlcActivity activity;

    @Override
    public final void onEvent(MediaPlayer.Event event) {
        if (event.getSeekable()) {
            long currentTime = activity.mediaPlayer.getTime();
            long trackTime = 0;
            // For the onDemand type, the total comes from the activity's stored duration instead
            // of the player.
            if (activity.movieType.equals("onDemand")) {
                trackTime = activity.onDemandDurationMs;
            } else {
                trackTime = activity.mediaPlayer.getLength();
            }

            // Whole hours and minutes are subtracted before display. For example, 3,725,000 ms
            // gives 1 hour, 62-60 = 2 minutes and 3725-3720 = 5 seconds, shown as 01.02.05.
            String playerTime = String.format(Locale.US, "%02d.%02d.%02d",
                    TimeUnit.MILLISECONDS.toHours(trackTime),
                    TimeUnit.MILLISECONDS.toMinutes(trackTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(trackTime)),
                    TimeUnit.MILLISECONDS.toSeconds(trackTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(trackTime))
            );

            String curr = String.format(Locale.US, "%02d.%02d.%02d",
                    TimeUnit.MILLISECONDS.toHours(currentTime),
                    TimeUnit.MILLISECONDS.toMinutes(currentTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(currentTime)),
                    TimeUnit.MILLISECONDS.toSeconds(currentTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentTime))
            );
            activity.seekPlayerProgress.setMax((int) trackTime);
            activity.seekPlayerProgress.setProgress((int) currentTime);
            activity.txtDuration.setText(playerTime);
            activity.txtPosition.setText(curr);
        }
    }

    // Constructor
    public PlayerProgressListener(VodVlcActivity vodVlcActivity) {
        this.activity = vodVlcActivity;
    }
}
