package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.britetro.stilltv.activities.LiveActivityVlc;

/**
 * The enter button of the VLC live screen's password dialog for a locked category: the right local
 * password opens the category as an unlocked one would open; anything else shows "Wrong Password".
 */
public final class PackagePasswordListener implements View.OnClickListener {
    public final LiveActivityVlc activity;
    public final EditText passwordInput;
    public final int position;
    public final LiveCategory category;
    public final AlertDialog dialog;

    public PackagePasswordListener(LiveActivityVlc activity, EditText passwordInput, int position, LiveCategory category,
                                   AlertDialog dialog) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.position = position;
        this.category = category;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String password = passwordInput.getText().toString();
        // Empty input is refused even when no password is stored.
        if (!password.isEmpty() && password.equals(Prefs.getString("user_password"))) {
            activity.packageIndex = position;
            activity.channelIndex = 0;
            activity.loadChannels(category.getId());
            activity.saveSelection();
            activity.channelsRV.requestFocus();
            activity.channelsRV.setSelection(0);
        } else {
            activity.showToast("Wrong Password");
        }
        dialog.dismiss();
    }
}
