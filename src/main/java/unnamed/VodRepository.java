package unnamed;

/**
 * The movie (VOD) categories: the repository behind VodViewModel.
 */
public final class VodRepository {
    public final VodCategoryDao categoryDao;

    public VodRepository(VodCategoryDao categoryDao) {
        this.categoryDao = categoryDao;
    }
}
