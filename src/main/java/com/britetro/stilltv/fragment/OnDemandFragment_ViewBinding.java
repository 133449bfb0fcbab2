/*
 * Binds OnDemandFragment's three lists to views in the given root and installs a click listener on
 * each that routes into the fragment's matching click method, then on unbind clears the fields and
 * removes those listeners. A single binding object binds and clears once.
 */
package com.britetro.stilltv.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class OnDemandFragment_ViewBinding implements Unbinder {
    public OnDemandFragment target;

    /**
     * The bound views are kept here so unbind can remove their click listeners after the
     * fragment's fields are cleared.
     */
    public View channelsRVView;
    public View packagesRVView;
    public View epgProgramsView;

    public OnDemandFragment_ViewBinding(OnDemandFragment target, View source) {
        this.target = target;

        View view;
        // The lookup fails if the view is missing; the message names both the field and the click
        // method that depend on it.
        view = Utils.findRequiredView(source, R.id.rv_channels, "field 'channelsRV' and method 'onChannelItemClick'");
        // castView checks that the found view is a ListView before it is stored in the fragment.
        target.channelsRV = Utils.castView(view, R.id.rv_channels, "field 'channelsRV'", ListView.class);
        channelsRVView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new ChannelItemClickListener(target));

        view = Utils.findRequiredView(source, R.id.rv_packages, "field 'packagesRV' and method 'onPackageItemClick'");
        target.packagesRV = Utils.castView(view, R.id.rv_packages, "field 'packagesRV'", ListView.class);
        packagesRVView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new PackageItemClickListener(target));

        view = Utils.findRequiredView(source, R.id.rv_epg_programs, "field 'channelsEpgPrograms' and method 'onChannelEpgItemClick'");
        target.channelsEpgPrograms = Utils.castView(view, R.id.rv_epg_programs, "field 'channelsEpgPrograms'", ListView.class);
        epgProgramsView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new EpgItemClickListener(target));
    }

    @Override
    public final void unbind() {
        OnDemandFragment target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are cleared, and then each saved view loses its click listener so
        // it no longer calls back into the fragment.
        target.channelsRV = null;
        target.packagesRV = null;
        target.channelsEpgPrograms = null;

        ((AdapterView<?>) channelsRVView).setOnItemClickListener(null);
        channelsRVView = null;
        ((AdapterView<?>) packagesRVView).setOnItemClickListener(null);
        packagesRVView = null;
        ((AdapterView<?>) epgProgramsView).setOnItemClickListener(null);
        epgProgramsView = null;
    }
}
