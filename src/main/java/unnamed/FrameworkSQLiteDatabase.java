/*
 * Forwards each SupportSQLiteDatabase call to the wrapped platform SQLiteDatabase. Only bound
 * queries change their input, turning each argument into a string because rawQuery takes String
 * arguments.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * SupportSQLiteDatabase over the platform's SQLiteDatabase.
 */
public final class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
    public final SQLiteDatabase database;

    public FrameworkSQLiteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public final void execSQL(String sql) {
        database.execSQL(sql);
    }

    @Override
    public final void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    @Override
    public final Cursor query(String sql) {
        return database.rawQuery(sql, null);
    }

    @Override
    public final Cursor query(String sql, Object[] bindArgs) {
        // Each argument becomes its String.valueOf form and nulls stay null, e.g. {5, null, 2.5}
        // becomes {"5", null, "2.5"}. A null bindArgs array throws NullPointerException here.
        String[] args = new String[bindArgs.length];
        for (int i = 0; i < bindArgs.length; i++) {
            args[i] = bindArgs[i] == null ? null : String.valueOf(bindArgs[i]);
        }
        return database.rawQuery(sql, args);
    }

    /**
     * Transaction calls map one to one, so callers keep the platform order: begin, mark
     * successful, then end in a finally. Ending without marking the transaction successful rolls
     * it back.
     */
    @Override
    public final void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public final void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public final void endTransaction() {
        database.endTransaction();
    }

    @Override
    public final boolean inTransaction() {
        return database.inTransaction();
    }
}
