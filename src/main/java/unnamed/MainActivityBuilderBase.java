package unnamed;

/** The injector builder of MainActivity. */
public abstract class MainActivityBuilderBase extends InjectorBuilder {
}
