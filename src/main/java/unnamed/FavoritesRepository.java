package unnamed;

/**
 * The items' local settings (favourite, lock, order): the repository behind FavoritesViewModel.
 */
public final class FavoritesRepository {
    public final ItemSettingsDao favoriteDao;

    public FavoritesRepository(ItemSettingsDao favoriteDao) {
        this.favoriteDao = favoriteDao;
    }
}
