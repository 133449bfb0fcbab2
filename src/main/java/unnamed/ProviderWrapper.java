/*
 * Creates a new view model on each get call, choosing the class by index and casting the
 * repository provider's object to the type that view model takes; any other index throws
 * AssertionError.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Creates a view model over its repository. index: 0 SettingsViewModel, 1 VodViewModel.
 */
public final class ProviderWrapper implements Provider<Object> {
    public final Provider<?> repository;
    public final int index;

    public ProviderWrapper(Provider<?> repository, int index) {
        this.repository = repository;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return new SettingsViewModel((SettingsStore) repository.get());
            case 1:
                return new VodViewModel((VodRepository) repository.get());
            default:
                throw new AssertionError(index);
        }
    }
}
