package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

/**
 * Base of the app's database: holds the open helper, the executors, the invalidation tracker and
 * the migration settings that AppDatabase.buildDatabase fills in, and runs transactions.
 */
public abstract class RoomDatabase {
    /** Query executor. */
    public Executor queryExecutor;
    /** Transaction executor. */
    public TransactionExecutor transactionExecutor;
    /** Open helper of the database file. */
    public SupportSQLiteOpenHelper openHelper;
    /** Tracks writes to tables for observers. */
    public final InvalidationTracker invalidationTracker;
    /** Whether queries may run on the main thread. */
    public boolean allowMainThreadQueries;
    /** Open callbacks; the app registers none. */
    public List<Object> callbacks;
    /** Auto-migration specs by class. */
    public final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs = new HashMap<>();
    /** Type converters by class. */
    public final Map<Class<?>, Object> typeConverters = new HashMap<>();

    public RoomDatabase() {
        this.invalidationTracker = createInvalidationTracker();
    }

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract void clearAllTables();

    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return Collections.emptyMap();
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return Collections.emptySet();
    }

    public List<Migration> getAutoMigrations() {
        return Collections.emptyList();
    }

    public static Object unwrapOpenHelper(Class<?> type, SupportSQLiteOpenHelper helper) {
        return type.isInstance(helper) ? helper : null;
    }

    public SupportSQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    public InvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    public void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void beginTransaction() {
        assertNotMainThread();
        openHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        openHelper.getWritableDatabase().endTransaction();
    }

    /** Runs body in one transaction and tells observers of the tables it wrote. */
    public void runInTransaction(Runnable body, String... tables) {
        beginTransaction();
        try {
            body.run();
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
        invalidationTracker.notifyChanged(tables);
    }

    /**
     * Migrations by start version, then by end version.
     */
    public static class MigrationContainer {
        public final HashMap<Integer, TreeMap<Integer, Migration>> migrations = new HashMap<>();

        public void addMigrations(Migration... migrations) {
            for (Migration migration : migrations) {
                addMigration(migration);
            }
        }

        public void addMigration(Migration migration) {
            TreeMap<Integer, Migration> targets = migrations.get(migration.startVersion);
            if (targets == null) {
                targets = new TreeMap<>();
                migrations.put(migration.startVersion, targets);
            }
            targets.put(migration.endVersion, migration);
        }

        /**
         * The migrations that lead from start to end, taking the longest step each time, or null
         * when the versions can't be joined.
         */
        public List<Migration> findMigrationPath(int start, int end) {
            List<Migration> path = new ArrayList<>();
            while (start < end) {
                TreeMap<Integer, Migration> targets = migrations.get(start);
                Map.Entry<Integer, Migration> step = targets == null ? null : targets.floorEntry(end);
                if (step == null || step.getKey() <= start) {
                    return null;
                }
                path.add(step.getValue());
                start = step.getKey();
            }
            return start == end ? path : null;
        }
    }
}
