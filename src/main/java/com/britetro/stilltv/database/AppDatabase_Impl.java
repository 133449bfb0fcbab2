/*
 * Sets up and manages an eight-table SQLite schema, covering live, VOD and series streams with
 * their categories, per-item settings and programme entries. createOpenHelper gives the open
 * helper a delegate that creates the tables and later checks each one against an expected column
 * layout. createInvalidationTracker and clearAllTables name the same eight tables, so adding a
 * table means touching all three places. Eight DAO objects are built lazily on first request, each
 * bound to this database instance. Building the helper requires a non-null context in the
 * configuration.
 */
package com.britetro.stilltv.database;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AutoMigrationSpec;
import unnamed.DatabaseConfiguration;
import unnamed.FrameworkSQLiteDatabase;
import unnamed.FrameworkSQLiteOpenHelper;
import unnamed.InvalidationTracker;
import unnamed.ItemSettingsDao;
import unnamed.ItemSettingsDao_Impl;
import unnamed.LiveCategoryDao;
import unnamed.LiveCategoryDao_Impl;
import unnamed.LiveStreamDao;
import unnamed.LiveStreamDao_Impl;
import unnamed.Migration;
import unnamed.ProgramDao;
import unnamed.ProgramDao_Impl;
import unnamed.RoomOpenHelper;
import unnamed.SearchRepository;
import unnamed.SeriesCategoryDao;
import unnamed.SeriesCategoryDao_Impl;
import unnamed.SeriesStreamDao;
import unnamed.SeriesStreamDao_Impl;
import unnamed.SupportSQLiteDatabase;
import unnamed.SupportSQLiteOpenHelper;
import unnamed.TableInfo;
import unnamed.VodCategoryDao;
import unnamed.VodCategoryDao_Impl;
import unnamed.VodStreamDao_Impl;

/**
 * Each DAO getter returns one cached instance built with this database. Table creation,
 * validation, tracking and clearing all work on the same eight tables.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Stays null until getLiveStreamDao first runs. It is volatile so that a thread reading it
   * outside the lock sees a fully built object.
   */
  public volatile LiveStreamDao_Impl liveStreamDao;

  /**
   * Stays null until getLiveCategoryDao first runs. It shares the same volatile lazy pattern as
   * the other DAO fields.
   */
  public volatile LiveCategoryDao_Impl liveCategoryDao;

  /**
   * Stays null until getVodStreamDao builds it. That getter hands it out through its declared
   * return type.
   */
  public volatile VodStreamDao_Impl vodStreamDao;

  /**
   * Stays null until getVodCategoryDao first runs.
   */
  public volatile VodCategoryDao_Impl vodCategoryDao;

  /**
   * Stays null until getSeriesStreamDao first runs.
   */
  public volatile SeriesStreamDao_Impl seriesStreamDao;

  /**
   * Stays null until getSeriesCategoryDao first runs.
   */
  public volatile SeriesCategoryDao_Impl seriesCategoryDao;

  /**
   * Stays null until getItemSettingsDao first runs.
   */
  public volatile ItemSettingsDao_Impl itemSettingsDao;

  /**
   * Stays null until getProgramDao first runs.
   */
  public volatile ProgramDao_Impl programDao;

  /**
   * Builds the open helper from the configuration. The anonymous delegate carries both the
   * creation SQL and the validation checks, and it is wrapped before the context check runs.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      // Runs the creation statements in a fixed order and ends by writing the master row. Because
      // every table uses IF NOT EXISTS, running it on a database that already has some of these
      // tables leaves them untouched.
      @Override
      public final void createAllTables(final FrameworkSQLiteDatabase _db) {
        // Only favorite and locked are NOT NULL here, so rows must always supply those two; every
        // other column may hold null. The id key uses AUTOINCREMENT, so ids are assigned by the
        // database when the caller inserts without one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER, `name` TEXT, `streamType` TEXT, `streamId` INTEGER, `streamIcon` TEXT, `epgChannelId` TEXT, `added` TEXT, `categoryId` TEXT, `customSid` TEXT, `tvArchive` INTEGER, `directSource` TEXT, `tvArchiveDuration` INTEGER, `favorite` INTEGER NOT NULL, `locked` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `liveCat_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT, `categoryName` TEXT, `parentId` INTEGER, `locked` INTEGER NOT NULL, `orderId` INTEGER NOT NULL)");
        // Same shape as live_table minus the archive fields and locked, plus rating, rating5based
        // (TEXT here) and containerExtension. Only favorite is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vod_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER, `name` TEXT, `streamType` TEXT, `streamId` INTEGER, `streamIcon` TEXT, `rating` TEXT, `rating5based` TEXT, `added` TEXT, `categoryId` TEXT, `containerExtension` TEXT, `customSid` TEXT, `directSource` TEXT, `favorite` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vodCat_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT, `categoryName` TEXT, `parentId` INTEGER)");
        // The backticks around `cast` matter because CAST is an SQL keyword. Here rating5based is
        // REAL, unlike the TEXT column of the same name in vod_table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `series_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER, `name` TEXT, `seriesId` INTEGER, `cover` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `releaseDate` TEXT, `lastModified` TEXT, `rating` TEXT, `rating5based` REAL, `youtubeTrailer` TEXT, `episodeRunTime` TEXT, `categoryId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `seriesCat_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT, `categoryName` TEXT, `parentId` INTEGER)");
        // All four settings flags and the order value are NOT NULL; only entityId may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `item_settings_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entityId` TEXT, `itemOrder` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `origin` INTEGER NOT NULL)");
        // This is the only table whose key column is program_id rather than id. The validation map
        // below uses the same name. `desc` must stay quoted because DESC is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `program_table` (`program_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` TEXT, `stop` TEXT, `channelId` TEXT, `title` TEXT, `desc` TEXT)");
        // Holds a single bookkeeping row alongside the data tables. It is not validated, tracked
        // or cleared by the methods below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keyed on the fixed id means repeated creation overwrites the same row
        // instead of failing on the primary key or adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8c789b05f39c0aed425ae41b0105d13b')");
      }

      // Checks the eight tables one by one in creation order and returns at the first mismatch. A
      // result with a null message and true comes back only when all eight match. For example, if
      // an existing live_table lacks `locked`, the first comparison fails and the other seven
      // tables are never read.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(
          final FrameworkSQLiteDatabase _db) {
        // The capacity argument equals the number of columns put next, 15 here, and each later map
        // follows the same rule: 6, 14, 4, 16, 4, 6, 6.
        final HashMap<String, TableInfo.Column> _columnsLiveStream = new HashMap<String, TableInfo.Column>(15);
        // The leading 1 appears only on each table's primary key column; all other columns pass 0.
        // The trailing boolean mirrors NOT NULL in the creation SQL, for example true for favorite
        // and locked and false for name.
        _columnsLiveStream.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
        _columnsLiveStream.put("num", new TableInfo.Column(0, 1, "num", "INTEGER", null, false));
        _columnsLiveStream.put("name", new TableInfo.Column(0, 1, "name", "TEXT", null, false));
        _columnsLiveStream.put("streamType", new TableInfo.Column(0, 1, "streamType", "TEXT", null, false));
        _columnsLiveStream.put("streamId", new TableInfo.Column(0, 1, "streamId", "INTEGER", null, false));
        _columnsLiveStream.put("streamIcon", new TableInfo.Column(0, 1, "streamIcon", "TEXT", null, false));
        _columnsLiveStream.put("epgChannelId", new TableInfo.Column(0, 1, "epgChannelId", "TEXT", null, false));
        _columnsLiveStream.put("added", new TableInfo.Column(0, 1, "added", "TEXT", null, false));
        _columnsLiveStream.put("categoryId", new TableInfo.Column(0, 1, "categoryId", "TEXT", null, false));
        _columnsLiveStream.put("customSid", new TableInfo.Column(0, 1, "customSid", "TEXT", null, false));
        _columnsLiveStream.put("tvArchive", new TableInfo.Column(0, 1, "tvArchive", "INTEGER", null, false));
        _columnsLiveStream.put("directSource", new TableInfo.Column(0, 1, "directSource", "TEXT", null, false));
        _columnsLiveStream.put("tvArchiveDuration", new TableInfo.Column(0, 1, "tvArchiveDuration", "INTEGER", null, false));
        _columnsLiveStream.put("favorite", new TableInfo.Column(0, 1, "favorite", "INTEGER", null, true));
        _columnsLiveStream.put("locked", new TableInfo.Column(0, 1, "locked", "INTEGER", null, true));
        // No table declares foreign keys or indices, so both sets stay empty. An index added to
        // the SQL but not here would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveStream = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveStream = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveStream = new TableInfo("live_table", _columnsLiveStream, _foreignKeysLiveStream, _indicesLiveStream);
        // Reads the current layout of the table with this name from _db, so the check reflects
        // what is actually on disk rather than what createAllTables would produce.
        final TableInfo _existingLiveStream = TableInfo.read(_db, "live_table");
        // Compares the expected description with the one read back. A mismatch returns false along
        // with a message that names the table and its model class and prints both layouts for
        // diagnosis.
        if (!_infoLiveStream.equals(_existingLiveStream)) {
          return new RoomOpenHelper.ValidationResult("live_table(com.britetro.stilltv.model.LiveStream).\n"
                  + " Expected:\n" + _infoLiveStream + "\n"
                  + " Found:\n" + _existingLiveStream, false);
        }
        // The live category layout adds locked and orderId as required integers to the plain
        // category shape used by the VOD and series category tables.
        final HashMap<String, TableInfo.Column> _columnsLiveCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsLiveCategory.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
        _columnsLiveCategory.put("categoryId", new TableInfo.Column(0, 1, "categoryId", "TEXT", null, false));
        _columnsLiveCategory.put("categoryName", new TableInfo.Column(0, 1, "categoryName", "TEXT", null, false));
        _columnsLiveCategory.put("parentId", new TableInfo.Column(0, 1, "parentId", "INTEGER", null, false));
        _columnsLiveCategory.put("locked", new TableInfo.Column(0, 1, "locked", "INTEGER", null, true));
        _columnsLiveCategory.put("orderId", new TableInfo.Column(0, 1, "orderId", "INTEGER", null, true));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveCategory = new TableInfo("liveCat_table", _columnsLiveCategory, _foreignKeysLiveCategory, _indicesLiveCategory);
        final TableInfo _existingLiveCategory = TableInfo.read(_db, "liveCat_table");
        if (!_infoLiveCategory.equals(_existingLiveCategory)) {
          return new RoomOpenHelper.ValidationResult("liveCat_table(com.britetro.stilltv.model.LiveCategory).\n"
                  + " Expected:\n" + _infoLiveCategory + "\n"
                  + " Found:\n" + _existingLiveCategory, false);
        }
        // Must list the same 14 columns as the vod_table SQL, with favorite as the only required
        // one.
        final HashMap<String, TableInfo.Column> _columnsVodStream = new HashMap<String, TableInfo.Column>(14);
        _columnsVodStream.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
        _columnsVodStream.put("num", new TableInfo.Column(0, 1, "num", "INTEGER", null, false));
        _columnsVodStream.put("name", new TableInfo.Column(0, 1, "name", "TEXT", null, false));
        _columnsVodStream.put("streamType", new TableInfo.Column(0, 1, "streamType", "TEXT", null, false));
        _columnsVodStream.put("streamId", new TableInfo.Column(0, 1, "streamId", "INTEGER", null, false));
        _columnsVodStream.put("streamIcon", new TableInfo.Column(0, 1, "streamIcon", "TEXT", null, false));
        _columnsVodStream.put("rating", new TableInfo.Column(0, 1, "rating", "TEXT", null, false));
        _columnsVodStream.put("rating5based", new TableInfo.Column(0, 1, "rating5based", "TEXT", null, false));
        _columnsVodStream.put("added", new TableInfo.Column(0, 1, "added", "TEXT", null, false));
        _columnsVodStream.put("categoryId", new TableInfo.Column(0, 1, "categoryId", "TEXT", null, false));
        _columnsVodStream.put("containerExtension", new TableInfo.Column(0, 1, "containerExtension", "TEXT", null, false));
        _columnsVodStream.put("customSid", new TableInfo.Column(0, 1, "customSid", "TEXT", null, false));
        _columnsVodStream.put("directSource", new TableInfo.Column(0, 1, "directSource", "TEXT", null, false));
        _columnsVodStream.put("favorite", new TableInfo.Column(0, 1, "favorite", "INTEGER", null, true));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVodStream = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVodStream = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVodStream = new TableInfo("vod_table", _columnsVodStream, _foreignKeysVodStream, _indicesVodStream);
        final TableInfo _existingVodStream = TableInfo.read(_db, "vod_table");
        if (!_infoVodStream.equals(_existingVodStream)) {
          return new RoomOpenHelper.ValidationResult("vod_table(com.britetro.stilltv.model.VodStream).\n"
                  + " Expected:\n" + _infoVodStream + "\n"
                  + " Found:\n" + _existingVodStream, false);
        }
        // The four-column category shape is repeated exactly for seriesCat_table below.
        final HashMap<String, TableInfo.Column> _columnsVodCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsVodCategory.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
        _columnsVodCategory.put("categoryId", new TableInfo.Column(0, 1, "categoryId", "TEXT", null, false));
        _columnsVodCategory.put("categoryName", new TableInfo.Column(0, 1, "categoryName", "TEXT", null, false));
        _columnsVodCategory.put("parentId", new TableInfo.Column(0, 1, "parentId", "INTEGER", null, false));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVodCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVodCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVodCategory = new TableInfo("vodCat_table", _columnsVodCategory, _foreignKeysVodCategory, _indicesVodCategory);
        final TableInfo _existingVodCategory = TableInfo.read(_db, "vodCat_table");
        if (!_infoVodCategory.equals(_existingVodCategory)) {
          return new RoomOpenHelper.ValidationResult("vodCat_table(com.britetro.stilltv.model.VodCategory).\n"
                  + " Expected:\n" + _infoVodCategory + "\n"
                  + " Found:\n" + _existingVodCategory, false);
        }
        // The rating5based type here must stay REAL to match series_table's SQL; copying the TEXT
        // entry from the VOD map would fail validation.
        final HashMap<String, TableInfo.Column> _columnsSeriesStream = new HashMap<String, TableInfo.Column>(16);
        _columnsSeriesStream.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
        _columnsSeriesStream.put("num", new TableInfo.Column(0, 1, "num", "INTEGER", null, false));
        _columnsSeriesStream.put("name", new TableInfo.Column(0, 1, "name", "TEXT", null, false));
        _columnsSeriesStream.put("seriesId", new TableInfo.Column(0, 1, "seriesId", "INTEGER", null, false));
        _columnsSeriesStream.put("cover", new TableInfo.Column(0, 1, "cover", "TEXT", null, false));
        _columnsSeriesStream.put("plot", new TableInfo.Column(0, 1, "plot", "TEXT", null, false));
        _columnsSeriesStream.put("cast", new TableInfo.Column(0, 1, "cast", "TEXT", null, false));
        _columnsSeriesStream.put("director", new TableInfo.Column(0, 1, "director", "TEXT", null, false));
        _columnsSeriesStream.put("genre", new TableInfo.Column(0, 1, "genre", "TEXT", null, false));
        _columnsSeriesStream.put("releaseDate", new TableInfo.Column(0, 1, "releaseDate", "TEXT", null, false));
        _columnsSeriesStream.put("lastModified", new TableInfo.Column(0, 1, "lastModified", "TEXT", null, false));
        _columnsSeriesStream.put("rating", new TableInfo.Column(0, 1, "rating", "TEXT", null, false));
        _columnsSeriesStream.put("rating5based", new TableInfo.Column(0, 1, "rating5based", "REAL", null, false));
        _columnsSeriesStream.put("youtubeTrailer", new TableInfo.Column(0, 1, "youtubeTrailer", "TEXT", null, false));
        _columnsSeriesStream.put("episodeRunTime", new TableInfo.Column(0, 1, "episodeRunTime", "TEXT", null, false));
        _columnsSeriesStream.put("categoryId", new TableInfo.Column(0, 1, "categoryId", "TEXT", null, false));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeriesStream = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeriesStream = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeriesStream = new TableInfo("series_table", _columnsSeriesStream, _foreignKeysSeriesStream, _indicesSeriesStream);
        final TableInfo _existingSeriesStream = TableInfo.read(_db, "series_table");
        if (!_infoSeriesStream.equals(_existingSeriesStream)) {
          return new RoomOpenHelper.ValidationResult("series_table(com.britetro.stilltv.model.SeriesStream).\n"
                  + " Expected:\n" + _infoSeriesStream + "\n"
                  + " Found:\n" + _existingSeriesStream, false);
        }
        final HashMap<String, TableInfo.Column> _columnsSeriesCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsSeriesCategory.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
        _columnsSeriesCategory.put("categoryId", new TableInfo.Column(0, 1, "categoryId", "TEXT", null, false));
        _columnsSeriesCategory.put("categoryName", new TableInfo.Column(0, 1, "categoryName", "TEXT", null, false));
        _columnsSeriesCategory.put("parentId", new TableInfo.Column(0, 1, "parentId", "INTEGER", null, false));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeriesCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeriesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeriesCategory = new TableInfo("seriesCat_table", _columnsSeriesCategory, _foreignKeysSeriesCategory, _indicesSeriesCategory);
        final TableInfo _existingSeriesCategory = TableInfo.read(_db, "seriesCat_table");
        if (!_infoSeriesCategory.equals(_existingSeriesCategory)) {
          return new RoomOpenHelper.ValidationResult("seriesCat_table(com.britetro.stilltv.model.SeriesCategory).\n"
                  + " Expected:\n" + _infoSeriesCategory + "\n"
                  + " Found:\n" + _existingSeriesCategory, false);
        }
        // Every column except id and entityId is required here, matching the NOT NULL flags in
        // item_settings_table.
        final HashMap<String, TableInfo.Column> _columnsItemSettings = new HashMap<String, TableInfo.Column>(6);
        _columnsItemSettings.put("id", new TableInfo.Column(1, 1, "id", "INTEGER", null, true));
        _columnsItemSettings.put("entityId", new TableInfo.Column(0, 1, "entityId", "TEXT", null, false));
        _columnsItemSettings.put("itemOrder", new TableInfo.Column(0, 1, "itemOrder", "INTEGER", null, true));
        _columnsItemSettings.put("isFavorite", new TableInfo.Column(0, 1, "isFavorite", "INTEGER", null, true));
        _columnsItemSettings.put("isLocked", new TableInfo.Column(0, 1, "isLocked", "INTEGER", null, true));
        _columnsItemSettings.put("origin", new TableInfo.Column(0, 1, "origin", "INTEGER", null, true));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemSettings = new TableInfo("item_settings_table", _columnsItemSettings, _foreignKeysItemSettings, _indicesItemSettings);
        final TableInfo _existingItemSettings = TableInfo.read(_db, "item_settings_table");
        if (!_infoItemSettings.equals(_existingItemSettings)) {
          return new RoomOpenHelper.ValidationResult("item_settings_table(com.britetro.stilltv.model.ItemSettings).\n"
                  + " Expected:\n" + _infoItemSettings + "\n"
                  + " Found:\n" + _existingItemSettings, false);
        }
        // Keyed on "program_id", matching the creation SQL. Using "id" here would fail validation
        // for every existing database.
        final HashMap<String, TableInfo.Column> _columnsProgram = new HashMap<String, TableInfo.Column>(6);
        _columnsProgram.put("program_id", new TableInfo.Column(1, 1, "program_id", "INTEGER", null, true));
        _columnsProgram.put("start", new TableInfo.Column(0, 1, "start", "TEXT", null, false));
        _columnsProgram.put("stop", new TableInfo.Column(0, 1, "stop", "TEXT", null, false));
        _columnsProgram.put("channelId", new TableInfo.Column(0, 1, "channelId", "TEXT", null, false));
        _columnsProgram.put("title", new TableInfo.Column(0, 1, "title", "TEXT", null, false));
        _columnsProgram.put("desc", new TableInfo.Column(0, 1, "desc", "TEXT", null, false));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgram = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgram = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgram = new TableInfo("program_table", _columnsProgram, _foreignKeysProgram, _indicesProgram);
        final TableInfo _existingProgram = TableInfo.read(_db, "program_table");
        if (!_infoProgram.equals(_existingProgram)) {
          return new RoomOpenHelper.ValidationResult("program_table(com.britetro.stilltv.model.epg.Programme).\n"
                  + " Expected:\n" + _infoProgram + "\n"
                  + " Found:\n" + _existingProgram, false);
        }
        // Reached only after all eight comparisons pass.
        return new RoomOpenHelper.ValidationResult(null, true);
      }
    });
    // Context and name are copied out of the configuration so the null check and the helper
    // constructor see the same values.
    final Context _context = config.context;
    final String _name = config.name;
    // Fails fast with IllegalArgumentException when the configuration has no context, before any
    // helper is created. The delegate built above is simply discarded in that case.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Hands the context, name and delegate-wrapping callback to the framework helper, so table
    // creation and validation run through the callback when the database is opened.
    return new FrameworkSQLiteOpenHelper(_context, _name, _openCallback, false);
  }

  /**
   * Builds the tracker over the eight data tables, with no shadow tables and no views. The master
   * table is not passed in.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names listed here must match those in createAllTables and clearAllTables; a table
    // missing from this list would not be known to the tracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "live_table","liveCat_table","vod_table","vodCat_table","series_table","seriesCat_table","item_settings_table","program_table");
  }

  /**
   * Empties every data table inside one transaction, then compacts the file. Calling it on the
   * main thread fails right away through assertNotMainThread.
   */
  @Override
  public final void clearAllTables() {
    assertNotMainThread();
    // Opens the writable database before the transaction begins, so the finally block can still
    // reach _db even if beginTransaction throws.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Grouping the eight deletes in one transaction means setTransactionSuccessful is reached
      // only when all of them succeed. If the DELETE on vod_table throws, for example, that call
      // is skipped and the exception propagates after the finally block.
      super.beginTransaction();
      // The rows are deleted but the tables themselves are kept, so the schema still passes
      // validation afterwards.
      _db.execSQL("DELETE FROM `live_table`");
      _db.execSQL("DELETE FROM `liveCat_table`");
      _db.execSQL("DELETE FROM `vod_table`");
      _db.execSQL("DELETE FROM `vodCat_table`");
      _db.execSQL("DELETE FROM `series_table`");
      _db.execSQL("DELETE FROM `seriesCat_table`");
      _db.execSQL("DELETE FROM `item_settings_table`");
      _db.execSQL("DELETE FROM `program_table`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, and always comes before the checkpoint and
      // VACUUM.
      super.endTransaction();
      // A FULL write-ahead-log checkpoint is issued as a query, and its cursor is closed at once
      // because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction, so the file is compacted only when no
      // transaction, such as an enclosing one, is still active on _db.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each listed DAO type to an empty list, meaning none of them requires type converter
   * classes. A fresh map is built on every call.
   */
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LiveStreamDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LiveCategoryDao.class, Collections.<Class<?>>emptyList());
    // SearchRepository is the type that getVodStreamDao returns, so it stands in the converter map
    // alongside the other DAO types.
    _typeConvertersMap.put(SearchRepository.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VodCategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SeriesStreamDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SeriesCategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ItemSettingsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProgramDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Returns a new, empty, mutable set on each call, so no auto-migration specs are required.
   */
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Wraps an empty array, so the returned fixed-size list has no migrations to apply.
   */
  @Override
  public final List<Migration> getAutoMigrations() {
    return Arrays.asList(new Migration[0]);
  }

  /**
   * Uses double-checked locking. The unlocked read returns quickly once the field is set, and the
   * second check inside synchronized(this) makes a thread that lost the race reuse the instance
   * instead of building another.
   */
  @Override
  public final LiveStreamDao getLiveStreamDao() {
    if (liveStreamDao != null) {
      return liveStreamDao;
    } else {
      synchronized(this) {
        // Rechecks under the lock because another thread may have assigned the field between the
        // first check and acquiring the monitor.
        if(liveStreamDao == null) {
          liveStreamDao = new LiveStreamDao_Impl(this);
        }
        return liveStreamDao;
      }
    }
  }

  /**
   * Same lazy pattern as getLiveStreamDao. All getters lock on this database object, so first-time
   * creation of different DAOs is serialized.
   */
  @Override
  public final LiveCategoryDao getLiveCategoryDao() {
    if (liveCategoryDao != null) {
      return liveCategoryDao;
    } else {
      synchronized(this) {
        if(liveCategoryDao == null) {
          liveCategoryDao = new LiveCategoryDao_Impl(this);
        }
        return liveCategoryDao;
      }
    }
  }

  /**
   * The field holds a VodStreamDao_Impl but is handed out as SearchRepository, so callers see only
   * that type's methods.
   */
  @Override
  public final SearchRepository getVodStreamDao() {
    if (vodStreamDao != null) {
      return vodStreamDao;
    } else {
      synchronized(this) {
        if(vodStreamDao == null) {
          vodStreamDao = new VodStreamDao_Impl(this);
        }
        return vodStreamDao;
      }
    }
  }

  /**
   * The first call builds the VOD category DAO under the lock; later calls return the cached field
   * without locking.
   */
  @Override
  public final VodCategoryDao getVodCategoryDao() {
    if (vodCategoryDao != null) {
      return vodCategoryDao;
    } else {
      synchronized(this) {
        if(vodCategoryDao == null) {
          vodCategoryDao = new VodCategoryDao_Impl(this);
        }
        return vodCategoryDao;
      }
    }
  }

  /**
   * Lazily creates the series stream DAO. Concurrent first callers all receive the same object
   * because the null check is repeated inside the lock.
   */
  @Override
  public final SeriesStreamDao getSeriesStreamDao() {
    if (seriesStreamDao != null) {
      return seriesStreamDao;
    } else {
      synchronized(this) {
        if(seriesStreamDao == null) {
          seriesStreamDao = new SeriesStreamDao_Impl(this);
        }
        return seriesStreamDao;
      }
    }
  }

  /**
   * Same double-checked creation as the other getters, here for the series category DAO.
   */
  @Override
  public final SeriesCategoryDao getSeriesCategoryDao() {
    if (seriesCategoryDao != null) {
      return seriesCategoryDao;
    } else {
      synchronized(this) {
        if(seriesCategoryDao == null) {
          seriesCategoryDao = new SeriesCategoryDao_Impl(this);
        }
        return seriesCategoryDao;
      }
    }
  }

  /**
   * Builds the item settings DAO once and returns the cached instance after that. The volatile
   * field gives threads that skip the lock a fully constructed object.
   */
  @Override
  public final ItemSettingsDao getItemSettingsDao() {
    if (itemSettingsDao != null) {
      return itemSettingsDao;
    } else {
      synchronized(this) {
        if(itemSettingsDao == null) {
          itemSettingsDao = new ItemSettingsDao_Impl(this);
        }
        return itemSettingsDao;
      }
    }
  }

  /**
   * The last lazy getter, for the programme DAO, which is bound to this database like all the
   * others.
   */
  @Override
  public final ProgramDao getProgramDao() {
    if (programDao != null) {
      return programDao;
    } else {
      synchronized(this) {
        if(programDao == null) {
          programDao = new ProgramDao_Impl(this);
        }
        return programDao;
      }
    }
  }
}
