/*
 * Does the same finishing step for LiveActivityVlc's EPG download task: a "Download is Done" toast
 * and a re-enabled refresh EPG button, which needs the main thread.
 */
package com.britetro.stilltv.activities;

import android.widget.Toast;

public final class LiveActivityVlcEpgDoneTask implements Runnable {

    public final LiveActivityVlc.EpgDownloadTask owner;

    public LiveActivityVlcEpgDoneTask(LiveActivityVlc.EpgDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText( owner.activity, "Download is Done", Toast.LENGTH_SHORT).show();
        owner.activity.refreshEpgButton.setEnabled(true);
    }

}
