/*
 * Forwards a debounced click on the rewind button to VodVlcActivity.onRewClicked;
 * VodVlcActivity_ViewBinding installs it on that button.
 */
package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RewClickListener extends DebouncingOnClickListener {
    public final VodVlcActivity activity;

    public RewClickListener(VodVlcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View it) {
        this.activity.onRewClicked();
    }
}
