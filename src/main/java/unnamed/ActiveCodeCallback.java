package unnamed;

import com.britetro.stilltv.R;
import com.britetro.stilltv.activities.SplashScreen;

import org.json.JSONObject;

/**
 * SplashScreen's side of the activation-code answer. The activation host answers
 * {"status":"success","username":...,"password":...} for a code it accepts and
 * {"status":"error","message":...} for one it refuses.
 */
public final class ActiveCodeCallback {
    public final SplashScreen screen;

    public ActiveCodeCallback(SplashScreen screen) {
        this.screen = screen;
    }

    public final void onAnswer(JSONObject answer) {
        if ("success".equals(answer.optString("status"))) {
            // An accepted code only gives the account it stands for: that account signs in like
            // one typed in, so the panel's answer still decides.
            Prefs.putString("username", answer.optString("username"));
            Prefs.putString("password", answer.optString("password"));
            screen.loginAccount();
        } else {
            // The host's refusal is what the user gets to read, with the form to try again.
            screen.showLoginForm();
            screen.showMessage(answer.optString("message"));
        }
    }

    /** The host could not be reached or gave no JSON. */
    public final void onFailure(Exception error) {
        screen.showLoginForm();
        screen.showMessage(screen.getString(R.string.not_online));
    }
}
