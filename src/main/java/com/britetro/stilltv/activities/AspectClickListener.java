/*
 * Forwards a debounced click on the aspect-ratio button to VodVlcActivity.setVideoAspectSize,
 * which moves the player to its next video scale.
 */
package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AspectClickListener extends DebouncingOnClickListener {
    public final VodVlcActivity activity;

    public AspectClickListener(VodVlcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View it) {
        this.activity.setVideoAspectSize();
    }
}
