/*
 * Relays a debounced click on the track-selection button to the bound VodActivity, handing over
 * the view so that method can check which button was pressed.
 */
package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Extends DebouncingOnClickListener, and doClick passes the clicked view to
 * VodActivity.setSelectTracksButtonClick().
 */
public final class SelectTracksClickListener extends DebouncingOnClickListener {
  public final VodActivity target;

  public SelectTracksClickListener(VodActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.setSelectTracksButtonClick(view);
  }
}
