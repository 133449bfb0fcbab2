/*
 * Robolectric tests that drive the live-TV screen LiveActivityVlc through a signed-in, synced
 * catalogue and check which stream plays, which lists and overlays show, what is written to Prefs
 * and the database, and how the VLC player is attached, paused and released. Each test reaches the
 * screen through start, which prepares the account and then calls open; open launches it from
 * MainActivity's Live item and keeps its controller in a field that close tears down after the
 * test. Input goes through press and click, which idle the main looper so posted work has run
 * before the assertions. Expected streams are built by url from stream ids, with the six channels
 * of "All" mapping to ids 101 to 106 in list order.
 */
package com.britetro.stilltv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.britetro.stilltv.AppTestCase;
import com.britetro.stilltv.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.MediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DeviceUtils;
import unnamed.EpgProgram;
import unnamed.LiveChannel;
import unnamed.Prefs;
import unnamed.ProgramDao_Impl;

public class LiveActivityVlcTest extends AppTestCase {
    /**
     * Set by open and read by close and by tests that stop the screen themselves; it stays null
     * when a test fails before any screen is opened.
     */
    ActivityController<LiveActivityVlc> controller;

    /** Closes the screen, which ends its clock thread. */
    @After
    public void close() {
        // Some tests already destroy the screen through the controller, so teardown runs only for
        // a screen that is still alive.
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    /** Behind sign-in after the app's sync, the Live item of the main screen with live_player 0. */
    LiveActivityVlc start() throws Exception {
        signedIn();
        syncCatalogue();
        Prefs.putInt(0, "live_player");
        // Opening comes last so the preferences written here and by the caller, such as the saved
        // category and channel positions, are in place when the screen is built.
        return open();
    }

    /**
     * Reached the way a user reaches it, so the screen gets whatever intent MainActivity builds;
     * it is also called again after a restart, skipping sign-in and sync so the saved database and
     * preferences stay as they were.
     */
    LiveActivityVlc open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lil_live).performClick();
        // Robolectric records the intent instead of launching it, so the screen is built here from
        // that same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveActivityVlc.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(LiveActivityVlc.class, intent).setup();
        LiveActivityVlc screen = controller.get();
        // Waiting until a media is set lets every test call playing straight away without a null
        // media.
        waitFor(() -> screen.mediaPlayer.media != null);
        return screen;
    }

    /**
     * For example url(101) yields the panel's base URL followed by
     * "live/expired_user/expired_pass/101.ts", which is the form the player is expected to
     * receive.
     */
    String url(int streamId) {
        return panel.baseUrl() + "live/expired_user/expired_pass/" + streamId + ".ts";
    }

    static String playing(LiveActivityVlc screen) {
        return screen.mediaPlayer.media.getUri().toString();
    }

    /**
     * Down and up are both sent, as from a real remote, and idling runs the tasks due now; delayed
     * ones, such as hiding the banner, need idleFor as in the banner test.
     */
    static void press(LiveActivityVlc screen, int keyCode) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Category names in adapter order, used to compare the order before and after a restart.
     */
    static List<String> names(LiveActivityVlc screen) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < screen.categoryAdapter.getCount(); i++) {
            names.add(screen.categoryAdapter.getCategory(i).getName());
        }
        return names;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The listener gets a null row view and id 0, so it must work from the position alone; nothing
     * is idled here, and the click that follows does that.
     */
    static void longClick(android.widget.ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
    }

    /** Types into the latest dialog's fields by id and presses its button. */
    static void answer(int button, Object... idsAndTexts) {
        // Only the most recent dialog is used, so each call must follow the action that opened the
        // dialog it answers.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Arguments come in id and text pairs, hence the step of two; an odd count fails on the
        // index i + 1.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) dialog.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
        click(dialog.findViewById(button));
    }

    @Test
    public void categoriesLoadAfterAllAndTheSavedChannelOfTheSavedCategoryPlays() throws Exception {
        // Category 2 is Sports and its channel 1 is Court Side, which is why stream 104 is
        // expected instead of the first channel of "All".
        Prefs.putInt(2, "selectedPackagePosition");
        Prefs.putInt(1, "selectedChannelPosition");
        LiveActivityVlc screen = start();
        assertEquals(4, screen.categoryAdapter.getCount());
        // Category 0 with id "-1" is the "All" list, ahead of the three synced categories.
        assertEquals("-1", screen.categoryAdapter.getCategory(0).getId());
        assertEquals("Sports", screen.categoryAdapter.getCategory(2).getName());
        assertEquals(2, screen.channelAdapter.getCount());
        assertEquals(url(104), playing(screen));
        assertTrue(screen.isMenuVisible());

        // Choosing category 1 saves its position and resets the saved channel position to 0.
        screen.packagesRV.performItemClick(null, 1, 0);
        waitFor(() -> screen.channelAdapter.getChannel(0).getName().equals("City News"));
        assertEquals(2, screen.channelAdapter.getCount());
        assertEquals(1, Prefs.preferences.getInt("selectedPackagePosition", -1));
        assertEquals(0, Prefs.preferences.getInt("selectedChannelPosition", -1));
        // Choosing a category lists it; the channel playing goes on until one is chosen.
        assertEquals(url(104), playing(screen));
    }

    @Test
    public void playingHandsTheStandInTheStreamAndTheSpinnerFollowsItsEvents() throws Exception {
        LiveActivityVlc screen = start();
        MediaPlayer player = screen.mediaPlayer;
        // With nothing saved, the first channel of "All" (stream 101) plays.
        assertEquals(url(101), playing(screen));
        assertTrue(player.isPlaying());
        assertEquals(screen.mVideoLayout, player.attachedLayout);
        assertEquals(MediaPlayer.ScaleType.SURFACE_FILL, player.getVideoScale());
        assertTrue(screen.libVlc.options.contains("-vvv"));
        assertEquals(View.GONE, screen.loadingProgress.getVisibility());

        // Channel position 2 in "All" is stream 103.
        screen.channelsRV.performItemClick(null, 2, 0);
        assertEquals(url(103), playing(screen));
        assertTrue(player.isPlaying());
        // Events are passed straight to the listener the screen registered on the player, as the
        // library would deliver them: Opening shows the spinner and an error hides it again.
        player.eventListener.onEvent(new MediaPlayer.Event(MediaPlayer.Event.Opening, 0, 0, 0, false));
        assertEquals(View.VISIBLE, screen.loadingProgress.getVisibility());
        player.eventListener.onEvent(new MediaPlayer.Event(MediaPlayer.Event.EncounteredError, 0, 0, 0, false));
        assertEquals(View.GONE, screen.loadingProgress.getVisibility());
    }

    @Test
    public void epgDownloadFillsTheTableAndTheSelectedChannelShowsItsProgrammeOnAir() throws Exception {
        LiveActivityVlc screen = start();
        waitFor(() -> "Download is Done".equals(ShadowToast.getTextOfLatestToast()));
        // The EPG is fetched from the panel's xmltv.php endpoint once the screen opens.
        assertTrue(panel.requests().stream().anyMatch(r -> r.startsWith("/xmltv.php")));
        assertTrue(screen.refreshEpgButton.isEnabled());
        java.util.List<EpgProgram> programs = ((ProgramDao_Impl) screen.epgViewModel.repository.epgDao).programsOf("goaltv.stub");
        // The loop keeps the last on-air index and leaves -1 when no programme spans the current
        // time.
        int onAir = -1;
        for (int i = 0; i < programs.size(); i++) {
            if (programs.get(i).getStart().before(new Date()) && programs.get(i).getEnd().after(new Date())) onAir = i;
        }
        // Requiring an index above 0 keeps the later selection check from passing only because
        // lists start selected at 0.
        assertTrue(onAir > 0);

        // The menu is open on the channel list: Down moves its selection to Goal TV.
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        // Two presses take the selection from position 0 to 2, where Goal TV sits.
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(2, screen.channelsRV.getSelectedItemPosition());
        waitFor(() -> screen.channelsEpgPrograms.getVisibility() == View.VISIBLE);
        assertEquals(programs.size(), screen.epgAdapter.getCount());
        assertEquals(onAir, screen.channelsEpgPrograms.getSelectedItemPosition());

        screen.refreshEpgButton.performClick();
        // The button stays disabled while a download runs and is enabled again when it ends,
        // whether it succeeded or failed.
        assertFalse(screen.refreshEpgButton.isEnabled());
        waitFor(() -> screen.refreshEpgButton.isEnabled());
        assertEquals("Download is Done", ShadowToast.getTextOfLatestToast());

        // A failed download shows its error and gives the button back.
        Prefs.putString("XC_HOST", "http://127.0.0.1:1/");
        screen.refreshEpgButton.performClick();
        waitFor(() -> screen.refreshEpgButton.isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1:1"));
    }

    @Test
    public void theBannerShowsTheZappedChannelWithItsProgrammeAndHidesAfter8Seconds() throws Exception {
        LiveActivityVlc screen = start();
        waitFor(() -> "Download is Done".equals(ShadowToast.getTextOfLatestToast()));
        // Back closes the menu, so the arrow keys zap instead of moving through the lists.
        press(screen, KeyEvent.KEYCODE_BACK);
        assertFalse(screen.isMenuVisible());
        press(screen, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(View.VISIBLE, screen.channelDetailsLayout.getVisibility());
        // Up from position 0 plays position 1, shown as the three-digit number "002".
        assertEquals("002", screen.mChannelNumber.getText().toString());
        assertEquals("World News 24", screen.mChannelName.getText().toString());
        assertEquals("All", screen.mChannelGroup.getText().toString());
        String title = null;
        for (EpgProgram p : ((ProgramDao_Impl) screen.epgViewModel.repository.epgDao).programsOf("worldnews24.stub")) {
            if (p.getStart().before(new Date()) && p.getEnd().after(new Date())) title = p.getTitle();
        }
        // The lambda below needs an effectively final variable, and title is reassigned in the
        // loop, hence the copy.
        String onAir = title;
        assertNotNull(onAir);
        waitFor(() -> onAir.equals(screen.epgTitle.getText().toString()));

        // Advancing the looper clock by 8 seconds runs the delayed task that hides the banner;
        // Info shows it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.GONE, screen.channelDetailsLayout.getVisibility());
        press(screen, KeyEvent.KEYCODE_INFO);
        assertEquals(View.VISIBLE, screen.channelDetailsLayout.getVisibility());
    }

    @Test
    public void digitKeysPlayThatChannelNumberOrSayItDoesNotExist() throws Exception {
        LiveActivityVlc screen = start();
        press(screen, KeyEvent.KEYCODE_BACK);
        // Digit 3 picks the third channel, position 2, which is stream 103.
        press(screen, KeyEvent.KEYCODE_3);
        assertEquals(url(103), playing(screen));
        assertEquals(2, Prefs.preferences.getInt("selectedChannelPosition", -1));
        assertEquals(View.GONE, screen.search_key.getVisibility());

        // There are only six channels, so 7 matches none: the message shows and the stream keeps
        // playing.
        press(screen, KeyEvent.KEYCODE_7);
        assertEquals("No exist data", screen.search_key.getText().toString());
        assertEquals(View.VISIBLE, screen.search_key.getVisibility());
        assertEquals(url(103), playing(screen));
        // The next digit starts a new number.
        press(screen, KeyEvent.KEYCODE_2);
        assertEquals(url(102), playing(screen));
    }

    @Test
    public void zeroIsNoChannelNumber() throws Exception {
        LiveActivityVlc screen = start();
        press(screen, KeyEvent.KEYCODE_BACK);
        // 0 matches no channel, plays nothing new and shows no message.
        press(screen, KeyEvent.KEYCODE_0);
        assertEquals(url(101), playing(screen));
        assertEquals(View.GONE, screen.search_key.getVisibility());
        // The place stays, so Down wraps from the first channel to the last.
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(url(106), playing(screen));
    }

    @Test
    @Config(qualifiers = "en")
    public void theCategoriesAndTheSavedChannelLoadOnADeviceThatIsNoTelevision() throws Exception {
        // Only the language qualifier is set, and the test checks that DeviceUtils.isTv reports
        // false for it, so the non-television path is the one that loads.
        LiveActivityVlc screen = start();
        assertFalse(DeviceUtils.isTv(screen));
        waitFor(() -> screen.categoryAdapter.getCount() > 0);
        assertEquals(url(101), playing(screen));
    }

    @Test
    public void upAndDownZapWithWrapAroundAndKeepThePosition() throws Exception {
        LiveActivityVlc screen = start();
        press(screen, KeyEvent.KEYCODE_BACK);
        // Down goes to the previous position, wrapping from 0 to 5 (stream 106); Up goes to the
        // next, wrapping from 5 to 0 and then to 1.
        press(screen, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(url(106), playing(screen));
        assertEquals(5, Prefs.preferences.getInt("selectedChannelPosition", -1));
        press(screen, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(url(101), playing(screen));
        press(screen, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(url(102), playing(screen));
        assertEquals(1, Prefs.preferences.getInt("selectedChannelPosition", -1));
        // While the menu shows, the keys move through the lists instead.
        press(screen, KeyEvent.KEYCODE_ENTER);
        assertTrue(screen.isMenuVisible());
        press(screen, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(url(102), playing(screen));
    }

    @Test
    public void backClosesTheSearchThenTheMenuThenTheScreenWhichReleasesThePlayer() throws Exception {
        LiveActivityVlc screen = start();
        // Search replaces the category list while it is open; Back restores it without closing the
        // menu.
        click(screen.findViewById(R.id.btn_search));
        assertEquals(View.VISIBLE, screen.searchView.getVisibility());
        assertEquals(View.GONE, screen.packagesRV.getVisibility());
        press(screen, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, screen.searchView.getVisibility());
        assertEquals(View.VISIBLE, screen.packagesRV.getVisibility());
        assertTrue(screen.isMenuVisible());
        screen.packagesRV.requestFocus();
        // Right and Left move focus between the category and channel lists.
        press(screen, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(screen.channelsRV.isFocused());
        press(screen, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(screen.packagesRV.isFocused());
        press(screen, KeyEvent.KEYCODE_BACK);
        assertFalse(screen.isMenuVisible());
        assertFalse(screen.isFinishing());
        // With search and menu closed, Back finishes the screen and stops playback.
        press(screen, KeyEvent.KEYCODE_BACK);
        assertTrue(screen.isFinishing());
        assertFalse(screen.mediaPlayer.isPlaying());

        // The player is held before destroy so the release checks run on the same object the
        // screen used.
        MediaPlayer player = screen.mediaPlayer;
        controller.pause().stop().destroy();
        assertTrue(player.released);
        assertTrue(screen.libVlc.released);
        assertNull(player.attachedLayout);
    }

    @Test
    public void searchFindsChannelsByNameAndAFoundOneReturnsToItsCategory() throws Exception {
        LiveActivityVlc screen = start();
        click(screen.findViewById(R.id.btn_search));
        screen.searchView.setQuery("court", false);
        waitFor(() -> screen.channelAdapter.getCount() == 1);
        assertEquals("Court Side", screen.channelAdapter.getChannel(0).getName());

        screen.channelsRV.performItemClick(null, 0, 0);
        // Court Side is the second Sports channel, so after picking it from the results the list
        // returns to Sports, whose first channel is Goal TV.
        assertEquals(url(104), playing(screen));
        assertEquals(View.GONE, screen.searchView.getVisibility());
        waitFor(() -> screen.channelAdapter.getCount() == 2);
        assertEquals("Goal TV", screen.channelAdapter.getChannel(0).getName());
    }

    @Test
    public void favouriteLockAndCategoryOrderAreSavedAndSurviveARestart() throws Exception {
        LiveActivityVlc screen = start();
        longClick(screen.channelsRV, 1);
        assertTrue(screen.channelSettingsPopup.isShowing());
        // The popup's button text depends on the channel's favourite state: add_fav here,
        // remove_fav after the restart.
        assertEquals(screen.getString(R.string.add_fav), screen.favoriteButton.getText().toString());
        click(screen.favoriteButton);
        click(screen.lockButton);
        // Sports (2) locked, then moved up over News; Kids (3) moved down past the end, to the top.
        longClick(screen.packagesRV, 2);
        click(screen.categoryLockButton);
        longClick(screen.packagesRV, 2);
        click(screen.categoryUpButton);
        longClick(screen.packagesRV, 3);
        click(screen.categoryDownButton);
        assertEquals("Kids", screen.categoryAdapter.getCategory(0).getName());
        // The order is taken before the restart so the reopened screen can be compared against it.
        List<String> order = names(screen);
        // The favourite for stream 102 is expected to be in the database before the restart.
        assertEquals(1, app.appComponent.databaseProvider.get().getItemSettingsDao().countFavorites(1, "102"));

        controller.pause().stop().destroy();
        LiveActivityVlc again = open();
        waitFor(() -> again.categoryAdapter.getCount() == 4);
        // The order the moves left ("All" included, kept in the item settings) and the lock come back.
        assertEquals(order, names(again));
        assertTrue(again.categoryAdapter.getCategory(1).locked);
        // After the moves, position 3 holds the six-channel list, whose row 1 is the channel
        // marked before.
        again.packagesRV.performItemClick(null, 3, 0);
        waitFor(() -> again.channelAdapter.getCount() == 6);
        LiveChannel channel = again.channelAdapter.getChannel(1);
        assertTrue(channel.favorite && channel.locked);
        // The row is built with no recycled view, so its icons come only from the stored favourite
        // and lock flags.
        View row = again.channelAdapter.getView(1, null, again.channelsRV);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_channel_fav).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_channel_lock).getVisibility());
        longClick(again.channelsRV, 1);
        assertEquals(again.getString(R.string.remove_fav), again.favoriteButton.getText().toString());
    }

    @Test
    public void lockedItemsAskForTheLocalPasswordOrToCreateOne() throws Exception {
        LiveActivityVlc screen = start();
        longClick(screen.channelsRV, 1);
        click(screen.lockButton);
        // Category 3 is Kids; it is locked together with channel position 1 (stream 102).
        longClick(screen.packagesRV, 3);
        click(screen.categoryLockButton);

        screen.packagesRV.performItemClick(null, 3, 0);
        // No password is saved yet, so the dialog is the one with save_password and a confirm
        // field; it rejects empty input, "1234" as too short and a mismatch, then saves "12345"
        // and closes.
        answer(R.id.save_password, R.id.password, "", R.id.confirm_password, "");
        assertEquals(screen.getString(R.string.pass_not_empty), ShadowToast.getTextOfLatestToast());
        answer(R.id.save_password, R.id.password, "1234", R.id.confirm_password, "1234");
        assertEquals(screen.getString(R.string.pass_only_5_digits), ShadowToast.getTextOfLatestToast());
        answer(R.id.save_password, R.id.password, "12345", R.id.confirm_password, "12346");
        assertEquals(screen.getString(R.string.pass_must_be_same), ShadowToast.getTextOfLatestToast());
        answer(R.id.save_password, R.id.password, "12345", R.id.confirm_password, "12345");
        assertEquals("12345", Prefs.getString("user_password"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        screen.channelsRV.performItemClick(null, 1, 0);
        // A wrong password shows a toast and leaves stream 101 playing; the saved one plays stream
        // 102.
        answer(R.id.enter_password, R.id.password, "54321");
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        assertEquals(url(101), playing(screen));
        screen.channelsRV.performItemClick(null, 1, 0);
        answer(R.id.enter_password, R.id.password, "12345");
        assertEquals(url(102), playing(screen));

        screen.packagesRV.performItemClick(null, 3, 0);
        // An empty entry counts as wrong, just like a mismatching one.
        answer(R.id.enter_password, R.id.password, "");
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        screen.packagesRV.performItemClick(null, 3, 0);
        answer(R.id.enter_password, R.id.password, "12345");
        waitFor(() -> screen.channelAdapter.getChannel(0).getName().equals("Little Stars"));
        // packageIndex follows the category that was opened.
        assertEquals("Kids", screen.categoryAdapter.getCategory(screen.packageIndex).getName());
    }

    @Test
    public void theAspectButtonCyclesTheScaleTypesFromFill() throws Exception {
        LiveActivityVlc screen = start();
        View button = screen.findViewById(R.id.aspect_ratio);
        // From the starting FILL, one click gives 16:9, four clicks BEST_FIT, five FIT_SCREEN, and
        // the sixth wraps back to FILL.
        click(button);
        assertEquals(MediaPlayer.ScaleType.SURFACE_16_9, screen.mediaPlayer.getVideoScale());
        for (int i = 0; i < 3; i++) click(button);
        assertEquals(MediaPlayer.ScaleType.SURFACE_BEST_FIT, screen.mediaPlayer.getVideoScale());
        click(button);
        assertEquals(MediaPlayer.ScaleType.SURFACE_FIT_SCREEN, screen.mediaPlayer.getVideoScale());
        // Zapping swaps the media only: the chosen scale stays, where the first play set FILL.
        press(screen, KeyEvent.KEYCODE_BACK);
        press(screen, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(url(102), playing(screen));
        assertEquals(MediaPlayer.ScaleType.SURFACE_FIT_SCREEN, screen.mediaPlayer.getVideoScale());
        click(button);
        assertEquals(MediaPlayer.ScaleType.SURFACE_FILL, screen.mediaPlayer.getVideoScale());
    }

    @Test
    public void leavingTheScreenPausesThenStopsAndDetachesTheVideo() throws Exception {
        LiveActivityVlc screen = start();
        MediaPlayer player = screen.mediaPlayer;
        controller.pause();
        // Pausing pauses the player and detaches its video layout, while the player itself is
        // kept.
        assertTrue(player.paused);
        assertNull(player.attachedLayout);
        controller.stop();
        // Stopping ends playback without releasing, so the same player can be reattached on
        // return.
        assertFalse(player.paused || player.isPlaying());
        assertFalse(player.released);
        // Coming back attaches the video again and plays the channel on.
        controller.start().resume();
        assertSame(screen.mVideoLayout, player.attachedLayout);
        assertTrue(player.isPlaying());
    }
}
