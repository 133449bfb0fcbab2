/*
 * Binds the views of the VLC player layout into a LiveActivityVlc and sends list and button events
 * back to its handler methods. The constructor looks up each view by resource id through
 * ButterKnife's Utils, checks its type with castView, and stores it in the activity's fields. It
 * attaches small static listener classes, each holding the activity and forwarding one kind of
 * event. Views that receive listeners are also kept in this binding's own fields, so unbind can
 * still detach the listeners after it has nulled the activity's fields. unbind may run once after
 * construction, and a second call throws.
 */
package com.britetro.stilltv.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import org.videolan.libvlc.util.VLCVideoLayout;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Holds the activity until unbind runs; a null target is how unbind knows the bindings were
 * already cleared.
 */
public class LiveActivityVlc_ViewBinding implements Unbinder {
    public LiveActivityVlc target;

    /**
     * Same instance as target.channelsRV, kept here because unbind nulls the activity field before
     * it removes this list's three listeners.
     */
    public View channelsView;

    /**
     * Package list view, held so unbind can remove its click and long-click listeners.
     */
    public View packagesView;

    /**
     * Refresh-EPG button, held only so unbind can detach its click listener.
     */
    public View refreshEpgView;

    /**
     * The activity has no field for the search button, so this binding holds the only reference to
     * it.
     */
    public View searchButtonView;

    /**
     * Like the search button, the aspect-ratio view is bound to a click handler only, never to an
     * activity field.
     */
    public View aspectRatioView;

    /**
     * Views are fetched in order and the first missing or wrongly typed view makes Utils
     * fail, so a layout change can abort binding partway with some fields already set.
     */
    public LiveActivityVlc_ViewBinding(final LiveActivityVlc target, View source) {
        this.target = target;

        // One local is reused for each view that needs both a field and listeners, so the same
        // found instance is cast, stored and wired.
        View view;
        AdapterView.OnItemClickListener clickListener;
        AdapterView.OnItemLongClickListener longClickListener;
        AdapterView.OnItemSelectedListener itemSelectedListener;
        // The description string names the field and the three handlers; ButterKnife puts it into
        // the exception message if rv_channels is not found in source.
        view = Utils.findRequiredView(source, R.id.rv_channels, "field 'channelsRV', method 'onChannelItemClick', method 'onLongChannelItemClick', and method 'onChannelItemSelectedChanged'");
        // If rv_channels is not a ListView, castView fails with an error naming 'channelsRV', and
        // the listeners below are never attached.
        target.channelsRV = Utils.castView(view, R.id.rv_channels, "field 'channelsRV'", ListView.class);
        channelsView = view;
        // Each listener keeps the activity in a final field, so while attached the list keeps the
        // activity reachable.
        clickListener = new ChannelClickListener(target);
        ((AdapterView<?>) view).setOnItemClickListener(clickListener);
        longClickListener = new ChannelLongClickListener(target);
        ((AdapterView<?>) view).setOnItemLongClickListener(longClickListener);
        // Selection changes, such as moving through the list with keys, go to
        // onChannelItemSelectedChanged, separately from clicks.
        itemSelectedListener = new ChannelSelectedListener(target);
        ((AdapterView<?>) view).setOnItemSelectedListener(itemSelectedListener);
        target.mVideoLayout = Utils.castView(Utils.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'"), R.id.video_layout, "field 'mVideoLayout'", VLCVideoLayout.class);
        // There is no castView step because the field takes any View, so only the presence of
        // player_root is checked.
        target.mRootView = Utils.findRequiredView(source, R.id.player_root, "field 'mRootView'");
        target.menuLayout = Utils.castView(Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'"), R.id.menu_layout, "field 'menuLayout'", ConstraintLayout.class);
        target.menuLayout2 = Utils.castView(Utils.findRequiredView(source, R.id.tools_layout, "field 'menuLayout2'"), R.id.tools_layout, "field 'menuLayout2'", ConstraintLayout.class);
        target.mChannelNumber = Utils.castView(Utils.findRequiredView(source, R.id.channelNumber, "field 'mChannelNumber'"), R.id.channelNumber, "field 'mChannelNumber'", TextView.class);
        target.mChannelName = Utils.castView(Utils.findRequiredView(source, R.id.channelName, "field 'mChannelName'"), R.id.channelName, "field 'mChannelName'", TextView.class);
        target.mChannelGroup = Utils.castView(Utils.findRequiredView(source, R.id.channelGroup, "field 'mChannelGroup'"), R.id.channelGroup, "field 'mChannelGroup'", TextView.class);
        target.mChannelImage = Utils.castView(Utils.findRequiredView(source, R.id.iv_channel_image, "field 'mChannelImage'"), R.id.iv_channel_image, "field 'mChannelImage'", ImageView.class);
        target.channelDetailsLayout = Utils.castView(Utils.findRequiredView(source, R.id.channel_details_layout, "field 'channelDetailsLayout'"), R.id.channel_details_layout, "field 'channelDetailsLayout'", ConstraintLayout.class);
        target.search_key = Utils.castView(Utils.findRequiredView(source, R.id.input_key, "field 'search_key'"), R.id.input_key, "field 'search_key'", TextView.class);
        target.epgTitle = Utils.castView(Utils.findRequiredView(source, R.id.egp_title, "field 'epgTitle'"), R.id.egp_title, "field 'epgTitle'", TextView.class);
        target.epgDescription = Utils.castView(Utils.findRequiredView(source, R.id.egp_description, "field 'epgDescription'"), R.id.egp_description, "field 'epgDescription'", TextView.class);
        // The package list gets click and long-click handlers but, unlike the channel list, no
        // selection listener.
        view = Utils.findRequiredView(source, R.id.rv_packages, "field 'packagesRV', method 'onPackageItemClick', and method 'onLongCategoryItemClick'");
        target.packagesRV = Utils.castView(view, R.id.rv_packages, "field 'packagesRV'", ListView.class);
        packagesView = view;
        clickListener = new PackageClickListener(target);
        ((AdapterView<?>) view).setOnItemClickListener(clickListener);
        longClickListener = new PackageLongClickListener(target);
        ((AdapterView<?>) view).setOnItemLongClickListener(longClickListener);
        // The EPG program list is bound as a field only; no listener is set on it here.
        target.channelsEpgPrograms = Utils.castView(Utils.findRequiredView(source, R.id.rv_epg_programs, "field 'channelsEpgPrograms'"), R.id.rv_epg_programs, "field 'channelsEpgPrograms'", ListView.class);
        target.timeNow = Utils.castView(Utils.findRequiredView(source, R.id.timeNow, "field 'timeNow'"), R.id.timeNow, "field 'timeNow'", TextView.class);
        target.loadingProgress = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loadingProgress'"), R.id.loading, "field 'loadingProgress'", ProgressBar.class);
        // The refresh button is both stored on the activity and wired to onEpgButtonClick, so one
        // lookup fills both roles.
        view = Utils.findRequiredView(source, R.id.refresh_epg, "field 'refreshEpgButton' and method 'onEpgButtonClick'");
        target.refreshEpgButton = Utils.castView(view, R.id.refresh_epg, "field 'refreshEpgButton'", Button.class);
        refreshEpgView = view;
        view.setOnClickListener(new EpgButtonClickListener(target));
        target.searchView = Utils.castView(Utils.findRequiredView(source, R.id.channel_search_view, "field 'searchView'"), R.id.channel_search_view, "field 'searchView'", SearchView.class);
        view = Utils.findRequiredView(source, R.id.track_selector, "field 'selectTracksButton'");
        // The track selector is only checked to be a Button; it is not kept on the activity.
        Utils.castView(view, R.id.track_selector, "field 'selectTracksButton'", Button.class);
        // btn_search is required by id but never cast, since it is bound only to a method; any
        // View type at that id is accepted.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchButtonClick'");
        searchButtonView = view;
        view.setOnClickListener(new SearchButtonClickListener(target));
        // As with the search button, only the presence of aspect_ratio is checked, not its type.
        view = Utils.findRequiredView(source, R.id.aspect_ratio, "method 'setVideoAspectSize'");
        aspectRatioView = view;
        view.setOnClickListener(new AspectRatioClickListener(target));
    }

    @Override
    public final void unbind() {
        LiveActivityVlc target = this.target;
        // After the first call this.target is null, so any later call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing it before the rest of the work makes the guard above reject any later call.
        this.target = null;
        target.channelsRV = null;
        target.mVideoLayout = null;
        target.mRootView = null;
        target.menuLayout = null;
        target.menuLayout2 = null;
        target.mChannelNumber = null;
        target.mChannelName = null;
        target.mChannelGroup = null;
        target.mChannelImage = null;
        target.channelDetailsLayout = null;
        target.search_key = null;
        target.epgTitle = null;
        target.epgDescription = null;
        target.packagesRV = null;
        target.channelsEpgPrograms = null;
        target.timeNow = null;
        target.loadingProgress = null;
        target.refreshEpgButton = null;
        target.searchView = null;
        ((AdapterView<?>) channelsView).setOnItemClickListener(null);
        ((AdapterView<?>) channelsView).setOnItemLongClickListener(null);
        ((AdapterView<?>) channelsView).setOnItemSelectedListener(null);
        // Removing the three channel-list listeners just above drops that list's path back to the
        // activity through them; the binding then lets go of the view too.
        channelsView = null;
        ((AdapterView<?>) packagesView).setOnItemClickListener(null);
        ((AdapterView<?>) packagesView).setOnItemLongClickListener(null);
        packagesView = null;
        // Clearing the click listener also drops the activity reference that the listener held
        // through this button.
        refreshEpgView.setOnClickListener(null);
        refreshEpgView = null;
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
        aspectRatioView.setOnClickListener(null);
        aspectRatioView = null;
    }

    /**
     * Forwards taps on a channel row as the list plus the row position; the tapped row view and
     * item id are not passed on.
     */
    private static final class ChannelClickListener implements AdapterView.OnItemClickListener {
        private final LiveActivityVlc activity;

        ChannelClickListener(LiveActivityVlc activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            activity.onChannelItemClick(parent, position);
        }
    }

    /**
     * Returns the activity's result unchanged; true tells the list that the long press was
     * consumed.
     */
    private static final class ChannelLongClickListener implements AdapterView.OnItemLongClickListener {
        private final LiveActivityVlc activity;

        ChannelLongClickListener(LiveActivityVlc activity) {
            this.activity = activity;
        }

        @Override
        public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return activity.onLongChannelItemClick(parent, position);
        }
    }

    private static final class ChannelSelectedListener implements AdapterView.OnItemSelectedListener {
        private final LiveActivityVlc activity;

        ChannelSelectedListener(LiveActivityVlc activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            activity.onChannelItemSelectedChanged(parent, position);
        }

        /**
         * Nothing happens when the list loses its selection; only onItemSelected reaches the
         * activity.
         */
        @Override
        public final void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Forwards package row taps with the list and position, the same way channel taps are
     * forwarded.
     */
    private static final class PackageClickListener implements AdapterView.OnItemClickListener {
        private final LiveActivityVlc activity;

        PackageClickListener(LiveActivityVlc activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            activity.onPackageItemClick(parent, position);
        }
    }

    /**
     * Package long presses go to onLongCategoryItemClick, whose boolean decides whether the press
     * is consumed.
     */
    private static final class PackageLongClickListener implements AdapterView.OnItemLongClickListener {
        private final LiveActivityVlc activity;

        PackageLongClickListener(LiveActivityVlc activity) {
            this.activity = activity;
        }

        @Override
        public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return activity.onLongCategoryItemClick(parent, position);
        }
    }

    /**
     * ButterKnife's DebouncingOnClickListener ignores a click that arrives before its posted
     * re-enable has run, and that gate is shared by every such listener.
     */
    private static final class EpgButtonClickListener extends DebouncingOnClickListener {
        private final LiveActivityVlc activity;

        EpgButtonClickListener(LiveActivityVlc activity) {
            this.activity = activity;
        }

        /**
         * Click handling goes through DebouncingOnClickListener.doClick, so the handler runs only when
         * that base class calls it.
         */
        @Override
        public final void doClick(View view) {
            activity.onEpgButtonClick();
        }
    }

    /**
     * The tapped view is ignored; onSearchButtonClick takes no arguments.
     */
    private static final class SearchButtonClickListener extends DebouncingOnClickListener {
        private final LiveActivityVlc activity;

        SearchButtonClickListener(LiveActivityVlc activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.onSearchButtonClick();
        }
    }

    /**
     * Each accepted tap on the aspect-ratio view calls setVideoAspectSize with no arguments.
     */
    private static final class AspectRatioClickListener extends DebouncingOnClickListener {
        private final LiveActivityVlc activity;

        AspectRatioClickListener(LiveActivityVlc activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.setVideoAspectSize();
        }
    }
}
