package unnamed;

/**
 * Builds the injector of one screen: seed it with the screen, then build.
 */
public abstract class InjectorBuilder {
    public abstract void seedInstance(Object instance);

    public abstract Injector build();

    public final Injector create(Object instance) {
        seedInstance(instance);
        return build();
    }
}
