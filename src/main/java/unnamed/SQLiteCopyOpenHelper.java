package unnamed;

/**
 * An open helper that copies a pre-packaged file before opening; this app ships none, so
 * AppDatabase only looks for one among its helpers.
 */
public abstract class SQLiteCopyOpenHelper implements SupportSQLiteOpenHelper {
    /** The configuration the copy uses when it opens. */
    public DatabaseConfiguration databaseConfiguration;
}
