package unnamed;

import java.util.List;

import io.reactivex.Single;

/**
 * Reads, searches and writes the movies; getItems gives the latest added first.
 */
public interface SearchRepository {
    void insertAll(List<MovieItem> rows);

    void deleteAll();

    Single<List<MovieItem>> getItems();

    /** Movies whose name contains the query, ignoring case. */
    Single<List<MovieItem>> searchMovies(String query);

    /** The movies of one category, latest added first. */
    Single<List<MovieItem>> getCategoryMovies(String categoryId);
}
