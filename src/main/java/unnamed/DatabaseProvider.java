/*
 * Hands out one of three catalogue objects built from the database, chosen by the index fixed at
 * construction. Each get asks the database provider again, so the result is shared only as far as
 * that provider's answer is.
 */
package unnamed;

import com.britetro.stilltv.database.AppDatabase;

import javax.inject.Provider;

/**
 * The catalogue's repositories over the database. index: 0 the live channels (CacheStore), 1 the
 * movies DAO (SearchRepository), 2 the movie categories (VodRepository).
 */
public final class DatabaseProvider implements Provider<Object> {
    public final ModuleInstances module;
    public final Provider<AppDatabase> database;
    public final int index;

    public DatabaseProvider(ModuleInstances module, Provider<AppDatabase> database, int index) {
        this.module = module;
        this.database = database;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return module.provideCacheStore(database.get());
            case 1:
                return database.get().getVodStreamDao();
            case 2:
                return module.provideVodRepository(database.get());
            default:
                // An index outside 0 to 2 fails only on the first get, with an AssertionError
                // carrying the index, not at construction.
                throw new AssertionError(index);
        }
    }
}
