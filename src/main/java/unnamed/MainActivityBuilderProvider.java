package unnamed;

/**
 * Provides the injector builder of MainActivity. The component makes its ten activity bindings in the
 * order it declares their builders; this is the first of them.
 */
public final class AppModuleFactory implements Provider<InjectorBuilder> {
    public final AppComponent component;

    public AppModuleFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public final InjectorBuilder get() {
        return component.new MainActivityBuilder();
    }
}
