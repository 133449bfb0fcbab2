package com.britetro.stilltv.activities;

import android.view.View;

import unnamed.yk;

/**
 * Forwards an aspect-ratio click to the activity, which moves to the next scale.
 */
public final class AspectClickListener extends yk {
    public final VodVlcActivity activity;

    public AspectClickListener(VodVlcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View it) {
        this.activity.setVideoAspectSize();
    }
}
