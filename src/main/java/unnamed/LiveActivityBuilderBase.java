package unnamed;

/** The injector builder of LiveActivity. */
public abstract class LiveActivityBuilderBase extends InjectorBuilder {
}
