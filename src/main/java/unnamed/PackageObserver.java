package unnamed;

import androidx.lifecycle.Observer;

import com.britetro.stilltv.activities.LiveActivityVlc;

import java.util.List;

/**
 * LiveActivityVlc's categories, after the "All" entry as on LiveActivity; the category saved with
 * saveSelection is selected again and its channels loaded.
 */
public final class PackageObserver implements Observer<List<LiveCategory>> {
    public final LiveActivityVlc activity;

    public PackageObserver(LiveActivityVlc activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<LiveCategory> categories) {
        List<LiveCategory> list = CategoryListObserver.withAll(activity, categories);
        activity.categoryAdapter.categories = list;
        activity.categoryAdapter.notifyDataSetChanged();
        activity.packageIndex = Math.min(Prefs.preferences.getInt("selectedPackagePosition", 0), list.size() - 1);
        activity.packagesRV.setSelection(activity.packageIndex);
        activity.loadChannels(list.get(activity.packageIndex).getId());
    }
}
