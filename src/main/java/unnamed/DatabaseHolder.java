/*
 * Exposes readable and writable SQLite handles through two separate calls.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseHolder {
    SQLiteDatabase getReadableDatabase();

    SQLiteDatabase getWritableDatabase();
}
