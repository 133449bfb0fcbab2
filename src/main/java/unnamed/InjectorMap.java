package unnamed;

import java.util.Map;
import javax.inject.Provider;

/**
 * Injects an object with the builder bound to its class (or, failing that, to its class name):
 * the activities' map for fragments, the application's for activities. T is the kind of builder
 * the map holds.
 */
public final class InjectorMap<T> implements Injector {
    public final Map<Class<?>, Provider<? extends InjectorBuilder>> injectorFactories;
    public final Map<String, Provider<? extends InjectorBuilder>> injectorFactoriesByName;

    public InjectorMap(Map<Class<?>, Provider<? extends InjectorBuilder>> injectorFactories,
            Map<String, Provider<? extends InjectorBuilder>> injectorFactoriesByName) {
        this.injectorFactories = injectorFactories;
        this.injectorFactoriesByName = injectorFactoriesByName;
    }

    @Override
    public final void inject(Object instance) {
        Provider<? extends InjectorBuilder> factory = injectorFactories.get(instance.getClass());
        if (factory == null) {
            factory = injectorFactoriesByName.get(instance.getClass().getName());
        }
        if (factory == null) {
            throw new IllegalArgumentException("No injector factory bound for " + instance.getClass().getCanonicalName());
        }
        factory.get().create(instance).inject(instance);
    }
}
