package unnamed;

/**
 * Provides the injector builder of VodVlcActivity. The component makes its ten activity bindings in the
 * order it declares their builders; this is the seventh of them.
 */
public final class SyncModuleFactory implements Provider<InjectorBuilder> {
    public final AppComponent component;

    public SyncModuleFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public final InjectorBuilder get() {
        return component.new VodVlcActivityBuilder();
    }
}
