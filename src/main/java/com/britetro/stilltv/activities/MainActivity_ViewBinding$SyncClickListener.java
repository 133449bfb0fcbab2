package com.britetro.stilltv.activities;

import android.view.View;

import unnamed.yk;

/**
 * Sends clicks on the sync item to the activity, which starts a full catalogue sync.
 */
public final class MainActivity_ViewBinding$SyncClickListener extends yk {
    public final MainActivity activity;

    public MainActivity_ViewBinding$SyncClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        this.activity.lilSyncHasClicked();
    }
}
