package unnamed;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.britetro.stilltv.R;
import com.britetro.stilltv.activities.LiveActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * LiveActivity's categories: listed after an "All" entry (id "-1", which loadChannelsFor reads as
 * every channel), and the selected one's channels are loaded, which plays the first time.
 */
public final class CategoryListObserver implements Observer<List<LiveCategory>> {
    public static final String ALL = "-1";

    public final LiveActivity activity;

    public CategoryListObserver(LiveActivity activity) {
        this.activity = activity;
    }

    /** The categories after the "All" entry, in a list the screens may reorder. */
    public static List<LiveCategory> withAll(Context context, List<LiveCategory> categories) {
        LiveCategory all = new LiveCategory();
        all.categoryId = ALL;
        all.categoryName = context.getString(R.string.all);
        List<LiveCategory> list = new ArrayList<>();
        list.add(all);
        list.addAll(categories);
        return list;
    }

    @Override
    public final void onChanged(List<LiveCategory> categories) {
        List<LiveCategory> list = withAll(activity, categories);
        activity.categoryAdapter.categories = list;
        activity.categoryAdapter.notifyDataSetChanged();
        // selectedCategoryIndex starts on the first real category (after "All").
        activity.selectedCategoryIndex = Math.min(activity.selectedCategoryIndex, list.size() - 1);
        activity.packagesRV.setSelection(activity.selectedCategoryIndex);
        activity.loadChannelsFor(list.get(activity.selectedCategoryIndex).getId());
    }
}
