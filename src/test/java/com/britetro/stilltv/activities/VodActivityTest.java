/*
 * Robolectric tests cover VodActivity, the player screen. until advances the main looper in 50 ms
 * steps, with short real sleeps, so the player's own thread can post its results. click idles the
 * looper after each press. failedMovie follows the real route: it opens movie 201's details,
 * presses play and starts the player from the intent that screen launched, with the "movie" extra
 * choosing the kind. The tests then check the request and error text, seek steps and aspect-ratio
 * cycling, pause and play, the single track dialog, and how the activity lifecycle pauses, resumes
 * and releases the player.
 */
package com.britetro.stilltv.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.britetro.stilltv.AppTestCase;
import com.britetro.stilltv.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import unnamed.TrackSelectionDialog;

public class VodActivityTest extends AppTestCase {

    /** Like waitFor, with the clock going on: the player's own thread works on timed messages. */
    static void until(Callable<Boolean> condition) throws Exception {
        // At most 1000 rounds, about 50 seconds of looper time; the final assert fails the test if
        // the condition never held.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue(condition.call());
    }

    static void click(View view) {
        view.performClick();
        // Idling runs any work the click posted, so the state can be read right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Kept so a test can drive pause, stop, resume and destroy on the same activity.
     */
    ActivityController<VodActivity> controller;

    VodActivity start(Intent intent) {
        controller = Robolectric.buildActivity(VodActivity.class, intent).setup();
        return controller.get();
    }

    /** The player as the movie's details screen starts it, once the movie has failed. */
    VodActivity failedMovie(String kind) throws Exception {
        signedIn();
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(app, MovieDetailsActivity.class).putExtra("id", "201")).setup().get();
        // Play is pressed only after the details screen has its stream URL, so it launches the
        // player.
        waitFor(() -> details.streamUrl != null);
        click(details.findViewById(R.id.md_play_btn));
        VodActivity screen = start(shadowOf(details).getNextStartedActivity().putExtra("movie", kind));
        until(() -> screen.findViewById(R.id.exo_error_message).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void theMovieIsRequestedFromThePanelAndItsUndecodableBytesShowTheErrorText() throws Exception {
        VodActivity screen = failedMovie("movie");
        assertEquals("Harbour Run", screen.movieNameTxtView.getText().toString());
        assertTrue(screen.mediaSource instanceof ProgressiveMediaSource);
        // The request path is /movie/username/password/id.mp4 with the signed-in credentials.
        assertTrue(panel.requests().contains("/movie/expired_user/expired_pass/201.mp4"));
        TextView error = screen.findViewById(R.id.exo_error_message);
        assertEquals(screen.getString(R.string.error_generic), error.getText().toString());
        // The error stays on screen: the player is not prepared again and again.
        int requests = panel.requests().size();
        // Two seconds of looper time plus a real pause give the player time to retry; the count
        // must stay unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(requests, panel.requests().size());

        // A renderer that finds no decoder names the format.
        Format format = new Format.Builder().setSampleMimeType("audio/mp4a-latm").build();
        // A renderer error caused by DecoderInitializationException yields error_no_decoder filled
        // with the format's MIME type; .second is the message half of the pair.
        assertEquals(screen.getString(R.string.error_no_decoder, "audio/mp4a-latm"), screen.new PlayerErrorMessageProvider().getErrorMessage(
                ExoPlaybackException.createForRenderer(new DecoderInitializationException(format, null, false, 0))).second);
    }

    /**
     * Clicks the button the given number of times and returns the position afterwards, in
     * milliseconds.
     */
    static long press(VodActivity screen, int id, int times) {
        for (int i = 0; i < times; i++) click(screen.findViewById(id));
        return screen.player.getCurrentPosition();
    }

    @Test
    public void stepsAreTwoMinutesOnDemandAndTenSecondsOtherwiseAndRewindStaysAboveZero() throws Exception {
        VodActivity onDemand = failedMovie("onDemand");
        // Two fast-forwards of two minutes each from 0 give 240000 ms.
        assertEquals(240000, press(onDemand, R.id.exo_ffwd, 2));
        // The second rewind would reach 0: only a position past the step goes back.
        assertEquals(120000, press(onDemand, R.id.exo_rew, 2));

        // The same intent with the kind changed to "movie" starts a player on the same failing
        // link.
        VodActivity movie = start(onDemand.getIntent().putExtra("movie", "movie"));
        until(() -> movie.player.getPlayerError() != null);
        // Movie steps are 10 s: 0 to 20000, then 20000 to 10000; the second rewind would reach 0,
        // so it stays.
        assertEquals(20000, press(movie, R.id.exo_ffwd, 2));
        assertEquals(10000, press(movie, R.id.exo_rew, 2));

        // The aspect cycle starts at 3 and wraps after 4.
        assertEquals(3, movie.playerView.getResizeMode());
        // Two presses from 3 go to 4 and then wrap to 0.
        press(movie, R.id.aspect_ratio, 2);
        assertEquals(0, movie.playerView.getResizeMode());
    }

    @Test
    public void pausePlayAndTheTrackDialogOnceAtATime() throws Exception {
        // One second of 8 kHz 8-bit mono PCM: a file whose audio track the selector maps.
        File wav = File.createTempFile("tone", ".wav");
        // The temporary file is removed when the JVM exits.
        wav.deleteOnExit();
        // Header fields: RIFF size 36 plus data, fmt chunk 16 bytes, format 1 (PCM), 1 channel,
        // 8000 Hz, 8000 bytes per second, block align 1, 8 bits, then 8000 data bytes left as
        // allocate's zeros.
        Files.write(wav.toPath(), ByteBuffer.allocate(44 + 8000).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes())
                .putInt(36 + 8000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000)
                .putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(8000).array());
        VodActivity screen = start(new Intent(app, VodActivity.class).putExtra("name", "Tone").putExtra("image", "")
                .putExtra("link", Uri.fromFile(wav).toString()).putExtra("movie", "movie"));
        // Waits for the track button to become enabled before using the controls.
        until(() -> screen.selectTracksButton.isEnabled());
        click(screen.btnPause);
        assertFalse(screen.player.getPlayWhenReady());
        click(screen.findViewById(R.id.exo_play));
        assertTrue(screen.player.getPlayWhenReady());
        // A second click while the dialog is open must not add another, so only one
        // TrackSelectionDialog exists.
        click(screen.selectTracksButton);
        click(screen.selectTracksButton);
        List<Fragment> dialogs = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrackSelectionDialog).collect(Collectors.toList());
        assertEquals(1, dialogs.size());
        ((TrackSelectionDialog) dialogs.get(0)).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.trackDialogShown);
        click(screen.selectTracksButton);
        assertTrue(screen.trackDialogShown);

        // Leaving pauses the player and coming back plays on; closing releases it.
        controller.pause().stop();
        assertFalse(screen.player.getPlayWhenReady());
        controller.start().resume();
        assertTrue(screen.player.getPlayWhenReady());
        click(screen.findViewById(R.id.exo_ffwd));
        // After destroy the activity has released the player and set its field to null.
        controller.pause().stop().destroy();
        assertNull(screen.player);
    }
}
