/*
 * Connects VodActivity's layout to the activity. The constructor finds each required view by id
 * and stores five of them in the activity's fields. It also gives the track, fast-forward, rewind
 * and aspect-ratio views debouncing click listeners that call back into the activity. Those four
 * views are kept here, so unbind() can clear the fields and detach the listeners; it works only
 * once and throws on a second call.
 */
package com.britetro.stilltv.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class VodActivity_ViewBinding implements Unbinder {
  public VodActivity target;

  public View selectTracksView;

  public View fastForwardView;

  public View rewindView;

  public View aspectRatioView;

  public VodActivity_ViewBinding(VodActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type, naming
    // the field in the message, so the layout must contain all eight ids used here.
    target.playerView = Utils.castView(Utils.findRequiredView(source, R.id.player_view, "field 'playerView'"), R.id.player_view, "field 'playerView'", PlayerView.class);
    target.btnPause = Utils.castView(Utils.findRequiredView(source, R.id.exo_pause, "field 'btnPause'"), R.id.exo_pause, "field 'btnPause'", Button.class);
    target.imageBackground = Utils.castView(Utils.findRequiredView(source, R.id.imageBackground, "field 'imageBackground'"), R.id.imageBackground, "field 'imageBackground'", ImageView.class);
    target.movieNameTxtView = Utils.castView(Utils.findRequiredView(source, R.id.md_movie_name, "field 'movieNameTxtView'"), R.id.md_movie_name, "field 'movieNameTxtView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.track_selector, "field 'selectTracksButton' and method 'setSelectTracksButtonClick'");
    target.selectTracksButton = Utils.castView(view, R.id.track_selector, "field 'selectTracksButton'", Button.class);
    this.selectTracksView = view;
    view.setOnClickListener(new SelectTracksClickListener(target));
    // These buttons get only a listener; the activity has no field for them, so this binding is
    // what holds them.
    view = Utils.findRequiredView(source, R.id.exo_ffwd, "method 'onffwdClicked'");
    this.fastForwardView = view;
    view.setOnClickListener(new FastForwardClickListener(target));
    view = Utils.findRequiredView(source, R.id.exo_rew, "method 'onRewClicked'");
    this.rewindView = view;
    view.setOnClickListener(new RewindClickListener(target));
    view = Utils.findRequiredView(source, R.id.aspect_ratio, "method 'setVideoAspectSize'");
    this.aspectRatioView = view;
    view.setOnClickListener(new AspectRatioClickListener(target));
  }

  @Override
  public final void unbind() {
    VodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.btnPause = null;
    target.imageBackground = null;
    target.movieNameTxtView = null;
    target.selectTracksButton = null;

    // Each listener holds the activity, so clearing them stops views that outlive the activity
    // from keeping it reachable.
    this.selectTracksView.setOnClickListener(null);
    this.selectTracksView = null;
    this.fastForwardView.setOnClickListener(null);
    this.fastForwardView = null;
    this.rewindView.setOnClickListener(null);
    this.rewindView = null;
    this.aspectRatioView.setOnClickListener(null);
    this.aspectRatioView = null;
  }
}
