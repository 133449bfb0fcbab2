package unnamed;

import android.database.Cursor;

/**
 * The database operations that the schema code, migrations and DAOs run; SQL values are passed
 * as bind arguments.
 */
public interface SupportSQLiteDatabase {
    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

    Cursor query(String sql);

    Cursor query(String sql, Object[] bindArgs);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();
}
