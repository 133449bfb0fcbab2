package unnamed;

import androidx.lifecycle.Observer;

import com.britetro.stilltv.activities.LiveActivityVlc;

import java.util.Date;
import java.util.List;

/**
 * The channel banner's programme on LiveActivityVlc: out of the channel's programmes, the one on
 * air now (started before now, ending after), or nothing.
 */
public final class ChannelEpgObserver implements Observer<List<EpgProgram>> {
    public final LiveActivityVlc activity;

    public ChannelEpgObserver(LiveActivityVlc activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<EpgProgram> programs) {
        Date now = new Date();
        EpgProgram current = null;
        for (EpgProgram program : programs) {
            if (program.getStart().before(now) && program.getEnd().after(now)) {
                current = program;
                break;
            }
        }
        activity.epgTitle.setText(current == null ? "" : current.getTitle());
        activity.epgDescription.setText(current == null ? "" : current.getDescription());
    }
}
