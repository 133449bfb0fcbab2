package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/**
 * The update download (update.apk through DownloadManager, enqueued by
 * UpdateDownloadClickListener): once it has ended, receiver hands a finished file to the package
 * installer.
 */
public final class UpdateDownloader {
    public static final String APK_TYPE = "application/vnd.android.package-archive";

    public final Context context;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // One download per click: the receiver is done once it has heard of it.
            UpdateDownloader.this.context.unregisterReceiver(this);
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (manager == null || id == -1 || !succeeded(manager, id)) {
                return;
            }
            Uri apk = manager.getUriForDownloadedFile(id);
            if (apk != null) {
                context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, APK_TYPE)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    public UpdateDownloader(Context context) {
        this.context = context;
    }

    public static boolean succeeded(DownloadManager manager, long id) {
        try (Cursor c = manager.query(new DownloadManager.Query().setFilterById(id))) {
            return c != null && c.moveToFirst()
                    && c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        }
    }
}
