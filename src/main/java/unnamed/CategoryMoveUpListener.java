package unnamed;

import android.view.View;

import com.britetro.stilltv.activities.LiveActivityVlc;
import com.britetro.stilltv.adapter.LiveCatAdapter;

/**
 * The up button of the VLC live screen's category popup: moves the category one place up (the
 * first swaps with the last), follows it with the shared position and saves the order.
 */
public final class CategoryMoveUpListener implements View.OnClickListener {
    public final LiveActivityVlc activity;
    /** Shared with the down button, so several moves follow the same category. */
    public final int[] position;

    public CategoryMoveUpListener(LiveActivityVlc activity, int[] position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LiveCatAdapter adapter = activity.categoryAdapter;
        int target = position[0] == 0 ? adapter.getCount() - 1 : position[0] - 1;
        adapter.swapCategories(position[0], target);
        position[0] = target;
        activity.packageIndex = target;
        LiveActivityVlc.saveCategoryOrder(activity);
    }
}
