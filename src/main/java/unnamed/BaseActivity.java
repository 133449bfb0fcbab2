package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activities: AppCompat activities whose injector may give them the map that injects
 * their fragments.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public ViewModelMap<InjectorBuilder> injectorMap;

    /** The injectors of this activity's fragments; Injector.inject(Fragment) uses them. */
    public ViewModelMap<InjectorBuilder> supportFragmentInjector() {
        return injectorMap;
    }
}
