package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activities: AppCompat activities whose injector may give them the map that injects
 * their fragments.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public InjectorMap<InjectorBuilder> injectorMap;

    /** The injectors of this activity's fragments; Injector.inject(Fragment) uses them. */
    public InjectorMap<InjectorBuilder> supportFragmentInjector() {
        return injectorMap;
    }
}
