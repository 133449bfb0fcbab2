package com.britetro.stilltv.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class UserSettingsFragment_ViewBinding$SavePasswordClickListener extends DebouncingOnClickListener {
  public final UserSettingsFragment fragment;

  public UserSettingsFragment_ViewBinding$SavePasswordClickListener(UserSettingsFragment paramUserSettingsFragment) {
    this.fragment = paramUserSettingsFragment;
  }

  @Override
  public final void doClick(View paramView) {
    this.fragment.savePassword();
  }
}
