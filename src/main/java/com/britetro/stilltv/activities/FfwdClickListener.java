/*
 * Forwards a debounced click on the fast-forward button to VodVlcActivity.onffwdClicked;
 * VodVlcActivity_ViewBinding attaches it to that button.
 */
package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FfwdClickListener extends DebouncingOnClickListener {
    public final VodVlcActivity activity;

    public FfwdClickListener(VodVlcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View it) {
        this.activity.onffwdClicked();
    }
}
