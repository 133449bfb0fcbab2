package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes each click that DebouncingOnClickListener lets through to onFavBtnClicked of the movie or
 * the series details screen; one class serves both bindings, so only one of the two is set.
 */
public final class FavButtonClickListener extends DebouncingOnClickListener {
    public final MovieDetailsActivity target;
    public final SeriesDetailsActivity activity;

    public FavButtonClickListener(MovieDetailsActivity activity) {
        this.target = activity;
        this.activity = null;
    }

    public FavButtonClickListener(SeriesDetailsActivity activity) {
        this.target = null;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        if (this.target != null) {
            this.target.onFavBtnClicked();
            return;
        }
        activity.onFavBtnClicked();
    }
}
