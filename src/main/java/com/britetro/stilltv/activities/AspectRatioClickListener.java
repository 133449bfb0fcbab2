package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Extends DebouncingOnClickListener, and doClick forwards to VodActivity.setVideoAspectSize(). The
 * activity is held strongly.
 */
public final class AspectRatioClickListener extends DebouncingOnClickListener {
  public final VodActivity target;

  public AspectRatioClickListener(VodActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.setVideoAspectSize();
  }
}
