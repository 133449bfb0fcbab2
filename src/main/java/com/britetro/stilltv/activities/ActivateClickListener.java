package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Extends DebouncingOnClickListener, and doClick forwards to SplashScreen.startActivate(). The
 * activity is held strongly.
 */
public final class ActivateClickListener extends DebouncingOnClickListener {
  public final SplashScreen target;

  public ActivateClickListener(SplashScreen target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.startActivate();
  }
}
