/*
 * Plays one stream full-screen through libVLC. onCreate reads the title, poster URL, stream link
 * and type from the intent extras, builds LibVLC, a MediaPlayer and its Media, starts playback,
 * attaches the video layout and sets up the seek bar. The lifecycle methods then pause, detach,
 * reattach, stop and release that same player. Clicks arrive through the view binding's listeners
 * to skip, pause or resume, or cycle the video scale. Any key press shows the control bar and
 * restarts an eight-second hide timer, and for the "onDemand" type seeking and the seek bar use a
 * fixed 20-hour length rather than the player's reported length.
 */
package com.britetro.stilltv.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britetro.stilltv.R;
import com.bumptech.glide.request.RequestOptions;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

import unnamed.Injector;
import unnamed.HideControlsTask;
import org.videolan.libvlc.util.VLCUtil;
import unnamed.MediaEventListener;
import unnamed.PlayerProgressListener;
import unnamed.PreDrawListener;
import unnamed.RootClickListener;
import unnamed.SeekBarChangeListener;
import unnamed.BaseActivity;

public class VodVlcActivity extends BaseActivity {

    /**
     * Shared by every instance; the static block limits it to cookies from the server that set
     * them, and onCreate makes it the process-wide default CookieHandler.
     */
    public static final CookieManager cookieManager = new CookieManager();

    public LibVLC libVlc = null;
    public MediaPlayer mediaPlayer = null;
    public DisplayManager displayManager;
    public IVLCVout vlcOut;
    /**
     * Created while the activity is constructed on the main thread, so posted tasks run on the
     * main looper.
     */
    public Handler handler = new Handler();
    /**
     * Holds the one pending hide task; showControls replaces it, and onDestroy removes it.
     */
    public HideControlsTask hideControlsTask;
    public String movieName, imageUrl, streamUrl, movieType;
    public Runnable pendingRunnable;
    public long onDemandDurationMs;

    @BindView(R.id.loading)
    public ProgressBar loadingProgress;
    @BindView(R.id.control_bar)
    public ConstraintLayout controlLayout;
    @BindView(R.id.exo_pause)
    public Button btnPause;
    @BindView(R.id.exo_play)
    public Button btnPlay;
    @BindView(R.id.imageBackground)
    public ImageView imageBackground;
    @BindView(R.id.md_movie_name)
    public TextView movieNameTxtView;
    @BindView(R.id.seekbar)
    public SeekBar seekPlayerProgress;
    @BindView(R.id.exo_duration)
    public TextView txtDuration;
    @BindView(R.id.exo_position)
    public TextView txtPosition;
    @BindView(R.id.video_layout)
    public VLCVideoLayout mVideoLayout;
    @BindView(R.id.player_root)
    public View mRootView;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_vlc);
        Injector.inject(this);
        ButterKnife.bind(this);

        if (CookieHandler.getDefault() != cookieManager)
            CookieHandler.setDefault(cookieManager);

        // 20 hours is 72,000,000 ms, which fits in an int, so the casts to int for the seek bar
        // keep the value whole.
        onDemandDurationMs = TimeUnit.HOURS.toMillis(20);

        final ArrayList<String> args = new ArrayList<>();
        // Asks libVLC for verbose logging.
        args.add("-vvv");

        displayManager = new DisplayManager(this, null,
                false, false, false);
        // Without a compatible CPU there is no LibVLC to build the player on: the screen says
        // that playback failed and closes.
        if (VLCUtil.hasCompatibleCPU(this))
            libVlc = new LibVLC(this, args);
        else {
            Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show();
            // The return keeps the rest of onCreate from building a player on a null LibVLC;
            // onDestroy checks mediaPlayer for null, which covers this path.
            finish();
            return;
        }

        mediaPlayer = new MediaPlayer(libVlc);
        vlcOut = mediaPlayer.getVLCVout();
        // Each extra is read only when its key is present; the default passed is the field's
        // current value, still null here, so an absent key leaves the field null.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("name"))
            movieName = extras.getString("name", movieName);
        if (extras != null && extras.containsKey("image"))
            imageUrl = extras.getString("image", imageUrl);
        if (extras != null && extras.containsKey("link"))
            streamUrl = extras.getString("link", streamUrl);
        if (extras != null && extras.containsKey("movie"))
            movieType = extras.getString("movie", movieType);


        // A "link" extra is required, because Uri.parse throws on a null string.
        Uri uri = Uri.parse(streamUrl);

        mediaPlayer.setEventListener(new MediaEventListener(this));
        final Media media = new Media(libVlc, uri);
        mediaPlayer.setMedia(media);
        PreDrawListener preDrawListener = new PreDrawListener(this);
        // The pre-draw listener is called before each draw of the view tree that holds the video
        // layout.
        ViewTreeObserver vto = mVideoLayout.getViewTreeObserver();
        vto.addOnPreDrawListener(preDrawListener);
        mediaPlayer.play();
        // Playback has just been requested, so D-pad focus starts on the pause button.
        btnPause.requestFocus();
        movieNameTxtView.setText(movieName);

        // Any exception from the image request is swallowed so a bad poster URL cannot end
        // onCreate; no_image is shown while loading and when the load fails.
        try {
            RequestOptions requestOptions = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image);

            com.bumptech.glide.Glide.with(this)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(imageBackground);
        } catch (Exception ignored) {
        }

        showControls();

        // Replaces the MediaEventListener set above, because a MediaPlayer holds one event
        // listener at a time.
        mediaPlayer.setEventListener(new PlayerProgressListener(this));
        seekPlayerProgress.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        // movieType must have come from a "movie" extra, or equals throws. For example, "onDemand"
        // gives a max of 72,000,000; any other type takes the player's current length, cast to
        // int.
        int max = (int) (movieType.equals("onDemand")
                ? onDemandDurationMs : mediaPlayer.getLength());
        int progress = (int) mediaPlayer.getTime();
        seekPlayerProgress.setMax(max);
        seekPlayerProgress.setProgress(progress);
        mRootView.setOnClickListener(new RootClickListener(this));

        // Views are attached after play() has been requested; vlcOut.detachViews in onPause and
        // onStop undoes this, and onResume attaches them again.
        mediaPlayer.attachViews(mVideoLayout, displayManager, true, false);
        mRootView.setKeepScreenOn(true);
    }


    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN counts, so a press with its key-up restarts the hide timer once; the
        // event still goes to super so the focused button handles it.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            showControls();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onBackPressed() {
        // When there is no player, nothing happens, because super.onBackPressed is not called.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.getVLCVout().detachViews();
            VodVlcActivity.this.finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops a pending hide task so it does not run after the activity is gone.
        handler.removeCallbacks(hideControlsTask);
        if (mediaPlayer != null) {
            // The player is released before the LibVLC it was built on; mediaPlayer is non-null
            // only when libVlc was built, so this one check covers both.
            mediaPlayer.release();
            libVlc.release();

        }
        VodVlcActivity.this.finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses and detaches only while playing; a player the user had paused keeps its views,
        // and onResume then finds them attached.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            vlcOut.detachViews();
        }
    }

    @OnClick(R.id.exo_pause)
    public void onPauseClick() {
        // Swaps which button shows and moves focus to the visible one, so pressing select again
        // reverses the action.
        mediaPlayer.pause();
        btnPause.setVisibility(View.GONE);
        btnPlay.setVisibility(View.VISIBLE);
        btnPlay.requestFocus();
    }

    @OnClick(R.id.exo_play)
    public void onPlayClick() {
        // Mirrors onPauseClick: focus returns to the pause button once it is shown again.
        mediaPlayer.play();
        btnPlay.setVisibility(View.GONE);
        btnPause.setVisibility(View.VISIBLE);
        btnPause.requestFocus();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Views detached in onPause or onStop are attached again before playback resumes.
        if (!vlcOut.areViewsAttached())
            mediaPlayer.attachViews(mVideoLayout, displayManager, true, false);
        // Also runs on the first onResume after onCreate, when the views are already attached, so
        // only play is repeated there.
        mediaPlayer.play();

    }

    @Override
    public final void onStop() {
        super.onStop();
        // Unlike onPause, this stops playback whether or not it was playing.
        mediaPlayer.stop();
        mediaPlayer.getVLCVout().detachViews();
    }

    @OnClick(R.id.exo_ffwd)
    public void onffwdClicked() {
        long skipLength;
        // Skips 120,000 ms for "onDemand" and 10,000 ms otherwise, and ignores a jump that would
        // reach the end. Example: at 71,900,000 ms on demand, 71,900,000 + 120,000 >= 72,000,000,
        // so nothing happens; at 10,000 ms the time becomes 130,000.
        if (movieType.equals("onDemand")) {
            if (mediaPlayer.getTime() + (skipLength = (2 * 60 * 1000)) >= onDemandDurationMs)
                return;
        } else {
            if (mediaPlayer.getTime() + (skipLength = (10 * 1000)) >= mediaPlayer.getLength())
                return;
        }
        mediaPlayer.setTime(mediaPlayer.getTime() + skipLength);
    }

    @OnClick(R.id.exo_rew)
    public void onRewClicked() {
        long skipLength;
        if (movieType.equals("onDemand")) {
            // Checks the total length; a rewind near 0 goes back to the start, not before it.
            if (onDemandDurationMs <= (skipLength = (2 * 60 * 1000))) return;
        } else {
            // Other types check the player's reported length against the 10,000 ms step.
            if (mediaPlayer.getLength() <= (skipLength = (10 * 1000))) return;
        }
        // Example: at 5,000 ms with a 10,000 ms step, max(0, -5,000) seeks to 0.
        mediaPlayer.setTime(Math.max(0, mediaPlayer.getTime() - skipLength));
    }

    @OnClick(R.id.aspect_ratio)
    public void setVideoAspectSize() {
        // Steps through ScaleType in declaration order and wraps: the last ordinal, count - 1,
        // becomes (count - 1 + 1) % count = 0.
        int next = (mediaPlayer.getVideoScale().ordinal() + 1) %
                MediaPlayer.SURFACE_SCALES_COUNT;
        mediaPlayer.setVideoScale(MediaPlayer.ScaleType.values()[next]);
    }

    public final void showControls() {
        // Only a hidden bar is shown here; focus goes to whichever of play or pause is visible, so
        // it lands on a button that can be pressed.
        if (controlLayout.getVisibility() == View.GONE) {
            controlLayout.setVisibility(View.VISIBLE);
            Button visibleButton = btnPlay.getVisibility() == View.VISIBLE ? btnPlay : btnPause;
            visibleButton.requestFocus();
        }

        // Cancelling first leaves one pending task, so the bar hides 8000 ms after the latest call
        // rather than the first.
        handler.removeCallbacks(hideControlsTask);

        hideControlsTask = new HideControlsTask(11, this);

        handler.postDelayed(hideControlsTask, 8000);
    }
}
