/*
 * Binds a channel row's number and name texts and its logo, favourite and lock icons to the
 * holder, and clears them on unbind. Every id, the archive icon included, must be present with the
 * expected view type or construction fails. The layout therefore cannot drop any of them without
 * breaking binding. unbind throws on a second call.
 */
package com.britetro.stilltv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class LiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LiveAdapter.ViewHolder target;

  public LiveAdapter$ViewHolder_ViewBinding(LiveAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the field description, so the failure message names the field whose view
    // was missing or of the wrong type.
    target.channelNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_channel_number, "field 'channelNumber'"), R.id.tv_channel_number, "field 'channelNumber'", TextView.class);
    target.channelName = Utils.castView(Utils.findRequiredView(source, R.id.tv_channel_name, "field 'channelName'"), R.id.tv_channel_name, "field 'channelName'", TextView.class);
    target.channelImage = Utils.castView(Utils.findRequiredView(source, R.id.iv_channel_image, "field 'channelImage'"), R.id.iv_channel_image, "field 'channelImage'", ImageView.class);
    target.channelFav = Utils.castView(Utils.findRequiredView(source, R.id.iv_channel_fav, "field 'channelFav'"), R.id.iv_channel_fav, "field 'channelFav'", ImageView.class);
    target.channelLock = Utils.castView(Utils.findRequiredView(source, R.id.iv_channel_lock, "field 'channelLock'"), R.id.iv_channel_lock, "field 'channelLock'", ImageView.class);
    // The archive icon is still required in the layout, but no field keeps it
    Utils.castView(Utils.findRequiredView(source, R.id.iv_channel_archive, "field 'channelArchive'"), R.id.iv_channel_archive, "field 'channelArchive'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the holder no longer keeps the row's views reachable through its
    // fields.
    target.channelNumber = null;
    target.channelName = null;
    target.channelImage = null;
    target.channelFav = null;
    target.channelLock = null;
  }
}
