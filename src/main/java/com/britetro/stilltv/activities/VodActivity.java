/*
 * Plays one video link passed in the intent extras, showing its title and background image, in an
 * ExoPlayer attached to a PlayerView. onCreate builds the track selector, the player and the media
 * source, using a finished download of the link in place of the network when one exists. The
 * lifecycle callbacks pause and resume playback, and releasePlayer saves the selector's parameters
 * before it drops the player. Bound buttons seek, cycle the resize mode and open a track dialog.
 * The nested listener and error provider refresh the controller, retry a stream that fell behind
 * its live window, and turn renderer errors into messages.
 */
package com.britetro.stilltv.activities;

import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.britetro.stilltv.QuickPlayerApp;
import com.britetro.stilltv.R;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import unnamed.Injector;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import unnamed.DeviceUtils;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import unnamed.BaseActivity;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadHelper;
import android.opengl.GLSurfaceView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import unnamed.TrackSelectionDialog;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.C;

public class VodActivity extends BaseActivity {

    /**
     * Filled in onCreate from the extras "name", "image", "link" and "movie"; a field whose extra
     * is absent keeps its earlier value, which is null on a new instance.
     */
    public String movieName, imageUrl;
    public String movieType, linkUrl;

    /**
     * Static, so one cookie store is shared by every instance; onCreate makes it the process-wide
     * default CookieHandler.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        // Accepts a cookie only when its domain matches the server that sent it.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * These fields are set by ButterKnife.bind in onCreate; they are null before that call and
     * again after unbind.
     */
    @BindView(R.id.player_view)
    public PlayerView playerView;

    @BindView(R.id.exo_pause)
    public Button btnPause;

    @BindView(R.id.imageBackground)
    public ImageView imageBackground;

    @BindView(R.id.md_movie_name)
    public TextView movieNameTxtView;

    @BindView(R.id.track_selector)
    public Button selectTracksButton;

    /**
     * The player objects live from onCreate until releasePlayer; trackSelectorParameters outlives
     * the selector, so the choices it holds can be applied to a new selector.
     */
    public DataSource.Factory dataSourceFactory;
    public SimpleExoPlayer player;
    public MediaSource mediaSource;
    public DefaultTrackSelector trackSelector;
    public DefaultTrackSelector.Parameters trackSelectorParameters;
    /**
     * True while a track dialog is open, so repeated clicks cannot stack dialogs; the dismiss
     * listener sets it back to false.
     */
    public boolean trackDialogShown;


    @OnClick(R.id.track_selector)
    public void setSelectTracksButtonClick(View v) {
        // The clicked view is compared with the bound button because SelectTracksClickListener
        // passes whatever view fired.
        if (v == selectTracksButton
                && !trackDialogShown
                && TrackSelectionDialog.canShowTrackDialog(trackSelector)) {
            trackDialogShown = true;
            TrackSelectionDialog trackSelectionDialog =
                    TrackSelectionDialog.createTrackDialog(
                            trackSelector, /* onDismissListener= */ dismissedDialog -> trackDialogShown =
                                    false);
            // Shown as a dialog, so it is added without a container view.
            trackSelectionDialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * The button is enabled only while a player exists and the selector has tracks the dialog can
     * show; this runs after setup, on every state change and on errors that are not live-window
     * errors.
     */
    public final void updateTrackSelectorButton() {
        selectTracksButton.setEnabled(
                player != null && TrackSelectionDialog.canShowTrackDialog(trackSelector));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod);
        Injector.inject(this);
        // Binding must come after setContentView, since the views are looked up in the content
        // that was just set.
        ButterKnife.bind(this);

        // Starts from the default parameters for this context; releasePlayer later replaces them
        // with the selector's current values.
        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(this).build();

        if (DeviceUtils.checkDevice(this)) {
            dataSourceFactory = QuickPlayerApp.instance.buildDataSourceFactory();

        }

        // The default is replaced only when another handler is installed, so repeated launches
        // keep the same one.
        CookieHandler currentHandler = CookieHandler.getDefault();
        if (currentHandler != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("name")) {
            movieName = extras.getString("name", movieName);
        }
        if (extras != null && extras.containsKey("image")) {
            imageUrl = extras.getString("image", imageUrl);
        }
        if (extras != null && extras.containsKey("link")) {
            linkUrl = extras.getString("link", linkUrl);
        }
        if (extras != null && extras.containsKey("movie")) {
            movieType = extras.getString("movie", movieType);
        }


        // On a new instance player is still null, so this call does nothing and the block below
        // always runs.
        releasePlayer();

        if (player == null) {
            Uri uri = Uri.parse(linkUrl);

            // The user agent built from the app name is sent with every request made through this
            // factory.
            String userAgent = Util.getUserAgent(this, getString(R.string.app_name));
            dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);


            // Adaptive selection lets the player switch between variants of a stream, and the
            // saved parameters are applied before the selector is given to the builder.
            trackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
            trackSelector.setParameters(trackSelectorParameters);
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getApplication());
            // PREFER ranks extension decoders ahead of the platform decoders whenever both can
            // play a format.
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

            SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(this, renderersFactory);
            // setTrackSelector checks that the builder has not built yet.
            playerBuilder.setTrackSelector(trackSelector);
            player = playerBuilder.build();
            player.addListener(new PlayerEventListener());
            player.setPlayWhenReady(true);
            playerView.setPlayer(player);
            playerView.setErrorMessageProvider(new PlayerErrorMessageProvider());
            // Keeps the display awake while this view is on screen.
            playerView.setKeepScreenOn(true);
            // The view starts at mode 3 (fill) in the 0–4 cycle used by setVideoAspectSize().
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            player.stop(/* reset= */ true);

            // Prefer a finished download of this stream over the network source.
            QuickPlayerApp app = (QuickPlayerApp) getApplication();
            app.initDownloadManager();
            // Downloads are looked up by the same Uri that the network source would use.
            Download download = app.downloadTracker.downloads.get(uri);
            DownloadRequest downloadRequest;
            // A failed download is ignored, and the network source is built instead.
            if (download != null && download.state != Download.STATE_FAILED) {
                downloadRequest = download.request;
            } else {
                downloadRequest = null;
            }
            MediaSource source;
            if (downloadRequest != null) {
                // DownloadHelper builds the source from the saved request, reading through the
                // same data source factory.
                source = DownloadHelper.createMediaSource(downloadRequest, dataSourceFactory);
            } else {
                // For example, a link ending in .m3u8 gives C.TYPE_HLS, .mpd gives C.TYPE_DASH,
                // and a plain .mp4 gives C.TYPE_OTHER, which the next line turns into 3.
                int type = Util.inferContentType(uri);
                // This ExoPlayer numbers RTSP 3 and any other link (a file) 4; the cases below keep
                // the numbering where 3 is that other kind, so a movie file gets the progressive source.
                if (type == C.TYPE_OTHER) type = 3;
                switch (type) {
                    case C.TYPE_DASH:
                        source = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                        break;
                    case C.TYPE_SS:
                        source = new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                        break;
                    case C.TYPE_HLS:
                        source = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                        break;
                    case 3:
                        // A plain file is read through the default extractors, without DRM, with
                        // the default retry policy and loading-check interval.
                        source = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                                .setDrmSessionManager(DrmSessionManager.DRM_UNSUPPORTED).setLoadErrorHandlingPolicy(
                                new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(uri);
                        break;
                    default:
                        throw new IllegalStateException("Unsupported type: " + type);
                }
            }
            mediaSource = source;
            // Passing true for resetPosition and resetState makes playback start at the beginning
            // with no earlier timeline.
            player.prepare(mediaSource, true, true);
            playerView.showController();
            btnPause.requestFocus();
            // A missing "name" extra leaves the title empty, because setText shows null as empty
            // text.
            movieNameTxtView.setText(movieName);

            // Glide shows no_image while loading and on failure; any exception from starting the
            // request is caught, so image problems do not stop the setup that follows.
            try {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image);
                com.bumptech.glide.Glide.with(this)
                        .load(imageUrl)
                        .apply(options)
                        .into(imageBackground);
            } catch (Exception ignored) {

            }
            // Runs last, once the player and the selector both exist.
            updateTrackSelectorButton();
        }
    }

    /**
     * Up to API 23 playback pauses in onPause. From API 24 a paused activity can still be visible
     * in multi-window mode, so there the pause waits for onStop. The player, built only in
     * onCreate, is released in onDestroy.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                View surfaceView = playerView.getVideoSurfaceView();
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onPause();
                }
            }
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The player paused on leaving plays on; from API 24 the video surface is resumed too.
        player.setPlayWhenReady(true);
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                View surfaceView = playerView.getVideoSurfaceView();
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onResume();
                }

            }
        }
    }


    @Override
    public final void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                View surfaceView = playerView.getVideoSurfaceView();
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onPause();
                }
            }
            player.setPlayWhenReady(false);
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // releasePlayer copies the selector's parameters before it frees the player.
        releasePlayer();
    }


    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Any key shows the controls; the activity's own key handling runs first, and only keys it
        // does not consume are offered to the player view as media keys.
        playerView.showController();
        return super.dispatchKeyEvent(event) || playerView.dispatchMediaKeyEvent(event);
    }


    @OnClick(R.id.exo_ffwd)
    public void onffwdClicked() {
        // On-demand content jumps 2 minutes (120000 ms) per press and anything else 10 seconds;
        // for example, at 5:00 an on-demand press lands on 7:00.
        if (movieType.equals("onDemand")) {
            player.seekTo(player.getCurrentPosition() + 2 * 60000);
        } else {
            player.seekTo(player.getCurrentPosition() + 10000);
        }
    }

    @OnClick(R.id.exo_rew)
    public void onRewClicked() {
        if (movieType.equals("onDemand")) {
            // The jump happens only when the position exceeds the step, so the target stays
            // positive: on demand at 1:30 nothing happens, and at 3:00 it lands on 1:00.
            if (player.getContentPosition() > 2 * 60000) {
                player.seekTo(player.getCurrentPosition() - 2 * 60000);
            }
        } else {
            if (player.getContentPosition() > 10000) {
                player.seekTo(player.getCurrentPosition() - 10000);
            }
        }
    }

    @OnClick(R.id.aspect_ratio)
    public void setVideoAspectSize() {
        // Cycle through the resize modes, wrapping back to the first.
        int resizeMode = playerView.getResizeMode();
        // ZOOM (4) is the last mode, so the cycle wraps from it to FIT (0); starting from FILL
        // (3), one click gives ZOOM and the next gives FIT.
        if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        } else {
            playerView.setResizeMode(resizeMode + 1);
        }
    }

    /**
     * Does nothing when player is null; otherwise it keeps the selector's parameters for a later
     * selector, then frees the player and clears the fields tied to it.
     */
    public final void releasePlayer() {
        if (player != null) {
            if (trackSelector != null) {
                trackSelectorParameters = trackSelector.getParameters();
            }
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
    }


    /**
     * Registered on the player in onCreate; it refreshes the controller and the track button, and
     * retries streams that fell behind their live window.
     */
    public final class PlayerEventListener implements Player.EventListener {
        @Override
        public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // When playback reaches its end, the controller is shown again.
            if (playbackState == Player.STATE_ENDED) {
                playerView.showController();
            }
            // A state change can add or remove tracks that can be selected, so the button state is
            // computed again.
            updateTrackSelectorButton();
        }


        @Override
        public final void onPlaybackStateChanged(int playbackState) {
            // Only a stream that fell behind its live window is prepared again (onPlayerError leaves
            // it alone); any other error stays, so the view shows its text instead of retrying forever.
            if (player.getPlayerError() != null && isBehindLiveWindow(player.getPlayerError()))
                player.retry();
        }

        @Override
        public final void onPlayerError(ExoPlaybackException e) {
            // Errors with a BehindLiveWindowException anywhere in their cause chain skip the UI refresh.
            if (!isBehindLiveWindow(e)) {
                updateTrackSelectorButton();
                playerView.showController();
            }
        }

        /**
         * The remaining callbacks ignore their events.
         */
        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public final void onTracksChanged(final TrackGroupArray trackGroups, final TrackSelectionArray trackSelections) {

        }

        @Override
        public final void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public final void onSeekProcessed() {

        }
    }


    /**
     * Only renderer errors caused by a DecoderInitializationException get a specific message.
     * Every other error gets error_generic. The first element of the pair is always 0.
     */
    public final class PlayerErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {
        @Override
        public final Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            String errorString = getString(R.string.error_generic);
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Assertions.checkState(e.type == ExoPlaybackException.TYPE_RENDERER);
                // getRendererException applies only to TYPE_RENDERER errors, which the check above
                // guarantees.
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                            (MediaCodecRenderer.DecoderInitializationException) cause;
                    // A null codecInfo means no decoder was chosen, so the message names the MIME
                    // type; otherwise it names the codec that failed to start. For example, a
                    // secure video/avc stream with no secure decoder gives error_no_secure_decoder
                    // for video/avc.
                    if (decoderInitializationException.codecInfo == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString = getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString =
                                getString(
                                        R.string.error_instantiating_decoder,
                                        decoderInitializationException.codecInfo.name);
                    }
                }
            }
            return Pair.create(0, errorString);
        }
    }

    /**
     * Returns true only for source errors whose cause chain contains a BehindLiveWindowException.
     * Source failures are always IOExceptions.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Assertions.checkState(e.type == ExoPlaybackException.TYPE_SOURCE);
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            // Moves one level up the cause chain; getCause returns null at the root, which ends
            // the loop.
            cause = cause.getCause();
        }
        return false;
    }


}
