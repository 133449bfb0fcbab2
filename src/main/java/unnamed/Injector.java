package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.britetro.stilltv.QuickPlayerApp;

/**
 * Sets the injected fields of one screen. The static inject calls are what each screen makes to
 * be injected: the component's builder bound to the screen's class is seeded with the screen and
 * injects it.
 */
public interface Injector {
    void inject(Object instance);

    /** An activity goes through the application's map of activity injectors. */
    static void inject(Activity activity) {
        ((QuickPlayerApp) activity.getApplication()).activityInjector.inject(activity);
    }

    /**
     * A fragment goes through its host activity's map, so the host must have been injected first
     * (it is, in its own onCreate, before a restored fragment is created).
     */
    static void inject(Fragment fragment) {
        InjectorMap<InjectorBuilder> injectors = ((BaseActivity) fragment.requireActivity()).supportFragmentInjector();
        if (injectors == null) {
            throw new IllegalStateException("No fragment injectors in " + fragment.requireActivity().getClass().getName());
        }
        injectors.inject(fragment);
    }
}
