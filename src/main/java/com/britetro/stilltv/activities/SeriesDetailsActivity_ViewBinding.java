/*
 * Connects a SeriesDetailsActivity to its layout. The constructor finds each required view under
 * the given root, checks its type and stores it in the activity's fields. It also attaches click
 * listeners that send list and button clicks back to the activity. unbind reverses this by
 * clearing those fields and detaching the listeners. The calls pair up: one construction, then at
 * most one unbind, since a second unbind throws.
 */
package com.britetro.stilltv.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class SeriesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind reads a null value as a sign that the
   * bindings were already cleared.
   */
  public SeriesDetailsActivity target;

  public View episodesView;

  public View seasonsView;

  public View favBtnView;

  /**
   * Each lookup throws if the id is missing from source, and each cast throws if the view has
   * another type. The quoted field name only feeds that error message, so a layout mismatch fails
   * here at bind time and not later.
   */
  public SeriesDetailsActivity_ViewBinding(final SeriesDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mMovieName = Utils.castView(Utils.findRequiredView(source, R.id.md_movie_name, "field 'mMovieName'"), R.id.md_movie_name, "field 'mMovieName'", TextView.class);
    target.mMovieImage = Utils.castView(Utils.findRequiredView(source, R.id.iv_poster, "field 'mMovieImage'"), R.id.iv_poster, "field 'mMovieImage'", ImageView.class);
    target.mMovieRating = Utils.castView(Utils.findRequiredView(source, R.id.md_movie_rating, "field 'mMovieRating'"), R.id.md_movie_rating, "field 'mMovieRating'", RatingBar.class);
    target.mMovieBackground = Utils.castView(Utils.findRequiredView(source, R.id.background_image, "field 'mMovieBackground'"), R.id.background_image, "field 'mMovieBackground'", ImageView.class);
    target.mMovieYear = Utils.castView(Utils.findRequiredView(source, R.id.md_movie_year, "field 'mMovieYear'"), R.id.md_movie_year, "field 'mMovieYear'", TextView.class);
    target.mMovieGenre = Utils.castView(Utils.findRequiredView(source, R.id.md_movie_genre, "field 'mMovieGenre'"), R.id.md_movie_genre, "field 'mMovieGenre'", TextView.class);
    target.mMovieDirector = Utils.castView(Utils.findRequiredView(source, R.id.md_movie_director, "field 'mMovieDirector'"), R.id.md_movie_director, "field 'mMovieDirector'", TextView.class);
    target.mMovieCast = Utils.castView(Utils.findRequiredView(source, R.id.md_movie_cast, "field 'mMovieCast'"), R.id.md_movie_cast, "field 'mMovieCast'", TextView.class);
    target.mMoviePlot = Utils.castView(Utils.findRequiredView(source, R.id.md_movie_plot, "field 'mMoviePlot'"), R.id.md_movie_plot, "field 'mMoviePlot'", TextView.class);
    // The loading bar is looked up and type-checked, but the result is not stored
    Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'loadingBar'"), R.id.progressBar, "field 'loadingBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.episodes_list, "field 'episodesListView' and method 'onEpisodeItemClick'");
    target.episodesListView = Utils.castView(view, R.id.episodes_list, "field 'episodesListView'", ListView.class);
    // The raw view is kept in this binding as well as in the activity field, so unbind can still
    // remove the listener after it has nulled the activity field.
    episodesView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new EpisodeItemClickListener(target));
    view = Utils.findRequiredView(source, R.id.seasons_list, "field 'seasonsListView' and method 'onSeasonItemClick'");
    target.seasonsListView = Utils.castView(view, R.id.seasons_list, "field 'seasonsListView'", ListView.class);
    seasonsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new SeasonItemClickListener(target));
    view = Utils.findRequiredView(source, R.id.md_fav_btn, "field 'favBtn' and method 'onFavBtnClicked'");
    target.favBtn = Utils.castView(view, R.id.md_fav_btn, "field 'favBtn'", Button.class);
    favBtnView = view;
    view.setOnClickListener(new FavButtonClickListener(target));
  }

  @Override
  public final void unbind() {
    SeriesDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before touching any view makes a second call fail at the check above
    // instead of repeating the work.
    this.target = null;

    target.mMovieName = null;
    target.mMovieImage = null;
    target.mMovieRating = null;
    target.mMovieBackground = null;
    target.mMovieYear = null;
    target.mMovieGenre = null;
    target.mMovieDirector = null;
    target.mMovieCast = null;
    target.mMoviePlot = null;
    target.episodesListView = null;
    target.seasonsListView = null;
    target.favBtn = null;

    ((AdapterView<?>) episodesView).setOnItemClickListener(null);
    episodesView = null;
    ((AdapterView<?>) seasonsView).setOnItemClickListener(null);
    seasonsView = null;
    // Listeners are detached so the views no longer hold the listener objects, each of which holds
    // the activity.
    favBtnView.setOnClickListener(null);
    favBtnView = null;
  }
}
