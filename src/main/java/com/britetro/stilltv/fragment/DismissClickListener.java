/*
 * Dismisses the AlertDialog it was built with whenever the clicked view fires, whichever view that
 * is.
 */
package com.britetro.stilltv.fragment;

import android.app.AlertDialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
