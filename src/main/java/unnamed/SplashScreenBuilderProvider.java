package unnamed;

import javax.inject.Provider;

/**
 * Provides the injector builder of SplashScreen. The component makes its ten activity bindings in the
 * order it declares their builders; this is the second of them.
 */
public final class SplashScreenBuilderProvider implements Provider<InjectorBuilder> {
    public final AppComponent component;

    public SplashScreenBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final InjectorBuilder get() {
        return component.new SplashScreenBuilder();
    }
}
