/*
 * Passes an item click from the seasons list to the activity's onSeasonItemClick, with only the
 * list and the position; the clicked view and row id are dropped.
 */
package com.britetro.stilltv.activities;

import android.view.View;
import android.widget.AdapterView;

public final class SeasonItemClickListener implements AdapterView.OnItemClickListener {
  public final SeriesDetailsActivity activity;

  public SeasonItemClickListener(SeriesDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    activity.onSeasonItemClick(adapterView, position);
  }
}
