/*
 * Checks the settings screen and its three pages: the menu swapping fragments in
 * fragment_container, the account page showing stored values, local password changes checked in a
 * fixed order, the run-on-start switch, the four player spinners saving their indices, the update
 * check and its download, and reset. Reset empties the account keys and every table in TABLES,
 * then returns to the splash. start() seeds Prefs and points UPDATE_URL at the panel. open()
 * drives the menu and idles the main looper, because a fragment transaction only runs on a later
 * pass. Dialogs are read back as the latest one ShadowDialog saw.
 */
package com.britetro.stilltv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.britetro.stilltv.AppTestCase;
import com.britetro.stilltv.R;
import com.britetro.stilltv.database.AppDatabase;
import com.britetro.stilltv.fragment.PlayerFragment;
import com.britetro.stilltv.fragment.UserInfoFragment;
import com.britetro.stilltv.fragment.UserSettingsFragment;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import stubs.panel.PanelServer;

import unnamed.Prefs;

public class SettingsActivityTest extends AppTestCase {

    /** Starts settings as MainActivity does, behind sign-in (values as sign-in stores them), with the update URL remote config gave. */
    SettingsActivity start() {
        signedIn();
        Prefs.putString("UPDATE_URL", panel.updateUrl());
        Prefs.putString("created_at", "2020/09/13");
        Prefs.putString("is_trial", "no");
        return Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
    }

    static Fragment shown(SettingsActivity screen) {
        // The fragment currently in the container; the account page shows first.
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static <T extends Fragment> T open(SettingsActivity screen, int item, Class<T> page) {
        // performIdentifierAction runs the item's listener as a tap would, with no flags.
        screen.settingsNavigation.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // cast throws if a different page is showing, so every open also checks which page it got.
        return page.cast(shown(screen));
    }

    @Test
    public void theMenuSwitchesThePagesAndAccountInfoShowsTheStoredValues() {
        SettingsActivity screen = start();
        UserInfoFragment info = (UserInfoFragment) shown(screen);
        assertEquals("expired_user", info.mUserCode.getText().toString());
        assertEquals("Forever", info.mExpireDate.getText().toString());
        assertEquals("2020/09/13", info.mCreateDate.getText().toString());
        assertEquals("no", info.mIsTrial.getText().toString());
        // The version name of the app under test. The up-to-date test relies on this same value.
        assertEquals("6.0", info.mVersion.getText().toString());
        open(screen, R.id.nav_user_settings, UserSettingsFragment.class);
        open(screen, R.id.nav_player, PlayerFragment.class);
        open(screen, R.id.nav_user_info, UserInfoFragment.class);
    }

    static String save(UserSettingsFragment page, String old, String pass, String confirm) {
        page.mOldPassword.setText(old);
        page.mPassword.setText(pass);
        page.mConformPassword.setText(confirm);
        page.mSaveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each check on the page reports through a toast, so its text is the result.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theLocalPasswordIsCheckedInOrderAndSavedOnlyWhenAllPass() {
        SettingsActivity screen = start();
        Prefs.putString("user_password", "12345");
        UserSettingsFragment page = open(screen, R.id.nav_user_settings, UserSettingsFragment.class);
        // Each check fails with the later ones failing too, so the order shows.
        assertEquals(screen.getString(R.string.wrong_old_password), save(page, "1234", "", "abc"));
        assertEquals(screen.getString(R.string.pass_not_empty), save(page, "12345", "", "abc"));
        assertEquals(screen.getString(R.string.pass_only_5_digits), save(page, "12345", "abcd", "abcdef"));
        assertEquals(screen.getString(R.string.pass_must_be_same), save(page, "12345", "abcdef", "abcdeg"));
        // Failed saves leave the stored password unchanged.
        assertEquals("12345", Prefs.getString("user_password"));
        assertEquals(screen.getString(R.string.password_saved), save(page, "12345", "abcdef", "abcdef"));
        assertEquals("abcdef", Prefs.getString("user_password"));
        // A successful save empties all three fields.
        assertEquals("", page.mOldPassword.getText().toString() + page.mPassword.getText() + page.mConformPassword.getText());
    }

    @Test
    public void runOnStartSavesWhatTheBootReceiverReads() {
        SettingsActivity screen = start();
        UserSettingsFragment page = open(screen, R.id.nav_user_settings, UserSettingsFragment.class);
        assertFalse(page.mRunOnStartCheckBox.isChecked());
        page.mRunOnStartCheckBox.performClick();
        // The value lands in the "user_info" preferences under runOnStartUp. It is read with
        // default false, so only a stored true passes.
        assertTrue(app.getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("runOnStartUp", false));
        // Opening the page again builds a new fragment that reads the saved state.
        page = open(screen, R.id.nav_user_settings, UserSettingsFragment.class);
        assertTrue(page.mRunOnStartCheckBox.isChecked());
        page.mRunOnStartCheckBox.performClick();
        // Read with default true, so only a stored false passes.
        assertFalse(app.getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("runOnStartUp", true));
    }

    @Test
    public void eachPlayerSpinnerShowsItsSavedIndexAndSavesANewChoice() {
        SettingsActivity screen = start();
        Prefs.putInt(0, "live_player");
        Prefs.putInt(3, "movies_player");
        Prefs.putInt(2, "series_player");
        Prefs.putInt(0, "ondemand_player");
        PlayerFragment page = open(screen, R.id.nav_player, PlayerFragment.class);
        Spinner[] spinners = {page.mLiveSpinner, page.mMoviesSpinner, page.mSeriesSpinner, page.mOnDemandSpinner};
        String[] keys = {"live_player", "movies_player", "series_player", "ondemand_player"};
        int[] saved = {0, 3, 2, 0};
        int[] chosen = {1, 1, 3, 1};
        for (int i = 0; i < 4; i++) {
            assertEquals(keys[i], saved[i], spinners[i].getSelectedItemPosition());
            assertEquals(keys[i], saved[i], Prefs.preferences.getInt(keys[i], -1));
        }
        for (int i = 0; i < 4; i++) {
            // The selection listener runs on the main looper, so it is idled before the saved
            // value is read.
            spinners[i].setSelection(chosen[i]);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(keys[i], chosen[i], Prefs.preferences.getInt(keys[i], -1));
        }
        // A view made again for the same page lists each player once.
        screen.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        // The live spinner offers 2 players and the movies spinner 4, counts that stay the same
        // after the view is rebuilt.
        assertEquals(2, page.mLiveSpinner.getCount());
        assertEquals(4, page.mMoviesSpinner.getCount());
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerVersionOffersTheUpdateWhichDownloadsUpdateApk() throws Exception {
        SettingsActivity screen = start();
        UserSettingsFragment page = open(screen, R.id.nav_user_settings, UserSettingsFragment.class);
        page.getView().findViewById(R.id.update_btn).performClick();
        // The stand-in offers its newer version only to a post naming this app with a version below it.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        AlertDialog dialog = latestDialog();
        assertEquals(screen.getString(R.string.update_message_title),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // The check posts to /update.php on the panel at UPDATE_URL.
        assertTrue(panel.requests().contains("/update.php"));
        dialog.findViewById(R.id.yes_button).performClick();
        assertFalse(dialog.isShowing());
        // The loading view stays up while the download runs.
        assertEquals(View.VISIBLE, page.mLoading.getVisibility());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(panel.baseUrl() + "update.apk", shadowOf(request).getUri().toString());
        // One download request fetches update.apk from the panel's base URL and saves it under the
        // same name.
        assertEquals("update.apk", shadowOf(request).getDestination().getLastPathSegment());
        // The loading view goes once the download has had its time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals(View.GONE, page.mLoading.getVisibility());
    }

    @Test
    public void anUpToDateAnswerShowsItsMessageAsAToast() throws Exception {
        // A panel whose latest version is this one's answers the check with status "error".
        File data = Files.createTempDirectory("panel").toFile();
        for (String name : new String[] {"accounts.json", "catalogue.json", "panel.json"}) {
            // Copies each panel data file into a temp folder with the advertised version changed
            // to match this app's.
            String text = new String(Files.readAllBytes(Paths.get("stubs/panel/data", name)), StandardCharsets.UTF_8);
            Files.write(new File(data, name).toPath(), text.replace("\"6.1\"", "\"6.0\"").getBytes(StandardCharsets.UTF_8));
        }
        PanelServer current = PanelServer.start(0, data);
        try {
            SettingsActivity screen = start();
            // start() set UPDATE_URL to the default panel, so it is overridden afterwards.
            Prefs.putString("UPDATE_URL", current.updateUrl());
            UserSettingsFragment page = open(screen, R.id.nav_user_settings, UserSettingsFragment.class);
            page.getView().findViewById(R.id.update_btn).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("You already have the latest version.", ShadowToast.getTextOfLatestToast());
            // An up-to-date answer opens no dialog.
            assertNull(latestDialog());
        } finally {
            // Stopped in finally, so a failing assertion doesn't leave the server running.
            current.stop();
        }
    }

    /**
     * The tables reset must empty and rows() sums.
     */
    static final String[] TABLES = {"live_table", "liveCat_table", "vod_table", "vodCat_table", "series_table",
            "seriesCat_table", "item_settings_table", "program_table"};

    static int rows(AppDatabase db) {
        int n = 0;
        for (String table : TABLES) {
            // Each backtick-quoted COUNT(*) returns one row, added to the total.
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM `" + table + "`")) {
                c.moveToFirst();
                n += c.getInt(0);
            }
        }
        return n;
    }

    /** Clicks reset on the settings page; returns the dialog it opens. */
    static AlertDialog clickReset(UserSettingsFragment page) {
        page.getView().findViewById(R.id.reset_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return latestDialog();
    }

    @Test
    public void resetAsksToConfirmCancelKeepsAllAndResetClearsTheAccountAndEveryTable() throws Exception {
        SettingsActivity screen = start();
        syncCatalogue();
        AppDatabase db = app.appComponent.databaseProvider.get();
        // A non-zero next-sync time, so reset setting it to 0 can be seen.
        Prefs.editor.putLong("DEFAULT_UPDATE_KEY", System.currentTimeMillis()).commit();
        // The count cancel must leave untouched.
        int synced = rows(db);
        assertTrue(synced > 0);
        UserSettingsFragment page = open(screen, R.id.nav_user_settings, UserSettingsFragment.class);

        AlertDialog dialog = clickReset(page);
        assertEquals(screen.getString(R.string.reset_app), ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("expired_user", Prefs.getString("username"));
        assertEquals(synced, rows(db));
        assertFalse(screen.isFinishing());

        dialog = clickReset(page);
        dialog.findViewById(R.id.yes_button).performClick();
        // Every account key reads back as an empty string after reset.
        for (String key : new String[] {"username", "password", "user_password", "Active code", "ACTIVE_CODE_HOST", "XC_HOST"}) {
            assertEquals(key, "", Prefs.getString(key));
        }
        // Read with default -1, so only a stored 0 passes.
        assertEquals(0, Prefs.preferences.getInt("activation_type_id", -1));
        // The next start syncs again.
        assertEquals(0, Prefs.preferences.getLong("DEFAULT_UPDATE_KEY", -1));
        assertEquals(0, rows(db));
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Reset finishes settings and starts SplashScreen.
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        // There the start finds no account and shows the empty login form.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, next).setup().get();
        waitFor(() -> splash.act_layout.getVisibility() == View.VISIBLE);
        assertEquals("", splash.usernameEditBox.getText().toString());
    }

    @Test
    public void withALocalPasswordResetAsksForItFirst() {
        SettingsActivity screen = start();
        Prefs.putString("user_password", "54321");
        UserSettingsFragment page = open(screen, R.id.nav_user_settings, UserSettingsFragment.class);
        AlertDialog dialog = clickReset(page);
        // The password prompt has no dialog_title, which tells it apart from the confirm dialog.
        assertNull(dialog.findViewById(R.id.dialog_title));
        ((EditText) dialog.findViewById(R.id.password)).setText("12345");
        dialog.findViewById(R.id.enter_password).performClick();
        // A wrong password shows a toast, closes the prompt and opens nothing else.
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // The latest dialog is still the prompt, so no confirm dialog was made.
        assertTrue(latestDialog() == dialog);

        dialog = clickReset(page);
        ((EditText) dialog.findViewById(R.id.password)).setText("54321");
        dialog.findViewById(R.id.enter_password).performClick();
        // The confirm dialog shows only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = latestDialog();
        assertTrue(confirm != dialog && confirm.isShowing());
        assertEquals(screen.getString(R.string.reset_app), ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
        // Nothing is cleared until the confirm dialog is answered.
        assertEquals("expired_user", Prefs.getString("username"));
    }
}
