package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.inject.Provider;

/**
 * Builds a fixed map from screen classes to the providers of their injector builders.
 */
public final class MapBuilder {
    public final Map<Class<?>, Provider<? extends InjectorBuilder>> entries;

    public MapBuilder(int expectedSize) {
        entries = new LinkedHashMap<>(expectedSize * 2);
    }

    public final MapBuilder put(Class<?> type, Provider<? extends InjectorBuilder> provider) {
        entries.put(type, provider);
        return this;
    }

    public final Map<Class<?>, Provider<? extends InjectorBuilder>> build() {
        return Collections.unmodifiableMap(entries);
    }
}
