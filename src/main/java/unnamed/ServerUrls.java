package unnamed;

/**
 * The panel's stream and guide URLs for the stored host and account.
 */
public final class ServerUrls {
    private ServerUrls() {
    }

    /** E.g. ("live", "12.ts") gives XC_HOST + "live/user/pass/12.ts". */
    public static String buildStreamUrl(String type, String file) {
        return Prefs.getString("XC_HOST") + type + "/" + Prefs.getString("username") + "/"
                + Prefs.getString("password") + "/" + file;
    }

    public static String epgUrl() {
        return Prefs.getString("XC_HOST") + "xmltv.php?username=" + Prefs.getString("username")
                + "&password=" + Prefs.getString("password");
    }
}
