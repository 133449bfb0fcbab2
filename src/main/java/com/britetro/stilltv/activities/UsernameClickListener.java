package com.britetro.stilltv.activities;

import android.view.View;

import unnamed.DebouncedClickListener;

/**
 * Extends DebouncedClickListener, and doClick passes the clicked view to
 * SplashScreen.onUsernameClicked().
 */
public final class UsernameClickListener extends DebouncedClickListener {
  public final SplashScreen target;

  public UsernameClickListener(SplashScreen target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onUsernameClicked(view);
  }

}
