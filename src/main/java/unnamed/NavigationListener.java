/*
 * Swaps the settings screen's page when a menu item is picked. The item id chooses a new account,
 * settings or player fragment, which replaces whatever fragment_container shows.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.britetro.stilltv.R;
import com.britetro.stilltv.activities.SettingsActivity;
import com.britetro.stilltv.fragment.PlayerFragment;
import com.britetro.stilltv.fragment.UserInfoFragment;
import com.britetro.stilltv.fragment.UserSettingsFragment;

import com.google.android.material.navigation.NavigationView;

/**
 * The settings menu: each item puts its page (account, settings, players) in the fragment
 * container in place of the one shown.
 */
public final class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final SettingsActivity activity;

    public NavigationListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment page;
        int id = item.getItemId();
        if (id == R.id.nav_user_info) {
            page = new UserInfoFragment();
        } else if (id == R.id.nav_user_settings) {
            page = new UserSettingsFragment();
        } else if (id == R.id.nav_player) {
            page = new PlayerFragment();
        } else {
            // Unknown items return false, so the menu does not mark them as selected and the page
            // stays as it is.
            return false;
        }
        // A fresh fragment is made on each pick, so picking the page already shown rebuilds it;
        // the transaction is not added to the back stack.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, page).commit();
        return true;
    }
}
