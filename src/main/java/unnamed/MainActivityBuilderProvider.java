package unnamed;

import javax.inject.Provider;

/**
 * Provides the injector builder of MainActivity. The component makes its ten activity bindings in the
 * order it declares their builders; this is the first of them.
 */
public final class MainActivityBuilderProvider implements Provider<InjectorBuilder> {
    public final AppComponent component;

    public MainActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final InjectorBuilder get() {
        return component.new MainActivityBuilder();
    }
}
