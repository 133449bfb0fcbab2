/*
 * Inflates the user info screen, binds its views and fills them from stored preferences: user
 * name, expiry date, creation date and trial flag, plus a fixed version label.
 */
package com.britetro.stilltv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britetro.stilltv.R;

import unnamed.Prefs;
import unnamed.SupportFragment;

public class UserInfoFragment extends SupportFragment {

    @BindView(R.id.tv_userCode)
    public TextView mUserCode;
    @BindView(R.id.tv_expireDate)
    public TextView mExpireDate;
    @BindView(R.id.tv_createDate)
    public TextView mCreateDate;
    @BindView(R.id.tv_isTrial)
    public TextView mIsTrial;
    @BindView(R.id.tv_version)
    public TextView mVersion;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_info,container,false);
        // Binding must come before the setText calls, since the fields stay null until then.
        ButterKnife.bind(this, view);
        mUserCode.setText(Prefs.getString( "username"));
        mExpireDate.setText(Prefs.getString("exp_date"));
        mCreateDate.setText(Prefs.getString("created_at"));
        mIsTrial.setText(Prefs.getString( "is_trial"));
        // The same literal is sent as the version field by VersionCheckRequest.
        mVersion.setText("6.0");
        return view;
    }
}
