package unnamed;

import android.view.View;

import com.britetro.stilltv.activities.LiveActivityVlc;
import com.britetro.stilltv.adapter.LiveCatAdapter;

/**
 * The down button of the VLC live screen's category popup: moves the category one place down (the
 * last swaps with the first), follows it with the shared position and saves the order.
 */
public final class CategoryMoveDownListener implements View.OnClickListener {
    public final LiveActivityVlc activity;
    /** Shared with the up button, so several moves follow the same category. */
    public final int[] position;

    public CategoryMoveDownListener(LiveActivityVlc activity, int[] position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LiveCatAdapter adapter = activity.categoryAdapter;
        int target = position[0] == adapter.getCount() - 1 ? 0 : position[0] + 1;
        adapter.swapCategories(position[0], target);
        position[0] = target;
        activity.packageIndex = target;
        LiveActivityVlc.saveCategoryOrder(activity);
    }
}
