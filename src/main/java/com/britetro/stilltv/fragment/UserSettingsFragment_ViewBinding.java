/*
 * Binds UserSettingsFragment's views once its layout exists. The constructor looks up each
 * required id under the source view, stores the typed view in the fragment's field, and attaches a
 * click listener that forwards to one fragment method. Views that carry listeners are also kept
 * here, because unbind has to detach those listeners and null every reference the constructor set.
 * Each nested listener only holds the fragment, and its base class DebouncingOnClickListener
 * routes clicks to doClick.
 */
package com.britetro.stilltv.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class UserSettingsFragment_ViewBinding implements Unbinder {
  public UserSettingsFragment target;

  public View confirmPasswordView;

  public View oldPasswordView;

  public View updateButtonView;

  public View passwordView;

  public View saveButtonView;

  public View resetButtonView;

  /**
   * If an id is missing from the layout, findRequiredView throws; if a view has the wrong class,
   * castView throws. In both cases the description string names the field and method in the
   * message. The local view is reused for each lookup, and the stored copy for each clickable view
   * keeps it reachable for unbind.
   */
  public UserSettingsFragment_ViewBinding(final UserSettingsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.old_password, "field 'mOldPassword' and method 'onOldPasswordClicked'");
    target.mOldPassword = Utils.castView(view, R.id.old_password, "field 'mOldPassword'", EditText.class);
    oldPasswordView = view;
    view.setOnClickListener(new OldPasswordClickListener(target));
    view = Utils.findRequiredView(source, R.id.password, "field 'mPassword' and method 'onNewPasswordClicked'");
    target.mPassword = Utils.castView(view, R.id.password, "field 'mPassword'", EditText.class);
    passwordView = view;
    view.setOnClickListener(new NewPasswordClickListener(target));
    view = Utils.findRequiredView(source, R.id.confirm_password, "field 'mConformPassword' and method 'onConfirmPasswordClicked'");
    target.mConformPassword = Utils.castView(view, R.id.confirm_password, "field 'mConformPassword'", EditText.class);
    confirmPasswordView = view;
    view.setOnClickListener(new ConfirmPasswordClickListener(target));
    // The loading bar and the run-on-start checkbox get fields but no listener, so no view is
    // stored for them and unbind only nulls their fields.
    target.mLoading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'mLoading'"), R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.mRunOnStartCheckBox = Utils.castView(Utils.findRequiredView(source, R.id.runOnStart, "field 'mRunOnStartCheckBox'"), R.id.runOnStart, "field 'mRunOnStartCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.save_password, "field 'mSaveButton' and method 'savePassword'");
    target.mSaveButton = Utils.castView(view, R.id.save_password, "field 'mSaveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new SavePasswordClickListener(target));
    // The update and reset buttons bind a method only, so no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.update_btn, "method 'checkUpdate'");
    updateButtonView = view;
    view.setOnClickListener(new CheckUpdateClickListener(target));
    view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onResetAppClicked'");
    resetButtonView = view;
    view.setOnClickListener(new ResetAppClickListener(target));
  }

  @Override
  public final void unbind() {
    UserSettingsFragment target = this.target;
    // Because target is cleared right after this check, a second call always throws. The six
    // fields nulled below are exactly the six the constructor set, and each stored view loses its
    // listener, so it no longer refers to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPassword = null;
    target.mPassword = null;
    target.mConformPassword = null;
    target.mLoading = null;
    target.mRunOnStartCheckBox = null;
    target.mSaveButton = null;

    oldPasswordView.setOnClickListener(null);
    oldPasswordView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    confirmPasswordView.setOnClickListener(null);
    confirmPasswordView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
  }

  /**
   * Each nested listener is built in the constructor with the bound fragment and overrides only
   * doClick.
   */
  public static final class CheckUpdateClickListener extends DebouncingOnClickListener {
    public final UserSettingsFragment fragment;

    public CheckUpdateClickListener(UserSettingsFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      this.fragment.checkUpdate();
    }
  }

  /**
   * The three password listeners pass the clicked view through to the fragment, while the save,
   * update and reset listeners call methods that take no argument.
   */
  public static final class ConfirmPasswordClickListener extends DebouncingOnClickListener {
    public final UserSettingsFragment fragment;

    public ConfirmPasswordClickListener(UserSettingsFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      this.fragment.onConfirmPasswordClicked(view);
    }
  }

  public static final class NewPasswordClickListener extends DebouncingOnClickListener {
    public final UserSettingsFragment fragment;

    public NewPasswordClickListener(UserSettingsFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      this.fragment.onNewPasswordClicked(view);
    }
  }

  public static final class OldPasswordClickListener extends DebouncingOnClickListener {
    public final UserSettingsFragment fragment;

    public OldPasswordClickListener(UserSettingsFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      this.fragment.onOldPasswordClicked(view);
    }
  }

  public static final class ResetAppClickListener extends DebouncingOnClickListener {
    public final UserSettingsFragment fragment;

    public ResetAppClickListener(UserSettingsFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      this.fragment.onResetAppClicked();
    }
  }

  public static final class SavePasswordClickListener extends DebouncingOnClickListener {
    public final UserSettingsFragment fragment;

    public SavePasswordClickListener(UserSettingsFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      this.fragment.savePassword();
    }
  }
}
