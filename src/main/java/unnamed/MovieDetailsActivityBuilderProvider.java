package unnamed;

import javax.inject.Provider;

/**
 * Provides the injector builder of MovieDetailsActivity. The component makes its ten activity bindings in the
 * order it declares their builders; this is the fourth of them.
 */
public final class MovieDetailsActivityBuilderProvider implements Provider<InjectorBuilder> {
    public final AppComponent component;

    public MovieDetailsActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final InjectorBuilder get() {
        return component.new MovieDetailsActivityBuilder();
    }
}
