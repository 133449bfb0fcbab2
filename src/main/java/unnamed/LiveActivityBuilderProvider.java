package unnamed;

/**
 * Provides the injector builder of LiveActivity. The component makes its ten activity bindings in the
 * order it declares their builders; this is the eighth of them.
 */
public final class PlayerModuleFactory implements Provider<InjectorBuilder> {
    public final AppComponent component;

    public PlayerModuleFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public final InjectorBuilder get() {
        return component.new LiveActivityBuilder();
    }
}
