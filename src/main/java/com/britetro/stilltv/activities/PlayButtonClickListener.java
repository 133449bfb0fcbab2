/*
 * Routes debounced clicks on the movie screen's play button to MovieDetailsActivity.playStream,
 * through the listener that the view binding installs.
 */
package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes each click that DebouncingOnClickListener lets through to playStream.
 */
public final class PlayButtonClickListener extends DebouncingOnClickListener {
    /**
     * The activity whose playStream runs on each click.
     */
    public final MovieDetailsActivity target;

    public PlayButtonClickListener(MovieDetailsActivity activity) {
        this.target = activity;
    }

    @Override
    public final void doClick(View view) {
        this.target.playStream();
    }
}
