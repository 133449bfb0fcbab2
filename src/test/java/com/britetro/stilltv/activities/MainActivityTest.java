/*
 * Drives the main screen under Robolectric against the panel and database that AppTestCase
 * supplies. Sync tests check that the six panel lists are fetched and that they replace stored
 * rows, and that a failed sync leaves the rows alone. Other tests check that the latest-movie and
 * latest-series rows read the database and open detail screens, and cover the expiry label, the
 * message banner, the menu, the live-player choice and the back-to-close dialog. Helpers start a
 * fresh activity on each call, read the stored movie ids, and turn the next started intent into
 * one "ShortName extra" string, so each navigation is a single assertion.
 */
package com.britetro.stilltv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.stilltv.AppTestCase;
import com.britetro.stilltv.R;
import com.britetro.stilltv.database.AppDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.MovieItem;
import unnamed.Prefs;
import unnamed.SyncObserver;

public class MainActivityTest extends AppTestCase {

    /**
     * setup() takes the activity through create, start and resume. Each call gives a new instance,
     * so a test that changes Prefs calls it again to see the new values.
     */
    MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    AppDatabase db() {
        return app.appComponent.databaseProvider.get();
    }

    /**
     * Returns ids in the order the DAO query gives them. The sync test expects that order to be
     * 205 down to 201.
     */
    List<Integer> movieIds() {
        List<Integer> ids = new ArrayList<>();
        for (MovieItem m : db().getVodStreamDao().getItems().blockingGet()) {
            ids.add(m.getId());
        }
        return ids;
    }

    /**
     * Takes the next queued intent off the shadow and keeps only the class name after its last dot
     * and the "id" extra. A details screen for movie 205 gives "MovieDetailsActivity 205", and an
     * intent with no extra gives "... null". If no activity was started, next is null and this
     * throws.
     */
    static String startedClass(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getComponent().getClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra("id");
    }

    /** Clicks as the user does (ButterKnife takes the next click once the looper ran) and names the screen opened. */
    static String open(Activity from, View item) {
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return startedClass(from);
    }

    @Test
    public void syncStoresTheSixListsReplacingOldRowsAndShowsLoadingMeanwhile() throws Exception {
        signedIn();
        MovieItem stale = new MovieItem();
        stale.streamId = 999;
        stale.name = "Gone";
        // A row of an earlier sync that the panel no longer lists.
        db().getVodStreamDao().insertAll(Collections.singletonList(stale));
        MainActivity main = start();
        // Taken before the click so the next-sync time can be bounded from both sides.
        long before = System.currentTimeMillis();

        // The loading view replaces the content at once, while the sync is still running in the
        // background.
        main.findViewById(R.id.lil_sync).performClick();
        assertEquals(View.VISIBLE, main.loadingLayout.getVisibility());
        assertEquals(View.GONE, main.mainLayout.getVisibility());
        waitFor(() -> main.mainLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.loadingLayout.getVisibility());

        for (String action : new String[]{"get_live_streams", "get_live_categories", "get_vod_streams",
                "get_vod_categories", "get_series", "get_series_categories"}) {
            // The action must be followed by '&' or the end of the URL, so "get_series" cannot be
            // satisfied by a "get_series_categories" request.
            assertTrue(action, panel.requests().stream().anyMatch(r -> r.matches(".*[?&]action=" + action + "(&.*)?")));
        }
        // Row 999 is gone, so the sync replaced the table instead of adding to it.
        assertEquals(java.util.Arrays.asList(205, 204, 203, 202, 201), movieIds());
        assertEquals(6, db().getLiveStreamDao().getItems().blockingGet().size());
        assertEquals(3, db().getLiveCategoryDao().getItems().blockingGet().size());
        assertEquals(3, db().getSeriesStreamDao().loadAll().blockingGet().size());
        long next = Prefs.preferences.getLong("DEFAULT_UPDATE_KEY", 0);
        // The next sync must fall one day (86400000 ms) after a moment inside the sync, so it lies
        // between before plus a day and now plus a day.
        assertTrue(next >= before + 86400000L && next <= System.currentTimeMillis() + 86400000L);
    }

    @Test
    public void aFailedSyncKeepsTheRowsAndBringsTheContentBack() throws Exception {
        signedIn();
        syncCatalogue();
        MainActivity main = start();
        // With the panel stopped, the sync's requests have nothing to reach.
        panel.stop();
        main.findViewById(R.id.lil_sync).performClick();
        waitFor(() -> main.mainLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.loadingLayout.getVisibility());
        // The failure shows as a toast, and the five rows from syncCatalogue stay.
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(5, movieIds().size());
    }

    @Test
    public void theSplashScreensFirstSyncStoresTheListsAndOpensTheMainScreen() throws Exception {
        SplashScreen screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The splash's own start has run and shown its layout before the account values are
        // stored.
        waitFor(() -> screen.act_layout.getVisibility() == View.VISIBLE);
        signedIn();
        // Sign-in refuses every account, so the sync it would start is handed the panel's lists here.
        catalogue(screen).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new SyncObserver(screen));
        // The observer finishes the splash once the sync completes and starts the main screen with
        // no id extra.
        waitFor(screen::isFinishing);
        assertEquals("MainActivity null", startedClass(screen));
        assertEquals(5, movieIds().size());
        assertEquals(6, db().getLiveStreamDao().getItems().blockingGet().size());
        assertEquals(3, db().getSeriesStreamDao().loadAll().blockingGet().size());
    }

    /** The first card's title has a height and lies inside its row. */
    static void assertTitleShows(RecyclerView row) {
        View card = row.findViewHolderForAdapterPosition(0).itemView;
        View title = card.findViewById(R.id.movie_name);
        Rect r = new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom());
        // The title's bounds are relative to its card. Offsetting them by the card's position puts
        // them in the row's coordinates before the containment check.
        r.offset(card.getLeft(), card.getTop());
        assertTrue(r.toString(), r.height() > 0 && new Rect(0, 0, row.getWidth(), row.getHeight()).contains(r));
    }

    @Test
    @Config(qualifiers = "+w1280dp-h720dp")
    public void latestRowsComeFromTheDatabaseAndOpenTheirDetails() throws Exception {
        signedIn();
        syncCatalogue();
        MainActivity main = start();
        // The adapters and the first view holders appear only after the database read and a layout
        // pass, so all four are awaited together.
        waitFor(() -> main.movieAdapter != null && main.seriesAdapter != null
                && main.mLatestMoviesRV.findViewHolderForAdapterPosition(0) != null
                && main.mLatestSeriesRV.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Letters to June", main.movieAdapter.movies.get(0).getName());
        assertEquals(5, main.movieAdapter.getItemCount());
        assertEquals("Wild Coasts", main.seriesAdapter.items.get(0).name);
        assertEquals(3, main.seriesAdapter.getItemCount());
        assertTitleShows(main.mLatestMoviesRV);
        assertTitleShows(main.mLatestSeriesRV);

        // The first cards are movie 205 and series 303, the same items named above.
        assertEquals("MovieDetailsActivity 205", open(main, main.mLatestMoviesRV.findViewHolderForAdapterPosition(0).itemView));
        assertEquals("SeriesDetailsActivity 303", open(main, main.mLatestSeriesRV.findViewHolderForAdapterPosition(0).itemView));
    }

    String expiryLabel(long secondsAhead) {
        // An expiry of 0 stands for the unlimited account, so its date string is "Forever".
        Prefs.putString("exp_date", secondsAhead == 0 ? "Forever" : "2031/01/02");
        // The expiry is stored in Unix seconds, secondsAhead from now.
        Prefs.putString("exp_date_long", String.valueOf(System.currentTimeMillis() / 1000 + secondsAhead));
        return start().accountValid.getText().toString();
    }

    @Test
    public void theExpiryLabelShowsTheDateThenTheDaysLeftOrUnlimited() {
        signedIn();
        // The label turns from the date to whole days left at 908940 s (about 10.5 days).
        assertEquals("Expire in:\n 2031/01/02", expiryLabel(908940L + 60));
        assertEquals("Expire in:\n 10 days", expiryLabel(908940L - 60));
        assertEquals("Expire in:\nUnlimited", expiryLabel(0));
    }

    @Test
    public void theMessageScrollsInTheBannerAndNoMessageHidesIt() {
        signedIn();
        MainActivity main = start();
        // With no message stored, the banner stays hidden.
        assertEquals(View.GONE, main.messageLinearLayout.getVisibility());
        Prefs.putString("message", "Welcome to the service");
        // A new instance reads the message stored after the first one started.
        main = start();
        assertEquals(View.VISIBLE, main.messageLinearLayout.getVisibility());
        assertEquals("Welcome to the service", main.messagesTxtView.getText().toString());
        assertEquals(TextUtils.TruncateAt.MARQUEE, main.messagesTxtView.getEllipsize());
        // Marquee text scrolls only while its view is selected, so both are checked.
        assertTrue(main.messagesTxtView.isSelected());
    }

    @Test
    public void eachMenuItemOpensItsScreenAndFocusSlidesThePane() {
        signedIn();
        MainActivity main = start();
        assertEquals("StreamsActivity movie", open(main, main.findViewById(R.id.lil_movies)));
        assertEquals("StreamsActivity series", open(main, main.findViewById(R.id.lil_series)));
        assertEquals("StreamsActivity onDemand", open(main, main.findViewById(R.id.lil_ondemand)));
        assertEquals("SettingsActivity null", open(main, main.findViewById(R.id.lil_settings)));

        // Focus on the movies row closes the pane and focus on a menu item opens it. The last step
        // shows that it closes again.
        main.findViewById(R.id.rv_latest_movies).requestFocus();
        assertFalse(paneOpenAfterSlide(main));
        main.findViewById(R.id.lil_series).requestFocus();
        assertTrue(paneOpenAfterSlide(main));
        main.findViewById(R.id.rv_latest_movies).requestFocus();
        assertFalse(paneOpenAfterSlide(main));
    }

    /** Runs the frames of the pane's slide: a device's drawing moves it on, Robolectric draws nothing. */
    static boolean paneOpenAfterSlide(MainActivity main) {
        // Sixty 16 ms frames, just under a second. computeScroll after each frame moves the pane's
        // scroller on.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.slidingPaneLayout.computeScroll();
        }
        return main.slidingPaneLayout.isOpen();
    }

    @Test
    public void liveOpensThePlayerTheSettingChooses() {
        signedIn();
        MainActivity main = start();
        assertEquals("LiveActivity null", open(main, main.findViewById(R.id.lil_live)));
        // Prefs.putInt takes the value before the key. With nothing stored, LiveActivity opens; 0
        // picks LiveActivityVlc, and 2 opens LiveActivity again.
        Prefs.putInt(0, "live_player");
        assertEquals("LiveActivityVlc null", open(main, main.findViewById(R.id.lil_live)));
        Prefs.putInt(2, "live_player");
        assertEquals("LiveActivity null", open(main, main.findViewById(R.id.lil_live)));
    }

    static void back(Activity screen) {
        // The platform tracks the back key-down and acts on the key-up, so both are sent.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backAsksToCloseThenCloseFinishesAndCancelStays() {
        signedIn();
        MainActivity main = start();
        back(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.close_app_title),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // Cancel closes the dialog but keeps the activity running.
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        back(main);
        // A second back builds a new dialog, so the latest one is fetched again.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes_button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }
}
