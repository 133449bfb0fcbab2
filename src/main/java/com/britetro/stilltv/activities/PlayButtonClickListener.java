package com.britetro.stilltv.activities;

import android.view.View;

import unnamed.DebouncedClickListener;

/**
 * Passes each click that DebouncedClickListener lets through to playStream.
 */
public final class PlayButtonClickListener extends DebouncedClickListener {
    public final MovieDetailsActivity target;

    public PlayButtonClickListener(MovieDetailsActivity activity) {
        this.target = activity;
    }

    @Override
    public final void doClick(View view) {
        this.target.playStream();
    }
}
