package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * The yes button of the close-app dialog: closes the dialog and finishes the screen.
 */
public final class ExitConfirmListener implements View.OnClickListener {
    public final Activity activity;
    public final AlertDialog dialog;

    public ExitConfirmListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
