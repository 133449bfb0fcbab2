package unnamed;

import javax.inject.Provider;

/**
 * Provides the injector builder of OnDemandFragment; the activities' injector maps hold it.
 */
public final class OnDemandFragmentProvider implements Provider<InjectorBuilder> {
    public final AppComponent component;

    public OnDemandFragmentProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public final InjectorBuilder get() {
        return component.new OnDemandFragmentBuilder();
    }
}
