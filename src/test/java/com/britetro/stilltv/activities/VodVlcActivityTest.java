/*
 * Drives the VLC video screen under Robolectric. The screen is built from the intent the details
 * and on-demand screens send, and the player is told the media length. The tests then check
 * playback, attaching and detaching the video across lifecycle changes, and release on destroy.
 * They also check the seek bar and step buttons, the controls hiding after a delay, and the aspect
 * button. Helpers advance the main looper's virtual clock (later), click a control several times
 * and read the player's time (press), and send full key presses. The controller field keeps the
 * last built screen so a test can move it through pause, stop, start, resume and destroy.
 */
package com.britetro.stilltv.activities;

import static com.britetro.stilltv.activities.VodActivityTest.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.britetro.stilltv.AppTestCase;
import com.britetro.stilltv.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.videolan.libvlc.MediaPlayer;

import java.time.Duration;

public class VodVlcActivityTest extends AppTestCase {
    ActivityController<VodVlcActivity> controller;

    /**
     * idleFor runs every main-looper task due within ms of virtual time without real waiting;
     * later(0) runs only what is already due, such as work posted by a click or key.
     */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the player's position after the clicks, so a step test can assert the result in one
     * line.
     */
    static long press(VodVlcActivity screen, int id, int times) {
        for (int i = 0; i < times; i++) click(screen.findViewById(id));
        return screen.mediaPlayer.getTime();
    }

    /**
     * Down and up are both sent, so the screen sees a whole press whichever action it reacts to;
     * later(0) then runs what the keys posted.
     */
    static void key(VodVlcActivity screen, int code) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        later(0);
    }

    /** The player as the details and on-demand screens start it; length is what the stand-in reports. */
    VodVlcActivity start(String kind, long length) {
        // setup() takes the screen through create, start and resume, so playback has begun before
        // the length is set; later(0) then runs posted work so the bar and labels can read the
        // length.
        controller = Robolectric.buildActivity(VodVlcActivity.class, new Intent(app, VodVlcActivity.class)
                .putExtra("name", "Flat Share   Moving In").putExtra("image", "")
                .putExtra("link", panel.baseUrl() + "series/expired_user/expired_pass/30111.mp4").putExtra("movie", kind)).setup();
        controller.get().mediaPlayer.length = length;
        later(0);
        return controller.get();
    }

    @Test
    public void theLinkPlaysPausesAndIsReleasedWhenTheScreenCloses() {
        VodVlcActivity screen = start("series", 0);
        MediaPlayer player = screen.mediaPlayer;
        assertEquals(panel.baseUrl() + "series/expired_user/expired_pass/30111.mp4", player.media.getUri().toString());
        assertTrue(player.isPlaying());
        assertSame(screen.mVideoLayout, player.attachedLayout);
        assertEquals("Flat Share   Moving In", screen.movieNameTxtView.getText().toString());

        // Pause and play swap their buttons: playing, pause shown, play gone.
        click(screen.btnPause);
        // Visibility 8 is View.GONE and 0 is View.VISIBLE; joining the three values into one
        // string shows all of them in a single failure message.
        assertEquals("false 8 0", player.isPlaying() + " " + screen.btnPause.getVisibility() + " " + screen.btnPlay.getVisibility());
        click(screen.btnPlay);
        assertEquals("true 0 8", player.isPlaying() + " " + screen.btnPause.getVisibility() + " " + screen.btnPlay.getVisibility());

        // Leaving detaches the video; coming back attaches it again and plays on.
        controller.pause().stop();
        assertNull(player.attachedLayout);
        controller.start().resume();
        assertSame(screen.mVideoLayout, player.attachedLayout);
        assertTrue(player.isPlaying());

        // Back stops playback and detaches the video at once, while releasing the player and
        // libVlc waits until destroy.
        screen.onBackPressed();
        assertFalse(player.isPlaying());
        assertNull(player.attachedLayout);
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(player.released && screen.libVlc.released);
    }

    @Test
    public void withoutACompatibleCpuTheScreenSaysPlaybackFailedAndCloses() {
        // The real ABI list is kept so the finally block can restore it; otherwise later tests in
        // the same JVM would see only "mips".
        String[] abis = Build.SUPPORTED_ABIS;
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[] {"mips"});
        try {
            // Only create() is run because the screen finishes during creation, showing the
            // generic error toast.
            controller = Robolectric.buildActivity(VodVlcActivity.class, new Intent(app, VodVlcActivity.class)
                    .putExtra("link", panel.baseUrl() + "movie/expired_user/expired_pass/201.mp4").putExtra("movie", "movie")).create();
            assertTrue(controller.get().isFinishing());
            assertEquals(app.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast());
            controller.destroy();
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", abis);
        }
    }

    @Test
    public void theBarAndLabelsFollowThePlayerTheBarSeeksAndStepsKeepToTheirLimits() {
        // 3725000 ms is 1 h 2 min 5 s, shown as 01.02.05, and one fast-forward from 0 moves 10 s,
        // shown as 00.00.10.
        VodVlcActivity movie = start("movie", 3725000);
        assertEquals(10000, press(movie, R.id.exo_ffwd, 1));
        assertEquals(3725000, movie.seekPlayerProgress.getMax());
        assertEquals(10000, movie.seekPlayerProgress.getProgress());
        assertEquals("00.00.10 01.02.05", movie.txtPosition.getText() + " " + movie.txtDuration.getText());
        // Right on the focused bar moves it by a twentieth, and the player follows.
        movie.seekPlayerProgress.requestFocus();
        key(movie, KeyEvent.KEYCODE_DPAD_RIGHT);
        // A twentieth of 3725000 is 186250, so the time goes from 10000 to 196250.
        assertEquals(10000 + 3725000 / 20, movie.mediaPlayer.getTime());
        // A step that would reach the end is dropped; rewind goes back 10 s.
        movie.mediaPlayer.setTime(3720000);
        assertEquals(3720000, press(movie, R.id.exo_ffwd, 1));
        assertEquals(3710000, press(movie, R.id.exo_rew, 1));

        // A stream of unknown length (0) can't be stepped either way.
        VodVlcActivity live = start("movie", 0);
        // With length 0, fast-forward does not move, and rewind from 0 is dropped too, so the time
        // stays 0.
        press(live, R.id.exo_ffwd, 1);
        assertEquals(0, press(live, R.id.exo_rew, 1));

        // On demand the range is 20 hours and steps are 2 minutes.
        VodVlcActivity onDemand = start("onDemand", 0);
        // 72000000 ms is 20 h, and one step of 120000 ms is 2 minutes.
        assertEquals(72000000, onDemand.seekPlayerProgress.getMax());
        assertEquals(120000, press(onDemand, R.id.exo_ffwd, 1));
        assertEquals("20.00.00", onDemand.txtDuration.getText().toString());
        // From 71880000, one more step would reach 72000000, so it is dropped, and rewind lands at
        // 71760000.
        onDemand.mediaPlayer.setTime(72000000 - 120000);
        press(onDemand, R.id.exo_ffwd, 1);
        assertEquals(72000000 - 240000, press(onDemand, R.id.exo_rew, 1));
    }

    @Test
    public void controlsHideEightSecondsAfterTheLastKeyAndComeBackOnAKeyOrATap() {
        VodVlcActivity screen = start("movie", 60000);
        // The key at 7 s restarts the 8 s timer, so the controls are still shown at 14 s and gone
        // at 15 s, 8 s after that key.
        later(7000);
        key(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        later(7000);
        assertEquals(View.VISIBLE, screen.controlLayout.getVisibility());
        later(1000);
        assertEquals(View.GONE, screen.controlLayout.getVisibility());
        // The centre key brings the controls back and starts a fresh 8 s timer, which ends at the
        // next check.
        key(screen, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, screen.controlLayout.getVisibility());
        later(8000);
        assertEquals(View.GONE, screen.controlLayout.getVisibility());
        screen.mRootView.performClick();
        assertEquals(View.VISIBLE, screen.controlLayout.getVisibility());

        // The aspect button steps through every scale type and back to the first.
        for (int i = 1; i <= 6; i++) {
            press(screen, R.id.aspect_ratio, 1);
            assertEquals(MediaPlayer.ScaleType.values()[i % 6], screen.mediaPlayer.getVideoScale());
        }
    }
}
