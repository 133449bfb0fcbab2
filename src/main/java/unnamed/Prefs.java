package unnamed;

import android.content.SharedPreferences;

/**
 * The app's store over the SharedPreferences file "user_info": the account, the hosts, the local
 * password and the screens' settings. SplashScreen opens it (preferences and editor).
 */
public final class Prefs {
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    /** The url the panel reports in its sign-in answer. */
    public static String serverUrl;
    /** The panel's time zone, in which its archive times are given. */
    public static String timeZone = "UTC";

    private Prefs() {
    }

    /** The stored text, or "" when none is stored. */
    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public static void putInt(int value, String key) {
        editor.putInt(key, value);
        editor.commit();
    }
}
