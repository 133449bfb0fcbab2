package com.britetro.stilltv.activities;

import android.view.View;

import unnamed.yk;

/**
 * Sends clicks on the series item to the activity, which opens StreamsActivity with "series".
 */
public final class MainActivity_ViewBinding$SeriesClickListener extends yk {
    public final MainActivity activity;

    public MainActivity_ViewBinding$SeriesClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        this.activity.lilSeriesHasClicked();
    }
}
