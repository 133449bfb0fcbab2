package unnamed;

/**
 * Names the platform SQLite helper as the configuration's open-helper kind; AppDatabase_Impl builds
 * its FrameworkSQLiteOpenHelper itself.
 */
public final class FrameworkSQLiteOpenHelperFactory {
}
