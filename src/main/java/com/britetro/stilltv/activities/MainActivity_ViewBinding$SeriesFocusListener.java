package com.britetro.stilltv.activities;

import android.view.View;

/**
 * Passes focus changes of the series item to the activity, which opens or closes the pane.
 */
public final class MainActivity_ViewBinding$SeriesFocusListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    public MainActivity_ViewBinding$SeriesFocusListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.activity.lilSeriesHasFocused(hasFocus);
    }
}
