package com.britetro.stilltv.activities;

import android.view.View;

import unnamed.yk;

/**
 * Forwards a fast-forward click to the activity.
 */
public final class FfwdClickListener extends yk {
    public final VodVlcActivity activity;

    public FfwdClickListener(VodVlcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View it) {
        this.activity.onffwdClicked();
    }
}
