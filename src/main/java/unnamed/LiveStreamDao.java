package unnamed;

import java.util.List;

import io.reactivex.Single;

/**
 * Reads and writes the live channels.
 */
public interface LiveStreamDao {
    void insertAll(List<LiveChannel> rows);

    void deleteAll();

    Single<List<LiveChannel>> getItems();

    /** The channels of one category, by number. */
    Single<List<LiveChannel>> getChannels(String categoryId);

    /** The channels whose name contains the query, ignoring case, by number. */
    Single<List<LiveChannel>> searchChannels(String query);

    void update(LiveChannel row);
}
