/*
 * Fills SettingsActivity.settingsNavigation from the layout on construction, failing if the view
 * is missing or is not a NavigationView, and clears it on unbind; unbind may run only once, as a
 * second call throws.
 */
package com.britetro.stilltv.activities;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;
import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
  public SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.settingsNavigation = Utils.castView(Utils.findRequiredView(source, R.id.settings_navigation, "field 'settingsNavigation'"), R.id.settings_navigation, "field 'settingsNavigation'", NavigationView.class);
  }

  @Override
  public final void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsNavigation = null;
  }
}
