/*
 * Connects the ExoPlayer-based live player layout to a LiveActivity. Each view is found by id in
 * source, type-checked, and stored in the activity's fields. The channel list, the package list
 * and four buttons get listeners that call back into the activity. The listeners are private
 * static classes that hold only the activity and forward one kind of event to one handler. Views
 * that received listeners are also kept in this binding, so unbind can detach them after the
 * activity's own fields are nulled, and unbind throws if it is called a second time.
 */
package com.britetro.stilltv.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.britetro.stilltv.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The binding owns listener registrations on six views until unbind runs, and the target field
 * doubles as the "still bound" flag.
 */
public class LiveActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by the first unbind; a null value makes unbind throw.
     */
    public LiveActivity target;

    /**
     * Kept separately from target.channelsRV because unbind nulls that field before it removes the
     * channel list's listeners.
     */
    public View channelsView;

    public View refreshEpgView;

    /**
     * Package list, held so its click and long-click listeners can be removed later.
     */
    public View packagesView;

    /**
     * Track selector button, kept so unbind can detach SelectTracksClickListener from it.
     */
    public View trackSelectorView;

    /**
     * The search button has no activity field, so this reference exists only for listener cleanup.
     */
    public View searchButtonView;

    public View aspectRatioView;

    public LiveActivity_ViewBinding(final LiveActivity target, View source) {
        this.target = target;

        // The view local is reassigned for each view that is both stored and wired, so cast, field
        // and listener all use one lookup.
        View view;
        AdapterView.OnItemClickListener clickListener;
        AdapterView.OnItemLongClickListener longClickListener;
        AdapterView.OnItemSelectedListener itemSelectedListener;
        // If the id is absent, findRequiredView throws with a message built from this description,
        // and binding stops before any later view is set.
        view = Utils.findRequiredView(source, R.id.rv_channels, "field 'channelsRV', method 'onChannelItemClick', method 'onLongChannelItemClick', and method 'onChannelItemSelectedChanged'");
        // A wrong view type at rv_channels fails here, before any of its listeners are attached.
        target.channelsRV = Utils.castView(view, R.id.rv_channels, "field 'channelsRV'", ListView.class);
        channelsView = view;
        // The three channel listeners each hold the activity, so the list keeps the activity
        // reachable until unbind clears them.
        clickListener = new ChannelClickListener(target);
        ((AdapterView<?>) view).setOnItemClickListener(clickListener);
        longClickListener = new ChannelLongClickListener(target);
        ((AdapterView<?>) view).setOnItemLongClickListener(longClickListener);
        // Selection changes on the channel list, separate from taps, reach
        // onChannelItemSelectedChanged through this listener.
        itemSelectedListener = new ChannelSelectedListener(target);
        ((AdapterView<?>) view).setOnItemSelectedListener(itemSelectedListener);
        target.channelsEpgPrograms = Utils.castView(Utils.findRequiredView(source, R.id.rv_epg_programs, "field 'channelsEpgPrograms'"), R.id.rv_epg_programs, "field 'channelsEpgPrograms'", ListView.class);
        // Casting to ExoPlayer's PlayerView means the layout must use that class at player_view,
        // or binding fails here.
        target.playerView = Utils.castView(Utils.findRequiredView(source, R.id.player_view, "field 'playerView'"), R.id.player_view, "field 'playerView'", PlayerView.class);
        target.menuLayout = Utils.castView(Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'"), R.id.menu_layout, "field 'menuLayout'", ConstraintLayout.class);
        target.menuLayout2 = Utils.castView(Utils.findRequiredView(source, R.id.tools_layout, "field 'menuLayout2'"), R.id.tools_layout, "field 'menuLayout2'", ConstraintLayout.class);
        target.mChannelNumber = Utils.castView(Utils.findRequiredView(source, R.id.channelNumber, "field 'mChannelNumber'"), R.id.channelNumber, "field 'mChannelNumber'", TextView.class);
        target.mChannelName = Utils.castView(Utils.findRequiredView(source, R.id.channelName, "field 'mChannelName'"), R.id.channelName, "field 'mChannelName'", TextView.class);
        target.timeNow = Utils.castView(Utils.findRequiredView(source, R.id.timeNow, "field 'timeNow'"), R.id.timeNow, "field 'timeNow'", TextView.class);
        target.mChannelGroup = Utils.castView(Utils.findRequiredView(source, R.id.channelGroup, "field 'mChannelGroup'"), R.id.channelGroup, "field 'mChannelGroup'", TextView.class);
        target.mChannelImage = Utils.castView(Utils.findRequiredView(source, R.id.iv_channel_image, "field 'mChannelImage'"), R.id.iv_channel_image, "field 'mChannelImage'", ImageView.class);
        target.channelDetailsLayout = Utils.castView(Utils.findRequiredView(source, R.id.channel_details_layout, "field 'channelDetailsLayout'"), R.id.channel_details_layout, "field 'channelDetailsLayout'", ConstraintLayout.class);
        target.search_key = Utils.castView(Utils.findRequiredView(source, R.id.input_key, "field 'search_key'"), R.id.input_key, "field 'search_key'", TextView.class);
        target.epgTitle = Utils.castView(Utils.findRequiredView(source, R.id.egp_title, "field 'epgTitle'"), R.id.egp_title, "field 'epgTitle'", TextView.class);
        target.epgDescription = Utils.castView(Utils.findRequiredView(source, R.id.egp_description, "field 'epgDescription'"), R.id.egp_description, "field 'epgDescription'", TextView.class);
        // The package list gets click and long-click handlers but no selection listener.
        view = Utils.findRequiredView(source, R.id.rv_packages, "field 'packagesRV', method 'onPackageItemClick', and method 'onLongCategoryItemClick'");
        target.packagesRV = Utils.castView(view, R.id.rv_packages, "field 'packagesRV'", ListView.class);
        packagesView = view;
        clickListener = new PackageClickListener(target);
        ((AdapterView<?>) view).setOnItemClickListener(clickListener);
        longClickListener = new PackageLongClickListener(target);
        ((AdapterView<?>) view).setOnItemLongClickListener(longClickListener);
        target.searchView = Utils.castView(Utils.findRequiredView(source, R.id.channel_search_view, "field 'searchView'"), R.id.channel_search_view, "field 'searchView'", SearchView.class);
        // The same refresh_epg instance becomes refreshEpgButton and also gets the debounced click
        // handler.
        view = Utils.findRequiredView(source, R.id.refresh_epg, "field 'refreshEpgButton' and method 'onEpgButtonClick'");
        target.refreshEpgButton = Utils.castView(view, R.id.refresh_epg, "field 'refreshEpgButton'", Button.class);
        refreshEpgView = view;
        view.setOnClickListener(new EpgButtonClickListener(target));
        // Unlike btn_search and aspect_ratio, the track selector is both stored as
        // selectTracksButton and given a click handler.
        view = Utils.findRequiredView(source, R.id.track_selector, "field 'selectTracksButton' and method 'setSelectTracksButtonClick'");
        target.selectTracksButton = Utils.castView(view, R.id.track_selector, "field 'selectTracksButton'", Button.class);
        trackSelectorView = view;
        view.setOnClickListener(new SelectTracksClickListener(target));
        // Never cast: btn_search only needs to exist, since it is bound to a method and not to a
        // field.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchButtonClick'");
        searchButtonView = view;
        view.setOnClickListener(new SearchButtonClickListener(target));
        // aspect_ratio is checked for presence only; any View type works for a click listener.
        view = Utils.findRequiredView(source, R.id.aspect_ratio, "method 'setVideoAspectSize'");
        aspectRatioView = view;
        view.setOnClickListener(new AspectRatioClickListener(target));
    }

    @Override
    public final void unbind() {
        LiveActivity target = this.target;
        // A repeated call lands here because the first call already set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before any other cleanup so the guard above rejects any later call.
        this.target = null;
        target.channelsRV = null;
        target.channelsEpgPrograms = null;
        target.playerView = null;
        target.menuLayout = null;
        target.menuLayout2 = null;
        target.mChannelNumber = null;
        target.mChannelName = null;
        target.timeNow = null;
        target.mChannelGroup = null;
        target.mChannelImage = null;
        target.channelDetailsLayout = null;
        target.search_key = null;
        target.epgTitle = null;
        target.epgDescription = null;
        target.packagesRV = null;
        target.searchView = null;
        target.refreshEpgButton = null;
        target.selectTracksButton = null;
        ((AdapterView<?>) channelsView).setOnItemClickListener(null);
        ((AdapterView<?>) channelsView).setOnItemLongClickListener(null);
        ((AdapterView<?>) channelsView).setOnItemSelectedListener(null);
        // The removals just above take away every listener this binding put on the channel list.
        channelsView = null;
        ((AdapterView<?>) packagesView).setOnItemClickListener(null);
        ((AdapterView<?>) packagesView).setOnItemLongClickListener(null);
        packagesView = null;
        refreshEpgView.setOnClickListener(null);
        refreshEpgView = null;
        // Detaching this listener releases the activity reference that the track selector held
        // through it.
        trackSelectorView.setOnClickListener(null);
        trackSelectorView = null;
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
        aspectRatioView.setOnClickListener(null);
        aspectRatioView = null;
    }

    /**
     * Passes the list and row position to onChannelItemClick; the row view and item id are
     * dropped.
     */
    private static final class ChannelClickListener implements AdapterView.OnItemClickListener {
        private final LiveActivity activity;

        ChannelClickListener(LiveActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            activity.onChannelItemClick(parent, position);
        }
    }

    private static final class ChannelLongClickListener implements AdapterView.OnItemLongClickListener {
        private final LiveActivity activity;

        ChannelLongClickListener(LiveActivity activity) {
            this.activity = activity;
        }

        /**
         * The handler's boolean is returned as is, telling the list whether the long press was
         * consumed.
         */
        @Override
        public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return activity.onLongChannelItemClick(parent, position);
        }
    }

    private static final class ChannelSelectedListener implements AdapterView.OnItemSelectedListener {
        private final LiveActivity activity;

        ChannelSelectedListener(LiveActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            activity.onChannelItemSelectedChanged(parent, position);
        }

        /**
         * Left empty: losing the selection triggers no call on the activity.
         */
        @Override
        public final void onNothingSelected(AdapterView<?> parent) {
        }
    }

    private static final class PackageClickListener implements AdapterView.OnItemClickListener {
        private final LiveActivity activity;

        PackageClickListener(LiveActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            activity.onPackageItemClick(parent, position);
        }
    }

    /**
     * Long presses on package rows go to onLongCategoryItemClick and return its consumed flag.
     */
    private static final class PackageLongClickListener implements AdapterView.OnItemLongClickListener {
        private final LiveActivity activity;

        PackageLongClickListener(LiveActivity activity) {
            this.activity = activity;
        }

        @Override
        public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return activity.onLongCategoryItemClick(parent, position);
        }
    }

    /**
     * As a DebouncingOnClickListener, it sends onEpgButtonClick through doClick, which ButterKnife
     * skips for a click that arrives before its shared re-enable step has run.
     */
    private static final class EpgButtonClickListener extends DebouncingOnClickListener {
        private final LiveActivity activity;

        EpgButtonClickListener(LiveActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.onEpgButtonClick();
        }
    }

    private static final class SelectTracksClickListener extends DebouncingOnClickListener {
        private final LiveActivity activity;

        SelectTracksClickListener(LiveActivity activity) {
            this.activity = activity;
        }

        /**
         * This is the only handler here that receives the clicked view, passing it straight to
         * setSelectTracksButtonClick.
         */
        @Override
        public final void doClick(View view) {
            activity.setSelectTracksButtonClick(view);
        }
    }

    private static final class SearchButtonClickListener extends DebouncingOnClickListener {
        private final LiveActivity activity;

        SearchButtonClickListener(LiveActivity activity) {
            this.activity = activity;
        }

        /**
         * The clicked view is not forwarded; onSearchButtonClick takes no arguments.
         */
        @Override
        public final void doClick(View view) {
            activity.onSearchButtonClick();
        }
    }

    private static final class AspectRatioClickListener extends DebouncingOnClickListener {
        private final LiveActivity activity;

        AspectRatioClickListener(LiveActivity activity) {
            this.activity = activity;
        }

        /**
         * Each click that passes the debounce calls setVideoAspectSize with no arguments.
         */
        @Override
        public final void doClick(View view) {
            activity.setVideoAspectSize();
        }
    }
}
