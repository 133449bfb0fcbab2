/*
 * Binds the start, title and description text views of a guide row to the holder and later
 * releases them. Each view is looked up by id and must exist as a TextView or construction fails;
 * unbind clears the three fields and may run only once.
 */
package com.britetro.stilltv.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;

public class EpgAdapter$ViewHolder_ViewBinding implements Unbinder {
  public EpgAdapter.ViewHolder target;

  public EpgAdapter$ViewHolder_ViewBinding(EpgAdapter.ViewHolder target, View source) {
    this.target = target;

    target.startTxtView = Utils.castView(Utils.findRequiredView(source, R.id.tv_start, "field 'startTxtView'"), R.id.tv_start, "field 'startTxtView'", TextView.class);
    target.titleTxtView = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'titleTxtView'"), R.id.tv_title, "field 'titleTxtView'", TextView.class);
    target.descTxtView = Utils.castView(Utils.findRequiredView(source, R.id.tv_description, "field 'descTxtView'"), R.id.tv_description, "field 'descTxtView'", TextView.class);
  }

  @Override
  public void unbind() {
    EpgAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the check above.
    this.target = null;

    target.startTxtView = null;
    target.titleTxtView = null;
    target.descTxtView = null;
  }
}
