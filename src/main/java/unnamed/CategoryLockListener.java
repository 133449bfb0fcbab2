package unnamed;

import android.view.View;

import com.britetro.stilltv.activities.LiveActivityVlc;

/**
 * The lock button of the VLC live screen's category popup: flips the category's lock and saves it.
 */
public final class CategoryLockListener implements View.OnClickListener {
    public final LiveActivityVlc activity;
    public final int position;

    public CategoryLockListener(LiveActivityVlc activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LiveCategory category = activity.categoryAdapter.getCategory(position);
        category.locked = !category.locked;
        activity.setPackageLocked(category);
    }
}
