package unnamed;

/** The injector builder of OnDemandFragment. */
public abstract class OnDemandFragmentBuilderBase extends InjectorBuilder {
}
