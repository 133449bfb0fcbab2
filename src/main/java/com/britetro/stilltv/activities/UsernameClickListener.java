package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Extends DebouncingOnClickListener, and doClick passes the clicked view to
 * SplashScreen.onUsernameClicked().
 */
public final class UsernameClickListener extends DebouncingOnClickListener {
  public final SplashScreen target;

  public UsernameClickListener(SplashScreen target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onUsernameClicked(view);
  }

}
