package unnamed;

import androidx.lifecycle.Observer;

import com.britetro.stilltv.activities.LiveActivity;

/**
 * The channel banner's programme on LiveActivity: the one on air now, or nothing.
 */
public final class CurrentProgramObserver implements Observer<EpgProgram> {
    public final LiveActivity activity;

    public CurrentProgramObserver(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(EpgProgram program) {
        activity.epgTitle.setText(program == null ? "" : program.getTitle());
        activity.epgDescription.setText(program == null ? "" : program.getDescription());
    }
}
