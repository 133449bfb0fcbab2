/*
 * Hosts a single content fragment chosen by the "id" intent extra. "movie" gives MoviesFragment,
 * "series" gives SeriesFragment, and any other value gives OnDemandFragment. The activity is also
 * the injector source for its fragments and returns the map that Injector.inject stored in it.
 */
package com.britetro.stilltv.activities;

import android.os.Bundle;

import com.britetro.stilltv.R;
import com.britetro.stilltv.fragment.MoviesFragment;
import com.britetro.stilltv.fragment.OnDemandFragment;
import com.britetro.stilltv.fragment.SeriesFragment;

import unnamed.Injector;
import unnamed.BaseFragment;
import unnamed.BaseActivity;
import unnamed.InjectorBuilder;
import androidx.fragment.app.FragmentManager;
import unnamed.InjectorMap;

public class StreamsActivity extends BaseActivity {
    public InjectorMap<InjectorBuilder> fragmentInjector;

    public String contentType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, which restores a recreated screen's fragment: the
        // fragment is injected through this screen's map.
        Injector.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streams);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry an "id" extra, because contentType is set nowhere else
        // before the comparisons below.
        if (extras != null && extras.containsKey("id")) {
            contentType = extras.getString("id");
        }
        // A fragment is built even when the screen is recreated, but it is only attached in the
        // branch below.
        BaseFragment fragment;
        if (contentType.equals("movie")) {
            fragment = new MoviesFragment();
        } else if (contentType.equals("series")) {
            fragment = new SeriesFragment();
        } else {
            fragment = new OnDemandFragment();
        }

        // A recreated activity gets its fragment back from the saved state; only a new one adds it.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.content, fragment, null);
            transaction.commit();
        }
    }

    /**
     * Returns the map filled by Injector.inject at the start of onCreate, which is what the hosted
     * fragments are injected through.
     */
    @Override
    public final InjectorMap supportFragmentInjector() {
        return fragmentInjector;
    }

}
