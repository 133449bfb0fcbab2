package unnamed;

import java.util.List;

import io.reactivex.Single;

/**
 * Reads and writes the live categories; their order and locks are kept in the rows.
 */
public interface LiveCategoryDao {
    void insertAll(List<LiveCategory> rows);

    void deleteAll();

    Single<List<LiveCategory>> getItems();

    void update(LiveCategory row);

    void updateAll(List<LiveCategory> rows);
}
