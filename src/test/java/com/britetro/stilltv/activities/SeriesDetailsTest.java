/*
 * Checks the series details screen. get_series_info fills the fields and the season list, picking
 * a season swaps the episode list, and picking an episode starts the player that series_player
 * selects. It reuses the text, intent-extras and install helpers from MovieDetailsTest. The
 * favourite is checked under type 4, with type 3 left at zero.
 */
package com.britetro.stilltv.activities;

import static com.britetro.stilltv.activities.MovieDetailsTest.extras;
import static com.britetro.stilltv.activities.MovieDetailsTest.installed;
import static com.britetro.stilltv.activities.MovieDetailsTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.britetro.stilltv.AppTestCase;
import com.britetro.stilltv.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.Prefs;

public class SeriesDetailsTest extends AppTestCase {

    /** The screen as the main screen and the series grid start it, once get_series_info has answered. */
    SeriesDetailsActivity open(String id) throws Exception {
        signedIn();
        SeriesDetailsActivity screen = Robolectric.buildActivity(SeriesDetailsActivity.class,
                new Intent(app, SeriesDetailsActivity.class).putExtra("id", id)).setup().get();
        // The episode adapter exists only once the info answer has been handled, so the lists are
        // filled before any pick.
        waitFor(() -> screen.episodeAdapter != null);
        return screen;
    }

    /** Clicks a row of the list as the user picks it; returns the row's text. */
    static String pick(ListView list, int position) {
        // A ListView makes its rows only during layout, and populateItems builds them so
        // getChildAt returns a row.
        shadowOf(list).populateItems();
        // The click reaches the item listener with the row view, as a tap would.
        list.performItemClick(list.getChildAt(position), position, 0);
        return text(list.getChildAt(position).findViewById(R.id.group_name));
    }

    @Test
    public void theSeriesFillsItsSeasonsAndEpisodesAndAnEpisodePlaysInTheChosenPlayer() throws Exception {
        SeriesDetailsActivity screen = open("301");
        assertTrue(panel.requests().stream().anyMatch(r -> r.contains("action=get_series_info") && r.contains("series_id=301")));
        assertEquals("Flat Share|2017|Comedy|Kim Ash|Nora Lind, Paul Eze|Four strangers share a tiny flat.", text(screen.mMovieName,
                screen.mMovieYear, screen.mMovieGenre, screen.mMovieDirector, screen.mMovieCast, screen.mMoviePlot));
        assertEquals(2, screen.seasonsListView.getCount());
        assertEquals("Flat Share - S01E02 - House Rules", pick(screen.episodesListView, 1));
        // Takes the intent the first pick started off the queue, so the check below reads the one
        // from the second pick.
        shadowOf(screen).getNextStartedActivity();

        assertEquals("Season 2", pick(screen.seasonsListView, 1));
        // After season 2 is picked, the episode list holds that season's episodes.
        assertEquals("Flat Share - S02E01 - New Neighbour", pick(screen.episodesListView, 0));
        // Unset, series_player means the VLC screen.
        assertEquals(".activities.VodVlcActivity Flat Share   Flat Share - S02E01 - New Neighbour||" + panel.baseUrl()
                + "series/expired_user/expired_pass/30121.mp4|series", extras(shadowOf(screen).getNextStartedActivity()));
    }

    @Test
    public void theFavouriteIsKeptAsASeriesAndTogglesBothWays() throws Exception {
        SeriesDetailsActivity screen = open("302");
        assertEquals(screen.getString(R.string.add_fav), text(screen.favBtn));
        VodActivityTest.click(screen.favBtn);
        assertEquals(screen.getString(R.string.remove_fav), text(screen.favBtn));
        assertEquals(1, screen.viewModel.repository.favoriteDao.countFavorites(4, "302"));
        // The favourite is stored only as a series, so no movie favourite is counted.
        assertEquals(0, screen.viewModel.repository.favoriteDao.countFavorites(3, "302"));
        VodActivityTest.click(screen.favBtn);
        assertEquals(screen.getString(R.string.add_fav), text(screen.favBtn));
        assertEquals(0, screen.viewModel.repository.favoriteDao.countFavorites(4, "302"));
    }

    @Test
    public void theOtherPlayerChoicesAndAMissingExternalApp() throws Exception {
        SeriesDetailsActivity screen = open("301");
        String link = panel.baseUrl() + "series/expired_user/expired_pass/30111.mp4";
        // Player 1 opens VodActivity for the first episode, id 30111.
        Prefs.preferences.edit().putInt("series_player", 1).commit();
        pick(screen.episodesListView, 0);
        assertEquals(".activities.VodActivity Flat Share   Flat Share - S01E01 - Moving In||" + link + "|series",
                extras(shadowOf(screen).getNextStartedActivity()));

        // MX Player installed gets the URL; external VLC missing offers its store page.
        Prefs.preferences.edit().putInt("series_player", 2).commit();
        installed("com.mxtech.videoplayer.ad");
        pick(screen.episodesListView, 0);
        // Player 2, with its package installed, is handed the episode's URL.
        assertEquals(link, shadowOf(screen).getNextStartedActivity().getDataString());
        Prefs.preferences.edit().putInt("series_player", 3).commit();
        pick(screen.episodesListView, 0);
        // Player 3's package is not installed, so nothing starts and a dialog appears.
        assertNull(shadowOf(screen).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.download_msg, "VLC Player"), text(dialog.findViewById(R.id.dialog_text)));
        dialog.findViewById(R.id.yes_button).performClick();
        assertEquals("market://details?id=org.videolan.vlc", shadowOf(screen).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
    }
}
