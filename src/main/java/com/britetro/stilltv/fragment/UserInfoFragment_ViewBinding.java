/*
 * Binds UserInfoFragment's text fields to the views with matching ids under a source view, and
 * unbind clears them. Six views are required by the layout but only five are stored, so unbind
 * nulls five fields and allows no second call.
 */
package com.britetro.stilltv.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class UserInfoFragment_ViewBinding implements Unbinder {
  public UserInfoFragment target;

  public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView, with
    // the field name in the message.
    target.mUserCode = Utils.castView(Utils.findRequiredView(source, R.id.tv_userCode, "field 'mUserCode'"), R.id.tv_userCode, "field 'mUserCode'", TextView.class);
    target.mExpireDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_expireDate, "field 'mExpireDate'"), R.id.tv_expireDate, "field 'mExpireDate'", TextView.class);
    target.mCreateDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_createDate, "field 'mCreateDate'"), R.id.tv_createDate, "field 'mCreateDate'", TextView.class);
    target.mIsTrial = Utils.castView(Utils.findRequiredView(source, R.id.tv_isTrial, "field 'mIsTrial'"), R.id.tv_isTrial, "field 'mIsTrial'", TextView.class);
    // The MAC address view is still required in the layout, but the result is not stored.
    Utils.castView(Utils.findRequiredView(source, R.id.tv_macAddress, "field 'mMacAddress'"), R.id.tv_macAddress, "field 'mMacAddress'", TextView.class);
    target.mVersion = Utils.castView(Utils.findRequiredView(source, R.id.tv_version, "field 'mVersion'"), R.id.tv_version, "field 'mVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind sees null and throws.
    this.target = null;

    target.mUserCode = null;
    target.mExpireDate = null;
    target.mCreateDate = null;
    target.mIsTrial = null;
    target.mVersion = null;
  }
}
