package unnamed;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

/**
 * The panel's API for the sign-in and sync screens. It keeps the provider, not the service: before
 * the hosts arrive from remote config there is no base url to build the service on.
 */
public final class ApiViewModel extends ViewModel {
    public final Provider<ApiService> apiService;

    public ApiViewModel(Provider<ApiService> apiService) {
        this.apiService = apiService;
    }
}
