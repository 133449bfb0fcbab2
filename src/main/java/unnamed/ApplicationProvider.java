/*
 * A single Provider class supplies three application objects, chosen by index. get asks the module
 * on every call and keeps nothing itself. The source provides the input for indexes 0 and 2 and is
 * ignored for 1.
 */
package unnamed;

import android.app.Application;

import com.britetro.stilltv.database.AppDatabase;

import javax.inject.Provider;

/**
 * The application-wide objects. index: 0 the database (source: the application), 1 the API
 * service, 2 the settings store (source: the database).
 */
public final class ApplicationProvider implements Provider<Object> {
    public final ModuleInstances module;
    public final Provider<?> source;
    public final int index;

    public ApplicationProvider(ModuleInstances module, Provider<?> source, int index) {
        this.module = module;
        this.source = source;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return module.provideDatabase((Application) source.get());
            case 1:
                return module.provideApiService();
            case 2:
                return module.provideSettingsStore((AppDatabase) source.get());
            default:
                // Any other index is a wiring error, and it surfaces on the first get rather than
                // at construction.
                throw new AssertionError(index);
        }
    }
}
