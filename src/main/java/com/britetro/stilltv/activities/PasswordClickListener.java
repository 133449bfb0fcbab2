package com.britetro.stilltv.activities;

import android.view.View;

import unnamed.DebouncedClickListener;

/**
 * Extends DebouncedClickListener, and doClick passes the clicked view to
 * SplashScreen.onPasswordClicked().
 */
public final class PasswordClickListener extends DebouncedClickListener {
  public final SplashScreen target;

  public PasswordClickListener(SplashScreen target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onPasswordClicked(view);
  }
}
