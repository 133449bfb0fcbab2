/*
 * Binds the three text views of an archive list row to the holder's fields and releases them
 * again. The constructor looks each id up in the row and fails when one is missing or of the wrong
 * type, and unbind clears the fields once.
 */
package com.britetro.stilltv.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class ArchiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ArchiveAdapter.ViewHolder target;

  public ArchiveAdapter$ViewHolder_ViewBinding(ArchiveAdapter.ViewHolder target, View source) {
    this.target = target;

    target.startTxtView = Utils.castView(Utils.findRequiredView(source, R.id.tv_start, "field 'startTxtView'"), R.id.tv_start, "field 'startTxtView'", TextView.class);
    target.titleTxtView = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'titleTxtView'"), R.id.tv_title, "field 'titleTxtView'", TextView.class);
    target.descTxtView = Utils.castView(Utils.findRequiredView(source, R.id.tv_description, "field 'descTxtView'"), R.id.tv_description, "field 'descTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    ArchiveAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTxtView = null;
    target.titleTxtView = null;
    target.descTxtView = null;
  }
}
