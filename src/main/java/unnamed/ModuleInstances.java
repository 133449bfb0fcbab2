package unnamed;

import android.app.Application;

import com.britetro.stilltv.database.AppDatabase;

/**
 * The module: how each object of the graph is made. The providers call it by their index.
 */
public final class ModuleInstances {
    /** The one database of the process; the settings screen's reset finds it in instance too. */
    public final AppDatabase provideDatabase(Application application) {
        if (AppDatabase.instance == null) {
            synchronized (AppDatabase.class) {
                if (AppDatabase.instance == null) {
                    AppDatabase.instance = AppDatabase.buildDatabase(application);
                }
            }
        }
        return AppDatabase.instance;
    }

    public final ApiService provideApiService() {
        return RetrofitClient.getInstance().create(ApiService.class);
    }

    public final SettingsStore provideSettingsStore(AppDatabase db) {
        return new SettingsStore(db.getLiveCategoryDao());
    }

    public final CacheStore provideCacheStore(AppDatabase db) {
        return new CacheStore(db.getLiveStreamDao());
    }

    public final VodRepository provideVodRepository(AppDatabase db) {
        return new VodRepository(db.getVodCategoryDao());
    }

    public final FavoritesRepository provideFavoritesRepository(AppDatabase db) {
        return new FavoritesRepository(db.getItemSettingsDao());
    }

    public final EpgRepository provideEpgRepository(AppDatabase db) {
        return new EpgRepository(db.getProgramDao());
    }

    public final SeriesRepository provideSeriesRepository(AppDatabase db) {
        return new SeriesRepository(db.getSeriesStreamDao(), db.getSeriesCategoryDao());
    }
}
