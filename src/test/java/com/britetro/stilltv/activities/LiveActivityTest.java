package com.britetro.stilltv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britetro.stilltv.AppTestCase;
import com.britetro.stilltv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.time.Duration;
import java.util.concurrent.Callable;

import unnamed.Prefs;
import unnamed.TrackSelectionDialog;

/** LiveActivity as MainActivity's Live item starts it, signed in, with the catalogue synced. */
public class LiveActivityTest extends AppTestCase {
    /**
     * Set by start(); a test that restarts the screen replaces both.
     */
    ActivityController<LiveActivity> controller;
    LiveActivity a;

    @Before
    public void signedInAndSynced() {
        signedIn();
        syncCatalogue();
    }

    @After
    public void close() {
        // An already destroyed activity is skipped, since some tests destroy it themselves before
        // starting again.
        if (controller != null && !a.isDestroyed()) controller.pause().stop().destroy();
    }

    /** The Live item of the main screen, then the screen it starts, until its first channel plays. */
    LiveActivity start() throws Exception {
        // The screen is reached as a user reaches it: the Live click's intent is taken from
        // MainActivity's shadow and used to build LiveActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lil_live).performClick();
        controller = Robolectric.buildActivity(LiveActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        a = controller.get();
        // No test acts until a media source has been built and the channel menu is on screen.
        waitFor(() -> a.mediaSource != null && a.isMenuShown());
        return a;
    }

    /** As waitFor, with the clock running (the player's and the banner's timers). */
    static void runUntil(Callable<Boolean> condition) throws Exception {
        // Each round advances the looper's clock by 20 ms, so delayed tasks fire, for up to 1000
        // rounds (about 20 s of virtual time); unlike waitFor, running out ends in a failed
        // assertTrue.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(condition.call());
    }

    void press(int keyCode) {
        // A down and up pair, as a remote sends them; the idle afterwards runs anything the key
        // posted.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(ListView list, int position) throws Exception {
        // performItemClick with a null view calls the list's item click listener directly;
        // waitFor(() -> true) then idles the looper once.
        list.performItemClick(null, position, 0);
        waitFor(() -> true);
    }

    void longPress(ListView list, int position) {
        // Calls the long-click listener directly, without touch handling or the long-press delay.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
    }

    String channelNames() {
        StringBuilder b = new StringBuilder();
        // Each name is followed by ';', so two channels read "City News;World News 24;".
        for (int i = 0; i < a.channelAdapter.getCount(); i++) b.append(a.channelAdapter.getChannel(i).getName()).append(';');
        return b.toString();
    }

    String categoryNames() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.categoryAdapter.getCount(); i++) b.append(a.categoryAdapter.getCategory(i).getName()).append(';');
        return b.toString();
    }

    int count(String sql) {
        // Queries the app's database through its open helper; the SQL must return a row whose
        // first column is an int, as COUNT(*) does.
        try (Cursor c = app.appComponent.databaseProvider.get().getOpenHelper().getReadableDatabase().query(sql)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** The row the channel list shows for a position. */
    View row(int position) {
        // A null convertView makes the adapter build a fresh row from its current data.
        return a.channelAdapter.getView(position, null, a.channelsRV);
    }

    String playing() {
        // The stream's file name, such as 101.ts for a URL ending
        // /live/expired_user/expired_pass/101.ts.
        return a.player.getCurrentMediaItem().playbackProperties.uri.getLastPathSegment();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void categoriesLoadAndTheFirstChannelPlaysFromThePanel() throws Exception {
        start();
        assertEquals("All;News;Sports;Kids;", categoryNames());
        assertEquals("City News;World News 24;", channelNames());
        assertEquals(View.VISIBLE, a.menuLayout.getVisibility());
        // The ExoPlayer chain the code builds, for the stream URL made from the account.
        assertTrue(a.mediaSource instanceof ProgressiveMediaSource);
        // The live URL is the host, then live, username, password, and finally the stream id with
        // .ts.
        String url = panel.baseUrl() + "live/expired_user/expired_pass/101.ts";
        assertEquals(url, a.player.getCurrentMediaItem().playbackProperties.uri.toString());
        waitFor(() -> panel.requests().contains("/live/expired_user/expired_pass/101.ts"));
        click(a.packagesRV, 0);
        // Category 0 is All and lists all six channels; category 2 is Sports and lists two.
        waitFor(() -> a.channelAdapter.getCount() == 6);
        click(a.packagesRV, 2);
        waitFor(() -> channelNames().equals("Goal TV;Court Side;"));
    }

    @Test
    public void aStreamThatCannotPlayShowsTheErrorText() throws Exception {
        start();
        TextView error = a.playerView.findViewById(R.id.exo_error_message);
        runUntil(() -> a.getString(R.string.error_generic).equals(error.getText().toString()));
        // The error is shown in place, and the screen stays open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void theBannerShowsTheChannelAndItsProgrammeForEightSeconds() throws Exception {
        start();
        // The first start of the day downloads the EPG.
        waitFor(() -> "Download is Done".equals(toast()));
        click(a.packagesRV, 0);
        waitFor(() -> a.channelAdapter.getCount() == 6);
        // Position 4 of All's six channels is the fifth one: stream 105, channel number 005.
        click(a.channelsRV, 4);
        assertEquals("105.ts", playing());
        assertEquals("005", a.mChannelNumber.getText().toString());
        assertEquals("Little Stars", a.mChannelName.getText().toString());
        assertEquals("All", a.mChannelGroup.getText().toString());
        assertNotNull(a.mChannelImage.getDrawable());
        String[] titles = {"Sunny Farm", "Counting Club"};
        // The expected title alternates with the parity of the current hour count, so an even hour
        // count gives Sunny Farm and an odd one gives Counting Club.
        waitFor(() -> titles[(int) (System.currentTimeMillis() / 3600_000L % 2)].equals(a.epgTitle.getText().toString()));
        // The banner is still up 7.9 s of virtual time after the click and gone 0.1 s later, at 8
        // s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertEquals(View.VISIBLE, a.channelDetailsLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, a.channelDetailsLayout.getVisibility());
    }

    @Test
    public void theEpgDownloadFillsTheTableAndTheListShowsTheProgrammeOnAir() throws Exception {
        // Downloaded earlier today: the screen starts without one.
        Prefs.editor.putLong("refreshTime", System.currentTimeMillis() / 1000 + 3600).commit();
        start();
        // Moving the selection makes the EPG view model load the channel's programmes; with none
        // stored, the programme list stays hidden.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(() -> a.epgViewModel.programs.getValue() != null);
        assertEquals(View.GONE, a.channelsEpgPrograms.getVisibility());
        // refreshTime, set an hour ahead, kept the automatic download from running, so no
        // xmltv.php request was made.
        assertFalse(panel.requests().stream().anyMatch(r -> r.startsWith("/xmltv.php")));

        a.refreshEpgButton.performClick();
        // The button is disabled while the download runs and enabled again when it ends.
        assertFalse(a.refreshEpgButton.isEnabled());
        waitFor(() -> a.refreshEpgButton.isEnabled());
        assertEquals("Download is Done", toast());
        assertTrue(panel.requests().contains("/xmltv.php?username=expired_user&password=expired_pass"));
        // Six channels with 30 programmes each make 180 rows.
        assertEquals(30 * 6, count("SELECT COUNT(*) FROM program_table"));
        // The selected channel's 30 hourly programmes, six before the one on air.
        waitFor(() -> a.channelsEpgPrograms.getVisibility() == View.VISIBLE);
        assertEquals(30, a.epgAdapter.getCount());
        assertEquals(6, a.channelsEpgPrograms.getSelectedItemPosition());
        // A second download takes the place of the first: each programme is listed once.
        Object first = a.epgAdapter.programs;
        a.refreshEpgButton.performClick();
        // Compares by identity: a new list object arrives once the second download's data has
        // loaded.
        waitFor(() -> a.epgAdapter.programs != first);
        // Still 180: the old rows were replaced, not added to.
        assertEquals(30 * 6, count("SELECT COUNT(*) FROM program_table"));
        assertEquals(30, a.epgAdapter.getCount());
    }

    @Test
    public void digitsJumpToTheChannelNumberAndPastTheEndSayNoExistData() throws Exception {
        start();
        // Back closes the menu, so the digits that follow go to channel numbers.
        press(KeyEvent.KEYCODE_BACK);
        // Channel number 2 in the first category is stream 102, at index 1.
        press(KeyEvent.KEYCODE_2);
        assertEquals("102.ts", playing());
        assertEquals(1, a.selectedChannelIndex);
        assertEquals("002", a.mChannelNumber.getText().toString());
        assertEquals(View.GONE, a.search_key.getVisibility());
        // After 2, pressing 3 makes 23, which is past the channels, so the message shows and
        // playback stays on 102.
        press(KeyEvent.KEYCODE_3);
        assertEquals("No exist data", a.search_key.getText().toString());
        assertEquals(View.VISIBLE, a.search_key.getVisibility());
        assertEquals("102.ts", playing());
        // The next digit starts a new number.
        press(KeyEvent.KEYCODE_1);
        assertEquals("101.ts", playing());
        // 0 is no channel number: the place stays, and Down still wraps from the first channel.
        press(KeyEvent.KEYCODE_0);
        assertEquals(0, a.selectedChannelIndex);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("102.ts", playing());
    }

    @Test
    public void upAndDownZapWithWrapAround() throws Exception {
        start();
        click(a.packagesRV, 0);
        waitFor(() -> a.channelAdapter.getCount() == 6);
        press(KeyEvent.KEYCODE_BACK);
        // Down goes to the previous channel: from the first, index 0, it wraps to the last, stream
        // 106.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("106.ts", playing());
        assertEquals("006", a.mChannelNumber.getText().toString());
        // Up goes to the next channel, wrapping from the last back to the first.
        press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("101.ts", playing());
        press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("102.ts", playing());
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("101.ts", playing());
    }

    @Test
    public void keysMoveBetweenListsShowTheMenuAndBannerAndBackClosesInOrder() throws Exception {
        start();
        assertTrue(a.channelsRV.isFocused());
        // Left and Right move focus between the category list and the channel list.
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(a.packagesRV.isFocused());
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(a.channelsRV.isFocused());

        a.findViewById(R.id.btn_search).performClick();
        assertEquals(View.VISIBLE, a.searchView.getVisibility());
        // Each Back closes one layer: first the search view, then the menu, which also leaves the
        // banner hidden.
        press(KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, a.searchView.getVisibility());
        assertTrue(a.isMenuShown());
        press(KeyEvent.KEYCODE_BACK);
        assertFalse(a.isMenuShown());
        assertEquals(View.GONE, a.channelDetailsLayout.getVisibility());
        // INFO brings up the banner, and DPAD_CENTER reopens the menu.
        press(KeyEvent.KEYCODE_INFO);
        assertEquals(View.VISIBLE, a.channelDetailsLayout.getVisibility());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(a.isMenuShown());
        // With the menu open, Back only closes it; the next Back finishes the activity and
        // releases the player, leaving the field null.
        press(KeyEvent.KEYCODE_BACK);
        assertFalse(a.isFinishing());
        press(KeyEvent.KEYCODE_BACK);
        assertTrue(a.isFinishing());
        assertEquals(null, a.player);
    }

    @Test
    public void searchFindsChannelsByNameAndAFoundOneReturnsToItsCategory() throws Exception {
        start();
        a.findViewById(R.id.btn_search).performClick();
        // The search ignores case: cOURT finds Court Side.
        a.searchView.setQuery("cOURT", false);
        waitFor(() -> channelNames().equals("Court Side;"));
        // Picking a result plays it, closes the search and lists its category, Sports, again.
        click(a.channelsRV, 0);
        assertEquals("104.ts", playing());
        assertEquals(View.GONE, a.searchView.getVisibility());
        waitFor(() -> channelNames().equals("Goal TV;Court Side;"));
    }

    @Test
    public void aLongPressOnAChannelTogglesFavouriteAndLockKeptOverARestart() throws Exception {
        start();
        // Position 1 of the first category is stream 102; its options offer adding a favourite
        // because it is not one yet.
        longPress(a.channelsRV, 1);
        assertEquals(a.getString(R.string.add_fav), a.favoriteButton.getText().toString());
        a.favoriteButton.performClick();
        a.lockButton.performClick();
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_channel_fav).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_channel_lock).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.iv_channel_fav).getVisibility());
        // The flags are written both to the channel's row and to item_settings_table, keyed there
        // by the stream id as text.
        assertEquals(1, count("SELECT COUNT(*) FROM live_table WHERE streamId = 102 AND favorite = 1 AND locked = 1"));
        assertEquals(1, count("SELECT COUNT(*) FROM item_settings_table WHERE entityId = '102' AND origin = 1 AND isFavorite = 1 AND isLocked = 1"));
        longPress(a.channelsRV, 1);
        // The second long-press reflects the new state: the lock button now offers removal.
        assertEquals(a.getString(R.string.remove_lock), a.lockButton.getText().toString());
        a.lockButton.performClick();
        assertEquals(View.GONE, row(1).findViewById(R.id.iv_channel_lock).getVisibility());

        // Destroying and starting again reloads everything from the database: the favourite
        // remains, and the lock is gone.
        controller.pause().stop().destroy();
        start();
        assertTrue(a.channelAdapter.getChannel(1).favorite);
        assertFalse(a.channelAdapter.getChannel(1).locked);
    }

    @Test
    public void aLongPressOnACategoryLocksAndMovesItWithWrapAroundKeptOverARestart() throws Exception {
        start();
        // Position 3 is Kids; Up swaps it with Sports above it.
        longPress(a.packagesRV, 3);
        a.categoryUpButton.performClick();
        assertEquals("All;News;Kids;Sports;", categoryNames());
        // The first Down moves Kids back below Sports; the second Down, from the last place, swaps
        // it with the first category, All.
        a.categoryDownButton.performClick();
        a.categoryDownButton.performClick();
        // From the end, down wraps round to the start.
        assertEquals("Kids;News;Sports;All;", categoryNames());
        // Up from the first place swaps back with the last one, which restores the original order.
        a.categoryUpButton.performClick();
        assertEquals("All;News;Sports;Kids;", categoryNames());
        a.categoryDownButton.performClick();
        assertEquals("Kids;News;Sports;All;", categoryNames());
        // Positions 2 and 3 now hold Sports and All, and both get locked.
        longPress(a.packagesRV, 2);
        a.categoryLockButton.performClick();
        longPress(a.packagesRV, 3);
        a.categoryLockButton.performClick();

        controller.pause().stop().destroy();
        start();
        // Order and locks come back from storage after the restart.
        assertEquals("Kids;News;Sports;All;", categoryNames());
        assertTrue(a.categoryAdapter.getCategory(2).locked && a.categoryAdapter.getCategory(3).locked);
        assertFalse(a.categoryAdapter.getCategory(0).locked || a.categoryAdapter.getCategory(1).locked);
    }

    @Test
    public void favouritesLocksAndTheCategoryOrderOutlastTheMainScreensSync() throws Exception {
        // A password already exists, so locked items ask for it instead of offering to create one.
        Prefs.putString("user_password", "abcde");
        start();
        longPress(a.channelsRV, 1);
        a.favoriteButton.performClick();
        a.lockButton.performClick();
        longPress(a.packagesRV, 3);
        a.categoryLockButton.performClick();
        a.categoryUpButton.performClick();
        controller.pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's sync fetches the catalogue again; the test waits for the main layout
        // to be shown again before going on.
        main.findViewById(R.id.lil_sync).performClick();
        waitFor(() -> main.mainLayout.getVisibility() == View.VISIBLE);

        start();
        // Kids was moved above Sports and locked before the sync; channel 102 stays a locked
        // favourite, so clicking it asks for the password and 101 keeps playing.
        assertEquals("All;News;Kids;Sports;", categoryNames());
        assertTrue(a.categoryAdapter.getCategory(2).locked);
        assertTrue(a.channelAdapter.getChannel(1).favorite);
        click(a.channelsRV, 1);
        assertTrue(dialog().isShowing() && dialog().findViewById(R.id.enter_password) != null);
        assertEquals("101.ts", playing());
    }

    AlertDialog dialog() {
        // The dialog shown most recently, whichever step opened it.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    void enter(int id, String text) {
        ((TextView) dialog().findViewById(id)).setText(text);
    }

    @Test
    public void aLockedCategoryFirstAsksToCreateThePasswordThenForIt() throws Exception {
        start();
        longPress(a.packagesRV, 2);
        a.categoryLockButton.performClick();
        click(a.packagesRV, 2);
        // Each try gives the password, its confirmation and the string resource expected in the
        // toast: empty, shorter than five, mismatching, then matching.
        String[][] tries = {{"", "abcde", "pass_not_empty"}, {"abc", "abcdf", "pass_only_5_digits"},
                {"abcde", "abcdf", "pass_must_be_same"}, {"abcde", "abcde", "password_saved"}};
        for (String[] t : tries) {
            enter(R.id.password, t[0]);
            enter(R.id.confirm_password, t[1]);
            dialog().findViewById(R.id.save_password).performClick();
            // getIdentifier turns the resource name into its id, so the table can name the
            // messages as text.
            assertEquals(t[2], a.getString(a.getResources().getIdentifier(t[2], "string", a.getPackageName())), toast());
        }
        assertFalse(dialog().isShowing());
        // The created password is stored under user_password, and the dialog has closed.
        assertEquals("abcde", Prefs.getString("user_password"));

        // An empty and a wrong password are both refused, and the first category stays listed.
        for (String wrong : new String[]{"", "abcdf"}) {
            click(a.packagesRV, 2);
            enter(R.id.password, wrong);
            dialog().findViewById(R.id.enter_password).performClick();
            assertEquals("Wrong Password", toast());
        }
        assertEquals("City News;World News 24;", channelNames());
        click(a.packagesRV, 2);
        enter(R.id.password, "abcde");
        dialog().findViewById(R.id.enter_password).performClick();
        waitFor(() -> channelNames().equals("Goal TV;Court Side;"));
    }

    @Test
    public void aLockedChannelPlaysOnlyWithThePassword() throws Exception {
        Prefs.putString("user_password", "abcde");
        start();
        longPress(a.channelsRV, 1);
        a.lockButton.performClick();
        click(a.channelsRV, 1);
        // A wrong password shows a toast and leaves the first channel playing.
        enter(R.id.password, "abcdf");
        dialog().findViewById(R.id.enter_password).performClick();
        assertEquals("Wrong Password", toast());
        assertEquals("101.ts", playing());
        click(a.channelsRV, 1);
        enter(R.id.password, "abcde");
        dialog().findViewById(R.id.enter_password).performClick();
        assertEquals("102.ts", playing());
    }

    @Test
    public void theAspectButtonCyclesAndTheTrackDialogOpensOnceWhenThereAreTracks() throws Exception {
        start();
        View aspect = a.findViewById(R.id.aspect_ratio);
        StringBuilder modes = new StringBuilder();
        // Each click moves the player view's resize mode one step, wrapping from 4 to 0, so the
        // six clicks read 4, 0, 1, 2, 3, 4.
        for (int i = 0; i < 6; i++) {
            aspect.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            modes.append(a.playerView.getResizeMode());
        }
        assertEquals("401234", modes.toString());

        a.selectTracksButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no tracks mapped, the button opens nothing.
        assertEquals(0, trackDialogs());
        // The selector maps an audio track (the stand-in's stream has none).
        RendererCapabilities audio = new RendererCapabilities() {
            public String getName() { return "audio"; }
            public int getTrackType() { return C.TRACK_TYPE_AUDIO; }
            public int supportsFormat(Format format) { return RendererCapabilities.create(C.FORMAT_HANDLED); }
            public int supportsMixedMimeTypeAdaptation() { return ADAPTIVE_NOT_SUPPORTED; }
        };
        TrackGroupArray groups = new TrackGroupArray(new TrackGroup(new Format.Builder().setSampleMimeType("audio/mp4a-latm").build()));
        // selectTracks maps the fake audio renderer to the group, and activating the result makes
        // it the selector's current mapped track info, which canShowTrackDialog reads.
        a.trackSelector.onSelectionActivated(a.trackSelector.selectTracks(new RendererCapabilities[]{audio}, groups,
                new MediaSource.MediaPeriodId(new Object()), Timeline.EMPTY).info);
        runUntil(() -> a.selectTracksButton.isEnabled());
        // Two quick clicks still leave a single dialog.
        for (int i = 0; i < 2; i++) {
            a.selectTracksButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, trackDialogs());
        // Dismissing removes the fragment once the looper runs, after which the button opens a new
        // dialog.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrackSelectionDialog) ((TrackSelectionDialog) f).dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, trackDialogs());
        a.selectTracksButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, trackDialogs());
    }

    long trackDialogs() {
        // Counts the TrackSelectionDialog fragments now held by the activity's fragment manager.
        return a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TrackSelectionDialog).count();
    }
}
