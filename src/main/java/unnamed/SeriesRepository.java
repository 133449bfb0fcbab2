package unnamed;

/**
 * The series and their categories: the repository behind SeriesViewModel.
 */
public final class SeriesRepository {
    public final SeriesStreamDao dao;
    public final SeriesCategoryDao categoryDao;

    public SeriesRepository(SeriesStreamDao dao, SeriesCategoryDao categoryDao) {
        this.dao = dao;
        this.categoryDao = categoryDao;
    }
}
