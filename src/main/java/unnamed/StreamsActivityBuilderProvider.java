package unnamed;

import javax.inject.Provider;

/**
 * Provides the injector builder of StreamsActivity. The component makes its ten activity bindings in the
 * order it declares their builders; this is the third of them.
 */
public final class StreamsActivityBuilderProvider implements Provider<InjectorBuilder> {
    public final AppComponent component;

    public StreamsActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final InjectorBuilder get() {
        return component.new StreamsActivityBuilder();
    }
}
