package unnamed;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.britetro.stilltv.QuickPlayerApp;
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

    /** The categories with the "All" entry (first until moved), in a list the screens may reorder. */
    public static List<LiveCategory> withAll(Context context, List<LiveCategory> categories) {
        LiveCategory all = new LiveCategory();
        all.categoryId = ALL;
        all.categoryName = context.getString(R.string.all);
        // "All" has no row of its own: the screens save its place and lock, as every entry's, in
        // the item settings (origin 2), so they are read back from there.
        int at = 0;
        for (FavoriteItem saved : ((QuickPlayerApp) context.getApplicationContext()).appComponent.databaseProvider
                .get().getItemSettingsDao().getItems().blockingGet()) {
            if (saved.origin == 2 && ALL.equals(saved.entityId)) {
                at = Math.min(saved.itemOrder, categories.size());
                all.locked = saved.isLocked;
            }
        }
        List<LiveCategory> list = new ArrayList<>(categories);
        list.add(at, all);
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
