package unnamed;

import androidx.lifecycle.Observer;

import com.britetro.stilltv.fragment.OnDemandFragment;

import java.util.List;

/**
 * The on-demand screen's first list: the live categories, shown in the packages list, which takes
 * the focus so the remote starts there.
 */
public final class PackagesObserver implements Observer<List<LiveCategory>> {
    public final OnDemandFragment fragment;

    public PackagesObserver(OnDemandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<LiveCategory> categories) {
        fragment.liveCatAdapter.categories = categories;
        fragment.liveCatAdapter.notifyDataSetChanged();
        fragment.packagesRV.setSelection(0);
        fragment.packagesRV.requestFocus();
    }
}
