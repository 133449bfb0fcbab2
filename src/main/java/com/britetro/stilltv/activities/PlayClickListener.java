/*
 * Forwards a debounced click on the play button to VodVlcActivity.onPlayClick;
 * VodVlcActivity_ViewBinding installs it on that button.
 */
package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PlayClickListener extends DebouncingOnClickListener {
    public final VodVlcActivity activity;

    public PlayClickListener(VodVlcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View it) {
        this.activity.onPlayClick();
    }
}
