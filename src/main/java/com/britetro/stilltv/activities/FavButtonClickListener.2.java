package com.britetro.stilltv.activities;

import android.view.View;

import unnamed.BaseClickListener;

public final class FavButtonClickListener extends BaseClickListener {
  public final SeriesDetailsActivity activity;

  public FavButtonClickListener(SeriesDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onFavBtnClicked();
  }
}
