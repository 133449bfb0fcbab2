/*
 * Connects MovieDetailsActivity's annotated fields and click handlers to its inflated layout. The
 * constructor looks up each view by id, checks its type and stores it on the target. It then gives
 * the favorite and play buttons debouncing listeners that call onFavBtnClicked and playStream.
 * unbind reverses this by nulling the target's view fields and detaching both listeners, and it
 * may run only once per binding.
 */
package com.britetro.stilltv.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class MovieDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks a binding that is already released.
     */
    public MovieDetailsActivity target;
    /**
     * The two clickable views are kept so unbind can remove their listeners; the play button has
     * no field on the activity.
     */
    public View viewFavBtn;
    public View viewPlayBtn;

    public MovieDetailsActivity_ViewBinding(final MovieDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and castView throws on a
        // wrong view type; the quoted text names the field in that error.
        target.mMovieName = Utils.castView(Utils.findRequiredView(source, R.id.md_movie_name, "field 'mMovieName'"), R.id.md_movie_name, "field 'mMovieName'", TextView.class);
        target.mMovieImage =
                Utils.castView(Utils.findRequiredView(source, R.id.iv_poster, "field 'mMovieImage'"), R.id.iv_poster, "field 'mMovieImage'", ImageView.class);
        target.mMovieRating = Utils.castView(Utils.findRequiredView(source, R.id.md_movie_rating, "field 'mMovieRating'"), R.id.md_movie_rating, "field 'mMovieRating'", RatingBar.class);
        target.mMovieBackground = Utils.castView(Utils.findRequiredView(source, R.id.background_image, "field 'mMovieBackground'"), R.id.background_image, "field 'mMovieBackground'", ImageView.class);
        target.mMovieAge = Utils.castView(Utils.findRequiredView(source, R.id.md_movie_age, "field 'mMovieAge'"), R.id.md_movie_age, "field 'mMovieAge'", TextView.class);
        target.mMovieYear = Utils.castView(Utils.findRequiredView(source, R.id.md_movie_year, "field 'mMovieYear'"), R.id.md_movie_year, "field 'mMovieYear'", TextView.class);
        target.mMovieGenre = Utils.castView(Utils.findRequiredView(source, R.id.md_movie_genre, "field 'mMovieGenre'"), R.id.md_movie_genre, "field 'mMovieGenre'", TextView.class);
        target.mMovieDirector = Utils.castView(Utils.findRequiredView(source, R.id.md_movie_director, "field 'mMovieDirector'"), R.id.md_movie_director, "field 'mMovieDirector'", TextView.class);
        target.mMovieCast = Utils.castView(Utils.findRequiredView(source, R.id.md_movie_cast, "field 'mMovieCast'"), R.id.md_movie_cast, "field 'mMovieCast'", TextView.class);
        target.mMoviePlot = Utils.castView(Utils.findRequiredView(source, R.id.md_movie_plot, "field 'mMoviePlot'"), R.id.md_movie_plot, "field 'mMoviePlot'", TextView.class);
        target.loadingBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'loadingBar'"), R.id.progressBar, "field 'loadingBar'", ConstraintLayout.class);
        // One lookup serves both the favBtn field and the click handler, so the description names
        // both.
        view = Utils.findRequiredView(source, R.id.md_fav_btn, "field 'favBtn' and method 'onFavBtnClicked'");
        target.favBtn = Utils.castView(view, R.id.md_fav_btn, "field 'favBtn'", Button.class);
        viewFavBtn = view;
        view.setOnClickListener(new FavButtonClickListener(target));
        view = Utils.findRequiredView(source, R.id.md_play_btn, "method 'playStream'");
        viewPlayBtn = view;
        // The play button is needed only for its click, so it is never assigned to a target field.
        view.setOnClickListener(new PlayButtonClickListener(target));
    }

    @Override

    public final void unbind() {
        MovieDetailsActivity target = this.target;
        // A second unbind call throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMovieName = null;
        target.mMovieImage = null;
        target.mMovieRating = null;
        target.mMovieBackground = null;
        target.mMovieAge = null;
        target.mMovieYear = null;
        target.mMovieGenre = null;
        target.mMovieDirector = null;
        target.mMovieCast = null;
        target.mMoviePlot = null;
        target.loadingBar = null;
        target.favBtn = null;

        // Detaching the listeners drops the references to the activity that the listener objects
        // hold.
        viewFavBtn.setOnClickListener(null);
        viewFavBtn = null;
        viewPlayBtn.setOnClickListener(null);
        viewPlayBtn = null;
    }
}
