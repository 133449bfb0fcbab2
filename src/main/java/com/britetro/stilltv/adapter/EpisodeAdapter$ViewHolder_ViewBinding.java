/*
 * Binds the number and name text views of an episode row to the holder, using the group row ids,
 * and releases them on unbind. A missing id or a wrong view type fails construction; a second
 * unbind throws because target is already null.
 */
package com.britetro.stilltv.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class EpisodeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public EpisodeAdapter.ViewHolder target;

  public EpisodeAdapter$ViewHolder_ViewBinding(EpisodeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.episodeNum = Utils.castView(Utils.findRequiredView(source, R.id.group_num, "field 'episodeNum'"), R.id.group_num, "field 'episodeNum'", TextView.class);
    target.episodeName = Utils.castView(Utils.findRequiredView(source, R.id.group_name, "field 'episodeName'"), R.id.group_name, "field 'episodeName'", TextView.class);
  }

  @Override
  public void unbind() {
    EpisodeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.episodeNum = null;
    target.episodeName = null;
  }
}
