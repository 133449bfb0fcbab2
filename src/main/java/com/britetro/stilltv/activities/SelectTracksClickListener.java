package com.britetro.stilltv.activities;

import android.view.View;

import unnamed.DebouncedClickListener;

/**
 * Extends DebouncedClickListener, and doClick passes the clicked view to
 * VodActivity.setSelectTracksButtonClick().
 */
public final class SelectTracksClickListener extends DebouncedClickListener {
  public final VodActivity target;

  public SelectTracksClickListener(VodActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.setSelectTracksButtonClick(view);
  }
}
