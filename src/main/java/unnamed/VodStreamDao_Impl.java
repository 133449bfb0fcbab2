/*
 * Reads movies from vod_table. The full list and a category's movies come newest first, by the
 * added value read as a number, then by id. A search matches names containing the query and is
 * ordered by name.
 */
package unnamed;

import java.util.List;

import io.reactivex.Single;

/**
 * The movies DAO (SearchRepository) over vod_table.
 */
public final class VodStreamDao_Impl extends TableDao<MovieItem> implements SearchRepository {
    public VodStreamDao_Impl(RoomDatabase db) {
        super(db, "vod_table", MovieItem.class);
    }

    @Override
    public final Single<List<MovieItem>> getItems() {
        return selectAll("CAST(added AS INTEGER) DESC, id");
    }

    @Override
    public final Single<List<MovieItem>> searchMovies(final String query) {
        // Deferred: the query runs only when the Single is subscribed, on the subscribing thread.
        return Single.fromCallable(() -> select("WHERE name LIKE '%' || ? || '%'", "name", query));
    }

    @Override
    public final Single<List<MovieItem>> getCategoryMovies(final String categoryId) {
        return Single.fromCallable(() -> select("WHERE categoryId = ?", "CAST(added AS INTEGER) DESC, id", categoryId));
    }
}
