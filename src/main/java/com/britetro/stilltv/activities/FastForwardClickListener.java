package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Extends DebouncingOnClickListener, and doClick forwards to VodActivity.onffwdClicked(). The
 * activity is held strongly.
 */
public final class FastForwardClickListener extends DebouncingOnClickListener {
  public final VodActivity target;

  public FastForwardClickListener(VodActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onffwdClicked();
  }
}
