package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes each click that DebouncingOnClickListener lets through to onFavBtnClicked of the movie or
 * the series details screen; one class serves both bindings, so only one of the two is set.
 */
public final class FavButtonClickListener extends DebouncingOnClickListener {
    public final MovieDetailsActivity movieActivity;
    public final SeriesDetailsActivity seriesActivity;

    public FavButtonClickListener(MovieDetailsActivity activity) {
        this.movieActivity = activity;
        this.seriesActivity = null;
    }

    public FavButtonClickListener(SeriesDetailsActivity activity) {
        this.movieActivity = null;
        this.seriesActivity = activity;
    }

    @Override
    public final void doClick(View view) {
        if (this.movieActivity != null) {
            this.movieActivity.onFavBtnClicked();
            return;
        }
        seriesActivity.onFavBtnClicked();
    }
}
