package com.britetro.stilltv;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.britetro.stilltv.database.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.Callable;

import stubs.panel.PanelServer;
import io.reactivex.Observable;
import unnamed.ApiParams;
import unnamed.ApiService;
import unnamed.Prefs;
import unnamed.ResultCombiner;
import unnamed.RetrofitClient;

/**
 * Runs the app as Android does (QuickPlayerApp from the manifest) with the panel stand-in on a free
 * port, and remote config pointing at it. The normal permissions the manifest asks for are granted,
 * as an install grants them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public abstract class AppTestCase {
    public PanelServer panel;
    public QuickPlayerApp app;

    @Before
    public void startPanel() throws Exception {
        panel = PanelServer.start(0);
        File config = File.createTempFile("remoteconfig", ".properties");
        config.deleteOnExit();
        try (FileWriter out = new FileWriter(config)) {
            out.write("XC_HOST=" + panel.baseUrl() + "\nACTIVE_CODE_HOST=" + panel.activationUrl()
                    + "\nUPDATE_URL=" + panel.updateUrl() + "\n");
        }
        System.setProperty("stilltv.remoteconfig", config.getPath());
        // The database is one per process (AppDatabase.instance): each test starts from an empty one.
        if (AppDatabase.instance != null) {
            AppDatabase.instance.getOpenHelper().close();
        }
        AppDatabase.instance = null;
        app = (QuickPlayerApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.RECEIVE_BOOT_COMPLETED);
    }

    @After
    public void stopPanel() {
        // Runs what the test left queued, as a device would: ButterKnife's clicks stay ignored until
        // its posted re-enable runs, and that flag outlives the test.
        shadowOf(Looper.getMainLooper()).idle();
        panel.stop();
        System.clearProperty("stilltv.remoteconfig");
    }

    /** Stores the account as a signed-in app holds it, against the panel stand-in. */
    public void signedIn() {
        Prefs.putString("XC_HOST", panel.baseUrl());
        Prefs.putString("username", "expired_user");
        Prefs.putString("password", "expired_pass");
        Prefs.putString("exp_date", "Forever");
    }

    /** Fills the database as the app's sync does: the panel's six lists stored by ResultCombiner. */
    public void syncCatalogue() {
        catalogue(app).blockingFirst();
    }

    /** The app's sync of the panel's six lists, as the screens zip them. */
    public static Observable<Integer> catalogue(android.content.Context context) {
        ApiService api = RetrofitClient.getInstance().create(ApiService.class);
        return Observable.zip(api.getLiveStreams(ApiParams.action("get_live_streams")),
                api.getLiveCategories(ApiParams.action("get_live_categories")),
                api.getVodStreams(ApiParams.action("get_vod_streams")),
                api.getVodCategories(ApiParams.action("get_vod_categories")),
                api.getSeries(ApiParams.action("get_series")),
                api.getSeriesCategories(ApiParams.action("get_series_categories")),
                new ResultCombiner(context));
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting");
    }
}
