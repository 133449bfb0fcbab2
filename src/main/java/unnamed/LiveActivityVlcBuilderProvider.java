package unnamed;

import javax.inject.Provider;

/**
 * Provides the injector builder of LiveActivityVlc. The component makes its ten activity bindings in the
 * order it declares their builders; this is the ninth of them.
 */
public final class LiveActivityVlcBuilderProvider implements Provider<InjectorBuilder> {
    public final AppComponent component;

    public LiveActivityVlcBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final InjectorBuilder get() {
        return component.new LiveActivityVlcBuilder();
    }
}
