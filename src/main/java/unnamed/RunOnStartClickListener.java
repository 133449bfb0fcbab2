package unnamed;

import android.view.View;

import com.britetro.stilltv.fragment.UserSettingsFragment;

/**
 * The run-on-start check box: keeps its state under "runOnStartUp", which the boot receiver reads.
 */
public final class RunOnStartClickListener implements View.OnClickListener {
    public final UserSettingsFragment fragment;

    public RunOnStartClickListener(UserSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Prefs.editor.putBoolean("runOnStartUp", fragment.mRunOnStartCheckBox.isChecked());
        Prefs.editor.commit();
    }
}
