/*
 * Runs the app's ExoPlayer downloads in a foreground service. The constructor fixes notification
 * id 1, the default update interval, and the "downloads" channel with its name resource and no
 * description, and it sets startMode to 2 each time an instance is built. The notification helper
 * is created in onCreate after super.onCreate. Because getForegroundNotification uses that helper,
 * a notification is only built correctly once onCreate has run.
 */
package com.britetro.stilltv.utils;

import android.app.Notification;

import com.britetro.stilltv.QuickPlayerApp;
import com.britetro.stilltv.R;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;

import java.util.List;

/** The player's download service: runs QuickPlayerApp's download manager, with a progress notification. */
public class AppDownloadService extends DownloadService {
    public static final String CHANNEL_ID = "downloads";
    public static int startMode = 2;

    public DownloadNotificationHelper notificationHelper;

    public AppDownloadService() {
        super(/* foregroundNotificationId= */ 1, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, CHANNEL_ID,
                R.string.exo_download_notification_channel_name, /* channelDescriptionResourceId= */ 0);
        startMode = 2;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.notificationHelper = new DownloadNotificationHelper(this, CHANNEL_ID);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        QuickPlayerApp app = (QuickPlayerApp) getApplication();
        // initDownloadManager is called before the field is read, every time the library asks for
        // the manager.
        app.initDownloadManager();
        return app.downloadManager;
    }

    // No scheduler: downloads go on only while the service runs.
    @Override
    protected Scheduler getScheduler() {
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads) {
        // The content intent and the message are both null; the list of current downloads alone
        // drives the progress that is shown.
        return notificationHelper.buildProgressNotification(this, R.drawable.exo_notification_small_icon, null, null, downloads);
    }
}
