package unnamed;

import java.util.HashMap;

/**
 * The query parameters of the panel's API, from the stored account.
 */
public final class ApiParams {
    private ApiParams() {
    }

    public static HashMap<String, String> baseParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", Prefs.getString("username"));
        params.put("password", Prefs.getString("password"));
        return params;
    }

    /** Sign-in asks player_api.php with the account alone. */
    public static HashMap<String, String> loginParams() {
        return baseParams();
    }

    public static HashMap<String, String> action(String action) {
        HashMap<String, String> params = baseParams();
        params.put("action", action);
        return params;
    }
}
