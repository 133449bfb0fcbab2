/*
 * Forwards each item click on the program list to the owning OnDemandFragment's
 * onChannelEpgItemClick, passing the list and position and dropping the clicked view and row id.
 */
package com.britetro.stilltv.fragment;

import android.view.View;
import android.widget.AdapterView;

public final class EpgItemClickListener implements AdapterView.OnItemClickListener {
    public final OnDemandFragment fragment;

    public EpgItemClickListener(OnDemandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onChannelEpgItemClick(parent, position);
    }
}
