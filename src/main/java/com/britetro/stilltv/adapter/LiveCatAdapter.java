/*
 * Shows live categories in reused channel-style rows with a two-digit number, a name and a lock
 * marker, and reorders them in place. The public categories list is shared with the caller.
 * moveDown, moveUp and swapCategories exchange two entries, write each one's new index into its
 * orderId and refresh the list so getView redraws it.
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

import unnamed.LiveCategory;

/**
 * Groups List Adapter
 */
public final class LiveCatAdapter extends BaseAdapter {

  public Context context;
  public List<LiveCategory> categories;

  public LiveCatAdapter(Context context) {
    this.context = context;
  }

  /**
   * Returns null only while no list is set; a bad position still throws.
   */
  public LiveCategory getCategory(int position) {
    if (categories == null) {
      return null;
    }
    return categories.get(position);
  }

  /**
   * Needs a position below the last index, since the next entry is read. Example: at position 2
   * the category gets orderId 3, its neighbour gets 2, and they trade places.
   */
  public void moveDown(int position) {
    LiveCategory cat = categories.get(position);
    LiveCategory cat2 = categories.get(position + 1);
    cat.orderId = position + 1;
    cat2.orderId = position;
    categories.set(position + 1, cat);
    categories.set(position, cat2);
    notifyDataSetChanged();
  }

  /**
   * Needs a position of at least 1, since at 0 the read of index -1 throws; the moved category
   * takes orderId position - 1 and the one above takes position.
   */
  public void moveUp(int position) {
    LiveCategory cat = categories.get(position);
    LiveCategory cat2 = categories.get(position - 1);
    cat.orderId = position - 1;
    cat2.orderId = position;
    categories.set(position - 1, cat);
    categories.set(position, cat2);
    notifyDataSetChanged();
  }

  /**
   * Swaps the categories at the two positions, which need not be neighbours (the live screens wrap
   * a move past either end round to the other end), and sets each order to its new index.
   */
  public void swapCategories(int position, int other) {
    LiveCategory cat = categories.get(position);
    LiveCategory cat2 = categories.get(other);
    cat.orderId = other;
    cat2.orderId = position;
    // Both entries are read before either set, so equal positions leave the list as it was and
    // give that entry orderId equal to its index.
    categories.set(other, cat);
    categories.set(position, cat2);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    if (categories == null) {
      return 0;
    }
    return categories.size();
  }

  @Override
  public Object getItem(int position) {
    return categories.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View row, ViewGroup parent) {

    final ViewHolder viewHolder;
    if (row == null) {
      LayoutInflater inflater = LayoutInflater.from(context);
      row = inflater.inflate(R.layout.channel_list_item, parent, false);
      viewHolder = new ViewHolder(row);
      row.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) row.getTag();
    }
    LiveCategory category = categories.get(position);
    // Position 0 shows "01", position 9 shows "10", and from position 99 on the number has three
    // digits.
    String number = String.format(Locale.ENGLISH, "%02d", position + 1);
    viewHolder.channelNumber.setText(number);
    viewHolder.channelName.setText(category.getName());
    if (category.locked) {
      viewHolder.channelLock.setVisibility(View.VISIBLE);
    } else {
      viewHolder.channelLock.setVisibility(View.GONE);
    }
    return row;
  }

  public class ViewHolder {
    @BindView(R.id.tv_channel_number)
    public TextView channelNumber;
    @BindView(R.id.tv_channel_name)
    public TextView channelName;
    @BindView(R.id.iv_channel_lock)
    public ImageView channelLock;
    @BindView(R.id.iv_channel_image)
    public ImageView channelImage;
    @BindView(R.id.iv_channel_fav)
    public ImageView channelFav;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
      // These icons are hidden once when the row is created; getView never shows them, so recycled
      // rows keep them hidden.
      channelFav.setVisibility(View.GONE);
      channelImage.setVisibility(View.GONE);
    }
  }
}
