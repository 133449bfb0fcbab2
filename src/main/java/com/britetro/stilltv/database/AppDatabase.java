/*
 * Declares the app's Room database with its DAO accessors and a schema migration from version 1 to
 * 2, and builds the concrete database by hand. buildDatabase assembles a configuration named
 * stilltv_db, loads the generated implementation class by reflection and creates its open helper.
 * It then checks that every required auto-migration spec and type converter is supplied and that
 * no extra one is given. The migrations, the journal mode and the IO executor flow from the
 * configuration into the database object before it is returned.
 */
package com.britetro.stilltv.database;

import android.app.ActivityManager;
import android.content.Context;

import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;

import unnamed.AutoClosingRoomOpenHelper;
import unnamed.AutoMigrationSpec;
import unnamed.DatabaseConfiguration;
import unnamed.FrameworkSQLiteOpenHelperFactory;
import unnamed.ItemSettingsDao;
import unnamed.LiveCategoryDao;
import unnamed.LiveStreamDao;
import unnamed.Migration;
import unnamed.ProgramDao;
import unnamed.RoomDatabase;
import unnamed.SQLiteCopyOpenHelper;
import unnamed.SearchRepository;
import unnamed.SeriesCategoryDao;
import unnamed.SeriesStreamDao;
import unnamed.SupportSQLiteDatabase;
import unnamed.TransactionExecutor;
import unnamed.VodCategoryDao;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Volatile so that a reference written by one thread is seen by others; buildDatabase neither
     * reads nor sets it.
     */
    public static volatile AppDatabase instance;
    /**
     * One shared migration object, placed in the container each time buildDatabase runs.
     */
    public static final ProgramTableMigration programTableMigration = new ProgramTableMigration();

    /**
     * Each DAO accessor is implemented by the generated class that buildDatabase instantiates.
     */
    public abstract SearchRepository getVodStreamDao();

    public abstract LiveCategoryDao getLiveCategoryDao();

    public abstract LiveStreamDao getLiveStreamDao();

    public abstract ItemSettingsDao getItemSettingsDao();

    public abstract VodCategoryDao getVodCategoryDao();

    public abstract ProgramDao getProgramDao();

    public abstract SeriesStreamDao getSeriesStreamDao();

    public abstract SeriesCategoryDao getSeriesCategoryDao();

    public static class ProgramTableMigration extends Migration {
        public ProgramTableMigration() {
            // Applies when an existing database at schema version 1 is opened at version 2.
            super(1, 2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Creates only the new table and leaves existing tables and rows as they are;
            // program_id values are assigned automatically.
            String SQL_CREATE_PROGRAM_TABLE = "CREATE TABLE 'program_table' ('program_id' INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE, 'channelId' TEXT, 'start' TEXT, 'stop' TEXT, 'title' TEXT,  'desc' TEXT);";
            database.execSQL(SQL_CREATE_PROGRAM_TABLE);
        }
    }

    public static AppDatabase buildDatabase(Context context) {
        RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
        Migration[] migrations = new Migration[1];
        migrations[0] = AppDatabase.programTableMigration;
        HashSet versions = new HashSet<>();
        for (int i = 0; i < migrations.length; i++) {
            Migration item = migrations[i];
            versions.add(item.startVersion);
            versions.add(item.endVersion);
        }
        migrationContainer.addMigrations(migrations);
        // Checked only after the migration container is filled, so a null context fails here with
        // IllegalArgumentException before anything is opened.
        if (context == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        // The same IO thread pool serves as both the query executor and the transaction executor.
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        FrameworkSQLiteOpenHelperFactory factory = new FrameworkSQLiteOpenHelperFactory();
        // Journal mode 3 (write-ahead logging) unless the device reports low RAM, else 2.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        DatabaseConfiguration configuration = new DatabaseConfiguration(context, "stilltv_db", factory, migrationContainer,
                true, activityManager != null && !activityManager.isLowRamDevice() ? 3 : 2, ioExecutor, ioExecutor);

        // The generated implementation class is looked up by reflection.
        String packageName = AppDatabase.class.getPackage().getName();
        String canonicalName = AppDatabase.class.getCanonicalName();
        // For example, com.britetro.stilltv.database.AppDatabase yields AppDatabase_Impl in the
        // same package; nested names have dots turned into underscores.
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        Object impl;
        // The class is initialized on load and created through its no-argument constructor, and
        // each failure is rethrown as a RuntimeException naming AppDatabase.
        try {
            impl = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
                    AppDatabase.class.getClassLoader()).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                    .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName)
                    .append(" does not exist").toString());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                    .append(AppDatabase.class.getCanonicalName()).toString());
        } catch (InstantiationException e) {
            throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                    .append(AppDatabase.class.getCanonicalName()).toString());
        }

        RoomDatabase database = (RoomDatabase) impl;
        // Created first because the unwrapping steps below inspect this helper.
        database.openHelper = database.createOpenHelper(configuration);
        Set requiredSpecs = database.getRequiredAutoMigrationSpecs();
        BitSet usedSpecs = new BitSet();
        Iterator iterator = requiredSpecs.iterator();
        while (iterator.hasNext()) {
            Class spec = (Class) iterator.next();
            int index = -1;
            // Scans the configured specs from last to first, so when two match, the later-added
            // one wins. For example, with matches at indexes 0 and 2, index 2 is chosen and marked
            // used.
            for (int i = configuration.autoMigrationSpecs.size() - 1; i >= 0; i--) {
                if (spec.isAssignableFrom(configuration.autoMigrationSpecs.get(i).getClass())) {
                    usedSpecs.set(i);
                    index = i;
                    break;
                }
            }
            // No configured spec is an instance of the required class, so the build fails.
            if (index < 0) {
                throw new IllegalArgumentException(new StringBuilder("A required auto migration spec (")
                        .append(spec.getCanonicalName()).append(") is missing in the database configuration.").toString());
            }
            database.autoMigrationSpecs.put(spec, (AutoMigrationSpec) configuration.autoMigrationSpecs.get(index));
        }
        // Every configured spec must have matched some required class, and any index left unmarked
        // in usedSpecs is rejected.
        for (int i = configuration.autoMigrationSpecs.size() - 1; i >= 0; i--) {
            if (!usedSpecs.get(i)) {
                throw new IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
            }
        }
        // An auto migration is added only where no migration is already keyed by its start
        // version, so manual migrations take precedence. An auto migration starting at 1 would be
        // skipped because programTableMigration already starts there.
        for (Migration autoMigration : database.getAutoMigrations()) {
            if (!Collections.unmodifiableMap(configuration.migrationContainer.migrations).containsKey(autoMigration.startVersion)) {
                configuration.migrationContainer.addMigration(autoMigration);
            }
        }
        // If the open helper wraps a copy helper, that helper receives the finished configuration.
        SQLiteCopyOpenHelper copyHelper = (SQLiteCopyOpenHelper) RoomDatabase.unwrapOpenHelper(SQLiteCopyOpenHelper.class, database.openHelper);
        if (copyHelper != null) {
            copyHelper.databaseConfiguration = configuration;
        }
        if (RoomDatabase.unwrapOpenHelper(AutoClosingRoomOpenHelper.class, database.openHelper) != null) {
            database.invalidationTracker.getClass();
            throw null;
        }
        // True only when journal mode 3 was chosen above, which happens when the device is not
        // reported as low on RAM.
        boolean walEnabled = configuration.journalMode == 3;
        database.openHelper.setWriteAheadLoggingEnabled(walEnabled);
        // No open callbacks are registered on this database.
        database.callbacks = null;
        database.queryExecutor = configuration.queryExecutor;
        // Transactions run through a wrapper around the configured transaction executor, which
        // here is the IO executor.
        database.transactionExecutor = new TransactionExecutor(configuration.transactionExecutor);
        database.allowMainThreadQueries = configuration.allowMainThreadQueries;

        Map requiredConverters = database.getRequiredTypeConverters();
        BitSet usedConverters = new BitSet();
        for (Map.Entry entry : (Set<Map.Entry>) requiredConverters.entrySet()) {
            Class daoClass = (Class) entry.getKey();
            for (Class converter : (List<Class>) entry.getValue()) {
                // Searches the converters from the end, as with the specs, so i ends at the
                // matching index or at -1 when none fits.
                int i = configuration.typeConverters.size() - 1;
                while (true) {
                    if (i < 0) {
                        i = -1;
                        break;
                    }
                    if (converter.isAssignableFrom(configuration.typeConverters.get(i).getClass())) {
                        usedConverters.set(i);
                        break;
                    }
                    i--;
                }
                if (i < 0) {
                    throw new IllegalArgumentException("A required type converter (" + converter + ") for "
                            + daoClass.getCanonicalName() + " is missing in the database configuration.");
                }
                // Each required converter class maps to the configured instance that matched it.
                database.typeConverters.put(converter, configuration.typeConverters.get(i));
            }
        }
        // As with the specs, any configured converter that no DAO requires makes the build fail.
        for (int i = configuration.typeConverters.size() - 1; i >= 0; i--) {
            if (!usedConverters.get(i)) {
                Object converter = configuration.typeConverters.get(i);
                throw new IllegalArgumentException("Unexpected type converter " + converter
                        + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
            }
        }
        // A loaded class that is not an AppDatabase would fail this cast with ClassCastException.
        return (AppDatabase) database;
    }

}
