/*
 * Supplies a RecyclerView with series tiles, each showing a poster loaded with Glide and a title.
 * onCreateViewHolder inflates movie_item inside the parent. SeriesViewHolder binds its views and
 * registers itself for clicks and focus changes, and onBindViewHolder fills it from the SeriesItem
 * at that position. Clicks are forwarded, with the holder's adapter position, to the listener
 * passed to the constructor.
 */
package com.britetro.stilltv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britetro.stilltv.R;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import unnamed.SeriesItem;

public final class SeriesAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * May be null, in which case clicks are ignored.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Read by getItemCount and onBindViewHolder; while it is null the adapter reports no items, so
     * no binding happens.
     */
    public List<SeriesItem> items;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class SeriesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_poster)
        public ImageView movieImageView;
        @BindView(R.id.movie_name)
        public TextView movieTitle;

        public SeriesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            // The title's selected state follows the row's focus, so the title is selected only
            // while its row has focus.
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean hasFocus) {
                    SeriesViewHolder.this.movieTitle.setSelected(hasFocus);
                }
            });
        }

        @Override
        public final void onClick(View view) {
            OnItemClickListener onItemClickListener = SeriesAdapter.this.itemClickListener;
            if (onItemClickListener != null) {
                // RecyclerView reports NO_POSITION (-1) here when the holder is not bound to an
                // adapter item, so the listener can receive -1.
                onItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public SeriesAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public final int getItemCount() {
        List<SeriesItem> list = this.items;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SeriesViewHolder seriesViewHolder = (SeriesViewHolder) viewHolder;
        SeriesItem seriesItem = this.items.get(position);
        seriesViewHolder.movieTitle.setText(seriesItem.getTitle());
        // Undoes any hidden state left on a recycled holder.
        seriesViewHolder.movieTitle.setVisibility(View.VISIBLE);
        String imageUrl = seriesItem.getImageUrl();
        // Each image is cropped to fill and decoded at 300 by 250 pixels, and no_image shows both
        // while loading and when the load fails.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .override(300, 250)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image);
        // Loading into the holder's ImageView replaces any request that a recycled holder still
        // had running on that view.
        com.bumptech.glide.Glide.with(this.context).load(imageUrl).apply(requestOptions).into(seriesViewHolder.movieImageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the parent's layout parameters
        // apply while RecyclerView itself attaches the view.
        return new SeriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false));
    }
}
