package unnamed;

/** The injector builder of MoviesFragment. */
public abstract class MoviesFragmentBuilderBase extends InjectorBuilder {
}
