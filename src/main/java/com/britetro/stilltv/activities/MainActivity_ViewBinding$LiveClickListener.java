package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on the live item to the activity, which starts the configured live player.
 */
public final class MainActivity_ViewBinding$LiveClickListener extends DebouncingOnClickListener {
    public final MainActivity activity;

    public MainActivity_ViewBinding$LiveClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.lilLiveHasClicked();
    }
}
