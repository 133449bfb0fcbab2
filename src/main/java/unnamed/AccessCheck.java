package unnamed;

import android.content.Context;

/**
 * Whether the content behind sign-in may be used: an account has signed in (its values are kept
 * in the prefs store "user_info") and its subscription has not run out.
 */
public final class AccessCheck {
    private AccessCheck() {
    }

    public static boolean isAllowed(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("user_info", 0);
        if (prefs.getString("username", "").isEmpty() || prefs.getString("password", "").isEmpty()) {
            return false;
        }
        // "Forever" is kept for an account without an end; otherwise exp_date_long holds the end
        // in seconds.
        if ("Forever".equals(prefs.getString("exp_date", ""))) {
            return true;
        }
        try {
            return Long.parseLong(prefs.getString("exp_date_long", "")) > System.currentTimeMillis() / 1000;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
