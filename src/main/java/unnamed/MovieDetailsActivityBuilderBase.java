package unnamed;

/** The injector builder of MovieDetailsActivity. */
public abstract class MovieDetailsActivityBuilderBase extends InjectorBuilder {
}
