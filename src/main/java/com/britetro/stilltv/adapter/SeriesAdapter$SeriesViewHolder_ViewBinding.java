/*
 * Binds a series tile holder's poster image and title to the views found in its row, and releases
 * them on unbind. The constructor resolves iv_poster as an ImageView and movie_name as a TextView
 * and fails if either is absent. unbind nulls both fields and its own target, and it throws on a
 * second call.
 */
package com.britetro.stilltv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class SeriesAdapter$SeriesViewHolder_ViewBinding implements Unbinder {
    public SeriesAdapter.SeriesViewHolder target;

    public SeriesAdapter$SeriesViewHolder_ViewBinding(SeriesAdapter.SeriesViewHolder seriesViewHolder, View view) {
        this.target = seriesViewHolder;
        seriesViewHolder.movieTitle = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.movie_name, "field 'movieTitle'"), R.id.movie_name, "field 'movieTitle'", TextView.class);
        seriesViewHolder.movieImageView = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.iv_poster, "field 'movieImageView'"), R.id.iv_poster, "field 'movieImageView'", ImageView.class);
    }

    @Override
    public final void unbind() {
        SeriesAdapter.SeriesViewHolder seriesViewHolder = this.target;
        if (seriesViewHolder != null) {
            this.target = null;
            seriesViewHolder.movieTitle = null;
            seriesViewHolder.movieImageView = null;
            return;
        }
        // Reaching this line means target was already cleared by an earlier unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
