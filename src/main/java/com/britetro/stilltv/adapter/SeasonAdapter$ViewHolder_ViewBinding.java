/*
 * Binds the two text views of a season row holder to views in the row, and clears them again
 * later. The constructor looks up each required view by id and type, storing group_num in
 * episodeNum and group_name in episodeName. unbind drops those references and the holder, and it
 * may run only once.
 */
package com.britetro.stilltv.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class SeasonAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SeasonAdapter.ViewHolder target;

    public SeasonAdapter$ViewHolder_ViewBinding(SeasonAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // The quoted field name goes into ButterKnife's error message if the id is absent from the
        // row or the view has another type.
        viewHolder.episodeNum = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.group_num, "field 'episodeNum'"), R.id.group_num, "field 'episodeNum'", TextView.class);
        viewHolder.episodeName = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.group_name, "field 'episodeName'"), R.id.group_name, "field 'episodeName'", TextView.class);
    }

    @Override
    public final void unbind() {
        SeasonAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.episodeNum = null;
            viewHolder.episodeName = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
