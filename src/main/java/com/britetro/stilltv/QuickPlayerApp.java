/*
 * Sets up the app's shared state when the process starts and builds its download and playback data
 * sources. onCreate publishes the instance, opens the "user_info" preferences into Prefs, builds
 * the injection component and maps ten activity classes to their injector builders.
 * initDownloadManager builds the download cache, manager and tracker once, on the first call.
 * buildDataSourceFactory calls it first, so the cache exists before playback reads through it.
 * Downloads and streaming share the same user agent, from buildHttpDataSourceFactory.
 */
package com.britetro.stilltv;

import android.app.Application;
import android.content.Context;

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

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.Collections;

import unnamed.DownloadTracker;

import unnamed.AppComponent;
import unnamed.InjectorBuilder;
import unnamed.MapBuilder;
import unnamed.ModuleInstances;
import unnamed.Prefs;
import unnamed.InjectorMap;

/**
 * The application: builds the component that injects every screen and opens the prefs store,
 * so a screen started directly (not through SplashScreen) finds both.
 */
public class QuickPlayerApp extends Application {
    /**
     * Static fields start as null, so this stays null until the platform calls onCreate.
     */
    public static QuickPlayerApp instance;
    public AppComponent appComponent;
    // The player's downloads: built together by initDownloadManager, on first use.
    public DownloadManager downloadManager;
    public DownloadTracker downloadTracker;
    public Cache downloadCache;
    /** Injects the activities; Injector.inject(Activity) uses it. */
    public InjectorMap<InjectorBuilder> activityInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Prefs.preferences is assigned first and its editor is taken from it. Any later Prefs
        // read or write depends on this line having run.
        Prefs.editor = (Prefs.preferences = getSharedPreferences("user_info", Context.MODE_PRIVATE)).edit();
        AppComponent.ModuleHolder holder = new AppComponent.ModuleHolder();
        holder.application = this;
        holder.appModule = new ModuleInstances();
        // A single ModuleInstances object serves as both the app module and the network module.
        holder.networkModule = holder.appModule;
        // The component is built only after every holder field is set, so it sees the application
        // and both modules.
        appComponent = new AppComponent(holder);
        AppComponent c = appComponent;
        // Only the classes put here have an injector builder in this map. A new activity that
        // needs injection must be added to the chain.
        activityInjector = new InjectorMap<>(new MapBuilder(10).put(MainActivity.class, c.mainActivityBuilder)
                .put(SplashScreen.class, c.splashScreenBuilder).put(StreamsActivity.class, c.streamsActivityBuilder)
                .put(MovieDetailsActivity.class, c.movieDetailsActivityBuilder).put(SeriesDetailsActivity.class, c.seriesDetailsActivityBuilder)
                .put(VodActivity.class, c.vodActivityBuilder).put(VodVlcActivity.class, c.vodVlcActivityBuilder)
                .put(LiveActivity.class, c.liveActivityBuilder).put(LiveActivityVlc.class, c.liveActivityVlcBuilder)
                .put(SettingsActivity.class, c.settingsActivityBuilder).build(), Collections.emptyMap());
    }

    /** Builds the download cache, manager and tracker once; the player screens call it first. */
    public synchronized void initDownloadManager() {
        // The early return makes repeated calls from buildDataSourceFactory cheap. Because the
        // method is synchronized, concurrent first calls still build a single cache over the
        // downloads folder.
        if (downloadManager != null) return;
        DatabaseProvider database = new ExoDatabaseProvider(this);
        // With NoOpCacheEvictor the cache never drops entries on its own, so downloaded media
        // stays until it is removed.
        downloadCache = new SimpleCache(new File(getFilesDir(), "downloads"), new NoOpCacheEvictor(), database);
        // The manager fetches over HTTP with the same user agent that playback uses.
        downloadManager = new DownloadManager(this, database, downloadCache, buildHttpDataSourceFactory());
        downloadTracker = new DownloadTracker(downloadManager);
    }

    /** Stream data from the download cache, and from the network for what is not in it. */
    public DataSource.Factory buildDataSourceFactory() {
        // This guarantees downloadCache is non-null before it is handed to setCache.
        initDownloadManager();
        return new CacheDataSource.Factory().setCache(downloadCache)
                .setUpstreamDataSourceFactory(new DefaultDataSourceFactory(this, buildHttpDataSourceFactory()))
                // Read only: the cache holds downloads, written by the download manager alone.
                .setCacheWriteDataSinkFactory(null);
    }

    /**
     * Util.getUserAgent combines the app name with app and platform details.
     */
    public final HttpDataSource.Factory buildHttpDataSourceFactory() {
        return new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(this, getString(R.string.app_name)));
    }
}
