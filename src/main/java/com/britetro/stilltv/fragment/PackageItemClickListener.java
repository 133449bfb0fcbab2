/*
 * Forwards each item click on the category list to the owning OnDemandFragment's
 * onPackageItemClick, passing the list and position and dropping the clicked view and row id.
 */
package com.britetro.stilltv.fragment;

import android.view.View;
import android.widget.AdapterView;

public final class PackageItemClickListener implements AdapterView.OnItemClickListener {
    public final OnDemandFragment fragment;

    public PackageItemClickListener(OnDemandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onPackageItemClick(parent, position);
    }
}
