package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.britetro.stilltv.activities.MainActivity;

import java.util.List;

/**
 * The live categories on the main screen: On demand starts from them, so without any its item is
 * taken away (as LiveObserver does without archived channels).
 */
public final class CategoryObserver implements Observer<List<LiveCategory>> {
    public final MainActivity activity;

    public CategoryObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<LiveCategory> categories) {
        if (categories.isEmpty()) {
            activity.onDemandLinearLayout.setVisibility(View.GONE);
        }
    }
}
