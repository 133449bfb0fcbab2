/*
 * Robolectric tests drive the SplashScreen activity from first start to sign-in, and check what it
 * stores in Prefs and what it shows. start builds and sets up the activity and waits until either
 * the login form or a message appears. signIn fills and submits the account form, then waits for
 * the answer's text. Prefs and the "user_info" shared preferences carry state between the screen
 * and the assertions, including across two starts in one test. The last test covers
 * BootUpReceiver, which starts the screen after boot only when the runOnStartUp preference is set.
 */
package com.britetro.stilltv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.britetro.stilltv.AppTestCase;
import com.britetro.stilltv.R;
import com.britetro.stilltv.utils.BootUpReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;


import unnamed.Prefs;

/**
 * The app, panel and waitFor used below come from AppTestCase.
 */
public class SplashScreenTest extends AppTestCase {

    /**
     * setup() runs create, start and resume, so remote config and the first checks have begun when
     * the wait starts.
     */
    SplashScreen start() throws Exception {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen screen = controller.get();
        // Either view counts because a start can stop at the form or at a message, as it does with
        // no network.
        waitFor(() -> screen.act_layout.getVisibility() == View.VISIBLE || screen.messageTxtView.getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * Selects the account radio first, so the password box is visible and the activate button
     * signs in rather than sending a code.
     */
    void signIn(SplashScreen screen, String username, String password) throws Exception {
        screen.findViewById(R.id.account_button).performClick();
        screen.usernameEditBox.setText(username);
        screen.passwordEditBox.setText(password);
        // Clearing the message first keeps the wait below from passing at once on the previous
        // refusal's text, such as account_notexist before the disabled_user attempt.
        screen.messageTxtView.setText("");
        screen.findViewById(R.id.activate_btn).performClick();
        // The loading text is excluded because it fills the message while the request is still
        // open.
        waitFor(() -> screen.act_layout.getVisibility() == View.VISIBLE && screen.messageTxtView.getText().length() > 0
                && !screen.messageTxtView.getText().toString().equals(screen.getString(R.string.loading)));
    }

    @Test
    public void startShowsTheMacAndTheLoginFormAfterRemoteConfig() throws Exception {
        SplashScreen screen = start();
        waitFor(() -> screen.act_layout.getVisibility() == View.VISIBLE);
        // Six lowercase hex pairs joined by colons, for example 0a:1b:2c:3d:4e:5f.
        assertTrue(screen.tvMacAddress.getText().toString().matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"));
        assertEquals(screen.tvMacAddress.getText().toString(), Prefs.getString("mac_address"));
        // Remote config has written the panel's base and activation URLs under these keys before
        // the form appeared.
        assertEquals(panel.baseUrl(), Prefs.getString("XC_HOST"));
        assertEquals(panel.activationUrl(), Prefs.getString("ACTIVE_CODE_HOST"));
        assertEquals(View.GONE, screen.mLoading.getVisibility());
    }

    @Test
    public void theMacIsKeptFromTheFirstStart() throws Exception {
        // The second start must read the saved MAC rather than make a new one, so both starts show
        // the same text.
        String first = start().tvMacAddress.getText().toString();
        assertEquals(first, start().tvMacAddress.getText().toString());
    }

    @Test
    public void savedCredentialsSignInAtOnceAndTheRefusalShows() throws Exception {
        // Points Prefs' static preferences and editor at "user_info" before any SplashScreen
        // exists, so the two puts are stored before the screen starts.
        Prefs.editor = (Prefs.preferences = app.getSharedPreferences("user_info", 0)).edit();
        Prefs.putString("username", "banned_user");
        Prefs.putString("password", "banned_pass");
        SplashScreen screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> screen.messageTxtView.getText().toString().equals(screen.getString(R.string.activate_banned)));
        assertEquals("banned_user", screen.usernameEditBox.getText().toString());
        // The saved name reached player_api.php although no button was clicked.
        assertTrue(panel.requests().stream().anyMatch(r -> r.startsWith("/player_api.php") && r.contains("banned_user")));
        assertEquals(View.VISIBLE, screen.act_layout.getVisibility());
    }

    @Test
    public void eachRefusalShowsItsMessageAndTheFormAgain() throws Exception {
        SplashScreen screen = start();
        // Each signIn returns only after the form is back, so the next attempt can use the same
        // screen.
        signIn(screen, "nobody", "nothing");
        assertEquals(screen.getString(R.string.account_notexist), screen.messageTxtView.getText().toString());
        signIn(screen, "disabled_user", "disabled_pass");
        assertEquals(screen.getString(R.string.activate_disabled), screen.messageTxtView.getText().toString());
        signIn(screen, "banned_user", "banned_pass");
        assertEquals(screen.getString(R.string.activate_banned), screen.messageTxtView.getText().toString());
        signIn(screen, "expired_user", "expired_pass");
        assertEquals(screen.getString(R.string.activate_expired), screen.messageTxtView.getText().toString());
        // Nothing of a signed-in account is kept.
        assertEquals("", Prefs.getString("status"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aSignInThatGetsNoAnswerBringsTheFormBackAndSaysNotOnline() throws Exception {
        SplashScreen screen = start();
        // Port 0 gives a free port, and the socket closes at the end of the try, so nothing
        // listens there and the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            // XC_HOST is changed after start, so remote config has already run and does not
            // overwrite it.
            Prefs.putString("XC_HOST", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        screen.findViewById(R.id.account_button).performClick();
        screen.usernameEditBox.setText("expired_user");
        screen.passwordEditBox.setText("expired_pass");
        screen.findViewById(R.id.activate_btn).performClick();
        // The form is hidden as soon as the click is handled, before the failed request ends.
        assertEquals(View.GONE, screen.act_layout.getVisibility());
        waitFor(() -> screen.act_layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.mLoading.getVisibility());
        // Here not_online arrives as a toast; with no network at start it goes into messageTxtView
        // instead.
        assertEquals(screen.getString(R.string.not_online), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anActivationCodeIsRefusedWithItsMessage() throws Exception {
        SplashScreen screen = start();
        screen.findViewById(R.id.active_code_button).performClick();
        screen.usernameEditBox.setText("123456");
        screen.findViewById(R.id.activate_btn).performClick();
        // The message is compared as literal text, not as a string resource.
        waitFor(() -> screen.act_layout.getVisibility() == View.VISIBLE
                && screen.messageTxtView.getText().toString().equals("Invalid activation code."));
        // The last recorded request is the activation call, which must carry both the code and the
        // MAC.
        String request = panel.requests().get(panel.requests().size() - 1);
        assertTrue(request, request.contains("activeCode=123456") && request.contains("mac="));
        // The code is saved even though it was refused, and no username is written.
        assertEquals("123456", Prefs.getString("Active code"));
        assertEquals("", Prefs.getString("username"));
    }

    @Test
    public void theRadioButtonsSwitchTheForm() throws Exception {
        SplashScreen screen = start();
        screen.findViewById(R.id.active_code_button).performClick();
        assertEquals(View.GONE, screen.passwordEditBox.getVisibility());
        assertEquals(screen.getString(R.string.active_code), screen.usernameEditBox.getHint().toString());
        screen.findViewById(R.id.account_button).performClick();
        assertEquals(View.VISIBLE, screen.passwordEditBox.getVisibility());
        assertEquals(screen.getString(R.string.username), screen.usernameEditBox.getHint().toString());
    }

    @Test
    public void noNetworkShowsNotOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the screen starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashScreen screen = start();
        waitFor(() -> screen.messageTxtView.getText().toString().equals(screen.getString(R.string.not_online)));
        assertEquals(View.VISIBLE, screen.act_layout.getVisibility());
    }

    @Test
    public void bootStartsTheSplashScreenOnlyWhenRunOnStartIsSet() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        new BootUpReceiver().onReceive(app, boot);
        // Four seconds of main looper time lets any delayed start run before the check.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        // With runOnStartUp unset, nothing was started.
        assertNull(shadowOf(app).getNextStartedActivity());

        // commit writes at once, so the second receiver call sees the flag.
        app.getSharedPreferences("user_info", 0).edit().putBoolean("runOnStartUp", true).commit();
        new BootUpReceiver().onReceive(app, boot);
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), started.getComponent().getClassName());
    }
}
