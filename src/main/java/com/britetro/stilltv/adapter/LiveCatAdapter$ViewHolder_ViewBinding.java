/*
 * Binds a category row's number and name texts and its lock, logo and favourite icons to the
 * holder, using the channel row ids, and clears them on unbind. All five views must exist with the
 * expected types or construction fails. This matters because the holder's constructor hides the
 * logo and favourite icons right after binding.
 */
package com.britetro.stilltv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class LiveCatAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LiveCatAdapter.ViewHolder target;

  public LiveCatAdapter$ViewHolder_ViewBinding(LiveCatAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView finds the view by id under the row, and castView checks it is the class
    // given; both name the field in their error.
    target.channelNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_channel_number, "field 'channelNumber'"), R.id.tv_channel_number, "field 'channelNumber'", TextView.class);
    target.channelName = Utils.castView(Utils.findRequiredView(source, R.id.tv_channel_name, "field 'channelName'"), R.id.tv_channel_name, "field 'channelName'", TextView.class);
    target.channelLock = Utils.castView(Utils.findRequiredView(source, R.id.iv_channel_lock, "field 'channelLock'"), R.id.iv_channel_lock, "field 'channelLock'", ImageView.class);
    target.channelImage = Utils.castView(Utils.findRequiredView(source, R.id.iv_channel_image, "field 'channelImage'"), R.id.iv_channel_image, "field 'channelImage'", ImageView.class);
    target.channelFav = Utils.castView(Utils.findRequiredView(source, R.id.iv_channel_fav, "field 'channelFav'"), R.id.iv_channel_fav, "field 'channelFav'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveCatAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelNumber = null;
    target.channelName = null;
    target.channelLock = null;
    target.channelImage = null;
    target.channelFav = null;
  }
}
