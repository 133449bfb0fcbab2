package unnamed;

import java.util.List;

import io.reactivex.Single;

/**
 * Reads and writes the movie categories.
 */
public interface VodCategoryDao {
    void insertAll(List<StreamCategory> rows);

    void deleteAll();

    Single<List<StreamCategory>> getItems();
}
