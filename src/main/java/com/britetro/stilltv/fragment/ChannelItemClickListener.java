/*
 * Forwards each item click on the channel list to the owning OnDemandFragment's
 * onChannelItemClick, passing the list and position and dropping the clicked view and row id.
 */
package com.britetro.stilltv.fragment;

import android.view.View;
import android.widget.AdapterView;

public final class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    public final OnDemandFragment fragment;

    public ChannelItemClickListener(OnDemandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onChannelItemClick(parent, position);
    }
}
