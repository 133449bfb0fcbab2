package unnamed;

import javax.inject.Provider;

/**
 * Provides the injector builder of SettingsActivity. The component makes its ten activity bindings in the
 * order it declares their builders; this is the tenth of them.
 */
public final class SettingsActivityBuilderProvider implements Provider<InjectorBuilder> {
    public final AppComponent component;

    public SettingsActivityBuilderProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final InjectorBuilder get() {
        return component.new SettingsActivityBuilder();
    }
}
