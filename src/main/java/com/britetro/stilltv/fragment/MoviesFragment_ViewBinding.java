/*
 * Binds MoviesFragment's grid, radio group and search view fields to views looked up in the given
 * root, and clears them again on unbind; a single binding object binds and clears once.
 */
package com.britetro.stilltv.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class MoviesFragment_ViewBinding implements Unbinder {
    public MoviesFragment target;

    public MoviesFragment_ViewBinding(MoviesFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and be of the stated class; the quoted field name
        // only labels the error raised when either check fails.
        target.mMoviesRV = Utils.castView(Utils.findRequiredView(source, R.id.rv_movies, "field 'mMoviesRV'"), R.id.rv_movies, "field 'mMoviesRV'", RecyclerView.class);
        target.radioGroup = Utils.castView(Utils.findRequiredView(source, R.id.pac_content, "field 'radioGroup'"), R.id.pac_content, "field 'radioGroup'", RadioGroup.class);
        target.searchView = Utils.castView(Utils.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'", SearchView.class);
    }

    @Override
    public final void unbind() {
        MoviesFragment target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail before it touches the fragment's
        // fields.
        this.target = null;

        target.mMoviesRV = null;
        target.radioGroup = null;
        target.searchView = null;
    }
}
