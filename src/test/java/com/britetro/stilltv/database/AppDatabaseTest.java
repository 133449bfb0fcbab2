/*
 * Exercises the Room database from AppDatabase.buildDatabase on Robolectric's SQLite. The tests
 * cover each DAO's insert, ordering, search and replace rules, the current-programme query, and
 * reopening a file that already has rows. They also cover schema validation of a changed table,
 * the upgrade of a version-1 file lacking program_table, and clearAllTables. Helpers build rows
 * with only the fields the tests read and format programme times as the text the DAO compares.
 * Other helpers wait for LiveData answers by pumping the main looper, and count rows with raw SQL
 * so checks do not depend on DAO queries. Building the database again in the same test opens the
 * same "stilltv_db" file, which is why rows survive a close.
 */
package com.britetro.stilltv.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.EpgProgram;
import unnamed.FavoriteItem;
import unnamed.LiveCategory;
import unnamed.LiveChannel;
import unnamed.MovieItem;
import unnamed.SeriesItem;
import unnamed.StreamCategory;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {
    /**
     * Each table clearAllTablesEmptiesEveryTable fills with one row and then expects empty, so a
     * new table belongs in this list too.
     */
    static final String[] TABLES = {"live_table", "liveCat_table", "vod_table", "vodCat_table", "series_table",
            "seriesCat_table", "item_settings_table", "program_table"};

    final Application app = RuntimeEnvironment.getApplication();

    static LiveChannel channel(int num, String name, String category) {
        LiveChannel c = new LiveChannel();
        c.num = num;
        c.name = name;
        // streamId follows num, so num 2 gives 102 and each channel gets its own id.
        c.streamId = 100 + num;
        c.categoryId = category;
        return c;
    }

    static MovieItem movie(String name, String added) {
        MovieItem m = new MovieItem();
        m.name = name;
        m.added = added;
        return m;
    }

    static EpgProgram program(String channel, long startMillis, long stopMillis, String title) {
        // The pattern yields fourteen digits, a space and a zone offset such as +0000, all in the
        // JVM's default zone.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        EpgProgram p = new EpgProgram();
        p.channelId = channel;
        p.start = f.format(new Date(startMillis));
        p.stop = f.format(new Date(stopMillis));
        p.title = title;
        return p;
    }

    /**
     * Observing forever makes the LiveData active so Room runs its query. The loop then sleeps and
     * idles the main looper up to 200 times, about 2 s, until a value appears. A query whose
     * answer is null returns null only after the full wait, which the no-programme test relies on.
     */
    static <T> T await(LiveData<T> data) throws InterruptedException {
        data.observeForever(value -> { });
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    static int count(AppDatabase db, String table) {
        // The table name comes from TABLES and is backquoted. COUNT(*) always yields one row, so
        // moveToFirst never finds an empty cursor.
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM `" + table + "`")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void eachDaoStoresAndReadsRows() throws Exception {
        AppDatabase db = AppDatabase.buildDatabase(app);

        // Channel 2 is inserted before channel 1, so "One" coming first shows the DAO sorts rows
        // rather than keeping insertion order.
        db.getLiveStreamDao().insertAll(Arrays.asList(channel(2, "Two", "1"), channel(1, "One", "1")));
        List<LiveChannel> channels = db.getLiveStreamDao().getItems().blockingGet();
        assertEquals("One", channels.get(0).name);
        LiveChannel one = channels.get(0);
        one.favorite = true;
        // update writes back the row that was read, so the favourite flag is seen on the next
        // read.
        db.getLiveStreamDao().update(one);
        assertTrue(db.getLiveStreamDao().getItems().blockingGet().get(0).favorite);

        LiveCategory news = new LiveCategory();
        news.categoryId = "1";
        news.categoryName = "News";
        news.orderId = 1;
        LiveCategory sport = new LiveCategory();
        sport.categoryId = "2";
        sport.categoryName = "Sport";
        sport.orderId = 0;
        // Sport, with orderId 0, reads first though inserted second. updateAll then gives Sport 5
        // and locks News, so News (1) leads with its lock kept.
        db.getLiveCategoryDao().insertAll(Arrays.asList(news, sport));
        List<LiveCategory> categories = db.getLiveCategoryDao().getItems().blockingGet();
        assertEquals("Sport", categories.get(0).categoryName);
        categories.get(0).orderId = 5;
        categories.get(1).locked = true;
        db.getLiveCategoryDao().updateAll(categories);
        categories = db.getLiveCategoryDao().getItems().blockingGet();
        assertEquals("News", categories.get(0).categoryName);
        assertTrue(categories.get(0).locked);

        // Latest added first, by number rather than by text.
        db.getVodStreamDao().insertAll(Arrays.asList(movie("Old", "999999999"), movie("New", "1600000000"), movie("Mid", "1500000000")));
        assertEquals("New", db.getVodStreamDao().getItems().blockingGet().get(0).name);
        // "mI" matches "Mid" whatever the case, and neither "Old" nor "New" contains it.
        assertEquals(Collections.singletonList("Mid"), names(db.getVodStreamDao().searchMovies("mI").blockingGet()));

        StreamCategory action = new StreamCategory();
        action.categoryName = "Action";
        db.getVodCategoryDao().insertAll(Collections.singletonList(action));
        // The same object goes to both category DAOs, which write to separate tables, so each
        // holds one row.
        db.getSeriesCategoryDao().insertAll(Collections.singletonList(action));
        assertEquals("Action", db.getVodCategoryDao().getItems().blockingGet().get(0).categoryName);
        assertEquals(1, db.getSeriesCategoryDao().getItems().blockingGet().size());

        SeriesItem older = new SeriesItem();
        older.name = "Older";
        older.lastModified = "900000000";
        older.rating5based = 4.5;
        SeriesItem newer = new SeriesItem();
        newer.name = "Newer";
        newer.lastModified = "1700000000";
        // Series are ordered by lastModified, newest first, like movies. The rating is read back
        // exactly, hence the delta of 0.0.
        db.getSeriesStreamDao().insertAll(Arrays.asList(older, newer));
        List<SeriesItem> series = db.getSeriesStreamDao().loadAll().blockingGet();
        assertEquals("Newer", series.get(0).name);
        assertEquals(4.5, series.get(1).rating5based, 0.0);

        // Settings for the same item replace the earlier ones.
        db.getItemSettingsDao().insertAll(Collections.singletonList(new FavoriteItem("55", 0, 3, true, false)));
        assertEquals(1, db.getItemSettingsDao().countFavorites(3, "55"));
        assertEquals(0, db.getItemSettingsDao().countFavorites(4, "55"));
        db.getItemSettingsDao().insertAll(Collections.singletonList(new FavoriteItem("55", 0, 3, false, false)));
        assertEquals(0, db.getItemSettingsDao().countFavorites(3, "55"));
        assertEquals(1, db.getItemSettingsDao().getItems().blockingGet().size());

        long now = System.currentTimeMillis();
        long hour = 3600_000L;
        // "Next" is inserted before "Now", yet getPrograms returns them by start time and leaves
        // out ch2's row. getCurrentProgram picks the one spanning the present moment.
        db.getProgramDao().insertPrograms(Arrays.asList(program("ch1", now + hour, now + 2 * hour, "Next"),
                program("ch1", now - hour, now + hour, "Now"), program("ch2", now - hour, now + hour, "Other")));
        assertEquals(Arrays.asList("Now", "Next"), titles(await(db.getProgramDao().getPrograms("ch1"))));
        assertEquals("Now", await(db.getProgramDao().getCurrentProgram("ch1")).getTitle());
        db.getOpenHelper().close();
    }

    @Test
    public void currentProgramIsNullWhenNothingIsOnAir() throws Exception {
        AppDatabase db = AppDatabase.buildDatabase(app);
        long now = System.currentTimeMillis();
        // The only programme ended an hour ago, so no row spans now and the current programme
        // stays null.
        db.getProgramDao().insertPrograms(Collections.singletonList(program("ch1", now - 7200_000L, now - 3600_000L, "Past")));
        LiveData<EpgProgram> current = db.getProgramDao().getCurrentProgram("ch1");
        await(current);
        assertNull(current.getValue());
    }

    @Test
    public void reopeningValidatesAndKeepsRows() {
        AppDatabase db = AppDatabase.buildDatabase(app);
        db.getLiveStreamDao().insertAll(Collections.singletonList(channel(1, "One", "1")));
        // Closing lets the next build open the existing file, where Room checks its schema before
        // the row count is read.
        db.getOpenHelper().close();

        AppDatabase again = AppDatabase.buildDatabase(app);
        assertEquals(1, again.getLiveStreamDao().getItems().blockingGet().size());
    }

    @Test
    public void aTableWithAnotherLayoutFailsValidationNamingIt() {
        AppDatabase db = AppDatabase.buildDatabase(app);
        // The added column gives vodCat_table a layout Room does not expect. Opening must throw
        // IllegalStateException whose message names the table as "vodCat_table(" and lists the
        // extra column.
        db.getOpenHelper().getWritableDatabase().execSQL("ALTER TABLE `vodCat_table` ADD COLUMN `extra` TEXT");
        db.getOpenHelper().close();

        try {
            // Room opens its file lazily, so getWritableDatabase is what forces the open where
            // validation runs.
            AppDatabase.buildDatabase(app).getOpenHelper().getWritableDatabase();
            fail("a differing layout must not open");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("vodCat_table("));
            assertTrue(e.getMessage(), e.getMessage().contains("extra"));
        }
    }

    @Test
    public void aVersionOneFileGainsTheProgramTable() {
        // A version-1 file holds every table of today but program_table.
        AppDatabase db = AppDatabase.buildDatabase(app);
        // Collects the CREATE statements of every current table except program_table and the
        // SQLite and Android bookkeeping tables. These are replayed into a fresh raw file so it
        // looks like a version-1 database.
        List<String> creates = new ArrayList<>();
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(
                "SELECT sql FROM sqlite_master WHERE type = 'table' AND name NOT IN ('program_table', 'sqlite_sequence', 'android_metadata')")) {
            while (c.moveToNext()) {
                creates.add(c.getString(0));
            }
        }
        db.getOpenHelper().close();
        // The file is deleted through the Context so the raw file below starts empty.
        File file = app.getDatabasePath("stilltv_db");
        assertTrue(app.deleteDatabase("stilltv_db"));
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String sql : creates) {
            old.execSQL(sql);
        }
        // setVersion stores the user version that Room reads to choose which migrations to run, so
        // the next build upgrades from 1.
        old.setVersion(1);
        old.close();

        AppDatabase migrated = AppDatabase.buildDatabase(app);
        // The migration has created program_table empty, and it accepts rows through the DAO.
        assertEquals(0, count(migrated, "program_table"));
        migrated.getProgramDao().insertPrograms(Collections.singletonList(program("ch1", 0, 1000, "T")));
        assertEquals(1, count(migrated, "program_table"));
    }

    @Test
    public void clearAllTablesEmptiesEveryTable() {
        AppDatabase db = AppDatabase.buildDatabase(app);
        db.getLiveStreamDao().insertAll(Collections.singletonList(channel(1, "One", "1")));
        db.getLiveCategoryDao().insertAll(Collections.singletonList(new LiveCategory()));
        db.getVodStreamDao().insertAll(Collections.singletonList(movie("M", "1")));
        db.getVodCategoryDao().insertAll(Collections.singletonList(new StreamCategory()));
        db.getSeriesStreamDao().insertAll(Collections.singletonList(new SeriesItem()));
        db.getSeriesCategoryDao().insertAll(Collections.singletonList(new StreamCategory()));
        db.getItemSettingsDao().insertAll(Collections.singletonList(new FavoriteItem("1", 0, 1, true, false)));
        db.getProgramDao().insertPrograms(Collections.singletonList(program("ch1", 0, 1000, "T")));
        // The table name is the assertion message, so a failure says which table kept or lacked a
        // row.
        for (String table : TABLES) {
            assertEquals(table, 1, count(db, table));
        }
        db.clearAllTables();
        for (String table : TABLES) {
            assertEquals(table, 0, count(db, table));
        }
    }

    /**
     * Keeps movie order, so comparisons check the DAO's order too.
     */
    static List<String> names(List<MovieItem> movies) {
        List<String> names = new ArrayList<>();
        for (MovieItem m : movies) {
            names.add(m.name);
        }
        return names;
    }

    /**
     * Reads titles through getTitle, in the DAO's order.
     */
    static List<String> titles(List<EpgProgram> programs) {
        List<String> titles = new ArrayList<>();
        for (EpgProgram p : programs) {
            titles.add(p.getTitle());
        }
        return titles;
    }
}
