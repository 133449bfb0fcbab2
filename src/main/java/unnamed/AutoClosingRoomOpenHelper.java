package unnamed;

/**
 * An open helper that closes the file when idle; this app uses none, so AppDatabase only looks for
 * one among its helpers.
 */
public abstract class AutoClosingRoomOpenHelper implements SupportSQLiteOpenHelper {
}
