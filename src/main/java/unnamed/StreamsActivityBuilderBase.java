package unnamed;

/** The injector builder of StreamsActivity. */
public abstract class StreamsActivityBuilderBase extends InjectorBuilder {
}
