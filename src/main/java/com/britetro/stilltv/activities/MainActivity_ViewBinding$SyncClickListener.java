package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on the sync item to the activity, which starts a full catalogue sync.
 */
public final class MainActivity_ViewBinding$SyncClickListener extends DebouncingOnClickListener {
    public final MainActivity activity;

    public MainActivity_ViewBinding$SyncClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.lilSyncHasClicked();
    }
}
