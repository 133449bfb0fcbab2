package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.britetro.stilltv.activities.MainActivity;

import java.util.List;

/**
 * The live channels on the main screen: they decide whether its On demand item has anything to
 * offer. Catch-up plays a channel's archive, so with no channel keeping one (tv_archive 1) the
 * item is taken away.
 */
public final class LiveObserver implements Observer<List<LiveChannel>> {
    public final MainActivity activity;

    public LiveObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<LiveChannel> channels) {
        for (LiveChannel channel : channels) {
            if (channel.tvArchive != null && channel.tvArchive == 1) {
                return;
            }
        }
        activity.onDemandLinearLayout.setVisibility(View.GONE);
    }
}
