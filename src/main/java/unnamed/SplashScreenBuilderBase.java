package unnamed;

/** The injector builder of SplashScreen. */
public abstract class SplashScreenBuilderBase extends InjectorBuilder {
}
