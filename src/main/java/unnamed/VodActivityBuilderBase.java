package unnamed;

/** The injector builder of VodActivity. */
public abstract class VodActivityBuilderBase extends InjectorBuilder {
}
