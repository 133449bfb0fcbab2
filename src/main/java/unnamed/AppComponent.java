/*
 * Wires the app's object graph by hand. The constructor first builds a database provider from the
 * Application, then builds each other provider on top of it and wraps each one. Those wrappers go
 * into a map keyed by view-model class, and that map backs one view-model factory provider. For
 * each screen, a nested builder takes an activity or fragment through seedInstance and then build.
 * The injector that build returns writes values from this component into the instance's fields:
 * the view-model factory, an injector map for the three fragment classes, or both. All providers
 * must exist before any injector runs, because inject reads this component's fields when it is
 * called.
 */
package unnamed;

import android.app.Application;

import com.britetro.stilltv.activities.LiveActivity;
import com.britetro.stilltv.activities.LiveActivityVlc;
import com.britetro.stilltv.activities.MainActivity;
import com.britetro.stilltv.activities.MovieDetailsActivity;
import com.britetro.stilltv.activities.SeriesDetailsActivity;
import com.britetro.stilltv.activities.SettingsActivity;
import com.britetro.stilltv.activities.SplashScreen;
import com.britetro.stilltv.activities.StreamsActivity;
import com.britetro.stilltv.activities.VodActivity;
import com.britetro.stilltv.activities.VodVlcActivity;
import com.britetro.stilltv.database.AppDatabase;
import com.britetro.stilltv.fragment.MoviesFragment;
import com.britetro.stilltv.fragment.OnDemandFragment;
import com.britetro.stilltv.fragment.SeriesFragment;

import java.util.Collections;
import java.util.Objects;
import javax.inject.Provider;

/**
 * All fields are public and are assigned in the constructor. The nested builders and injectors
 * reach them through AppComponent.this.
 */
public final class AppComponent {
    /**
     * Each Provider field is paired with the wrapper declared under it, and that wrapper is built
     * from it. The wrapper, not the provider, is what goes into the view-model map.
     */
    public Provider<ApiService> apiServiceProvider;
    public FactoryWrapper apiServiceFactory;
    public Provider<CacheStore> cacheProvider;
    public FactoryWrapper cacheFactory;
    /**
     * This provider has no wrapper and is not placed in the view-model map. Every other provider
     * in this class is built from it.
     */
    public Provider<AppDatabase> databaseProvider;
    public Provider<SearchRepository> moviesProvider;
    public FactoryWrapper moviesFactory;
    public Provider<EpgRepository> epgProvider;
    /**
     * Unlike its neighbours, this wrapper is a ProviderFactory. That is the same class that wraps
     * the view-model map at the end of the constructor.
     */
    public ProviderFactory epgFactory;
    public Provider<VodRepository> vodProvider;
    public ProviderWrapper vodFactory;
    public Provider<SeriesRepository> seriesProvider;
    public FactoryWrapper seriesFactory;
    public Provider<FavoritesRepository> favoritesProvider;
    public FactoryWrapper favoritesFactory;
    public Provider<SettingsStore> settingsProvider;
    public ProviderWrapper settingsFactory;
    /**
     * Built only after all eight wrappers exist. Every injector that sets viewModelFactory calls
     * get() on it at inject time.
     */
    public Provider<ViewModelFactory> viewModelFactoryProvider;
    /**
     * These three are the values that each activity injector setting injectorMap maps the fragment
     * classes to. Each one is constructed with this component.
     */
    public MoviesFragmentProvider moviesFragmentMembers;
    public SeriesFragmentProvider seriesFragmentMembers;
    public OnDemandFragmentProvider onDemandFragmentMembers;
    /**
     * Created at the very top of the constructor, each from this component, before the Application
     * is checked.
     */
    public MainActivityBuilderProvider mainActivityBuilder;
    public SplashScreenBuilderProvider splashScreenBuilder;
    public StreamsActivityBuilderProvider streamsActivityBuilder;
    public MovieDetailsActivityBuilderProvider movieDetailsActivityBuilder;
    public SeriesDetailsActivityBuilderProvider seriesDetailsActivityBuilder;
    public VodActivityBuilderProvider vodActivityBuilder;
    public VodVlcActivityBuilderProvider vodVlcActivityBuilder;
    public LiveActivityBuilderProvider liveActivityBuilder;
    public LiveActivityVlcBuilderProvider liveActivityVlcBuilder;
    public SettingsActivityBuilderProvider settingsActivityBuilder;

    /**
     * Builder providers are created before the providers because the fragment providers below take
     * this component and read its fields.
     */
    public AppComponent(ModuleHolder moduleHolder) {
        this.mainActivityBuilder = new MainActivityBuilderProvider(this);
        this.splashScreenBuilder = new SplashScreenBuilderProvider(this);
        this.streamsActivityBuilder = new StreamsActivityBuilderProvider(this);
        this.movieDetailsActivityBuilder = new MovieDetailsActivityBuilderProvider(this);
        this.seriesDetailsActivityBuilder = new SeriesDetailsActivityBuilderProvider(this);
        this.vodActivityBuilder = new VodActivityBuilderProvider(this);
        this.vodVlcActivityBuilder = new VodVlcActivityBuilderProvider(this);
        this.liveActivityBuilder = new LiveActivityBuilderProvider(this);
        this.liveActivityVlcBuilder = new LiveActivityVlcBuilderProvider(this);
        this.settingsActivityBuilder = new SettingsActivityBuilderProvider(this);
        // Only the Application is checked. A null moduleHolder fails right here on the field read,
        // and appModule is passed on without a check.
        Application application = moduleHolder.application;
        if (application == null) {
            // Thrown before any provider is built, so a holder without an Application yields no
            // component.
            throw new NullPointerException("instance cannot be null");
        }
        // The database provider is the root of the graph. It alone receives the Application,
        // wrapped in an InstanceFactory, and every later provider takes this.databaseProvider, so
        // this line must stay first among them.
        this.databaseProvider = Singletons.create(new ApplicationProvider(moduleHolder.appModule, new InstanceFactory<>(application), 0));
        // ApplicationProvider is reused here with the database provider instead of the
        // Application. Its trailing int is the only argument that tells this call apart from the
        // one above and the one for settings.
        this.apiServiceProvider = Singletons.create(new ApplicationProvider(moduleHolder.appModule, this.databaseProvider, 1));
        // The five FactoryWrapper fields get 1, 2, 3, 4 and 0 in turn. That int and the wrapped
        // provider are the only things that tell them apart.
        this.apiServiceFactory = new FactoryWrapper(this.apiServiceProvider, 1);
        // DatabaseProvider is used three times, with 0, 1 and 2, for cache, movies and vod. Each
        // call gets the same module and the same database provider.
        this.cacheProvider = Singletons.create(new DatabaseProvider(moduleHolder.appModule, this.databaseProvider, 0));
        this.cacheFactory = new FactoryWrapper(this.cacheProvider, 2);
        this.moviesProvider = Singletons.create(new DatabaseProvider(moduleHolder.appModule, this.databaseProvider, 1));
        this.moviesFactory = new FactoryWrapper(this.moviesProvider, 3);
        // RepositoryProvider is used three times, with 1, 2 and 0, for epg, series and favorites.
        this.epgProvider = Singletons.create(new RepositoryProvider(moduleHolder.appModule, this.databaseProvider, 1));
        this.epgFactory = new ProviderFactory(this.epgProvider, 0);
        this.vodProvider = Singletons.create(new DatabaseProvider(moduleHolder.appModule, this.databaseProvider, 2));
        // ProviderWrapper is used twice: vod gets 1 and settings gets 0.
        this.vodFactory = new ProviderWrapper(this.vodProvider, 1);
        this.seriesProvider = Singletons.create(new RepositoryProvider(moduleHolder.appModule, this.databaseProvider, 2));
        this.seriesFactory = new FactoryWrapper(this.seriesProvider, 4);
        this.favoritesProvider = Singletons.create(new RepositoryProvider(moduleHolder.appModule, this.databaseProvider, 0));
        this.favoritesFactory = new FactoryWrapper(this.favoritesProvider, 0);
        this.settingsProvider = Singletons.create(new ApplicationProvider(moduleHolder.appModule, this.databaseProvider, 2));
        this.settingsFactory = new ProviderWrapper(this.settingsProvider, 0);
        // The map has eight entries, one per view-model class, each mapped to the wrapper built
        // above. Adding a view model therefore means adding a provider, a wrapper and a put here.
        ComponentMap.Builder builder = new ComponentMap.Builder();
        builder.put(ApiViewModel.class, this.apiServiceFactory);
        builder.put(CacheViewModel.class, this.cacheFactory);
        builder.put(MoviesViewModel.class, this.moviesFactory);
        builder.put(EpgViewModel.class, this.epgFactory);
        builder.put(VodViewModel.class, this.vodFactory);
        builder.put(SeriesViewModel.class, this.seriesFactory);
        builder.put(FavoritesViewModel.class, this.favoritesFactory);
        builder.put(SettingsViewModel.class, this.settingsFactory);
        // Only the builder's entries are handed on; the builder itself is not kept.
        ComponentMap viewModels = new ComponentMap(builder.entries);
        // The map is wrapped in a ProviderFactory with 1 (EPG uses the same class with 0). That
        // wrapper then goes through Singletons.create, like the other providers.
        this.viewModelFactoryProvider = Singletons.create(new ProviderFactory(viewModels, 1));
        // Created last, after viewModelFactoryProvider is assigned.
        this.moviesFragmentMembers = new MoviesFragmentProvider(this);
        this.seriesFragmentMembers = new SeriesFragmentProvider(this);
        this.onDemandFragmentMembers = new OnDemandFragmentProvider(this);
    }

    /**
     * Input to the constructor. application must be set or construction throws, and appModule is
     * passed to all nine provider constructors.
     */
    public static final class ModuleHolder {
        public ModuleInstances appModule;
        public ModuleInstances networkModule;
        public Application application;
    }

    /**
     * The same two-step contract holds for every builder below. seedInstance must be called with a
     * non-null instance first; otherwise build throws IllegalStateException naming the class.
     */
    public final class MainActivityBuilder extends MainActivityBuilderBase {
        public MainActivity activity;

        @Override
        public final void seedInstance(Object instance) {
            // requireNonNull rejects null with a NullPointerException, and the cast rejects any
            // other type with a ClassCastException. Either way the field is left unchanged.
            this.activity = (MainActivity) Objects.requireNonNull(instance);
        }

        @Override
        public final Injector build() {
            // The seeded activity is only tested here. The injector that is returned neither keeps
            // it nor uses it.
            if (this.activity != null) {
                return new MainActivityInjector();
            }
            throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
        }

        /**
         * inject works on its argument, not on the seeded activity. For this screen it sets only
         * viewModelFactory and no injectorMap.
         */
        public final class MainActivityInjector implements Injector {
            @Override
            public final void inject(Object instance) {
                ((MainActivity) instance).viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            }
        }
    }

    /**
     * Same contract as MainActivityBuilder, typed to SplashScreen.
     */
    public final class SplashScreenBuilder extends SplashScreenBuilderBase {
        public SplashScreen screen;

        @Override
        public final void seedInstance(Object instance) {
            this.screen = (SplashScreen) Objects.requireNonNull(instance);
        }

        @Override
        public final Injector build() {
            if (this.screen != null) {
                return new SplashScreenInjector();
            }
            throw new IllegalStateException(SplashScreen.class.getCanonicalName() + " must be set");
        }

        /**
         * Sets two fields. First it builds a fresh InjectorMap on each call, mapping the three
         * fragment classes to this component's fragment member providers with an empty second map.
         * Then it sets viewModelFactory from viewModelFactoryProvider.
         */
        public final class SplashScreenInjector implements Injector {
            @Override
            public final void inject(Object instance) {
                ((SplashScreen) instance).injectorMap = new InjectorMap(new MapBuilder(3).put(MoviesFragment.class, AppComponent.this.moviesFragmentMembers).put(SeriesFragment.class, AppComponent.this.seriesFragmentMembers).put(OnDemandFragment.class, AppComponent.this.onDemandFragmentMembers).build(), Collections.emptyMap());
                ((SplashScreen) instance).viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            }
        }
    }

    /**
     * Same contract as the other builders, typed to StreamsActivity.
     */
    public final class StreamsActivityBuilder extends StreamsActivityBuilderBase {
        public StreamsActivity activity;

        @Override
        public final void seedInstance(Object instance) {
            this.activity = (StreamsActivity) Objects.requireNonNull(instance);
        }

        @Override
        public final Injector build() {
            if (this.activity != null) {
                return new StreamsActivityInjector();
            }
            throw new IllegalStateException(StreamsActivity.class.getCanonicalName() + " must be set");
        }

        /**
         * Both fields receive separate InjectorMap objects with the same three entries, because
         * createInjectorMap builds a new map on every call. This screen gets no viewModelFactory.
         */
        public final class StreamsActivityInjector implements Injector {
            @Override
            public final void inject(Object streamsActivity) {
                ((StreamsActivity) streamsActivity).injectorMap = createInjectorMap();
                ((StreamsActivity) streamsActivity).fragmentInjector = createInjectorMap();
            }

            /**
             * MapBuilder is sized for exactly the three puts that follow. The empty map passed
             * second holds no entries.
             */
            public final InjectorMap<InjectorBuilder> createInjectorMap() {
                return new InjectorMap(new MapBuilder(3).put(MoviesFragment.class, AppComponent.this.moviesFragmentMembers).put(SeriesFragment.class, AppComponent.this.seriesFragmentMembers).put(OnDemandFragment.class, AppComponent.this.onDemandFragmentMembers).build(), Collections.emptyMap());
            }
        }
    }

    /**
     * Same contract as the other builders, typed to MovieDetailsActivity.
     */
    public final class MovieDetailsActivityBuilder extends MovieDetailsActivityBuilderBase {
        public MovieDetailsActivity activity;

        @Override
        public final void seedInstance(Object instance) {
            this.activity = (MovieDetailsActivity) Objects.requireNonNull(instance);
        }

        @Override
        public final Injector build() {
            if (this.activity != null) {
                return new MovieDetailsActivityInjector();
            }
            throw new IllegalStateException(MovieDetailsActivity.class.getCanonicalName() + " must be set");
        }

        /**
         * Sets the three-entry fragment InjectorMap, built anew on each call, and then
         * viewModelFactory, as for the splash screen.
         */
        public final class MovieDetailsActivityInjector implements Injector {
            @Override
            public final void inject(Object movieDetailsActivity) {
                ((MovieDetailsActivity) movieDetailsActivity).injectorMap = new InjectorMap(new MapBuilder(3).put(MoviesFragment.class, AppComponent.this.moviesFragmentMembers).put(SeriesFragment.class, AppComponent.this.seriesFragmentMembers).put(OnDemandFragment.class, AppComponent.this.onDemandFragmentMembers).build(), Collections.emptyMap());
                ((MovieDetailsActivity) movieDetailsActivity).viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            }
        }
    }

    /**
     * Same contract as the other builders, typed to SeriesDetailsActivity.
     */
    public final class SeriesDetailsActivityBuilder extends SeriesDetailsActivityBuilderBase {
        public SeriesDetailsActivity activity;

        @Override
        public final void seedInstance(Object instance) {
            this.activity = (SeriesDetailsActivity) Objects.requireNonNull(instance);
        }

        @Override
        public final Injector build() {
            if (this.activity != null) {
                return new SeriesDetailsActivityInjector();
            }
            throw new IllegalStateException(SeriesDetailsActivity.class.getCanonicalName() + " must be set");
        }

        /**
         * Same two fields as the movie details screen, with the map built anew on each inject
         * call.
         */
        public final class SeriesDetailsActivityInjector implements Injector {
            @Override
            public final void inject(Object instance) {
                ((SeriesDetailsActivity) instance).injectorMap = new InjectorMap(new MapBuilder(3).put(MoviesFragment.class, AppComponent.this.moviesFragmentMembers).put(SeriesFragment.class, AppComponent.this.seriesFragmentMembers).put(OnDemandFragment.class, AppComponent.this.onDemandFragmentMembers).build(), Collections.emptyMap());
                ((SeriesDetailsActivity) instance).viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            }
        }
    }

    /**
     * Same contract as the other builders, typed to VodActivity.
     */
    public final class VodActivityBuilder extends VodActivityBuilderBase {
        public VodActivity activity;

        @Override
        public final void seedInstance(Object instance) {
            this.activity = (VodActivity) Objects.requireNonNull(instance);
        }

        @Override
        public final Injector build() {
            if (this.activity != null) {
                return new VodActivityInjector();
            }
            throw new IllegalStateException(VodActivity.class.getCanonicalName() + " must be set");
        }

        /**
         * Sets only injectorMap. This screen receives no viewModelFactory.
         */
        public final class VodActivityInjector implements Injector {
            @Override
            public final void inject(Object instance) {
                ((VodActivity) instance).injectorMap = new InjectorMap(new MapBuilder(3).put(MoviesFragment.class, AppComponent.this.moviesFragmentMembers).put(SeriesFragment.class, AppComponent.this.seriesFragmentMembers).put(OnDemandFragment.class, AppComponent.this.onDemandFragmentMembers).build(), Collections.emptyMap());
            }
        }
    }

    /**
     * Same contract as the other builders, typed to VodVlcActivity.
     */
    public final class VodVlcActivityBuilder extends VodVlcActivityBuilderBase {
        public VodVlcActivity activity;

        @Override
        public final void seedInstance(Object instance) {
            this.activity = (VodVlcActivity) Objects.requireNonNull(instance);
        }

        @Override
        public final Injector build() {
            if (this.activity != null) {
                return new VodVlcActivityInjector();
            }
            throw new IllegalStateException(VodVlcActivity.class.getCanonicalName() + " must be set");
        }

        /**
         * Sets only injectorMap, like VodActivity.
         */
        public final class VodVlcActivityInjector implements Injector {
            @Override
            public final void inject(Object instance) {
                ((VodVlcActivity) instance).injectorMap = new InjectorMap(new MapBuilder(3).put(MoviesFragment.class, AppComponent.this.moviesFragmentMembers).put(SeriesFragment.class, AppComponent.this.seriesFragmentMembers).put(OnDemandFragment.class, AppComponent.this.onDemandFragmentMembers).build(), Collections.emptyMap());
            }
        }
    }

    /**
     * Same contract as the other builders, typed to LiveActivity.
     */
    public final class LiveActivityBuilder extends LiveActivityBuilderBase {
        public LiveActivity activity;

        @Override
        public final void seedInstance(Object instance) {
            this.activity = (LiveActivity) Objects.requireNonNull(instance);
        }

        @Override
        public final Injector build() {
            if (this.activity != null) {
                return new LiveActivityInjector();
            }
            throw new IllegalStateException(LiveActivity.class.getCanonicalName() + " must be set");
        }

        /**
         * Sets both injectorMap and viewModelFactory.
         */
        public final class LiveActivityInjector implements Injector {
            @Override
            public final void inject(Object instance) {
                ((LiveActivity) instance).injectorMap = new InjectorMap(new MapBuilder(3).put(MoviesFragment.class, AppComponent.this.moviesFragmentMembers).put(SeriesFragment.class, AppComponent.this.seriesFragmentMembers).put(OnDemandFragment.class, AppComponent.this.onDemandFragmentMembers).build(), Collections.emptyMap());
                ((LiveActivity) instance).viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            }
        }
    }

    /**
     * Same contract as the other builders, typed to LiveActivityVlc.
     */
    public final class LiveActivityVlcBuilder extends LiveActivityVlcBuilderBase {
        public LiveActivityVlc activity;

        @Override
        public final void seedInstance(Object instance) {
            this.activity = (LiveActivityVlc) Objects.requireNonNull(instance);
        }

        @Override
        public final Injector build() {
            if (this.activity != null) {
                return new LiveActivityVlcInjector();
            }
            throw new IllegalStateException(LiveActivityVlc.class.getCanonicalName() + " must be set");
        }

        /**
         * Sets both fields, matching LiveActivity.
         */
        public final class LiveActivityVlcInjector implements Injector {
            @Override
            public final void inject(Object instance) {
                ((LiveActivityVlc) instance).injectorMap = new InjectorMap(new MapBuilder(3).put(MoviesFragment.class, AppComponent.this.moviesFragmentMembers).put(SeriesFragment.class, AppComponent.this.seriesFragmentMembers).put(OnDemandFragment.class, AppComponent.this.onDemandFragmentMembers).build(), Collections.emptyMap());
                ((LiveActivityVlc) instance).viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            }
        }
    }

    /**
     * Same contract as the other builders, typed to SettingsActivity.
     */
    public final class SettingsActivityBuilder extends SettingsActivityBuilderBase {
        public SettingsActivity activity;

        @Override
        public final void seedInstance(Object instance) {
            this.activity = (SettingsActivity) Objects.requireNonNull(instance);
        }

        @Override
        public final Injector build() {
            if (this.activity != null) {
                return new SettingsActivityInjector();
            }
            throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
        }

        /**
         * Sets only injectorMap. This screen receives no viewModelFactory.
         */
        public final class SettingsActivityInjector implements Injector {
            @Override
            public final void inject(Object instance) {
                ((SettingsActivity) instance).injectorMap = new InjectorMap(new MapBuilder(3).put(MoviesFragment.class, AppComponent.this.moviesFragmentMembers).put(SeriesFragment.class, AppComponent.this.seriesFragmentMembers).put(OnDemandFragment.class, AppComponent.this.onDemandFragmentMembers).build(), Collections.emptyMap());
            }
        }
    }

    /**
     * Fragment builders follow the same contract. Their injectors set only viewModelFactory and
     * never an injectorMap.
     */
    public final class MoviesFragmentBuilder extends MoviesFragmentBuilderBase {
        public MoviesFragment fragment;

        @Override
        public final void seedInstance(Object instance) {
            this.fragment = (MoviesFragment) Objects.requireNonNull(instance);
        }

        @Override
        public final Injector build() {
            if (this.fragment != null) {
                return new MoviesFragmentInjector();
            }
            throw new IllegalStateException(MoviesFragment.class.getCanonicalName() + " must be set");
        }

        /**
         * Reads viewModelFactoryProvider when inject runs, not when the injector is built.
         */
        public final class MoviesFragmentInjector implements Injector {
            @Override
            public final void inject(Object instance) {
                ((MoviesFragment) instance).viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            }
        }
    }

    /**
     * Same contract, typed to SeriesFragment.
     */
    public final class SeriesFragmentBuilder extends SeriesFragmentBuilderBase {
        public SeriesFragment fragment;

        @Override
        public final void seedInstance(Object instance) {
            this.fragment = (SeriesFragment) Objects.requireNonNull(instance);
        }

        @Override
        public final Injector build() {
            if (this.fragment != null) {
                return new SeriesFragmentInjector();
            }
            throw new IllegalStateException(SeriesFragment.class.getCanonicalName() + " must be set");
        }

        /**
         * Sets only viewModelFactory.
         */
        public final class SeriesFragmentInjector implements Injector {
            @Override
            public final void inject(Object instance) {
                ((SeriesFragment) instance).viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            }
        }
    }

    /**
     * Same contract, typed to OnDemandFragment.
     */
    public final class OnDemandFragmentBuilder extends OnDemandFragmentBuilderBase {
        public OnDemandFragment fragment;

        @Override
        public final void seedInstance(Object instance) {
            this.fragment = (OnDemandFragment) Objects.requireNonNull(instance);
        }

        @Override
        public final Injector build() {
            if (this.fragment != null) {
                return new OnDemandFragmentInjector();
            }
            throw new IllegalStateException(OnDemandFragment.class.getCanonicalName() + " must be set");
        }

        /**
         * Sets only viewModelFactory.
         */
        public final class OnDemandFragmentInjector implements Injector {
            @Override
            public final void inject(Object instance) {
                ((OnDemandFragment) instance).viewModelFactory = AppComponent.this.viewModelFactoryProvider.get();
            }
        }
    }
}
