package unnamed;

import com.britetro.stilltv.activities.SplashScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Once remote config is fetched, keeps the hosts it gives in Prefs (the panel, the activation
 * host and the update check, read as XC_HOST, ACTIVE_CODE_HOST and UPDATE_URL) and lets the splash
 * screen go on.
 */
public final class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {
    public static final String[] HOST_KEYS = {"XC_HOST", "ACTIVE_CODE_HOST", "UPDATE_URL"};

    public final SplashScreen screen;
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigFetchListener(SplashScreen screen, FirebaseRemoteConfig remoteConfig) {
        this.screen = screen;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            for (String key : HOST_KEYS) {
                String value = remoteConfig.getString(key);
                // A key remote config doesn't give reads ""; the host stored before is kept then.
                if (!value.isEmpty()) {
                    Prefs.putString(key, value);
                }
            }
        }
        // Without a fetch the hosts stored before are used.
        SplashScreen.fillActiveCodeAndProceed(screen);
    }
}
