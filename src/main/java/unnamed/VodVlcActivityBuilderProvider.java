package unnamed;

import javax.inject.Provider;

/**
 * Provides the injector builder of VodVlcActivity. The component makes its ten activity bindings in the
 * order it declares their builders; this is the seventh of them.
 */
public final class VodVlcActivityBuilderProvider implements Provider<InjectorBuilder> {
    public final AppComponent component;

    public VodVlcActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final InjectorBuilder get() {
        return component.new VodVlcActivityBuilder();
    }
}
