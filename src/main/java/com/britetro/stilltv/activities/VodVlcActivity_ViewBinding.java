/*
 * ButterKnife.bind(activity) finds this class by its name and passes the activity and its window's
 * decor view to the constructor. The constructor looks up each required view by id, casts it to
 * the field's type and stores it in the activity. For the five clickable ids it keeps the view and
 * sets a debounced listener that calls the matching activity method. unbind undoes all of this
 * once: it nulls the activity's view fields, removes the click listeners and drops its own
 * references.
 */
package com.britetro.stilltv.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import org.videolan.libvlc.util.VLCVideoLayout;

import butterknife.internal.Utils;

public class VodVlcActivity_ViewBinding implements Unbinder {
  public VodVlcActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  public View pauseView;

  public View playView;

  public View ffwdView;

  public View rewView;

  public View aspectView;

  /**
   * Every id looked up here must exist in the layout that was passed in; the Utils helpers are given
   * the field name for their messages.
   */
  public VodVlcActivity_ViewBinding(VodVlcActivity target, View source) {
    this.target = target;

    View view;
    // castView fails when the view is not of the given class, and its message names the field.
    target.loadingProgress = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loadingProgress'"), R.id.loading, "field 'loadingProgress'", ProgressBar.class);
    target.controlLayout = Utils.castView(Utils.findRequiredView(source, R.id.control_bar, "field 'controlLayout'"), R.id.control_bar, "field 'controlLayout'", ConstraintLayout.class);
    // The message names both the field and the click method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.exo_pause, "field 'btnPause' and method 'onPauseClick'");
    target.btnPause = Utils.castView(view, R.id.exo_pause, "field 'btnPause'", Button.class);
    pauseView = view;
    view.setOnClickListener(new PauseClickListener(target));
    view = Utils.findRequiredView(source, R.id.exo_play, "field 'btnPlay' and method 'onPlayClick'");
    target.btnPlay = Utils.castView(view, R.id.exo_play, "field 'btnPlay'", Button.class);
    playView = view;
    view.setOnClickListener(new PlayClickListener(target));
    target.imageBackground = Utils.castView(Utils.findRequiredView(source, R.id.imageBackground, "field 'imageBackground'"), R.id.imageBackground, "field 'imageBackground'", ImageView.class);
    target.movieNameTxtView = Utils.castView(Utils.findRequiredView(source, R.id.md_movie_name, "field 'movieNameTxtView'"), R.id.md_movie_name, "field 'movieNameTxtView'", TextView.class);
    target.seekPlayerProgress = Utils.castView(Utils.findRequiredView(source, R.id.seekbar, "field 'seekPlayerProgress'"), R.id.seekbar, "field 'seekPlayerProgress'", SeekBar.class);
    target.txtDuration = Utils.castView(Utils.findRequiredView(source, R.id.exo_duration, "field 'txtDuration'"), R.id.exo_duration, "field 'txtDuration'", TextView.class);
    target.txtPosition = Utils.castView(Utils.findRequiredView(source, R.id.exo_position, "field 'txtPosition'"), R.id.exo_position, "field 'txtPosition'", TextView.class);
    target.mVideoLayout = Utils.castView(Utils.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'"), R.id.video_layout, "field 'mVideoLayout'", VLCVideoLayout.class);
    // mRootView is a plain View, so no cast is needed.
    target.mRootView = Utils.findRequiredView(source, R.id.player_root, "field 'mRootView'");
    // Fast-forward, rewind and aspect have click methods but no field, so only their views are
    // kept.
    view = Utils.findRequiredView(source, R.id.exo_ffwd, "method 'onffwdClicked'");
    ffwdView = view;
    view.setOnClickListener(new FfwdClickListener(target));
    view = Utils.findRequiredView(source, R.id.exo_rew, "method 'onRewClicked'");
    rewView = view;
    view.setOnClickListener(new RewClickListener(target));
    view = Utils.findRequiredView(source, R.id.aspect_ratio, "method 'setVideoAspectSize'");
    aspectView = view;
    view.setOnClickListener(new AspectClickListener(target));
  }

  @Override
  public final void unbind() {
    VodVlcActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingProgress = null;
    target.controlLayout = null;
    target.btnPause = null;
    target.btnPlay = null;
    target.imageBackground = null;
    target.movieNameTxtView = null;
    target.seekPlayerProgress = null;
    target.txtDuration = null;
    target.txtPosition = null;
    target.mVideoLayout = null;
    target.mRootView = null;

    // Each listener holds the activity, so removing the listeners leaves no view pointing back at
    // it.
    pauseView.setOnClickListener(null);
    pauseView = null;
    playView.setOnClickListener(null);
    playView = null;
    ffwdView.setOnClickListener(null);
    ffwdView = null;
    rewView.setOnClickListener(null);
    rewView = null;
    aspectView.setOnClickListener(null);
    aspectView = null;
  }
}
