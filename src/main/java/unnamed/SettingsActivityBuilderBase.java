package unnamed;

/** The injector builder of SettingsActivity. */
public abstract class SettingsActivityBuilderBase extends InjectorBuilder {
}
