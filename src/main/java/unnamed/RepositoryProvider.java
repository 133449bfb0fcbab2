/*
 * Builds one of three repositories through the module on each get call, and fetches the database
 * from its provider only inside the case that is taken; index picks the repository.
 */
package unnamed;

import com.britetro.stilltv.database.AppDatabase;

import javax.inject.Provider;

/**
 * The remaining repositories over the database. index: 0 the item settings (FavoritesRepository),
 * 1 the EPG (EpgRepository), 2 the series (SeriesRepository).
 */
public final class RepositoryProvider implements Provider<Object> {
    public final ModuleInstances module;
    public final Provider<AppDatabase> database;
    public final int index;

    public RepositoryProvider(ModuleInstances module, Provider<AppDatabase> database, int index) {
        this.module = module;
        this.database = database;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return module.provideFavoritesRepository(database.get());
            case 1:
                return module.provideEpgRepository(database.get());
            case 2:
                return module.provideSeriesRepository(database.get());
            default:
                // Any index outside 0 to 2 throws AssertionError carrying that index, instead of
                // handing null to the caller.
                throw new AssertionError(index);
        }
    }
}
