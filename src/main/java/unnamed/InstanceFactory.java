package unnamed;

import javax.inject.Provider;

/**
 * Provides an object that exists before the graph, such as the application.
 */
public final class InstanceFactory<T> implements Provider<T> {
    public final T instance;

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    @Override
    public final T get() {
        return instance;
    }
}
