/*
 * Passes an item click from the episodes list to the activity's onEpisodeItemClick, with only the
 * list and the position; the clicked view and row id are dropped.
 */
package com.britetro.stilltv.activities;

import android.view.View;
import android.widget.AdapterView;

public final class EpisodeItemClickListener implements AdapterView.OnItemClickListener {
  public final SeriesDetailsActivity activity;

  public EpisodeItemClickListener(SeriesDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    activity.onEpisodeItemClick(adapterView, position);
  }
}
