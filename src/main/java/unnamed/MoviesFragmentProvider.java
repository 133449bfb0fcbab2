package unnamed;

import javax.inject.Provider;

/**
 * Provides the injector builder of MoviesFragment; the activities' injector maps hold it.
 */
public final class MoviesFragmentProvider implements Provider<InjectorBuilder> {
    public final AppComponent component;

    public MoviesFragmentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final InjectorBuilder get() {
        return component.new MoviesFragmentBuilder();
    }
}
