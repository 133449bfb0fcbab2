package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Extends DebouncingOnClickListener, and doClick forwards to VodActivity.onRewClicked(). The activity
 * is held strongly.
 */
public final class RewindClickListener extends DebouncingOnClickListener {
  public final VodActivity target;

  public RewindClickListener(VodActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onRewClicked();
  }
}
