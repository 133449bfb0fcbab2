package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.britetro.stilltv.fragment.OnDemandFragment;

/**
 * The enter button of the on-demand screen's password dialog for a locked category: the right local
 * password loads its channels; anything else shows "Wrong Password". The dialog closes either way.
 */
public final class PasswordConfirmListener implements View.OnClickListener {
    public final OnDemandFragment fragment;
    public final EditText passwordInput;
    public final LiveCategory category;
    public final AlertDialog dialog;

    public PasswordConfirmListener(OnDemandFragment fragment, EditText passwordInput, LiveCategory category,
                                   AlertDialog dialog) {
        this.fragment = fragment;
        this.passwordInput = passwordInput;
        this.category = category;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String password = passwordInput.getText().toString();
        // Empty input is refused even when no password is stored.
        if (!password.isEmpty() && password.equals(Prefs.getString("user_password"))) {
            fragment.loadChannels(category.getId());
        } else {
            Toast.makeText(fragment.requireContext(), "Wrong Password", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
