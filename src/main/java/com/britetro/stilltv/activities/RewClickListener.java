package com.britetro.stilltv.activities;

import android.view.View;

import unnamed.yk;

/**
 * Forwards a rewind click to the activity.
 */
public final class RewClickListener extends yk {
    public final VodVlcActivity activity;

    public RewClickListener(VodVlcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View it) {
        this.activity.onRewClicked();
    }
}
