/*
 * Inserts and deletes come from TableDao; only the read order is set here.
 */
package unnamed;

import java.util.List;

import io.reactivex.Single;

/**
 * SeriesStreamDao over series_table.
 */
public final class SeriesStreamDao_Impl extends TableDao<SeriesItem> implements SeriesStreamDao {
    public SeriesStreamDao_Impl(RoomDatabase db) {
        super(db, "series_table", SeriesItem.class);
    }

    @Override
    public final Single<List<SeriesItem>> loadAll() {
        // lastModified is text, so the cast sorts it as a number. Ids break ties.
        return selectAll("CAST(lastModified AS INTEGER) DESC, id");
    }
}
