package com.britetro.stilltv.activities;

import android.view.View;

import unnamed.yk;

/**
 * Forwards a play-button click to the activity.
 */
public final class PlayClickListener extends yk {
    public final VodVlcActivity activity;

    public PlayClickListener(VodVlcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View it) {
        this.activity.onPlayClick();
    }
}
