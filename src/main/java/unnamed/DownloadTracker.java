package unnamed;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadManager;

import java.io.IOException;
import java.util.HashMap;

/**
 * The app's downloads of streams by their Uri (QuickPlayerApp.downloadTracker): read from the
 * download index once, then kept current by the download manager's events. The player screens
 * play a download from here instead of the network unless it failed.
 */
public final class DownloadTracker implements DownloadManager.Listener {
    public final HashMap<Uri, Download> downloads = new HashMap<>();

    public DownloadTracker(DownloadManager downloadManager) {
        downloadManager.addListener(this);
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                downloads.put(download.request.uri, download);
            }
        } catch (IOException e) {
            // An unreadable index lists no downloads; the screens then play from the network.
            Log.w("DownloadTracker", "Failed to query downloads", e);
        }
    }

    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download,
            @Nullable Exception finalException) {
        downloads.put(download.request.uri, download);
    }

    @Override
    public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        downloads.remove(download.request.uri);
    }
}
