/*
 * Binds PlayerFragment's four player spinners to views looked up in the given root and clears them
 * again on unbind; a single binding object binds and clears once.
 */
package com.britetro.stilltv.fragment;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class PlayerFragment_ViewBinding implements Unbinder {
    public PlayerFragment target;

    public PlayerFragment_ViewBinding(PlayerFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and be a Spinner; the quoted field name only
        // labels the error raised when either check fails.
        target.mLiveSpinner = Utils.castView(Utils.findRequiredView(source, R.id.spinner_live, "field 'mLiveSpinner'"), R.id.spinner_live, "field 'mLiveSpinner'", Spinner.class);
        target.mMoviesSpinner = Utils.castView(Utils.findRequiredView(source, R.id.spinner_movies, "field 'mMoviesSpinner'"), R.id.spinner_movies, "field 'mMoviesSpinner'", Spinner.class);
        target.mSeriesSpinner = Utils.castView(Utils.findRequiredView(source, R.id.spinner_series, "field 'mSeriesSpinner'"), R.id.spinner_series, "field 'mSeriesSpinner'", Spinner.class);
        target.mOnDemandSpinner = Utils.castView(Utils.findRequiredView(source, R.id.spinner_ondemand, "field 'mOnDemandSpinner'"), R.id.spinner_ondemand, "field 'mOnDemandSpinner'", Spinner.class);
    }

    @Override
    public final void unbind() {
        PlayerFragment target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail before it touches the fragment's
        // fields.
        this.target = null;

        target.mLiveSpinner = null;
        target.mMoviesSpinner = null;
        target.mSeriesSpinner = null;
        target.mOnDemandSpinner = null;
    }
}
