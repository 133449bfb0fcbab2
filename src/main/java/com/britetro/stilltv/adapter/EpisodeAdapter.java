/*
 * Shows a list of episodes, each row giving the episode number and title. The list passed at
 * construction is kept by reference. getView reuses rows whose tag holds a holder and fills them
 * from getItem.
 */
package com.britetro.stilltv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britetro.stilltv.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.EpisodeItem;

/**
 * Episodes List Adapter
 */
public final class EpisodeAdapter extends BaseAdapter {

  public List<EpisodeItem> episodes;
  public LayoutInflater inflater;

  /**
   * The raw ArrayList is stored unchecked, so an item that is not an EpisodeItem fails only at the
   * cast in getView.
   */
  public EpisodeAdapter(Context context, ArrayList items) {
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.episodes = items;
  }

  @Override
  public int getCount() {
    if (episodes != null) {
      return episodes.size();
    } else {
      return 0;
    }
  }

  @Override
  public Object getItem(int position) {
    return episodes.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View row, ViewGroup parent) {
    ViewHolder viewHolder;
    // A recycled row without a holder tag is dropped and a fresh one inflated, so the cast below
    // never sees a null tag.
    if (row == null || row.getTag() == null) {
      // With a null parent, the layout_* attributes on the root of the row layout are not applied.
      row = inflater.inflate(R.layout.live_group_item, null);
      viewHolder = new ViewHolder(row);
      row.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) row.getTag();
    }
    EpisodeItem episode = (EpisodeItem) getItem(position);
    viewHolder.episodeName.setText(episode.title);
    viewHolder.episodeNum.setText(episode.number);
    return row;
  }

  public class ViewHolder {
    @BindView(R.id.group_num)
    public TextView episodeNum;
    @BindView(R.id.group_name)
    public TextView episodeName;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
