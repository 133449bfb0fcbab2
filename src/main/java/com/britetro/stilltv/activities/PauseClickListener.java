/*
 * Forwards a debounced click on the pause button to VodVlcActivity.onPauseClick;
 * VodVlcActivity_ViewBinding installs it on that button.
 */
package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PauseClickListener extends DebouncingOnClickListener {
    public final VodVlcActivity activity;

    public PauseClickListener(VodVlcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View it) {
        this.activity.onPauseClick();
    }

}
