/*
 * Robolectric tests cover StreamsActivity, which shows one fragment in R.id.content chosen by its
 * "id" extra: movies, series or on-demand archives. open signs in, syncs the catalogue and then
 * calls start, which builds the activity and returns that fragment cast to the caller's type.
 * item, click and text reach into grids and lists, and started pops and checks the next activity
 * the screen launched. The tests cover category and search filtering, recreation, archive playback
 * with times converted between the panel's zone and the device's, locked categories, timeshift
 * URLs and D-pad focus. Prefs.timeZone and the JVM default zone are changed by some tests and
 * reset after each one.
 */
package com.britetro.stilltv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.stilltv.AppTestCase;
import com.britetro.stilltv.R;
import com.britetro.stilltv.adapter.ArchiveAdapter;
import com.britetro.stilltv.database.AppDatabase;
import com.britetro.stilltv.fragment.MoviesFragment;
import com.britetro.stilltv.fragment.OnDemandFragment;
import com.britetro.stilltv.fragment.SeriesFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

import unnamed.ApiParams;
import unnamed.ApiService;
import unnamed.ArchiveProgram;
import unnamed.LiveCategory;
import unnamed.OnDemandPlayerSelectedListener;
import unnamed.Prefs;
import unnamed.RetrofitClient;

/** StreamsActivity as MainActivity starts it ("id" movie, series, onDemand), behind sign-in. */
public class StreamsActivityTest extends AppTestCase {
    /**
     * Holds the activity from the latest start; started() reads the intents it launched, so each
     * start replaces it.
     */
    StreamsActivity screen;

    @After
    public void resetZones() {
        // Tests set the panel zone and the JVM default; resetting both keeps later tests from
        // inheriting them.
        Prefs.timeZone = "UTC";
        // Passing null to TimeZone.setDefault restores the zone the JVM started with.
        TimeZone.setDefault(null);
    }

    @SuppressWarnings("unchecked")
    <T> T open(String id) throws Exception {
        signedIn();
        syncCatalogue();
        return start(id);
    }

    @SuppressWarnings("unchecked")
    <T> T start(String id) {
        Intent intent = new Intent(app, StreamsActivity.class).putExtra("id", id);
        screen = Robolectric.buildActivity(StreamsActivity.class, intent).setup().get();
        return (T) screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * only works for bound items.
     */
    static View item(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Builds a fresh row with getView and passes it to performItemClick, so the listener fills
     * this same row and the caller can read it afterwards, as the archive row's start text is.
     */
    static View click(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, 0);
        return row;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each call consumes one started intent, so two calls check two launches in order.
     */
    Intent started(Class<?> expected) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void moviesByCategoryAndByNameOpenTheirDetails() throws Exception {
        MoviesFragment movies = open("movie");
        // Three radio buttons and five movies in all once the catalogue has loaded.
        waitFor(() -> movies.radioGroup.getChildCount() == 3 && movies.adapter.getItemCount() == 5);
        assertEquals("Drama", ((RadioButton) movies.radioGroup.getChildAt(2)).getText().toString());
        // Drama holds two movies, and "convoy" narrows them to one, whose id is 202.
        movies.radioGroup.getChildAt(2).performClick();
        waitFor(() -> movies.adapter.getItemCount() == 2);
        movies.searchView.setQuery("convoy", false);
        waitFor(() -> movies.adapter.getItemCount() == 1);
        item(movies.mMoviesRV, 0).performClick();
        assertEquals("202", started(MovieDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void anEmptiedSearchGoesBackToTheChosenCategory() throws Exception {
        MoviesFragment movies = open("movie");
        waitFor(() -> movies.adapter.getItemCount() == 5);
        // The second button's category holds three movies, all with category id "10".
        movies.radioGroup.getChildAt(1).performClick();
        waitFor(() -> movies.adapter.getItemCount() == 3);
        movies.searchView.setQuery("ar", false);
        waitFor(() -> movies.adapter.getItemCount() == 2);
        // Emptying the search must bring back the chosen category's three movies, not all five.
        movies.searchView.setQuery("", false);
        waitFor(() -> movies.adapter.getItemCount() == 3);
        assertTrue(movies.adapter.movies.stream().allMatch(m -> m.categoryId.equals("10")));
        // The first button shows all five, and an emptied search returns to five.
        movies.radioGroup.getChildAt(0).performClick();
        waitFor(() -> movies.adapter.getItemCount() == 5);
        movies.searchView.setQuery("letters", false);
        waitFor(() -> movies.adapter.getItemCount() == 1);
        movies.searchView.setQuery("", false);
        waitFor(() -> movies.adapter.getItemCount() == 5);
    }

    @Test
    public void aRecreatedScreenShowsItsOneFragmentAgain() throws Exception {
        signedIn();
        syncCatalogue();
        ActivityController<StreamsActivity> controller = Robolectric.buildActivity(StreamsActivity.class,
                new Intent(app, StreamsActivity.class).putExtra("id", "series")).setup();
        // recreate destroys and rebuilds the activity; the fragment manager restores its fragment.
        controller.recreate();
        List<Fragment> shown = controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.content).collect(Collectors.toList());
        // Exactly one fragment in R.id.content proves the new activity did not add a second one on
        // top of the restored fragment.
        assertEquals(1, shown.size());
        waitFor(() -> ((SeriesFragment) shown.get(0)).seriesAdapter.getItemCount() == 3);
    }

    @Test
    public void seriesGridSearchAndDetails() throws Exception {
        SeriesFragment series = open("series");
        waitFor(() -> series.seriesAdapter.getItemCount() == 3);
        series.searchView.setQuery("OFFICE", false);
        waitFor(() -> series.seriesAdapter.getItemCount() == 1);
        item(series.mSeriesRV, 0).performClick();
        assertEquals("302", started(SeriesDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void onDemandPlaysAnArchivedProgrammeWithTheOnDemandPlayer() throws Exception {
        // The device zone differs from the panel's, so shown times must be converted.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        signedIn();
        // A signed-in app holds the zone of the panel's sign-in answer.
        ApiService api = RetrofitClient.getInstance().create(ApiService.class);
        Prefs.timeZone = api.login(ApiParams.loginParams()).execute().body().getServerInfo().getTimezone();
        // With this setting the archive row starts VodActivity, as checked below.
        Prefs.putInt(0, "live_player");
        OnDemandFragment onDemand = open("onDemand");
        waitFor(() -> onDemand.liveCatAdapter.getCount() == 3);
        // The first of three categories holds two channels; the second channel is stream 102,
        // whose archive is then requested.
        click(onDemand.packagesRV, 0);
        waitFor(() -> onDemand.liveAdapter.getCount() == 2);
        click(onDemand.channelsRV, 1);
        waitFor(() -> onDemand.archiveAdapter.getCount() > 0);
        assertTrue(panel.requests().stream().anyMatch(r -> r.contains("action=get_simple_data_table") && r.contains("stream_id=102")));

        ArchiveProgram first = onDemand.archiveAdapter.programs.get(0);
        LocalDateTime start = LocalDateTime.parse(first.start.replace(' ', 'T'));
        ZoneId panelZone = ZoneId.of(Prefs.timeZone);
        ZoneId device = ZoneId.of("Asia/Kolkata");
        View row = click(onDemand.channelsEpgPrograms, 0);
        // The expected text is the start and end converted from the panel zone to the device zone;
        // for example, 10:00 in a UTC panel would show as 15:30 in Kolkata.
        assertEquals(start.atZone(panelZone).withZoneSameInstant(device).format(DateTimeFormatter.ofPattern("yyyy-MM-dd: HH:mm - "))
                + LocalDateTime.parse(first.end.replace(' ', 'T')).atZone(panelZone).withZoneSameInstant(device).format(DateTimeFormatter.ofPattern("HH:mm")), text(row, R.id.tv_start));
        String title = text(row, R.id.tv_title);
        // The title is one of a fixed set, and the description is one capitalised line ending in a
        // full stop.
        assertTrue(title, title.matches("News at the Hour|Business Today|Debate Night"));
        assertTrue(text(row, R.id.tv_description).matches("[A-Z][^\n]+\\."));

        Intent play = started(VodActivity.class);
        assertEquals(title, play.getStringExtra("name"));
        String link = play.getStringExtra("link");
        // The URL keeps the start as the panel sent it, unconverted, in the form yyyy-MM-dd:HH-mm,
        // with a 60-minute duration and the signed-in credentials.
        assertEquals(panel.baseUrl() + "streaming/timeshift.php?username=expired_user&password=expired_pass&stream=102&start="
                + start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm")) + "&duration=60", link);
        // The link is requested for real, and the panel must answer 200.
        assertEquals(200, ((HttpURLConnection) new URL(link).openConnection()).getResponseCode());

        // After position 0 is chosen in this listener, the same row starts VodVlcActivity with the
        // same link.
        new OnDemandPlayerSelectedListener().onItemSelected(null, null, 0, 0);
        click(onDemand.channelsEpgPrograms, 0);
        assertEquals(link, started(VodVlcActivity.class).getStringExtra("link"));

        // A programme whose times don't parse shows them as they came and plays nothing.
        first.start = "soon";
        // An unparsable time is shown raw in both the date and the time places.
        assertTrue(text(click(onDemand.channelsEpgPrograms, 0), R.id.tv_start).startsWith("soon: soon - "));
        assertEquals(app.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aLockedCategoryLoadsItsChannelsOnlyWithTheLocalPasswordOnceOneIsSet() throws Exception {
        signedIn();
        syncCatalogue();
        AppDatabase db = app.appComponent.databaseProvider.get();
        LiveCategory news = db.getLiveCategoryDao().getItems().blockingGet().get(0);
        news.locked = true;
        db.getLiveCategoryDao().update(news);
        // With no local password there is nothing to ask: the category opens.
        OnDemandFragment open = start("onDemand");
        waitFor(() -> open.liveCatAdapter.getCount() == 3);
        click(open.packagesRV, 0);
        waitFor(() -> open.liveAdapter.getCount() == 2);

        Prefs.putString("user_password", "2468");
        OnDemandFragment onDemand = start("onDemand");
        waitFor(() -> onDemand.liveCatAdapter.getCount() == 3);
        // A wrong password shows a toast and leaves the channel list empty; the right one loads
        // both channels.
        enterPassword(onDemand, "1357");
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        assertEquals(0, onDemand.liveAdapter.getCount());
        enterPassword(onDemand, "2468");
        waitFor(() -> onDemand.liveAdapter.getCount() == 2);
    }

    /**
     * Clicks the first category, fills the password in the dialog that the click opened, submits
     * it and waits for the dialog to close.
     */
    static void enterPassword(OnDemandFragment onDemand, String password) throws Exception {
        click(onDemand.packagesRV, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.password)).setText(password);
        dialog.findViewById(R.id.enter_password).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void timeshiftStartAndArchiveTimesFollowThePanelZone() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        signedIn();
        Prefs.timeZone = "America/New_York";
        // A bare fragment with only streamId set is enough to build the URL; the activity and the
        // catalogue are not needed.
        OnDemandFragment fragment = new OnDemandFragment();
        fragment.streamId = "102";
        // New York is UTC−5 in winter and Kolkata UTC+5:30, so a 10:30 gap: 23:30 becomes 10:00
        // the next day.
        String[][] cases = {
                // start, end, URL tail, shown date and start time on the device
                {"2024-01-01 23:30:00", "2024-01-02 01:00:00", "&start=2024-01-01:23-30&duration=90", "2024-01-02 10:00"},
                {"2024-01-02 00:15:00", "2024-01-02 00:45:00", "&start=2024-01-02:00-15&duration=30", "2024-01-02 10:45"},
                // Clocks go forward at 02:00: one real hour.
                {"2024-03-10 01:30:00", "2024-03-10 03:30:00", "&start=2024-03-10:01-30&duration=60", "2024-03-10 12:00"}};
        // The adapter is given the panel zone and converts to the device default in formatDate.
        ArchiveAdapter adapter = new ArchiveAdapter(app, Prefs.timeZone);
        for (String[] c : cases) {
            ArchiveProgram p = new ArchiveProgram();
            p.start = c[0];
            p.end = c[1];
            // The duration is real minutes between start and end in the panel zone, which is why
            // the first case gives 90 across midnight.
            String url = fragment.buildTimeshiftUrl(p);
            assertTrue(url, url.endsWith("stream=102" + c[2]));
            assertEquals(c[3], adapter.formatDate(c[0], "yyyy-MM-dd HH:mm"));
        }
    }

    @Test
    @Config(qualifiers = "+w320dp-h470dp")
    public void dpadMovesAlongTheGridLines() throws Exception {
        MoviesFragment movies = open("movie");
        waitFor(() -> movies.adapter.getItemCount() == 5);
        RecyclerView grid = movies.mMoviesRV;
        // Two lines: 0, 2, 4 on top and 1, 3 below; 4 is off screen until the grid scrolls to it.
        int[][] moves = {{0, View.FOCUS_RIGHT, 2}, {2, View.FOCUS_RIGHT, 4}, {4, View.FOCUS_LEFT, 2},
                {1, View.FOCUS_RIGHT, 3}, {3, View.FOCUS_LEFT, 1}, {0, View.FOCUS_DOWN, 1}, {3, View.FOCUS_UP, 2}};
        // The move into 4 comes before the move from 4, which needs a laid-out item.
        for (int[] move : moves) {
            View from = item(grid, move[0]);
            from.requestFocus();
            View to = from.focusSearch(move[1]);
            // The assertion message names the starting item and the direction of the failing move.
            assertEquals(move[0] + " " + move[1], move[2], grid.getChildAdapterPosition(to));
        }
    }
}
