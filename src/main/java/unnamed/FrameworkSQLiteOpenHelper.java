/*
 * Adapts the platform's SQLiteOpenHelper to the support interface. The nested OpenHelper's create,
 * upgrade and open hooks wrap the platform database and pass it to the RoomOpenHelper callback.
 * The outer class hands out a fresh FrameworkSQLiteDatabase wrapper over whatever database the
 * delegate opens.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SupportSQLiteOpenHelper over the platform's SQLiteOpenHelper: the file is created, upgraded and
 * opened through the RoomOpenHelper callback, at the callback's schema version.
 */
public final class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    public final OpenHelper delegate;

    public FrameworkSQLiteOpenHelper(Context context, String name, RoomOpenHelper callback, boolean useNoBackupDirectory) {
        this.delegate = new OpenHelper(context, name, callback);
    }

    /**
     * A new wrapper is made on each call. The platform helper opens the file on the first call and
     * runs onCreate or onUpgrade before returning.
     */
    @Override
    public final SupportSQLiteDatabase getWritableDatabase() {
        return new FrameworkSQLiteDatabase(delegate.getWritableDatabase());
    }

    @Override
    public final SupportSQLiteDatabase getReadableDatabase() {
        return new FrameworkSQLiteDatabase(delegate.getReadableDatabase());
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public final void close() {
        delegate.close();
    }

    public static final class OpenHelper extends SQLiteOpenHelper implements DatabaseHolder {
        public final RoomOpenHelper callback;

        public OpenHelper(Context context, String name, RoomOpenHelper callback) {
            // The platform compares the callback's version with the file's stored version: a new
            // file gets onCreate, and a lower stored version gets onUpgrade, e.g. stored 3 with
            // version 4 calls onUpgrade(db, 3, 4). The null selects the default cursor factory.
            super(context, name, null, callback.version);
            this.callback = callback;
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            callback.onCreate(new FrameworkSQLiteDatabase(db));
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
        }

        /**
         * onOpen runs on every open, after any create or upgrade has finished.
         */
        @Override
        public final void onOpen(SQLiteDatabase db) {
            callback.onOpen(new FrameworkSQLiteDatabase(db));
        }
    }
}
