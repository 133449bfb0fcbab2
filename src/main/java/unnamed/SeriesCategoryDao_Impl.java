/*
 * SeriesCategoryDao over seriesCat_table: inserts and deletes come from TableDao, and getItems
 * reads every category row, ordered by id.
 */
package unnamed;

import java.util.List;

import io.reactivex.Single;

/**
 * SeriesCategoryDao over seriesCat_table.
 */
public final class SeriesCategoryDao_Impl extends TableDao<StreamCategory> implements SeriesCategoryDao {
    public SeriesCategoryDao_Impl(RoomDatabase db) {
        super(db, "seriesCat_table", StreamCategory.class);
    }

    @Override
    public final Single<List<StreamCategory>> getItems() {
        return selectAll("id");
    }
}
