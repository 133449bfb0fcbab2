/*
 * Keeps the live categories in liveCat_table. getItems reads them by orderId and then id, and
 * updateAll writes each row back by its id inside one transaction call.
 */
package unnamed;

import java.util.List;

import io.reactivex.Single;

/**
 * LiveCategoryDao over liveCat_table.
 */
public final class LiveCategoryDao_Impl extends TableDao<LiveCategory> implements LiveCategoryDao {
    public LiveCategoryDao_Impl(RoomDatabase db) {
        super(db, "liveCat_table", LiveCategory.class);
    }

    @Override
    public final Single<List<LiveCategory>> getItems() {
        // id breaks ties between rows with equal orderId values.
        return selectAll("orderId, id");
    }

    @Override
    public final void updateAll(final List<LiveCategory> rows) {
        db.runInTransaction(() -> {
            for (LiveCategory row : rows) {
                Rows.update(db, table, "id", row);
            }
        }, table);
    }
}
