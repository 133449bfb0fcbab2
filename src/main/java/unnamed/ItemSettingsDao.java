package unnamed;

import java.util.List;

import io.reactivex.Single;

/**
 * Reads and writes the local settings of items (order, favourite, lock).
 */
public interface ItemSettingsDao {
    /** Stores the settings, replacing those kept for the same item. */
    void insertAll(List<FavoriteItem> rows);

    Single<List<FavoriteItem>> getItems();

    /** How many favourite settings are kept for the item of this origin and id. */
    int countFavorites(int origin, String entityId);
}
