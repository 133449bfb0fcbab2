/*
 * Holds the settings a database is opened with, all final and fixed at construction. The
 * constructor takes each field in declaration order, except the two lists, which start and stay
 * empty.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * What a database is built with: file name, migrations, journal mode (3 write-ahead logging, 2
 * truncate), executors, and whether the main thread may query.
 */
public final class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final FrameworkSQLiteOpenHelperFactory sqliteOpenHelperFactory;
    public final RoomDatabase.MigrationContainer migrationContainer;
    public final boolean allowMainThreadQueries;
    public final int journalMode;
    /**
     * Queries and transactions get separate executors, though the caller may pass the same one for
     * both.
     */
    public final Executor queryExecutor;
    public final Executor transactionExecutor;
    /**
     * Both lists are the shared immutable empty list, so no auto-migration specs or type
     * converters are carried, and adding to either throws UnsupportedOperationException.
     */
    public final List<Object> autoMigrationSpecs = Collections.emptyList();
    public final List<Object> typeConverters = Collections.emptyList();

    public DatabaseConfiguration(Context context, String name, FrameworkSQLiteOpenHelperFactory sqliteOpenHelperFactory,
                                 RoomDatabase.MigrationContainer migrationContainer, boolean allowMainThreadQueries,
                                 int journalMode, Executor queryExecutor, Executor transactionExecutor) {
        this.context = context;
        this.name = name;
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.migrationContainer = migrationContainer;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
    }
}
