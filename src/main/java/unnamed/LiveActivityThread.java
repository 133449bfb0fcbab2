package unnamed;

import android.app.Activity;
import android.widget.TextView;

import com.britetro.stilltv.activities.LiveActivity;
import com.britetro.stilltv.activities.LiveActivityVlc;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The live screens' clock: shows the time in their timeNow label, once a second, until the screen
 * finishes. Started by onCreate after the views are bound.
 */
public final class LiveActivityThread extends Thread {
    public final Activity activity;
    public final TextView timeNow;
    public final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);

    public LiveActivityThread(LiveActivity activity) {
        this(activity, activity.timeNow);
    }

    public LiveActivityThread(LiveActivityVlc activity) {
        this(activity, activity.timeNow);
    }

    LiveActivityThread(Activity activity, TextView timeNow) {
        this.activity = activity;
        this.timeNow = timeNow;
        // Never keeps the process alive on its own.
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted() && !activity.isFinishing() && !activity.isDestroyed()) {
                final String now = format.format(new Date());
                activity.runOnUiThread(() -> timeNow.setText(now));
                Thread.sleep(1000);
            }
        } catch (InterruptedException ignored) {
            // Interrupted: the clock stops.
        }
    }
}
