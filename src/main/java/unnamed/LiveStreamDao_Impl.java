/*
 * Keeps the live channels in live_table and reads them all, by category, or by name search, each
 * sorted by num and then id.
 */
package unnamed;

import java.util.List;

import io.reactivex.Single;

/**
 * LiveStreamDao over live_table.
 */
public final class LiveStreamDao_Impl extends TableDao<LiveChannel> implements LiveStreamDao {
    public LiveStreamDao_Impl(RoomDatabase db) {
        super(db, "live_table", LiveChannel.class);
    }

    @Override
    public final Single<List<LiveChannel>> getItems() {
        return selectAll("num, id");
    }

    @Override
    public final Single<List<LiveChannel>> getChannels(final String categoryId) {
        // fromCallable waits for subscription to query, so the query runs on the subscriber's
        // scheduler.
        return Single.fromCallable(() -> select("WHERE categoryId = ?", "num, id", categoryId));
    }

    @Override
    public final Single<List<LiveChannel>> searchChannels(final String query) {
        // The query is bound as a parameter and wrapped in % signs in SQL, so "news" matches "BBC
        // News".
        return Single.fromCallable(() -> select("WHERE name LIKE '%' || ? || '%'", "num, id", query));
    }
}
