/*
 * Builds a view model chosen by a fixed index, casting the repository provider's result to the
 * type that model takes. A new model is made on each call.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Creates a view model over its repository, a new one each time (the ViewModelProvider keeps it).
 * index: 0 FavoritesViewModel, 1 ApiViewModel, 2 CacheViewModel, 3 MoviesViewModel,
 * 4 SeriesViewModel.
 */
public final class FactoryWrapper implements Provider<Object> {
    public final Provider<?> repository;
    public final int index;

    public FactoryWrapper(Provider<?> repository, int index) {
        this.repository = repository;
        this.index = index;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return new FavoritesViewModel((FavoritesRepository) repository.get());
            case 1:
                // Index 1 is given the provider itself, by an unchecked cast, rather than its
                // value, so ApiViewModel decides when to call get. For the other indexes, a
                // provider of the wrong type fails here with ClassCastException.
                return new ApiViewModel((Provider<ApiService>) repository);
            case 2:
                return new CacheViewModel((CacheStore) repository.get());
            case 3:
                return new MoviesViewModel((SearchRepository) repository.get());
            case 4:
                return new SeriesViewModel((SeriesRepository) repository.get());
            default:
                // An index outside 0 to 4 throws an AssertionError carrying the index on get.
                throw new AssertionError(index);
        }
    }
}
