/*
 * Runs the user settings screen: a run-on-start checkbox backed by preferences, a password change
 * form, an update check and an app reset. The update check sends a VersionCheckRequest through the
 * shared request queue and leaves the reply to UpdateCheckCallback. Reset goes through
 * onResetAppClicked, which asks for the stored user password first when one is set, and then
 * resetApp, which wipes stored credentials and hosts, clears the database and restarts at the
 * splash screen. The dialogs share the fragment's lazily created layout inflater.
 */
package com.britetro.stilltv.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britetro.stilltv.R;
import com.britetro.stilltv.activities.SplashScreen;
import com.britetro.stilltv.database.AppDatabase;

import unnamed.EnterPasswordClickListener;
import unnamed.Prefs;
import unnamed.RequestQueueHolder;
import unnamed.RunOnStartClickListener;
import unnamed.SupportFragment;

public class UserSettingsFragment extends SupportFragment {

    @BindView(R.id.et_old_password)
    public EditText mOldPassword;
    @BindView(R.id.et_pass)
    public EditText mPassword;
    @BindView(R.id.et_conform_pass)
    public EditText mConformPassword;
    @BindView(R.id.checkBox_runOnStart)
    public CheckBox mRunOnStartCheckBox;
    @BindView(R.id.btn_save)
    public Button mSaveButton;
    @BindView(R.id.loading)
    public ProgressBar mLoading;
    public Handler handler = new Handler();


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_settings,container,false);
        ButterKnife.bind(this, view);
        // The box mirrors runOnStartUp, reading false when the key was never written.
        if (Prefs.preferences.getBoolean("runOnStartUp",false)){
            mRunOnStartCheckBox.setChecked(true);
        }else {
            mRunOnStartCheckBox.setChecked(false);
        }
        mRunOnStartCheckBox.setOnClickListener(new RunOnStartClickListener(this));
        mSaveButton.requestFocus();
        return view;
    }
    public void showKeyboard(View view) {
        final InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the keyboard request is skipped rather than
        // failing.
        if (imm != null) {
            imm.showSoftInput(view,0);
        }
    }
    public void showToast(String message) {
        Toast.makeText(getHostActivity(), message, Toast.LENGTH_LONG).show();
    }
    @OnClick(R.id.check_update)
    public void checkUpdate(){
               // Failures reach NoOpErrorListener and are dropped, so a failed check shows
               // nothing; success is handled by UpdateCheckCallback.
               VersionCheckRequest versionCheckRequest = new VersionCheckRequest(
                new UpdateCheckCallback(this),
                new NoOpErrorListener());
        RequestQueueHolder.get(getHostActivity()).add(versionCheckRequest);
    }
    public void resetApp() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        // Create the fragment's layout inflater on first use.
        LayoutInflater inflater = layoutInflater;
        if (inflater == null) {
            inflater = createLayoutInflater(null);
            layoutInflater = inflater;
        }
        View customView = inflater.inflate(R.layout.dialog_message, null);
        Button yesBtn = customView.findViewById(R.id.yes_button);
        Button closeBtn = customView.findViewById(R.id.cancel_button);
        TextView dialogTitle = customView.findViewById(R.id.dialog_title);
        TextView dialogText = customView.findViewById(R.id.dialog_text);
        yesBtn.setText(requireResources().getString(R.string.reset));
        dialogText.setText(requireResources().getString(R.string.reset_text));
        dialogTitle.setText(requireResources().getString(R.string.reset_app));
        builder.setView(customView);
        final AlertDialog dialog = builder.create();
        // A transparent window background keeps only the custom layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nulls the login and host entries and resets activation_type_id and
                // DEFAULT_UPDATE_KEY to zero, then commits.
                Prefs.putString("username", null);
                Prefs.putString("password", null);
                Prefs.putString("user_password", null);
                Prefs.putString("Active code", null);
                Prefs.putString("ACTIVE_CODE_HOST", null);
                Prefs.putString("XC_HOST", null);
                Prefs.putInt(0, "activation_type_id");
                Long key = 0L;
                Prefs.editor.putLong("DEFAULT_UPDATE_KEY", key);
                // commit writes synchronously, so the cleared values are on disk before the
                // activity finishes and the splash screen starts.
                Prefs.editor.commit();
                Context context = getHostContext();
                // Create the shared database instance once if it does not exist yet.
                if (AppDatabase.instance == null) {
                    // Double-checked creation: the outer check avoids locking once the instance
                    // exists, and the inner one keeps two threads from both building it.
                    synchronized (AppDatabase.class) {
                        if (AppDatabase.instance == null) {
                            AppDatabase.instance = AppDatabase.buildDatabase(context);
                        }
                    }
                }
                // Removes the rows of every table but keeps the schema.
                AppDatabase.instance.clearAllTables();
                // The dialog is dismissed before the activity finishes so its window is not left
                // attached to a finishing activity.
                dialog.dismiss();
                getHostActivity().finish();
                final Intent intent = new Intent(getHostActivity(), SplashScreen.class);
                startActivityWithOptions(intent, null);
            }
        });
        closeBtn.setOnClickListener(new DismissClickListener(dialog));
    }

    @OnClick(R.id.resetApp)
    public void onResetAppClicked() {
        // An empty stored password skips the prompt and resets at once; otherwise the prompt is
        // shown and its button is handed to EnterPasswordClickListener.
        String password = Prefs.getString("user_password");
        if (password.isEmpty()) {
            resetApp();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
            // Same lazy inflater creation as in resetApp, stored back in layoutInflater.
            LayoutInflater inflater = layoutInflater;
            if (inflater == null) {
                inflater = createLayoutInflater(null);
                layoutInflater = inflater;
            }
            View customView = inflater.inflate(R.layout.dialog_enter_password, null);
            EditText mPasswordEdt = customView.findViewById(R.id.password);
            Button mEnterPasswordBtn = customView.findViewById(R.id.enter_password);
            builder.setView(customView);
            final AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            // The listener is given this fragment, the entry field and the dialog.
            mEnterPasswordBtn.setOnClickListener(new EnterPasswordClickListener(this, mPasswordEdt, dialog));

        }

    }
    @OnClick(R.id.tv_old_password)
    public void onOldPasswordClicked(View view) {
        // All three password labels forward to showKeyboard with the clicked label view itself.
        this.showKeyboard(view);
    }

    @OnClick(R.id.tv_new_password)
    public void onNewPasswordClicked(View view) {
        this.showKeyboard(view);
    }

    @OnClick(R.id.tv_confirm_password)
    public void onConfirmPasswordClicked(View view) {
        this.showKeyboard(view);
    }

    @OnClick(R.id.btn_save)
    public void savePassword() {
        String password = mPassword.getText().toString();
        String conformPassword = mConformPassword.getText().toString();
        String oldPassword = mOldPassword.getText().toString();
        String oldPass = Prefs.getString("user_password");

        // Checks run in order and stop at the first failure: old password match, both fields
        // non-empty, both at least 5 characters, then equality. Example: a correct old password
        // with new and confirm both set to abcd fails the length check and shows
        // pass_only_5_digits.
        if (!oldPass.equals(oldPassword)) {
            this.showToast(getStringResource(R.string.wrong_old_password));
        } else if (password.isEmpty() || conformPassword.isEmpty()) {
            this.showToast(getStringResource(R.string.pass_not_empty));
        } else if (password.length() < 5 || conformPassword.length() < 5) {
            this.showToast(getStringResource(R.string.pass_only_5_digits));

        } else if (!password.equals(conformPassword)) {
            this.showToast(getStringResource(R.string.pass_must_be_same));
        } else {
            // Only when every check passes are the fields cleared and the new password stored
            // under user_password, which the old-password check and the reset prompt both read.
            this.showToast(getStringResource(R.string.password_saved));
            this.mOldPassword.setText("");
            this.mPassword.setText("");
            this.mConformPassword.setText("");
            Prefs.putString("user_password", password);
        }

    }

}
