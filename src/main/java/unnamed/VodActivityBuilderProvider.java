package unnamed;

import javax.inject.Provider;

/**
 * Provides the injector builder of VodActivity. The component makes its ten activity bindings in the
 * order it declares their builders; this is the sixth of them.
 */
public final class VodActivityBuilderProvider implements Provider<InjectorBuilder> {
    public final AppComponent component;

    public VodActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final InjectorBuilder get() {
        return component.new VodActivityBuilder();
    }
}
