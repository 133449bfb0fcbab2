package unnamed;

import javax.inject.Provider;

/**
 * Provides the injector builder of LiveActivity. The component makes its ten activity bindings in the
 * order it declares their builders; this is the eighth of them.
 */
public final class LiveActivityBuilderProvider implements Provider<InjectorBuilder> {
    public final AppComponent component;

    public LiveActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final InjectorBuilder get() {
        return component.new LiveActivityBuilder();
    }
}
