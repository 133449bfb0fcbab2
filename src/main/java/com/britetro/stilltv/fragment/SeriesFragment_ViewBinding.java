/*
 * Connects SeriesFragment's three view fields to the views with the matching ids in a source view,
 * and clears them again on unbind.
 */
package com.britetro.stilltv.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class SeriesFragment_ViewBinding implements Unbinder {
  public SeriesFragment target;

  public SeriesFragment_ViewBinding(SeriesFragment target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent and castView when the view is of another type,
    // both naming the field in the error.
    target.mSeriesRV = Utils.castView(Utils.findRequiredView(source, R.id.rv_movies, "field 'mSeriesRV'"), R.id.rv_movies, "field 'mSeriesRV'", RecyclerView.class);
    target.radioGroup = Utils.castView(Utils.findRequiredView(source, R.id.pac_content, "field 'radioGroup'"), R.id.pac_content, "field 'radioGroup'", RadioGroup.class);
    target.searchView = Utils.castView(Utils.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    SeriesFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeriesRV = null;
    target.radioGroup = null;
    target.searchView = null;
  }
}
