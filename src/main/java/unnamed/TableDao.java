package unnamed;

import java.util.List;

import io.reactivex.Single;

/**
 * What every table's DAO does: insert rows, empty the table, and read it in an order. Each write
 * tells the invalidation tracker, so live queries on the table run again.
 */
public abstract class TableDao<T> {
    public final RoomDatabase db;
    public final String table;
    public final Class<T> type;

    public TableDao(RoomDatabase db, String table, Class<T> type) {
        this.db = db;
        this.table = table;
        this.type = type;
    }

    public void insertAll(final List<T> rows) {
        db.runInTransaction(() -> Rows.insertAll(db, table, "id", rows), table);
    }

    public void deleteAll() {
        db.runInTransaction(() -> db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `" + table + "`"), table);
    }

    public void update(final T row) {
        db.runInTransaction(() -> Rows.update(db, table, "id", row), table);
    }

    public final List<T> select(String where, String orderBy, Object... args) {
        return Rows.query(db, type, "SELECT * FROM `" + table + "` " + where + " ORDER BY " + orderBy, args);
    }

    public final Single<List<T>> selectAll(final String orderBy) {
        return Single.fromCallable(() -> select("", orderBy));
    }
}
