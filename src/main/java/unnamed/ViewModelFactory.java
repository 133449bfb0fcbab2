/*
 * Answers the lifecycle library's request for a view model from the component's provider map. It
 * looks up the exact class first, then takes the first registered class assignable to the
 * requested one. It throws IllegalArgumentException when neither matches.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;
import javax.inject.Provider;

/**
 * Creates the view models of the component's map, and no others.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final ComponentMap viewModels;

    public ViewModelFactory(ComponentMap viewModels) {
        this.viewModels = viewModels;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<?> creator = viewModels.providers.get(modelClass);
        if (creator == null) {
            // When several registered classes fit, the one the map's iteration meets first is
            // used.
            for (Map.Entry<Class<?>, Provider<?>> entry : viewModels.providers.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        return modelClass.cast(creator.get());
    }
}
