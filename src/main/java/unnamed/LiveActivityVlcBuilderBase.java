package unnamed;

/** The injector builder of LiveActivityVlc. */
public abstract class LiveActivityVlcBuilderBase extends InjectorBuilder {
}
