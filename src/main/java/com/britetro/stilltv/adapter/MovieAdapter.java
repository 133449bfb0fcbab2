/*
 * Shows movies as RecyclerView tiles with a title and a poster and reports taps to a listener. The
 * caller sets the public movies list, and onCreateViewHolder inflates every tile as a
 * MovieViewHolder. onBindViewHolder fills in the title and starts a Glide poster load, and the
 * holder passes each click with its adapter position to the listener given at construction.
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

import unnamed.MovieItem;

public final class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public Context context;
  public List<MovieItem> movies;
  public MovieAdapter.OnItemClickListener listener;

  public MovieAdapter(Context context, MovieAdapter.OnItemClickListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    if (movies == null) {
      return 0;
    }
    return movies.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder ignores viewType and only builds MovieViewHolder.
    final MovieAdapter.MovieViewHolder movieViewHolder = (MovieAdapter.MovieViewHolder) holder;
    MovieItem movie = movies.get(position);

    movieViewHolder.movieTitle.setText(movie.getName());

    String url = movie.getPoster();
    // Posters are cropped to fill a 300 by 250 pixel target, with the no-image drawable shown
    // while loading and on failure.
    RequestOptions options = new RequestOptions().centerCrop()
        .override(300, 250)
        .placeholder(R.drawable.no_image).error(R.drawable.no_image);

    com.bumptech.glide.Glide.with(context)
        .load(url)
        .apply(options)
        .into(movieViewHolder.movieImageView);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.movie_item, parent, false);
    return new MovieViewHolder(view);
  }

  public interface OnItemClickListener {
    void onMovieItemClick(View itemView, int position);
  }

  public class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.movie_name)
    public TextView movieTitle;
    @BindView(R.id.iv_poster)
    public ImageView movieImageView;

    public MovieViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this);
      itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
          // Selection follows focus, and TextView uses selection to run a marquee when its layout
          // sets one.
          movieTitle.setSelected(hasFocus);
        }
      });
    }

    @Override
    public void onClick(View v) {
      if (listener != null) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being removed
        // or before a layout pass, and the listener receives that value as is.
        listener.onMovieItemClick(v, getAdapterPosition());
      }
    }
  }
}
