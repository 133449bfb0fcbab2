/*
 * Maps view-model classes to their providers. The Builder keeps entries in insertion order, and
 * the built map is exposed as an unmodifiable view.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.inject.Provider;

/**
 * The view-model classes the component can create, each with the provider that creates it.
 */
public final class ComponentMap {
    public final Map<Class<?>, Provider<?>> providers;

    public ComponentMap(Map<Class<?>, Provider<?>> providers) {
        this.providers = Collections.unmodifiableMap(providers);
    }

    public static final class Builder {
        public final Map<Class<?>, Provider<?>> entries = new LinkedHashMap<>();

        public final Builder put(Class<?> type, Provider<?> provider) {
            // Map.put returns the earlier provider, so registering a class twice fails at once
            // instead of silently replacing the first provider.
            if (entries.put(type, provider) != null) {
                throw new IllegalArgumentException("More than one provider for " + type.getName());
            }
            return this;
        }
    }
}
