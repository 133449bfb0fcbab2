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

    void update(LiveChannel row);
}
