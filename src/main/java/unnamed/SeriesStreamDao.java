package unnamed;

import java.util.List;

import io.reactivex.Single;

/**
 * Reads and writes the series; loadAll gives the latest modified first.
 */
public interface SeriesStreamDao {
    void insertAll(List<SeriesItem> rows);

    void deleteAll();

    Single<List<SeriesItem>> loadAll();
}
