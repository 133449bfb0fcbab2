/*
 * Feeds a list-style view with rows built from SeasonItem entries and reuses row views through a
 * tagged holder. getView inflates live_group_item only when it is not offered a recycled view with
 * a holder tag. ViewHolder then binds the row's text views through ButterKnife, and getView writes
 * the item's name and number into them.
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

import unnamed.SeasonItem;

/**
 * List adapter showing one row per season, each with its name and number.
 */
public final class SeasonAdapter extends BaseAdapter {
    /**
     * Obtained once from the context's system service and reused for every newly inflated row.
     */
    public LayoutInflater inflater;
    public List<SeasonItem> items;

    /**
     * The list is kept as given, not copied, and a null list yields an empty adapter.
     */
    public SeasonAdapter(Context context, ArrayList<SeasonItem> items) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    /**
     * Zero while items is null, so the list view asks for no rows and getItem is not reached on a
     * null list.
     */
    public final int getCount() {
        List<SeasonItem> list = this.items;
        return list != null ? list.size() : 0;
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled view without a holder tag is treated like no view at all and replaced by a
        // fresh inflation.
        if (view == null || view.getTag() == null) {
            view = this.inflater.inflate(R.layout.live_group_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            // The tag set at inflation carries the bound text views, which avoids repeating the
            // view lookups on reuse.
            viewHolder = (ViewHolder) view.getTag();
        }
        SeasonItem season = (SeasonItem) getItem(position);
        viewHolder.episodeName.setText(season.name);
        viewHolder.episodeNum.setText(season.number);
        return view;
    }

    public class ViewHolder {
        @BindView(R.id.group_name)
        public TextView episodeName;

        @BindView(R.id.group_num)
        public TextView episodeNum;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
