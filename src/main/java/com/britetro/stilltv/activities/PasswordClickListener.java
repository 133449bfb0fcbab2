package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Extends DebouncingOnClickListener, and doClick passes the clicked view to
 * SplashScreen.onPasswordClicked().
 */
public final class PasswordClickListener extends DebouncingOnClickListener {
  public final SplashScreen target;

  public PasswordClickListener(SplashScreen target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onPasswordClicked(view);
  }
}
