package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for the clicked text field: the search and password fields keep it off
 * on focus, so a click is what brings it up.
 */
public final class SoftKeyboardClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }
}
