package com.britetro.stilltv.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class UserSettingsFragment_ViewBinding$OldPasswordClickListener extends DebouncingOnClickListener {
  public final UserSettingsFragment fragment;

  public UserSettingsFragment_ViewBinding$OldPasswordClickListener(UserSettingsFragment paramUserSettingsFragment) {
    this.fragment = paramUserSettingsFragment;
  }

  @Override
  public final void doClick(View paramView) {
    this.fragment.onOldPasswordClicked(paramView);
  }
}
