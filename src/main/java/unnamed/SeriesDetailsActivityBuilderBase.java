package unnamed;

/** The injector builder of SeriesDetailsActivity. */
public abstract class SeriesDetailsActivityBuilderBase extends InjectorBuilder {
}
