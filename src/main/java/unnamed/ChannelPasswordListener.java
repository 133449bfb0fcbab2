package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.britetro.stilltv.activities.LiveActivityVlc;

/**
 * The enter button of the VLC live screen's password dialog for a locked channel: the right local
 * password plays the channel as an unlocked one would play; anything else shows "Wrong Password".
 */
public final class ChannelPasswordListener implements View.OnClickListener {
    public final LiveActivityVlc activity;
    public final EditText passwordInput;
    public final int index;
    public final AlertDialog dialog;

    public ChannelPasswordListener(LiveActivityVlc activity, EditText passwordInput, int index, AlertDialog dialog) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String password = passwordInput.getText().toString();
        // Empty input is refused even when no password is stored.
        if (!password.isEmpty() && password.equals(Prefs.getString("user_password"))) {
            LiveChannel channel = activity.channelAdapter.getChannel(index);
            LiveActivityVlc.playChannel(activity, channel);
            activity.showChannelInfo(index);
            activity.hideMenu();
            activity.searchNumber = "";
            if (activity.searchView.getVisibility() == View.VISIBLE) {
                activity.hideSearch();
                activity.loadChannels(channel.getCategoryId());
            }
        } else {
            activity.showToast("Wrong Password");
        }
        dialog.dismiss();
    }
}
