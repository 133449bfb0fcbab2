package unnamed;

/** The injector builder of SeriesFragment. */
public abstract class SeriesFragmentBuilderBase extends InjectorBuilder {
}
