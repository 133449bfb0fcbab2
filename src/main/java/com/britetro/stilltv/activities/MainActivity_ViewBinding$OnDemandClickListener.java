package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on the on-demand item to the activity, which opens StreamsActivity with "onDemand".
 */
public final class MainActivity_ViewBinding$OnDemandClickListener extends DebouncingOnClickListener {
    public final MainActivity activity;

    public MainActivity_ViewBinding$OnDemandClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.lilOndemandHasClicked();
    }
}
