package unnamed;

import javax.inject.Provider;

/**
 * index 0: an EpgViewModel over the EPG repository provider; index 1: the ViewModelFactory over
 * the component's view-model map.
 */
public final class ProviderFactory implements Provider<Object> {
    public final Object source;
    public final int index;

    public ProviderFactory(Object source, int index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return new EpgViewModel((EpgRepository) ((Provider<?>) source).get());
            case 1:
                return new ViewModelFactory((ComponentMap) source);
            default:
                throw new AssertionError(index);
        }
    }
}
