package com.britetro.stilltv.activities;

import android.view.View;

/**
 * Passes focus changes of the settings item to the activity, which opens or closes the pane.
 */
public final class MainActivity_ViewBinding$SettingsFocusListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    public MainActivity_ViewBinding$SettingsFocusListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.activity.lilSettingsHasFocused(hasFocus);
    }
}
