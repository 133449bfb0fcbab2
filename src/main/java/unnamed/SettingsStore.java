package unnamed;

/**
 * The live categories, whose rows keep the user's order and locks: the repository behind
 * SettingsViewModel.
 */
public final class SettingsStore {
    public final LiveCategoryDao categoryDao;

    public SettingsStore(LiveCategoryDao categoryDao) {
        this.categoryDao = categoryDao;
    }
}
