/*
 * Closes the series screen's download dialog when its Cancel button is pressed, as set up in
 * showDownloadDialog.
 */
package com.britetro.stilltv.activities;

import android.app.AlertDialog;
import android.view.View;

public final class SeriesDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public SeriesDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
