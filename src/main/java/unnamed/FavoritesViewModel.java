package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.Collections;

/**
 * The items' local settings (item_settings_table): favourite, lock and order of channels,
 * categories, movies and series.
 */
public final class FavoritesViewModel extends ViewModel {
    public final FavoritesRepository repository;

    public FavoritesViewModel(FavoritesRepository repository) {
        this.repository = repository;
    }

    /**
     * Stores the item's settings in place of those kept for it. Written at once, like the screens'
     * own row updates beside it, so a count read right after sees it.
     */
    public final void saveFavorite(FavoriteItem item) {
        repository.favoriteDao.insertAll(Collections.singletonList(item));
    }
}
