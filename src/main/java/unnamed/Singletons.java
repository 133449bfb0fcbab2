package unnamed;

import javax.inject.Provider;

/**
 * Makes a provider a singleton: the first get() builds the object, later calls return it.
 */
public final class Singletons<T> implements Provider<T> {
    public Provider<?> delegate;
    public volatile Object instance;

    public Singletons(Provider<?> delegate) {
        this.delegate = delegate;
    }

    /** The target type decides T: the component's fields say what each provider builds. */
    @SuppressWarnings("unchecked")
    public static <T> Provider<T> create(Provider<?> delegate) {
        return delegate instanceof Singletons ? (Provider<T>) delegate : new Singletons<T>(delegate);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        Object result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    instance = result = delegate.get();
                    // The object is kept; the delegate and what it holds may go.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
