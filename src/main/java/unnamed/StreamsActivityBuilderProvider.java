package unnamed;

/**
 * Provides the injector builder of StreamsActivity. The component makes its ten activity bindings in the
 * order it declares their builders; this is the third of them.
 */
public final class PrefsModuleFactory implements Provider<InjectorBuilder> {
    public final AppComponent component;

    public PrefsModuleFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public final InjectorBuilder get() {
        return component.new StreamsActivityBuilder();
    }
}
