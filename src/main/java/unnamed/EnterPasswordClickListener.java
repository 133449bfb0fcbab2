package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.britetro.stilltv.fragment.UserSettingsFragment;

/**
 * The enter button of the password dialog before a reset: the right local password goes on to the
 * reset's confirmation; anything else shows "Wrong Password". The dialog closes either way.
 */
public final class EnterPasswordClickListener implements View.OnClickListener {
    public final UserSettingsFragment fragment;
    public final EditText passwordInput;
    public final AlertDialog dialog;

    public EnterPasswordClickListener(UserSettingsFragment fragment, EditText passwordInput, AlertDialog dialog) {
        this.fragment = fragment;
        this.passwordInput = passwordInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (passwordInput.getText().toString().equals(Prefs.getString("user_password"))) {
            fragment.resetApp();
        } else {
            fragment.showToast("Wrong Password");
        }
    }
}
