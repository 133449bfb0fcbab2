package unnamed;

/** The injector builder of VodVlcActivity. */
public abstract class VodVlcActivityBuilderBase extends InjectorBuilder {
}
