package unnamed;

/**
 * Hands out an object of the dependency graph; see AppComponent.
 */
public interface Provider<T> {
    T get();
}
