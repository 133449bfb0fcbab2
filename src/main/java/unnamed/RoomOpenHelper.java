package unnamed;

import java.util.List;

/**
 * The open callback of the database file: creates the schema in a new file, migrates an older file
 * along the configured migrations, and checks the layout of every file it opens against the one
 * the delegate expects.
 */
public final class RoomOpenHelper {
    public final DatabaseConfiguration configuration;
    public final Delegate delegate;
    public final int version;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate) {
        this.configuration = configuration;
        this.delegate = delegate;
        this.version = delegate.version;
    }

    public final void onCreate(FrameworkSQLiteDatabase db) {
        delegate.createAllTables(db);
    }

    public final void onUpgrade(FrameworkSQLiteDatabase db, int oldVersion, int newVersion) {
        List<Migration> path = configuration.migrationContainer.findMigrationPath(oldVersion, newVersion);
        if (path == null) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                    + " was required but not found.");
        }
        for (Migration migration : path) {
            migration.migrate(db);
        }
        ValidationResult result = delegate.onValidateSchema(db);
        if (!result.isValid) {
            throw new IllegalStateException("Migration didn't properly handle: " + result.expectedFoundMsg);
        }
    }

    public final void onOpen(FrameworkSQLiteDatabase db) {
        ValidationResult result = delegate.onValidateSchema(db);
        if (!result.isValid) {
            throw new IllegalStateException("The database layout does not match: " + result.expectedFoundMsg);
        }
    }

    /**
     * Creates and checks the tables of one schema version.
     */
    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        public abstract void createAllTables(FrameworkSQLiteDatabase db);

        public abstract ValidationResult onValidateSchema(FrameworkSQLiteDatabase db);
    }

    public static class ValidationResult {
        public final String expectedFoundMsg;
        public final boolean isValid;

        public ValidationResult(String expectedFoundMsg, boolean isValid) {
            this.expectedFoundMsg = expectedFoundMsg;
            this.isValid = isValid;
        }
    }
}
