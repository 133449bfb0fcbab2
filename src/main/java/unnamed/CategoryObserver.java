package unnamed;

import androidx.lifecycle.Observer;

import com.britetro.stilltv.activities.MainActivity;

import java.util.List;

/**
 * Keeps the main screen subscribed to the live categories its view model loads; the main screen shows
 * none of them, so nothing on it changes.
 */
public final class CategoryObserver implements Observer<List<LiveCategory>> {
    public final MainActivity activity;

    public CategoryObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<LiveCategory> items) {
    }
}
