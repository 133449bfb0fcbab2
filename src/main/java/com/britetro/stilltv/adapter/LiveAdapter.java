/*
 * Shows live channels as reused rows with a three-digit position number, a name, a logo and
 * favourite and lock markers. setChannels replaces the list and refreshes the view. getView looks
 * the channel up with getChannel, binds it through the holder kept in the row tag and starts an
 * asynchronous Glide load for the logo.
 */
package com.britetro.stilltv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britetro.stilltv.R;

import java.util.List;
import java.util.Locale;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import unnamed.LiveChannel;

/**
 * Channels List Adapter
 */
public final class LiveAdapter extends BaseAdapter {

  public Context context;
  public List<LiveChannel> channels;

  public LiveAdapter(Context context) {
    this.context = context;
  }

  /**
   * Returns null when there are no channels; otherwise a position outside the list throws from
   * List.get.
   */
  public LiveChannel getChannel(int position) {
    if (channels == null || channels.isEmpty()) {
      return null;
    }
    return channels.get(position);
  }

  public void setChannels(List<LiveChannel> channels) {
    // A null list is ignored, so the old channels stay shown.
    if (channels != null) {
      this.channels = channels;
      notifyDataSetChanged();
    }
  }

  @Override
  public int getCount() {
    if (channels == null) {
      return 0;
    }
    return channels.size();
  }

  @Override
  public Object getItem(int position) {
    return channels.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View row, ViewGroup parent) {

    final LiveChannel channel = getChannel(position);
    ViewHolder viewHolder;
    if (row == null) {
      LayoutInflater inflater = LayoutInflater.from(context);
      row = inflater.inflate(R.layout.channel_list_item, parent, false);
      viewHolder = new ViewHolder(row);
      row.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) row.getTag();
    }
    // Both markers are set either way because a recycled row may still show the previous channel's
    // icons.
    if (channel.favorite) {
      viewHolder.channelFav.setVisibility(View.VISIBLE);
    } else {
      viewHolder.channelFav.setVisibility(View.GONE);
    }
    if (channel.locked) {
      viewHolder.channelLock.setVisibility(View.VISIBLE);
    } else {
      viewHolder.channelLock.setVisibility(View.GONE);
    }
    // The row position plus one, padded to three digits: position 0 gives "001", position 41 gives
    // "042", and from position 999 on it grows to four digits.
    String number = String.format(Locale.ENGLISH, "%03d", position + 1);
    viewHolder.channelNumber.setText(number);
    viewHolder.channelName.setText(channel.getName());
    try {
      // The app logo shows while loading and on failure; fetched logos go into the disk cache in
      // both original and transformed form, loaded at high priority.
      RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.app_logo).error(R.drawable.app_logo)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .priority(Priority.HIGH);
      // Any exception while starting the load is swallowed, so the image view keeps whatever it
      // showed before.
      com.bumptech.glide.Glide.with(context)
          .load(channel.getLogo())
          .apply(options)
          .into(viewHolder.channelImage);
    } catch (Exception ignored) {
    }
    return row;
  }

  public class ViewHolder {
    @BindView(R.id.tv_channel_number)
    public TextView channelNumber;
    @BindView(R.id.tv_channel_name)
    public TextView channelName;
    @BindView(R.id.iv_channel_image)
    public ImageView channelImage;
    @BindView(R.id.iv_channel_fav)
    public ImageView channelFav;
    @BindView(R.id.iv_channel_lock)
    public ImageView channelLock;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
