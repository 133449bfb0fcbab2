/*
 * Binds the title text and poster image of a movie tile to its holder and releases them on unbind.
 * Both ids must exist with the right view type or construction fails; unbind nulls the two fields
 * and throws on a second call.
 */
package com.britetro.stilltv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class MovieAdapter$MovieViewHolder_ViewBinding implements Unbinder {
  public MovieAdapter.MovieViewHolder target;

  public MovieAdapter$MovieViewHolder_ViewBinding(MovieAdapter.MovieViewHolder target,
      View source) {
    this.target = target;

    target.movieTitle = Utils.castView(Utils.findRequiredView(source, R.id.movie_name, "field 'movieTitle'"), R.id.movie_name, "field 'movieTitle'", TextView.class);
    target.movieImageView = Utils.castView(Utils.findRequiredView(source, R.id.iv_poster, "field 'movieImageView'"), R.id.iv_poster, "field 'movieImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MovieAdapter.MovieViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieTitle = null;
    target.movieImageView = null;
  }
}
