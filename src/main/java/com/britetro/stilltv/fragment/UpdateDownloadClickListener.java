/*
 * Click handler for an update prompt: it closes the dialog, shows the owner's loading bar, and
 * asks the system DownloadManager to fetch the URL held in the JSON "message" field into the
 * public Downloads folder as update.apk. An UpdateDownloader supplies the context and the
 * completion receiver. The receiver is registered before the request is enqueued, so it is already
 * listening before the download can finish. Whether or not a download starts, a DelayedAction for
 * the owner is then posted to run ten seconds later.
 */
package com.britetro.stilltv.fragment;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import org.json.JSONObject;

import unnamed.DelayedAction;
import unnamed.UpdateDownloader;

public final class UpdateDownloadClickListener implements View.OnClickListener {
    public final UpdateCheckCallback owner;
    public final AlertDialog dialog;
    public final JSONObject json;

    public UpdateDownloadClickListener(UpdateCheckCallback owner, AlertDialog dialog, JSONObject json) {
        this.owner = owner;
        this.dialog = dialog;
        this.json = json;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        owner.owner.mLoading.setVisibility(View.VISIBLE);
        Context context = owner.owner.requireContext();

        // optString gives an empty string when the key is missing, so a missing URL reaches the
        // emptiness check below.
        String url = json.optString("message");
        UpdateDownloader downloadFileFromURL = new UpdateDownloader(context);
        if (url != null) {
            try {
                // With an empty URL no receiver is registered and no download starts, yet the
                // loading bar stays visible and the delayed action is still posted.
                if (!url.isEmpty()) {
                    Uri uri = Uri.parse(url);
                    downloadFileFromURL.context.registerReceiver(downloadFileFromURL.receiver,
                            new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    // The MIME type comes from the URL's extension. For example, a path ending in
                    // .apk gives "apk", which is looked up in the singleton MimeTypeMap; an
                    // unknown extension yields a null type.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                    request.setMimeType(extension != null
                            ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null);
                    request.setTitle("update.apk");
                    request.setDescription("Downloading attachment..");
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // The file name is always the same. This call throws IllegalStateException
                    // when the public directory can't be found or created, and that exception
                    // lands in the catch below.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "update.apk");
                    ((DownloadManager) downloadFileFromURL.context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                }
            } catch (IllegalStateException e) {
                // No download was enqueued, so nothing will end the receiver registered above.
                downloadFileFromURL.context.unregisterReceiver(downloadFileFromURL.receiver);
                Toast.makeText(downloadFileFromURL.context, "Please insert an SD card to download file",
                        Toast.LENGTH_SHORT).show();
            }
        }

        // owner.owner supplies both the target of the action and the handler that runs it 10000 ms
        // later.
        Runnable runnable = new DelayedAction(11, owner.owner);
        owner.owner.handler.postDelayed(runnable, 10000);
    }
}
