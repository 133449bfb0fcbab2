/*
 * Runs a remote-controlled live TV screen: a category list and a channel list feed one ExoPlayer,
 * which is rebuilt for every channel played, alongside an EPG list, a timed channel banner and
 * digit-key channel jumps. Clicking a category calls loadChannelsFor, whose LiveData observer
 * fills the channel adapter; on the first emission only, it plays selectedChannelIndex and opens
 * the menu. Every play request goes through selectChannel, which either plays the channel or asks
 * for the stored password. Key handling, clicks and the banner timer share selectedChannelIndex,
 * selectedCategoryIndex, searchDigits and pendingRunnable. Lock, favourite and order changes are
 * written both to the channel/category DAOs and as FavoriteItem rows, with 1 as the third argument
 * for channels and 2 for categories. The EPG is downloaded on create when a one-day window has
 * passed, or on the refresh button; rows are inserted on an io thread and the UI is updated on the
 * main thread.
 */
package com.britetro.stilltv.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;
import butterknife.OnItemSelected;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.britetro.stilltv.QuickPlayerApp;
import com.britetro.stilltv.R;
import com.britetro.stilltv.adapter.EpgAdapter;
import com.britetro.stilltv.adapter.LiveAdapter;
import com.britetro.stilltv.adapter.LiveCatAdapter;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.AccessCheck;
import unnamed.ApiService;
import unnamed.RetrofitClient;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import unnamed.SettingsViewModel;
import unnamed.CategoryListObserver;
import unnamed.ChannelQueryListener;
import unnamed.CacheViewModel;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import unnamed.BaseActivity;
import com.google.android.exoplayer2.Player;
import unnamed.CurrentProgramObserver;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import unnamed.EpgProgram;
import unnamed.EpgResponse;
import unnamed.EpgViewModel;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import unnamed.FavoriteItem;
import unnamed.FavoritesViewModel;
import android.opengl.GLSurfaceView;
import unnamed.Injector;
import unnamed.LiveActivityThread;
import unnamed.LiveCategory;
import unnamed.LiveChannel;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.MediaSource;
import unnamed.Prefs;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import unnamed.ServerUrls;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.source.TrackGroupArray;
import unnamed.TrackSelectionDialog;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import unnamed.ViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

public class LiveActivity extends BaseActivity {
    /**
     * Process-wide cookie store that onCreate installs as the default CookieHandler.
     * ACCEPT_ORIGINAL_SERVER, set once in the static block, keeps only cookies whose domain
     * matches the host that sent them.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Channel column. Its focus and selection are moved by key handling, showMenu and
     * loadChannelsFor.
     */
    @BindView(R.id.rv_channels)
    public ListView channelsRV;
    @BindView(R.id.rv_packages)
    public ListView packagesRV;
    @BindView(R.id.player_view)
    public PlayerView playerView;
    @BindView(R.id.timeNow)
    public TextView timeNow;
    @BindView(R.id.egp_title)
    public TextView epgTitle;
    @BindView(R.id.egp_description)
    public TextView epgDescription;
    @BindView(R.id.refresh_epg)
    public Button refreshEpgButton;
    @BindView(R.id.rv_epg_programs)
    public ListView channelsEpgPrograms;
    @BindView(R.id.track_selector)
    public Button selectTracksButton;
    @BindView(R.id.menu_layout)
    public ConstraintLayout menuLayout;
    /**
     * Shown and hidden together with menuLayout, but isMenuShown reads only menuLayout.
     */
    @BindView(R.id.tools_layout)
    public ConstraintLayout menuLayout2;
    @BindView(R.id.channel_details_layout)
    public ConstraintLayout channelDetailsLayout;
    @BindView(R.id.channelNumber)
    public TextView mChannelNumber;
    @BindView(R.id.channelName)
    public TextView mChannelName;
    @BindView(R.id.iv_channel_image)
    public ImageView mChannelImage;
    @BindView(R.id.channelGroup)
    public TextView mChannelGroup;
    /**
     * Shows the digits typed on the remote, or a not-found message when the number is out of
     * range.
     */
    @BindView(R.id.input_key)
    public TextView search_key;
    /**
     * Search mode is marked only by this view's visibility. The back key, onBackPressed,
     * selectChannel and the password dialog all test it.
     */
    @BindView(R.id.channel_search_view)
    public SearchView searchView;
    /**
     * The SearchView's own text field, found by id in onCreate. hideSearch empties it.
     */
    public EditText searchEditText;
    /**
     * Both popups are built once in onCreate and reused. Their buttons get new click listeners on
     * every long press, bound to the row that was pressed.
     */
    public PopupWindow channelSettingsPopup;
    public PopupWindow categorySettingsPopup;
    public Button favoriteButton;
    public Button lockButton;
    public Button categoryLockButton;
    public Button categoryUpButton;
    public Button categoryDownButton;
    /**
     * Index of the last chosen channel in the channel adapter's current list. The up and down keys
     * wrap it: with 10 channels, down from 0 gives 9 and up from 9 gives 0.
     */
    public int selectedChannelIndex = 0;
    /**
     * Index into the category adapter, starting at 1. showChannelInfo reads it for the banner's
     * group name, and loadChannelsFor passes it to setNextFocusLeftId.
     */
    public int selectedCategoryIndex = 1;
    /**
     * Digits typed on the remote, read as a 1-based channel number. It is reset to empty after
     * every jump attempt or out-of-range number.
     */
    public String searchDigits = "";
    /**
     * Built with the no-argument constructor on the creating (main) thread. It runs the banner
     * hide timers and the posted player retries.
     */
    public Handler handler = new Handler();
    /**
     * The last task stored for the banner. removeCallbacks with it cancels a pending hide before a
     * new one is posted. jumpToSearchedChannel also stores its own task here.
     */
    public Runnable pendingRunnable;
    /**
     * True until the first channel-list emission has played a channel and opened the menu.
     */
    public boolean initialLoad = true;
    /**
     * Track selection parameters carried from one player to the next. releasePlayer saves them and
     * playChannel applies them to the new selector, so track choices survive channel changes.
     */
    public DefaultTrackSelector.Parameters trackSelectorParameters;
    /**
     * mediaSource, player and trackSelector are all null after releasePlayer. playChannel creates
     * all three anew for every channel.
     */
    public MediaSource mediaSource;
    public SimpleExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public DefaultDataSourceFactory dataSourceFactory;
    public GestureDetector gestureDetector;
    public CacheViewModel channelViewModel;
    public SettingsViewModel packageViewModel;
    public FavoritesViewModel favoriteViewModel;
    public EpgViewModel epgViewModel;
    public EpgAdapter epgAdapter;
    public int searchPosition = 0;
    /**
     * Stops a second track dialog from opening while one is up. The dialog's dismiss callback
     * resets it.
     */
    public boolean trackDialogShown;
    public LiveAdapter channelAdapter;
    public LiveCatAdapter categoryAdapter;
    /**
     * Used by the ViewModelProvider calls in onCreate, so Injector.inject must run before them.
     */
    public ViewModelFactory viewModelFactory;

    /**
     * Only calls super. The player is released in onPause or onStop depending on API level, and on
     * back.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks the input method service to show the keyboard for view, and does nothing if the service
     * is null. Password and search fields call it from click listeners, because
     * setShowSoftInputOnFocus(false) keeps focus alone from opening the keyboard.
     */
    public static void showSoftKeyboard(LiveActivity context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Writes the category adapter's current order back to storage after each up or down move. Each
     * category gets a FavoriteItem whose order is its list index; then the category rows are
     * updated. For example, after swapping positions 2 and 3, the category now at index 2 is saved
     * with order 2. Precondition: the adapter's category list is non-empty, since an empty one
     * gives null here.
     */
    public static void syncCategoryState(LiveActivity context) {
        List<FavoriteItem> updatedCategories = new ArrayList<>();

        List<LiveCategory> categories = context.categoryAdapter.categories.isEmpty() ? null : context.categoryAdapter.categories;

        for (int i = 0; i < categories.size(); i++) {
            // FavoriteItem arguments: the category id, the list index as order, 2, true, and the
            // current lock flag.
            updatedCategories.add(new FavoriteItem(categories.get(i).getId(), i, 2, true, categories.get(i).locked));
        }
        context.favoriteViewModel.repository.favoriteDao.insertAll(updatedCategories);

        // Copies each saved order and lock flag back onto the category with the same id. The items
        // were built from this same list, so each category ends with orderId equal to its own
        // index. The loop runs in time quadratic in the category count.
        for (FavoriteItem newFavorite : updatedCategories) {
            for (LiveCategory category : categories) {
                if (newFavorite.entityId.equals(category.getId())) {
                    category.orderId = newFavorite.itemOrder;
                    category.locked = newFavorite.isLocked;
                }
            }
        }

        // The category rows are written last, so the FavoriteItem store and the category DAO hold
        // the same order.
        context.packageViewModel.repository.categoryDao.updateAll(categories);
    }

    /**
     * Always releases the current player first, so player is null and a new player, selector and
     * source are built for channel. The URL is the "live" path for the stream id with ".ts"
     * appended; stream id 42 gives a "42.ts" segment.
     */
    public void playChannel(LiveChannel channel) {
        releasePlayer();
        // Always true right after releasePlayer. The branch is the whole build.
        if (player == null) {
            Uri uri = Uri.parse(ServerUrls.buildStreamUrl("live", channel.getStreamId().toString() + ".ts"));
            dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)));
            trackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
            // Applies the parameters that the previous releasePlayer saved, or the defaults set in
            // onCreate.
            trackSelector.setParameters(this.trackSelectorParameters);
            QuickPlayerApp application = (QuickPlayerApp) getApplication();
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(application);
            // EXTENSION_RENDERER_MODE_PREFER puts extension decoders ahead of platform decoders
            // when both can handle a format.
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

            // ExoPlayer instance.
            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this, renderersFactory);
            // setTrackSelector checks that the builder has not built yet.
            builder.setTrackSelector(trackSelector);
            player = builder.build();

            // One listener per player. A released player is dropped together with its listener.
            player.addListener(new PlayerEventListener());

            player.setPlayWhenReady(true);

            // The view is attached to the player only when AccessCheck.isAllowed returns true.
            // Otherwise the player is still prepared, but playerView has no player.
            if (AccessCheck.isAllowed(this)) playerView.setPlayer(player);

            playerView.setUseController(false);
            playerView.setErrorMessageProvider(new PlayerErrorMessageProvider());
            playerView.setKeepScreenOn(true);

            // Aspect ratio
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            // stop(true) resets the new player's state and playlist before the source is prepared.
            player.stop(/* reset= */ true);

            mediaSource = buildMediaSource(uri);
            // prepare with resetPosition and resetState both true starts from the default
            // position. Because playWhenReady is already true, playback starts as soon as the
            // source is ready.
            player.prepare(mediaSource, true, true);
            // The tracks button is enabled only when the selector has tracks to choose from.
            // PlayerEventListener re-checks this on every state change, since tracks are known
            // only after preparing.
            selectTracksButton.setEnabled(player != null && TrackSelectionDialog.canShowTrackDialog(trackSelector));
        }
    }

    /**
     * Shared play path for keys, clicks and number entry. An unlocked channel plays, shows the
     * banner for 8 seconds, closes the menu and clears typed digits. A locked channel opens the
     * password dialog, which repeats those steps on success. A null channel does nothing. Any
     * exception from these steps, such as an unsupported stream type thrown by buildMediaSource,
     * is caught and dropped.
     */
    public void selectChannel(int index) {
        LiveChannel channel = channelAdapter.getChannel(index);
        if (channel != null) {
            try {
                if (!channel.locked) {
                    playChannel(channel);
                    showChannelInfo(index);
                    hideMenu();
                    searchDigits = "";

                    // After a hit from search, the search view closes and the channel list is
                    // reloaded with the played channel's own category.
                    boolean isSearchViewVisible = searchView.getVisibility() == View.VISIBLE;
                    if (isSearchViewVisible) {
                        hideSearch();
                        loadChannelsFor(channel.getCategoryId());
                    }
                } else {
                    showChannelPasswordDialog(channel, index);
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Picks a source for uri. A stored download that has not failed is used first; otherwise the
     * type from Util.inferContentType selects a DASH, SmoothStreaming, HLS or progressive factory.
     * Every source reads through dataSourceFactory, so playChannel must set it before calling
     * here. A URL ending in ".ts" is inferred as the progressive type.
     */
    private MediaSource buildMediaSource(Uri uri) {

        int type = Util.inferContentType(uri);
        QuickPlayerApp mApp = (QuickPlayerApp) getApplication();
        // initDownloadManager runs before downloadTracker is read on the next line.
        mApp.initDownloadManager();

        Download cached = mApp.downloadTracker.downloads.get(uri);
        // A stored download is used unless it has failed. In that case, or with no entry, the
        // stream is built from the network by content type.
        DownloadRequest downloadRequest = cached != null && cached.state != Download.STATE_FAILED ? cached.request : null;
        if (downloadRequest != null) {
            return DownloadHelper.createMediaSource(downloadRequest, dataSourceFactory);
        }

        // Only types 0 to 4 from inferContentType are handled. Any other value throws, and
        // selectChannel swallows the exception.
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case 3:
            // In ExoPlayer 2.14 TYPE_OTHER (plain streams such as .ts) is 4, as RTSP took 3.
            case C.TYPE_OTHER:
                // Progressive source with DRM unsupported, the default load-error policy, and a
                // continue-loading check every 1048576 bytes (1 MiB).
                return new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).setDrmSessionManager(DrmSessionManager.DRM_UNSUPPORTED)
                        .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }


    }

    /**
     * Saves the selector's parameters, then releases the player and clears player, source and
     * selector. A second call in a row does nothing, because player is then null.
     */
    public void releasePlayer() {
        if (player != null) {

            if (trackSelector != null) {
                trackSelectorParameters = trackSelector.getParameters();
            }
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
    }

    /**
     * Reloads channelAdapter for one category, or for every channel when the id is "-1". Each
     * branch starts a load on the view model, then observes its LiveData. Every emission replaces
     * the adapter's list, moves the list to its top and focuses it. On the first emission after
     * create (initialLoad), it also plays selectedChannelIndex and shows the menu. Exceptions
     * thrown while setting up are caught and dropped.
     */
    public void loadChannelsFor(String categoryId) {
        // categoryId must be non-null. "-1" marks the all-channels entry.
        boolean isALLCategory = categoryId.equals("-1");
        try {
            if (isALLCategory) {
                channelViewModel.loadAllChannels();
                // One observer per list: the one before is removed so the updates don't run twice.
                channelViewModel.allChannels.removeObservers(this);
                channelViewModel.allChannels.observe(this, channelsList -> {
                    channelAdapter.setChannels(channelsList);
                    channelsRV.setSelectionAfterHeaderView();
                    channelsRV.setNextFocusLeftId(selectedCategoryIndex);
                    channelsRV.requestFocus();

                    if (initialLoad) {

                        selectChannel(selectedChannelIndex);
                        initialLoad = false;

                        showMenu();
                    }

                });
            } else {

                // Same steps as the all-channels branch, on the per-category LiveData.
                channelViewModel.loadCategoryChannels(categoryId);
                channelViewModel.categoryChannels.removeObservers(this);
                channelViewModel.categoryChannels.observe(LiveActivity.this, list -> {
                    channelAdapter.setChannels(list);
                    channelsRV.setSelectionAfterHeaderView();
                    channelsRV.setNextFocusLeftId(selectedCategoryIndex);
                    channelsRV.requestFocus();

                    if (initialLoad) {
                        selectChannel(selectedChannelIndex);
                        initialLoad = false;
                        showMenu();

                    }

                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the channel banner for position, shows it, and hides it after 8 seconds. It first
     * hides the banner and cancels the stored hide task, so a quick second call restarts the timer
     * instead of being cut short by the first. The number is 1-based and zero-padded to three
     * digits: position 4 shows "005" and position 1234 shows "1235".
     */
    public void showChannelInfo(int position) {
        channelDetailsLayout.setVisibility(View.GONE);
        handler.removeCallbacks(pendingRunnable);

        mChannelNumber.setText(String.format(Locale.ENGLISH, "%03d", (1 + position)));
        String name = channelAdapter.getChannel(position).getName();
        mChannelName.setText(name);
        // The group name comes from selectedCategoryIndex, not from the channel's own category id.
        String group = categoryAdapter.getCategory(selectedCategoryIndex).getName();
        mChannelGroup.setText(group);
        String url = channelAdapter.getChannel(position).getLogo();
        // Glide shows no_image while loading and when the logo fails to load, center-cropped like
        // the logo.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image).centerCrop();
        com.bumptech.glide.Glide.with(this.getApplicationContext()).load(url)
                .apply(options)
                .into(mChannelImage);

        channelDetailsLayout.setVisibility(View.VISIBLE);
        String channelId = channelAdapter.getChannel(position).getEpgChannelId();

        // Both texts are cleared first. CurrentProgramObserver fills them when the program for
        // channelId arrives, and each call attaches a new observer.
        epgTitle.setText("");
        epgDescription.setText("");

        epgViewModel.repository.epgDao.getCurrentProgram(channelId).observe(this, new CurrentProgramObserver(this));


        // The hide task is stored in pendingRunnable so the next call, or the right or info key,
        // can cancel it.
        pendingRunnable = () -> channelDetailsLayout.setVisibility(View.GONE);
        handler.postDelayed(pendingRunnable, 8000);
    }

    /**
     * Saves a category's lock change in two places: the category row, and a FavoriteItem with its
     * order, lock flag and 2 as third field. Then it redraws the category list.
     */
    public void updatePackageState(LiveCategory category) {
        packageViewModel.repository.categoryDao.update(category);
        FavoriteItem favorite = new FavoriteItem(category.getId(), category.orderId, 2, true, category.locked);
        favoriteViewModel.saveFavorite(favorite);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Saves a channel's favourite or lock change: the channel row, then a FavoriteItem keyed by
     * the stream id as a string, with the channel's position, favourite and lock flags and 1 as
     * third field.
     */
    public void updateChannelState(LiveChannel channel) {
        channelViewModel.repository.channelDao.update(channel);

        FavoriteItem favorite = new FavoriteItem(channel.getStreamId().toString(), channel.position, 1, channel.favorite, channel.locked);
        favoriteViewModel.saveFavorite(favorite);
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Handles remote keys on key-down only; key-up and other actions go straight to the
     * superclass. A branch that returns true consumes the event. Branches that fall through still
     * reach super, so the focus moves they start combine with normal handling. Back, enter, right,
     * left, info, down, up and the digits are tested in that order.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back closes search first, then the menu. Only when both are closed does it release
            // the player and call finish; in that case the event still goes on to super.
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                if (searchView.getVisibility() == View.VISIBLE) {
                    hideSearch();
                    return true;
                }

                if (isMenuShown()) {
                    hideMenu();
                    return true;

                } else {
                    if (playerView != null) {
                        releasePlayer();
                    }
                    finish();
                }

            }

            // Show channels
            if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode()) {
                // With the menu closed, enter or center opens it. With the menu open the key falls
                // through, so the focused list handles it as a click.
                if (!isMenuShown()) {
                    showMenu();
                    return true;
                }

            }

            // Right moves focus from categories to channels, then to the EPG list if it is
            // visible, otherwise to the tracks button. With the menu closed and the banner hidden,
            // it shows the banner for 8 seconds instead.
            if (KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode()) {
                if (packagesRV.isFocused()) {
                    channelsRV.requestFocus();
                    return true;

                } else if (channelsRV.isFocused() && channelsEpgPrograms.getVisibility() == View.VISIBLE) {
                    channelsEpgPrograms.requestFocus();
                    return true;
                } else if (channelsRV.isFocused() && channelsEpgPrograms.getVisibility() == View.GONE) {
                    // Not consumed, so default handling also runs after the focus request.
                    selectTracksButton.requestFocus();

                } else if (!isMenuShown() && channelDetailsLayout.getVisibility() == View.GONE) {
                    channelDetailsLayout.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(pendingRunnable);
                    pendingRunnable = () -> channelDetailsLayout.setVisibility(View.GONE);
                    handler.postDelayed(pendingRunnable, 8000);
                    return true;
                }
            }

            // Left moves focus back one column. Any other case is left to the default focus
            // search.
            if (KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode()) {
                if (channelsRV.isFocused()) {
                    packagesRV.requestFocus();
                    return true;
                } else if (channelsEpgPrograms.isFocused()) {
                    channelsRV.requestFocus();
                    return true;
                }

            }

            // Info shows the banner for 8 seconds when the menu is closed and the banner is
            // hidden. The key is consumed even when nothing changes.
            if (KeyEvent.KEYCODE_INFO == event.getKeyCode()) {
                if (!isMenuShown() && channelDetailsLayout.getVisibility() == View.GONE) {
                    channelDetailsLayout.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(pendingRunnable);
                    pendingRunnable = () -> channelDetailsLayout.setVisibility(View.GONE);
                    handler.postDelayed(pendingRunnable, 8000);
                }
                return true;
            }


            // With the menu closed, down steps to the previous channel and wraps around: with 10
            // channels, index 0 becomes 9. An empty list makes the index -1.
            if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode() && !isMenuShown()) {
                selectedChannelIndex = (selectedChannelIndex == 0) ? channelAdapter.getCount() : selectedChannelIndex;
                selectedChannelIndex--;
                selectChannel(selectedChannelIndex);
                return true;
            }

            // With the menu closed, up steps to the next channel and wraps from the last one back
            // to 0: with 10 channels, 9 becomes 0.
            if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode() && !isMenuShown()) {
                selectedChannelIndex = (selectedChannelIndex == channelAdapter.getCount() - 1) ? 0 : selectedChannelIndex + 1;
                selectChannel(selectedChannelIndex);
                return true;
            }

            // Each digit key 0 to 9 runs the same steps with its own digit: show the entry box,
            // append the digit, check the range, jump. jumpToSearchedChannel clears searchDigits
            // at once, so with 25 channels pressing 2 jumps to index 1 and the next key starts a
            // new number. Pressing 0 alone jumps nowhere and only clears the entry. With no
            // channels, any digit shows the message.
            if (KeyEvent.KEYCODE_0 == event.getKeyCode() && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                searchDigits += "0";
                search_key.setText(searchDigits);
                // The digits typed are read as a 1-based channel number, so "12" means index 11.
                // If the number is past the last channel, a message is shown instead of jumping, and
                // the next digit starts a new number.
                if ((Integer.parseInt(searchDigits) - 1) > channelAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    searchDigits = "";
                } else {
                    jumpToSearchedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_1 == event.getKeyCode() && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                searchDigits += "1";
                search_key.setText(searchDigits);
                if ((Integer.parseInt(searchDigits) - 1) > channelAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    searchDigits = "";
                } else {
                    jumpToSearchedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_2 == event.getKeyCode() && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                searchDigits += "2";
                search_key.setText(searchDigits);
                if ((Integer.parseInt(searchDigits) - 1) > channelAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    searchDigits = "";
                } else {
                    jumpToSearchedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_3 == event.getKeyCode() && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                searchDigits += "3";
                search_key.setText(searchDigits);
                if ((Integer.parseInt(searchDigits) - 1) > channelAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    searchDigits = "";
                } else {
                    jumpToSearchedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_4 == event.getKeyCode() && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                searchDigits += "4";
                search_key.setText(searchDigits);
                if ((Integer.parseInt(searchDigits) - 1) > channelAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    searchDigits = "";
                } else {
                    jumpToSearchedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_5 == event.getKeyCode() && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                searchDigits += "5";
                search_key.setText(searchDigits);
                if ((Integer.parseInt(searchDigits) - 1) > channelAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    searchDigits = "";
                } else {
                    jumpToSearchedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_6 == event.getKeyCode() && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                searchDigits += "6";
                search_key.setText(searchDigits);
                if ((Integer.parseInt(searchDigits) - 1) > channelAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    searchDigits = "";
                } else {
                    jumpToSearchedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_7 == event.getKeyCode() && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                searchDigits += "7";
                search_key.setText(searchDigits);
                if ((Integer.parseInt(searchDigits) - 1) > channelAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    searchDigits = "";
                } else {
                    jumpToSearchedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_8 == event.getKeyCode() && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                searchDigits += "8";
                search_key.setText(searchDigits);
                if ((Integer.parseInt(searchDigits) - 1) > channelAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    searchDigits = "";
                } else {
                    jumpToSearchedChannel();
                }
                return true;
            }
            if (KeyEvent.KEYCODE_9 == event.getKeyCode() && !isMenuShown()) {
                if (search_key.getVisibility() == View.GONE) {
                    search_key.setVisibility(View.VISIBLE);
                }
                searchDigits += "9";
                search_key.setText(searchDigits);
                if ((Integer.parseInt(searchDigits) - 1) > channelAdapter.getCount() - 1) {
                    search_key.setText("No exist data");
                    searchDigits = "";
                } else {
                    jumpToSearchedChannel();
                }
                return true;
            }


        }


        // Keys not consumed above, including every key-up event, get the default dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Same three-step order as the back key in dispatchKeyEvent. super is not called, so the
     * activity ends only through the finish call in the last branch.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // finish the activity
        if (searchView.getVisibility() == View.VISIBLE) {
            hideSearch();
        } else if (isMenuShown()) {
            hideMenu();
        } else {
            if (playerView != null) {
                releasePlayer();
            }
            finish();
        }

    }

    /**
     * Runs when the highlighted channel row changes, for example as remote focus moves. It hides
     * the EPG list, starts a program load for the channel's EPG id, and replaces the program
     * observer. The list is shown again only when a program covers the current time, and it is
     * scrolled to that program.
     */
    @OnItemSelected(R.id.list_channels)
    public void onChannelItemSelectedChanged(AdapterView<?> parent, int position) {

        LiveChannel channel = channelAdapter.getChannel(position);
        String channelId = channel.getStreamId().toString();
        String channelEpgId = channel.getEpgChannelId();

        channelsEpgPrograms.setVisibility(View.GONE);
        epgViewModel.loadPrograms(channelEpgId);

        // The last selection's observer takes the place of the one before.
        epgViewModel.programs.removeObservers(this);
        epgViewModel.programs.observe(LiveActivity.this, programs -> {
            // If no program covers now, the adapter still gets the new list but the view stays
            // hidden. For example, with programs 18:00–19:00 and 19:00–20:00 at 18:30, index 0 is
            // selected. A program starting exactly now is not matched, because before() is strict.
            if (programs.size() > 0) {
                epgAdapter.programs = programs;
                epgAdapter.notifyDataSetChanged();
                Date now = Calendar.getInstance().getTime();
                boolean found = false;
                for (int i = 0; i < programs.size(); i++) {
                    found = programs.get(i).getStart().before(now) && programs.get(i).getEnd().after(now);
                    if (found) {
                        channelsEpgPrograms.setSelection(i);
                        channelsEpgPrograms.smoothScrollToPosition(i);
                        channelsEpgPrograms.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else {
                channelsEpgPrograms.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Jumps to the channel number typed in searchDigits, then clears the entry. Precondition:
     * searchDigits is a digit string that parses as an int, as dispatchKeyEvent ensures. The task
     * is stored in pendingRunnable, and showChannelInfo replaces it with its hide task during the
     * jump.
     */
    public void jumpToSearchedChannel() {

        searchPosition = 0;
        pendingRunnable = () -> {
            // The runnable is run at once rather than posted. For a number in range, searchDigits
            // is cleared and the banner hidden straight after the jump; 0 is no channel number.
            if ((Integer.parseInt(searchDigits) - 1) <= channelAdapter.getCount() - 1 && Integer.parseInt(searchDigits) > 0) {
                selectedChannelIndex = Integer.parseInt(searchDigits) - 1;
                selectChannel(selectedChannelIndex);
            }
            searchDigits = "";
            search_key.setVisibility(View.GONE);
        };

        pendingRunnable.run();

    }

    /**
     * Setup order matters: layout, then injection (which fills viewModelFactory), then view
     * binding, then view models, adapters, observers, popups and the search view. onCreate itself
     * makes no playChannel call.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        Injector.inject(this);
        ButterKnife.bind(this);

        new LiveActivityThread(this).start();

        // Installs the shared cookieManager as the JVM-wide default only when a different handler
        // is set, so a recreated activity leaves it in place.
        CookieHandler currentHandler = CookieHandler.getDefault();
        if (currentHandler != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // Default parameters for the first player. Later players reuse whatever releasePlayer
        // saved.
        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(this).build();

        channelViewModel = new ViewModelProvider(this, viewModelFactory).get(CacheViewModel.class);
        // packageViewModel is created only when AccessCheck.isAllowed returns true, and the
        // loadCategories call below dereferences it.
        if (AccessCheck.isAllowed(this))
            packageViewModel = new ViewModelProvider(this, viewModelFactory).get(SettingsViewModel.class);
        favoriteViewModel = new ViewModelProvider(this, viewModelFactory).get(FavoritesViewModel.class);
        epgViewModel = new ViewModelProvider(this, viewModelFactory).get(EpgViewModel.class);

        channelAdapter = new LiveAdapter(this);
        epgAdapter = new EpgAdapter(this);
        categoryAdapter = new LiveCatAdapter(this);

        channelsRV.setAdapter(channelAdapter);
        packagesRV.setAdapter(categoryAdapter);

        // Swipe
        gestureDetector = new GestureDetector(this, new SwipeGestureListener());

        // observers
        packageViewModel.loadCategories();
        // CategoryListObserver receives the activity and handles each category list emission.
        packageViewModel.categories.observe(LiveActivity.this, new CategoryListObserver(this));

        // channel settings popup
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null root, so the size comes from the PopupWindow's WRAP_CONTENT values.
        // focusable=true lets remote keys reach the popup buttons, and the transparent background
        // lets outside touches close it.
        View popupView = inflater.inflate(R.layout.channel_settings, null, false);
        channelSettingsPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        channelSettingsPopup.setOutsideTouchable(true);
        channelSettingsPopup.setTouchable(true);
        channelSettingsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        favoriteButton = popupView.findViewById(R.id.btn_favorite);
        lockButton = popupView.findViewById(R.id.btn_lock);

        // category settings popup
        inflater = getLayoutInflater();
        popupView = inflater.inflate(R.layout.category_settings, null, false);
        categorySettingsPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        categorySettingsPopup.setOutsideTouchable(true);
        categorySettingsPopup.setTouchable(true);
        categorySettingsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both popup layouts use the id btn_lock. Each lookup runs in its own inflated view, so
        // lockButton and categoryLockButton are different buttons.
        categoryLockButton = popupView.findViewById(R.id.btn_lock);
        categoryUpButton = popupView.findViewById(R.id.button_up);
        categoryDownButton = popupView.findViewById(R.id.button_down);

        // search_src_text, search_close_btn and search_button are AppCompat SearchView child ids.
        // The text colours and icons are set directly on those children.
        searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white_color));
        searchEditText.setHintTextColor(getResources().getColor(R.color.grey_light));
        searchEditText.setOnClickListener(view -> showSoftKeyboard(LiveActivity.this, view));

        ImageView searchCloseIcon = searchView.findViewById(R.id.search_close_btn);
        searchCloseIcon.setImageResource(R.drawable.ic_close_white_24dp);

        ImageView searchButton = searchView.findViewById(R.id.search_button);
        searchButton.setImageResource(R.drawable.ic_search_white_24dp);

        // setIconified(false) expands the field, and clearFocus keeps it from taking focus or
        // raising the keyboard at start.
        searchView.setIconified(false);
        searchView.clearFocus();
        // Query text changes go to ChannelQueryListener together with the channel adapter.
        searchView.setOnQueryTextListener(new ChannelQueryListener(channelAdapter));

        // Seconds since the epoch. "refreshTime" holds the next due time in seconds and defaults
        // to 0, so the first run always downloads. A download at t moves the next one to after t +
        // 86400, i.e. 24 hours.
        long epgDownloadTime = System.currentTimeMillis() / 1000;

        boolean shouldDownloadEpg = epgDownloadTime > Prefs.preferences.getLong("refreshTime", 0);
        if (shouldDownloadEpg) {
            // The next due time is committed before the download starts, so a failed download is
            // not retried on a launch within the day. The refresh button can still start one.
            Prefs.editor.putLong("refreshTime", epgDownloadTime + (60 * 60 * 24));
            Prefs.editor.commit();
        }

        if (shouldDownloadEpg) {
            downloadEpg();
        }
        channelsEpgPrograms.setAdapter(epgAdapter);
    }

    /**
     * On API 24 and up the player surface resumes in onStart and pauses in onStop; on 23 and
     * lower, onPause pauses it. This fits multi-window, where a paused activity can stay visible.
     * onStart does not rebuild the player; a new one comes only from playChannel.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                View surfaceView = playerView.getVideoSurfaceView();
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onResume();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // On API 23 and lower, the player is released here instead of in onStop.
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                View surfaceView = playerView.getVideoSurfaceView();
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onPause();
                }
            }
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                View surfaceView = playerView.getVideoSurfaceView();
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onPause();
                }
            }
            releasePlayer();
        }
    }

    /**
     * Touches go to the gesture detector first. Because onDown returns true, the detector consumes
     * the whole gesture, and only unclaimed events reach super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A long press opens the category popup and rebinds its three buttons to the pressed row. Up
     * and down swap the category with its neighbour, wrapping at the ends, then save the order
     * through syncCategoryState and make the moved row the selected category. With 5 categories,
     * up at index 0 swaps 0 and 4 and moves to 4, and down at index 4 swaps 4 and 0 and moves to
     * 0.
     */
    @OnItemLongClick(R.id.list_categories)
    public boolean onLongCategoryItemClick(AdapterView<?> parent, final int position) {
        // Held in an array so the up/down listeners can move the category more than once
        final int[] FAV_POS = {position};
        categorySettingsPopup.showAtLocation(playerView, Gravity.CENTER, 0, 0);
        categoryUpButton.setOnClickListener(v -> {
            if (FAV_POS[0] == 0) {
                categoryAdapter.swapCategories(FAV_POS[0], categoryAdapter.getCount() - 1);
                FAV_POS[0] = categoryAdapter.getCount() - 1;
                selectedCategoryIndex = FAV_POS[0];
            } else {
                categoryAdapter.swapCategories(FAV_POS[0], FAV_POS[0] - 1);
                FAV_POS[0]--;
                selectedCategoryIndex = FAV_POS[0];
            }
            syncCategoryState(LiveActivity.this);
        });

        categoryDownButton.setOnClickListener(v -> {
            if (FAV_POS[0] == categoryAdapter.getCount() - 1) {
                categoryAdapter.swapCategories(FAV_POS[0], 0);
                FAV_POS[0] = 0;
                selectedCategoryIndex = FAV_POS[0];
            } else {
                categoryAdapter.swapCategories(FAV_POS[0], FAV_POS[0] + 1);
                FAV_POS[0]++;
                selectedCategoryIndex = FAV_POS[0];

            }
            syncCategoryState(LiveActivity.this);
        });

        LiveCategory category = categoryAdapter.getCategory(position);

        // The label shows the lock state at the moment of the press and is not changed by
        // clicking.
        categoryLockButton.setText(category.locked ? getResources().getString(R.string.remove_lock) : getResources().getString(R.string.add_lock));
        categoryLockButton.setOnClickListener(v -> {
            // Toggles the lock on the pressed category object and saves it through
            // updatePackageState.
            category.locked = !category.locked;
            updatePackageState(category);
        });

        return true;
    }

    /**
     * A long press opens the channel popup. Favourite and lock each flip their flag on the pressed
     * channel and save it through updateChannelState. Labels are set when the popup opens and do
     * not change on click. Returning true consumes the long press, so no item click follows.
     */
    @OnItemLongClick(R.id.list_channels)
    public boolean onLongChannelItemClick(AdapterView<?> parent, int position) {
        LiveChannel channel = channelAdapter.getChannel(position);
        channelSettingsPopup.showAtLocation(playerView, Gravity.CENTER, 0, 0);
        favoriteButton.setText(channel.favorite ? getResources().getString(R.string.remove_fav) : getResources().getString(R.string.add_fav));
        lockButton.setText(channel.locked ? getResources().getString(R.string.remove_lock) : getResources().getString(R.string.add_lock));
        favoriteButton.setOnClickListener(v -> {
            channel.favorite = !channel.favorite;
            updateChannelState(channel);
        });

        lockButton.setOnClickListener(v -> {
            channel.locked = !channel.locked;
            updateChannelState(channel);
        });

        return true;
    }

    @OnItemClick(R.id.list_channels)
    public void onChannelItemClick(AdapterView<?> parent, int position) {
        // The index is stored before playing, so the up and down keys continue from the clicked
        // channel.
        selectedChannelIndex = position;
        selectChannel(position);
    }

    /**
     * An unlocked category becomes current, the channel index resets to 0 and its channels load.
     * For a locked category with no saved password, the create-password dialog opens and the
     * category stays closed. Otherwise the typed text must match the saved password before the
     * same steps run, and the dialog closes after any attempt.
     */
    @OnItemClick(R.id.list_categories)
    public void onPackageItemClick(AdapterView<?> parent, int position) {
        LiveCategory category = categoryAdapter.getCategory(position);
        if (!category.locked) {
            selectedCategoryIndex = position;
            selectedChannelIndex = 0;

            loadChannelsFor(category.getId());

            channelsRV.requestFocus();
            channelsRV.setSelection(selectedChannelIndex);
        } else {
            String password = Prefs.getString("user_password");
            // A zero-length saved value is treated as no password created yet.
            boolean hasnotPassword = password.length() == 0;
            if (hasnotPassword) {
                showCreatePasswordDialog();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(LiveActivity.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_enter_password, null);
                EditText password_edit_text = dialogView.findViewById(R.id.password);
                // The field does not raise the keyboard on focus and the window starts with it
                // hidden. Clicking the field calls showSoftKeyboard.
                password_edit_text.setShowSoftInputOnFocus(false);
                password_edit_text.setOnClickListener(v -> showSoftKeyboard(LiveActivity.this, v));
                Button enter_button = dialogView.findViewById(R.id.enter_password);
                builder.setView(dialogView);
                AlertDialog dialog;
                dialog = builder.create();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                dialog.show();
                enter_button.setOnClickListener(v -> {
                    String new_pass = password_edit_text.getText().toString();
                    String saved_pass = Prefs.getString("user_password");
                    // An empty entry is always refused, whatever the saved value is.
                    if (!new_pass.isEmpty() && new_pass.equals(saved_pass)) {
                        selectedCategoryIndex = position;
                        selectedChannelIndex = 0;
                        loadChannelsFor(category.getId());
                        channelsRV.requestFocus();
                        channelsRV.setSelection(0);
                    } else {
                        showToast("Wrong Password");
                    }
                    dialog.dismiss();
                });
            }

        }
    }

    @OnClick(R.id.track_selector)
    public void setSelectTracksButtonClick(View view) {
        // Opens the track dialog only for this button, only one at a time, and only when the
        // selector has tracks to offer.
        if (view == selectTracksButton
                && !trackDialogShown
                && TrackSelectionDialog.canShowTrackDialog(trackSelector)) {
            trackDialogShown = true;
            TrackSelectionDialog dialog = TrackSelectionDialog.createTrackDialog(
                    trackSelector,
                    dismissedDialog -> trackDialogShown = false);

            // Shown as a dialog, so it is added without a container view.
            dialog.show(getSupportFragmentManager(), null);


        }
    }

    @OnClick(R.id.refresh_epg)
    public void onEpgButtonClick() {

        // Starts a download and disables the button. onError enables it again.
        downloadEpg();
        refreshEpgButton.setEnabled(false);
    }

    @OnClick(R.id.aspect_ratio)
    public void setVideoAspectSize() {
        // Cycles resize modes by adding 1, and goes back to FIT after ZOOM. With FIT=0,
        // FIXED_WIDTH=1, FIXED_HEIGHT=2, FILL=3 and ZOOM=4, the order is FIT, FIXED_WIDTH,
        // FIXED_HEIGHT, FILL, ZOOM, FIT. From FILL, which playChannel sets, the next tap gives
        // ZOOM.
        if (playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        else playerView.setResizeMode(playerView.getResizeMode() + 1);
    }

    @OnClick(R.id.btn_search)
    public void onSearchButtonClick() {
        // Search takes the place of the category column. hideSearch brings the column back.
        searchView.setVisibility(View.VISIBLE);
        searchView.requestFocus();
        packagesRV.setVisibility(View.GONE);

    }

    /**
     * Fetches the EPG from ServerUrls.epgUrl() through Retrofit. Subscription and callbacks both
     * run on the io scheduler, so toasts and view changes are passed to the main thread with
     * runOnUiThread. The toast shown first runs on the calling thread.
     */
    public void downloadEpg() {
        Toast.makeText(this, "start downloading epg", Toast.LENGTH_SHORT).show();
        RetrofitClient.getInstance().create(ApiService.class).getEpg(ServerUrls.epgUrl()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new EpgDownloadTask() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(EpgResponse response) {
                List<EpgProgram> epgs = response.getPrograms();
                epgViewModel.repository.epgDao.insertPrograms(epgs);
                // The database insert runs on the io scheduler. Only the UI update is posted
                // to the main thread.
                runOnUiThread(new LiveActivityEpgDoneTask(this));
            }

            @Override
            public void onError(Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the error's message and enables refresh again so another download
                        // can be started.
                        Toast.makeText(LiveActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        refreshEpgButton.setEnabled(true);

                    }
                });
            }
        });
    }

    /** The EPG download's observer; LiveActivityEpgDoneTask reaches the screen through it. */
    public abstract class EpgDownloadTask implements SingleObserver<EpgResponse> {
        /**
         * Set at construction to the enclosing activity and never reassigned.
         */
        public final LiveActivity activity = LiveActivity.this;
    }

    public boolean isMenuShown() {
        // Only menuLayout's visibility counts. menuLayout2 is not checked.
        return menuLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the banner, shows both menu layouts, and focuses the channel list at the current
     * channel, so remote keys land there.
     */
    public void showMenu() {
        channelDetailsLayout.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);
        menuLayout2.setVisibility(View.VISIBLE);
        channelsRV.requestFocus();
        channelsRV.setSelection(selectedChannelIndex);
        channelsRV.smoothScrollToPosition(selectedChannelIndex);

    }

    public void hideMenu() {
        menuLayout.setVisibility(View.GONE);
        menuLayout2.setVisibility(View.GONE);
    }

    /**
     * Hides search, empties the query (which reaches the query listener as an empty query), drops
     * focus, then shows the category column again.
     */
    public void hideSearch() {
        searchView.setVisibility(View.GONE);
        searchEditText.setText("");
        searchView.clearFocus();
        packagesRV.setVisibility(View.VISIBLE);

    }

    /**
     * Asks for a new password twice. Both entries must be non-empty, at least 5 characters long,
     * and equal. For example, "1234" twice gives the length message, and "12345" with "12346"
     * gives the mismatch message. In those cases the dialog stays open; it closes only after a
     * save under "user_password" in Prefs.
     */
    public void showCreatePasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LiveActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_new_password, null);
        TextView title = dialogView.findViewById(R.id.dialog_title);
        title.setText(getResources().getString(R.string.create_pass));
        EditText creation_pass = dialogView.findViewById(R.id.password);
        EditText creation_pass2 = dialogView.findViewById(R.id.confirm_password);
        creation_pass.setShowSoftInputOnFocus(false);
        creation_pass2.setShowSoftInputOnFocus(false);
        creation_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoftKeyboard(LiveActivity.this, v);
            }
        });
        creation_pass2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoftKeyboard(LiveActivity.this, v);
            }
        });
        Button create_password_button = dialogView.findViewById(R.id.save_password);
        builder.setView(dialogView);
        AlertDialog dialog;
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        // Focus goes to the first field after the dialog is shown. The keyboard appears only when
        // the field is clicked.
        creation_pass.requestFocus();
        create_password_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String new_pass = creation_pass.getText().toString();
                String new_cpass = creation_pass2.getText().toString();
                if (!new_pass.isEmpty() && !new_cpass.isEmpty()) {
                    if (new_pass.length() < 5 || new_cpass.length() < 5) {
                        showToast(getString(R.string.pass_only_5_digits));
                    } else if (!new_pass.equals(new_cpass)) {
                        showToast(getString(R.string.pass_must_be_same));
                    } else {
                        showToast(getString(R.string.password_saved));
                        Prefs.putString("user_password", new_pass);
                        dialog.dismiss();
                    }

                } else {
                    showToast(getString(R.string.pass_not_empty));
                }

            }

        });
    }

    /**
     * Password gate for a locked channel. On a match it runs the same steps selectChannel runs for
     * an unlocked channel: play, banner, hide menu, clear digits, leave search. On a miss it shows
     * a toast. Either way the dialog closes after one try.
     */
    public void showChannelPasswordDialog(LiveChannel channel, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LiveActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_enter_password, null);
        EditText password_edit_text = dialogView.findViewById(R.id.password);
        password_edit_text.setShowSoftInputOnFocus(false);
        password_edit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoftKeyboard(LiveActivity.this, v);
            }
        });
        Button enter_button = dialogView.findViewById(R.id.enter_password);
        builder.setView(dialogView);
        AlertDialog dialog;
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        enter_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String new_pass = password_edit_text.getText().toString();
                String saved_pass = Prefs.getString("user_password");
                if (!new_pass.isEmpty() && new_pass.equals(saved_pass)) {
                    playChannel(channel);
                    showChannelInfo(position);
                    hideMenu();
                    searchDigits = "";

                    boolean isSearchViewVisible = searchView.getVisibility() == View.VISIBLE;
                    if (isSearchViewVisible) {
                        hideSearch();
                        loadChannelsFor(channel.getCategoryId());
                    }
                } else {
                    showToast("Wrong Password");
                }
                dialog.dismiss();

            }
        });
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Attached to each player that playChannel builds.
     */
    public final class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            selectTracksButton.setEnabled(player != null && TrackSelectionDialog.canShowTrackDialog(trackSelector));
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            if (player.getPlayerError() != null) {
                // Re-prepare the current source after a playback error
                // retry() prepares the player's source again; it acts only while the player is
                // idle (STATE_IDLE), as it is after an error.
                player.retry();
            }
        }

        @Override
        public void onSeekProcessed() {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Captures the player that failed. The posted retry runs only if it is still the
            // current player, so a channel change or release in the meantime (which replaces
            // player or sets it to null) cancels it.
            SimpleExoPlayer currentPlayer = player;
            // Prepares the current source again, keeping position and state. Posted, so the error
            // first reaches the view's listener (PlayerErrorMessageProvider's text), which a retry
            // at once would clear before it is read.
            handler.post(() -> { if (player == currentPlayer) currentPlayer.retry(); });
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int reason) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean enabled) {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            Player.EventListener.super.onTimelineChanged(timeline, reason);
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        // The player has no such callback; nothing calls this.
        public void onStateSynced() {

        }

    }

    /**
     * Turns playback errors into text for playerView's error display; the Integer in the returned
     * pair is 0 for every error. Decoder setup failures are split into four cases: decoder query
     * failed, no secure decoder, no decoder for the mime type, or a named codec failed to start.
     */
    public final class PlayerErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {

            String errorString = getString(R.string.error_generic);
            // Only renderer errors with a decoder-initialisation cause get a specific message. Every
            // other error shows the generic text.
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                Assertions.checkState(e.type == ExoPlaybackException.TYPE_RENDERER);
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                            (MediaCodecRenderer.DecoderInitializationException) cause;
                    // A null codecInfo means no decoder was chosen, so the cause decides between
                    // the three no-decoder texts.
                    if (decoderInitializationException.codecInfo == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString =
                                    getString(
                                            R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString =
                                getString(
                                        R.string.error_instantiating_decoder,
                                        decoderInitializationException.codecInfo.name);
                    }
                }
            }
            return Pair.create(0, errorString);
        }
    }

    /**
     * Handles touch gestures on the activity. A single tap toggles the menu.
     */
    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            if (!isMenuShown()) {
                showMenu();
            } else {
                hideMenu();
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the down event, so the detector keeps getting the rest of the
            // gesture.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling counts when the larger axis moves more than 100 pixels at more than 100
            // pixels per second on that axis. For example, dx 150, dy 40 and vx 300 returns true.
            // Only the return value changes. A null start event throws inside the try and gives
            // false.
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        result = true;
                    }
                }
                else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    result = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }
    }

}
