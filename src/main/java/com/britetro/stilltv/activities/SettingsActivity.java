/*
 * Shows the settings screen. After the layout is set, dependencies are injected and views are
 * bound, it places a UserInfoFragment in the fragment container. Navigation menu selections go to
 * a NavigationListener built with this activity.
 */
package com.britetro.stilltv.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.britetro.stilltv.R;
import com.britetro.stilltv.fragment.UserInfoFragment;

import unnamed.BaseActivity;
import unnamed.Injector;
import unnamed.NavigationListener;

public class SettingsActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    @BindView(R.id.settings_navigation)
    public NavigationView settingsNavigation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Injector.inject(this);
        // Binding must follow setContentView, since the views are looked up in the layout that
        // call installs.
        ButterKnife.bind(this);
        //Instance of the Fragment to open
        UserInfoFragment userInfoFragment = new UserInfoFragment();
        //Put the fragment into the container and commit
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container already holds; no tag is given.
        transaction.replace(R.id.fragment_container, userInfoFragment, null);
        transaction.commit();
        settingsNavigation.setNavigationItemSelectedListener(new NavigationListener(this));
    }
}
