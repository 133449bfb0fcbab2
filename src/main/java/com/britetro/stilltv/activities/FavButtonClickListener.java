package com.britetro.stilltv.activities;

import android.view.View;

import unnamed.DebouncedClickListener;

/**
 * Passes each click that DebouncedClickListener lets through to onFavBtnClicked.
 */
public final class FavButtonClickListener extends DebouncedClickListener {
    public final MovieDetailsActivity target;

    public FavButtonClickListener(MovieDetailsActivity activity) {
        this.target = activity;
    }

    @Override
    public final void doClick(View view) {
        this.target.onFavBtnClicked();
    }
}
