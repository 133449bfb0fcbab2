/*
 * Stores per-item settings, such as the isFavorite flag and itemOrder, in item_settings_table,
 * where an item is matched by the pair of entityId and origin rather than by its id. insertAll
 * replaces rows that have the same pair, getItems reads every row by origin and then itemOrder,
 * and countFavorites counts the favorite rows for one pair.
 */
package unnamed;

import android.database.Cursor;

import java.util.List;

import io.reactivex.Single;

/**
 * ItemSettingsDao over item_settings_table; an item is known by its entityId and origin.
 */
public final class ItemSettingsDao_Impl extends TableDao<FavoriteItem> implements ItemSettingsDao {
    public ItemSettingsDao_Impl(RoomDatabase db) {
        super(db, "item_settings_table", FavoriteItem.class);
    }

    @Override
    public final void insertAll(final List<FavoriteItem> rows) {
        db.runInTransaction(() -> {
            // Deleting by the pair first makes saving a replace: re-saving an item with the same
            // entityId and origin leaves one row, whatever its id.
            for (FavoriteItem row : rows) {
                db.getOpenHelper().getWritableDatabase().execSQL(
                        "DELETE FROM `item_settings_table` WHERE entityId = ? AND origin = ?",
                        new Object[]{row.entityId, row.origin});
            }
            // Inserting only after every delete means a row in this list is never deleted by a
            // later row that has the same pair.
            Rows.insertAll(db, table, "id", rows);
        }, table);
    }

    @Override
    public final Single<List<FavoriteItem>> getItems() {
        return selectAll("origin, itemOrder");
    }

    @Override
    public final int countFavorites(int origin, String entityId) {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(
                "SELECT COUNT(*) FROM `item_settings_table` WHERE origin = ? AND entityId = ? AND isFavorite = 1",
                new Object[]{origin, entityId})) {
            // For example, two favorite rows for origin 1 give 2; an empty cursor would also read
            // as 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
