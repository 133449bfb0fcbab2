package unnamed;

import java.util.List;

import io.reactivex.Single;

/**
 * Reads and writes the series categories.
 */
public interface SeriesCategoryDao {
    void insertAll(List<StreamCategory> rows);

    void deleteAll();

    Single<List<StreamCategory>> getItems();
}
