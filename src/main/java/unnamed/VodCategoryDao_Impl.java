/*
 * Serves the movie categories from vodCat_table through the shared TableDao helpers and lists them
 * ordered by id.
 */
package unnamed;

import java.util.List;

import io.reactivex.Single;

/**
 * VodCategoryDao over vodCat_table.
 */
public final class VodCategoryDao_Impl extends TableDao<StreamCategory> implements VodCategoryDao {
    public VodCategoryDao_Impl(RoomDatabase db) {
        super(db, "vodCat_table", StreamCategory.class);
    }

    @Override
    public final Single<List<StreamCategory>> getItems() {
        return selectAll("id");
    }
}
