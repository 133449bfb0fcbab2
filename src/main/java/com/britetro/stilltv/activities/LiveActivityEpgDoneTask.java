/*
 * Shows a short "Download is Done" toast for a LiveActivity EPG download task and re-enables that
 * activity's refresh EPG button, so it must run on the main thread.
 */
package com.britetro.stilltv.activities;

import android.widget.Toast;

public final class LiveActivityEpgDoneTask implements Runnable {

    public final LiveActivity.EpgDownloadTask owner;

    public LiveActivityEpgDoneTask(LiveActivity.EpgDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.activity, "Download is Done", Toast.LENGTH_SHORT).show();
        owner.activity.refreshEpgButton.setEnabled(true);
    }
}
