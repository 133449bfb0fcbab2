package unnamed;

import javax.inject.Provider;

/**
 * Provides the injector builder of SeriesDetailsActivity. The component makes its ten activity bindings in the
 * order it declares their builders; this is the fifth of them.
 */
public final class SeriesDetailsActivityBuilderProvider implements Provider<InjectorBuilder> {
    public final AppComponent component;

    public SeriesDetailsActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final InjectorBuilder get() {
        return component.new SeriesDetailsActivityBuilder();
    }
}
