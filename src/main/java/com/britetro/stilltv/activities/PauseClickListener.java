package com.britetro.stilltv.activities;

import android.view.View;

import unnamed.yk;

/**
 * Forwards a pause-button click to the activity.
 */
public final class PauseClickListener extends yk {
    public final VodVlcActivity activity;

    public PauseClickListener(VodVlcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View it) {
        this.activity.onPauseClick();
    }

}
