/*
 * Checks the movie details screen against the panel. get_vod_info fills the fields, the favourite
 * button writes to and reads from the favourite DAO, and play goes wherever movies_player points.
 * Values 0 and 1 start an in-app player screen, 2 and 3 send the stream to an installed external
 * package, and a missing package brings up a dialog offering its store page. Helpers open the
 * screen once its stream URL exists, store a player choice and click play, register fake installed
 * packages, and flatten text views and player intent extras into one string per assertion.
 */
package com.britetro.stilltv.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.britetro.stilltv.AppTestCase;
import com.britetro.stilltv.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.Prefs;

public class MovieDetailsTest extends AppTestCase {

    /** The screen as the main screen and the movie grid start it, once get_vod_info has answered. */
    MovieDetailsActivity open(String id) throws Exception {
        signedIn();
        MovieDetailsActivity screen = Robolectric.buildActivity(MovieDetailsActivity.class,
                new Intent(app, MovieDetailsActivity.class).putExtra("id", id)).setup().get();
        // streamUrl is set only once the info answer has been handled, so the assertions never
        // read an empty screen.
        waitFor(() -> screen.streamUrl != null);
        return screen;
    }

    /** Play with the given movies_player setting; the intent it started, if any. */
    static Intent play(MovieDetailsActivity screen, int player) {
        // commit() writes at once, so the click handler reads the new choice.
        Prefs.preferences.edit().putInt("movies_player", player).commit();
        screen.findViewById(R.id.md_play_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // null when the click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    static void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package with the shadow package manager, so the screen finds it installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static String text(View... views) {
        StringBuilder out = new StringBuilder();
        // Puts '|' between texts, so views reading "A" and "B" give "A|B". Each view must be a
        // TextView.
        for (View view : views) out.append(out.length() > 0 ? "|" : "").append(((TextView) view).getText());
        return out.toString();
    }

    /** What a player screen is started with. */
    static String extras(Intent intent) {
        // The short class name is relative to the package and starts with a dot, as in
        // ".activities.VodActivity". A missing extra prints as "null".
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("name") + "|"
                + intent.getStringExtra("image") + "|" + intent.getStringExtra("link") + "|" + intent.getStringExtra("movie");
    }

    @Test
    public void theMovieFromThePanelFillsTheScreenAndPlayOpensThePlayerWithItsStream() throws Exception {
        MovieDetailsActivity screen = open("201");
        assertTrue(panel.requests().stream().anyMatch(r -> r.contains("action=get_vod_info") && r.contains("vod_id=201")));
        assertEquals("Harbour Run|12|2019|Action, Thriller|Ana Reyes|Tom Hale, Mia Cross|A courier races across a port city to deliver a stolen ledger.",
                text(screen.mMovieName, screen.mMovieAge, screen.mMovieYear, screen.mMovieGenre, screen.mMovieDirector, screen.mMovieCast, screen.mMoviePlot));
        assertEquals(3.5f, screen.mMovieRating.getRating(), 0.01f);
        // The link joins the panel's base URL, the account's name and password, and the stream id
        // with ".mp4". Player 1 opens VodActivity with an empty image.
        assertEquals(".activities.VodActivity Harbour Run||" + panel.baseUrl() + "movie/expired_user/expired_pass/201.mp4|movie",
                extras(play(screen, 1)));
    }

    @Test
    public void theFavouriteButtonSaysWhatItemSettingsHoldAndTogglesBothWays() throws Exception {
        MovieDetailsActivity screen = open("202");
        assertEquals(screen.getString(R.string.add_fav), text(screen.favBtn));
        screen.favBtn.performClick();
        assertEquals(screen.getString(R.string.remove_fav), text(screen.favBtn));
        // Movies are counted under favourite type 3.
        assertEquals(1, screen.viewModel.repository.favoriteDao.countFavorites(3, "202"));

        // A fresh screen for the same id reads the saved favourite back.
        MovieDetailsActivity again = open("202");
        assertEquals(again.getString(R.string.remove_fav), text(again.favBtn));
        again.favBtn.performClick();
        assertEquals(again.getString(R.string.add_fav), text(again.favBtn));
        assertEquals(0, again.viewModel.repository.favoriteDao.countFavorites(3, "202"));
    }

    @Test
    public void playOpensTheVlcScreenOrHandsTheUrlToAnInstalledExternalPlayer() throws Exception {
        MovieDetailsActivity screen = open("203");
        String link = panel.baseUrl() + "movie/expired_user/expired_pass/203.mp4";
        // Player 0 opens VodVlcActivity with the same extras.
        assertEquals(".activities.VodVlcActivity Steel Horizon||" + link + "|movie", extras(play(screen, 0)));
        installed("com.mxtech.videoplayer.ad");
        Intent mx = play(screen, 2);
        // Player 2 sends an ACTION_VIEW intent aimed at the installed package, with the HLS MIME
        // type.
        assertEquals(Intent.ACTION_VIEW + " com.mxtech.videoplayer.ad " + link + " application/x-mpegURL",
                mx.getAction() + " " + mx.getPackage() + " " + mx.getDataString() + " " + mx.getType());
        installed("org.videolan.vlc");
        Intent vlc = play(screen, 3);
        assertEquals("org.videolan.vlc.gui.video.VideoPlayerActivity " + link + " video/*",
                vlc.getComponent().getClassName() + " " + vlc.getDataString() + " " + vlc.getType());
    }

    @Test
    public void aMissingExternalPlayerOffersItsStorePage() throws Exception {
        MovieDetailsActivity screen = open("201");
        // With the package absent, nothing starts and a dialog asks instead.
        assertNull(play(screen, 2));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.download_msg, "MX Player"), text(dialog.findViewById(R.id.dialog_text)));
        dialog.findViewById(R.id.yes_button).performClick();
        assertEquals("market://details?id=com.mxtech.videoplayer.ad", shadowOf(screen).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
    }
}
