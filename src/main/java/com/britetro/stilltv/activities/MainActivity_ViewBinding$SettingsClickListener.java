package com.britetro.stilltv.activities;

import android.view.View;

import unnamed.yk;

/**
 * Sends clicks on the settings item to the activity, which opens SettingsActivity.
 */
public final class MainActivity_ViewBinding$SettingsClickListener extends yk {
    public final MainActivity activity;

    public MainActivity_ViewBinding$SettingsClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        this.activity.lilSettingsHasClicked();
    }
}
