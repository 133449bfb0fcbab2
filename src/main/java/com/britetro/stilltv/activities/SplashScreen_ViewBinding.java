/*
 * Connects the splash screen layout to a SplashScreen activity. The constructor looks up each
 * required view by id, casts it into the activity's fields, and attaches debouncing click
 * listeners to the activate button and both edit boxes. Those three views are also kept here, so
 * that unbind() can detach their listeners after it nulls the activity's fields. A binding can be
 * unbound only once; a second call throws.
 */
package com.britetro.stilltv.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class SplashScreen_ViewBinding implements Unbinder {
  public SplashScreen target;

  public View activateButtonView;

  public View usernameView;

  public View passwordView;

  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the message names the field
    // and method in this description, so the layout must contain every id used here.
    view = Utils.findRequiredView(source, R.id.activate_btn, "field 'activateButton' and method 'startActivate'");
    // The button is only type-checked; no field of the target receives it.
    Utils.castView(view, R.id.activate_btn, "field 'activateButton'", Button.class);
    // Kept only so unbind() can remove the listener, because the activity gets no field for this
    // button.
    this.activateButtonView = view;
    view.setOnClickListener(new ActivateClickListener(target));
    // The assignment inside the call keeps the raw view in view, so the same object is stored
    // below and given its listener.
    target.usernameEditBox = Utils.castView(view = Utils.findRequiredView(source, R.id.username_editText, "field 'usernameEditBox' and method 'onUsernameClicked'"), R.id.username_editText, "field 'usernameEditBox'", EditText.class);
    this.usernameView = view;
    view.setOnClickListener(new UsernameClickListener(target));
    target.passwordEditBox = Utils.castView(view = Utils.findRequiredView(source, R.id.password_editText, "field 'passwordEditBox' and method 'onPasswordClicked'"), R.id.password_editText, "field 'passwordEditBox'", EditText.class);
    this.passwordView = view;
    view.setOnClickListener(new PasswordClickListener(target));
    target.messageTxtView = Utils.castView(Utils.findRequiredView(source, R.id.activation_message, "field 'messageTxtView'"), R.id.activation_message, "field 'messageTxtView'", TextView.class);
    target.tvMacAddress = Utils.castView(Utils.findRequiredView(source, R.id.tv_macAddress, "field 'tvMacAddress'"), R.id.tv_macAddress, "field 'tvMacAddress'", TextView.class);
    target.act_layout = Utils.castView(Utils.findRequiredView(source, R.id.activation_layout, "field 'act_layout'"), R.id.activation_layout, "field 'act_layout'", ConstraintLayout.class);
    target.mLoading = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'mLoading'"), R.id.loading, "field 'mLoading'", ProgressBar.class);
    target.radioSexGroup = Utils.castView(Utils.findRequiredView(source, R.id.activation_types, "field 'radioSexGroup'"), R.id.activation_types, "field 'radioSexGroup'", RadioGroup.class);
  }

  @Override
  public final void unbind() {
    SplashScreen target = this.target;
    // target also serves as the bound flag: it is null only after unbind, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEditBox = null;
    target.passwordEditBox = null;
    target.messageTxtView = null;
    target.tvMacAddress = null;
    target.act_layout = null;
    target.mLoading = null;
    target.radioSexGroup = null;

    // Each listener holds the activity strongly, so clearing them stops the views from keeping the
    // activity reachable.
    this.activateButtonView.setOnClickListener(null);
    this.activateButtonView = null;
    this.usernameView.setOnClickListener(null);
    this.usernameView = null;
    this.passwordView.setOnClickListener(null);
    this.passwordView = null;
  }
}
