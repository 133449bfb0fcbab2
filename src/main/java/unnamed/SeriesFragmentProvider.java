package unnamed;

import javax.inject.Provider;

/**
 * Provides the injector builder of SeriesFragment; the activities' injector maps hold it.
 */
public final class SeriesFragmentProvider implements Provider<InjectorBuilder> {
    public final AppComponent component;

    public SeriesFragmentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final InjectorBuilder get() {
        return component.new SeriesFragmentBuilder();
    }
}
