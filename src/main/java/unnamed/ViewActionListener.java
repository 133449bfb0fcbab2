/*
 * Callback for reset, dismiss and actions on a given view.
 */
package unnamed;

import android.view.View;

public interface ViewActionListener {
    void onReset();
    void onDismiss();
    void onViewAction(View view);
}
