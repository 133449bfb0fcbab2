// Stand-in for Firebase's FirebaseRemoteConfig (Firebase is not served here): instead of a
// Firebase project, its values come from a local java.util.Properties file whose path is the
// system property "stilltv.remoteconfig" (pointing the app at the panel stand-in).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final String CONFIG_PATH_PROPERTY = "stilltv.remoteconfig";

    private static FirebaseRemoteConfig instance;

    public FirebaseRemoteConfigSettings settings;
    // The activated values; empty until a fetch finds the file.
    public final Properties values = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    // Kept only; the file is read on every fetch, so there is no interval to honour.
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return new Task<>(true, null);
    }

    // Reads the file now. With no property or no file there is nothing to activate: the fetch
    // still succeeds, with false, and every key reads "". A file that can't be read fails the
    // fetch, as a fetch that can't reach its server does.
    public Task<Boolean> fetchAndActivate() {
        values.clear();
        String path = System.getProperty(CONFIG_PATH_PROPERTY);
        if (path == null || !new File(path).isFile()) return new Task<>(true, false);
        try (InputStream in = new FileInputStream(path)) {
            values.load(in);
        } catch (IOException e) {
            values.clear();
            return new Task<>(false, false);
        }
        return new Task<>(true, true);
    }

    // "" for an unknown key, as Firebase gives when no default is set.
    public String getString(String key) {
        return values.getProperty(key, "");
    }
}
