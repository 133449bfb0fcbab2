/*
 * Plays live TV channels through libVLC and drives a two-column menu: categories on the left,
 * channels on the right, and the guide (EPG) programs of the selected channel beside them.
 * Categories arrive from SettingsViewModel through PackageObserver. Choosing one makes
 * loadChannels observe a channel list from CacheViewModel. Choosing a channel builds a stream URL
 * and hands it to the single MediaPlayer made in onCreate, so onCreate must run before any
 * playChannel or playChannelAt call. Remote keys in dispatchKeyEvent move focus between the lists,
 * step through channels and build a typed channel number, all sharing channelIndex, packageIndex,
 * searchNumber and pendingHideRunnable. Locked channels and categories open a password dialog, and
 * lock, favorite and order state is written through the DAOs as FavoriteItem rows.
 */
package com.britetro.stilltv.activities;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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

import androidx.lifecycle.Observer;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

import unnamed.ApiService;
import unnamed.ServerUrls;
import unnamed.RetrofitClient;
import unnamed.BaseActivity;
import unnamed.CategoryMoveDownListener;
import unnamed.CategoryMoveUpListener;
import unnamed.CategoryLockListener;
import unnamed.ChannelEpgObserver;
import unnamed.ChannelInfoRunnable;
import unnamed.ChannelPasswordListener;
import unnamed.ChannelQueryListener;
import unnamed.CacheViewModel;
import unnamed.Injector;
import unnamed.DeviceUtils;
import unnamed.EpgProgram;
import unnamed.EpgResponse;
import unnamed.EpgViewModel;
import unnamed.LiveActivityThread;
import unnamed.FavoriteClickListener;
import unnamed.FavoriteItem;
import unnamed.FavoritesViewModel;
import unnamed.LiveCategory;
import unnamed.LiveChannel;
import unnamed.LockClickListener;
import unnamed.MediaEventListener;
import unnamed.PackageObserver;
import unnamed.PackagePasswordListener;
import unnamed.SettingsViewModel;
import unnamed.PreDrawListener;
import unnamed.Prefs;
import unnamed.ViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

public class LiveActivityVlc extends BaseActivity {


    /**
     * Shared by every instance of the activity; the static block below sets its policy and
     * onCreate installs it as the process-wide default CookieHandler.
     */
    public static final CookieManager cookieManager = new CookieManager();
    /**
     * Built in onCreate around ChannelGestureListener; onTouchEvent feeds it every touch event the
     * views leave unhandled.
     */
    public GestureDetector gestureDetector;
    // Declare an IVLCVout field to hold the VLC video output object.
    public IVLCVout vlcVout;

    /**
     * Created with no Looper argument, so it binds to the thread that constructs the activity,
     * which is the main thread; the delayed hide runnables therefore run on the UI thread.
     */
    public Handler handler = new Handler();

    @BindView(R.id.mVideoLayout)
    public VLCVideoLayout mVideoLayout;
    /**
     * The Media last given to the player; onResume takes a non-null value to mean a channel has
     * been started at least once.
     */
    public Media media;
    /**
     * Passed to every attachViews call so the player draws into mVideoLayout with the same display
     * settings.
     */
    public DisplayManager displayManager;
    @BindView(R.id.timeNow)
    public TextView timeNow;
    @BindView(R.id.epgTitle)
    public TextView epgTitle;
    @BindView(R.id.epgDescription)
    public TextView epgDescription;
    @BindView(R.id.mChannelNumber)
    public TextView mChannelNumber;
    @BindView(R.id.mChannelName)
    public TextView mChannelName;
    @BindView(R.id.mChannelGroup)
    public TextView mChannelGroup;
    @BindView(R.id.search_key)
    public TextView search_key;
    @BindView(R.id.mChannelImage)
    public ImageView mChannelImage;
    @BindView(R.id.mRootView)
    public View mRootView;
    @BindView(R.id.channelDetailsLayout)
    public ConstraintLayout channelDetailsLayout;
    @BindView(R.id.menuLayout)
    public ConstraintLayout menuLayout;
    @BindView(R.id.menuLayout2)
    public ConstraintLayout menuLayout2;
    /**
     * The most recent ChannelInfoRunnable, kept so that handler.removeCallbacks can cancel the
     * pending one before a new one replaces it.
     */
    public Runnable pendingHideRunnable;
    @BindView(R.id.channelsEpgPrograms)
    public ListView channelsEpgPrograms;
    /**
     * channelIndex is a position in channelAdapter and packageIndex a position in categoryAdapter;
     * saveSelection stores both. runSearch resets searchIndex to 0.
     */
    public int channelIndex = 0, packageIndex = 0, searchIndex = 0;
    /**
     * Digits typed on the remote, built up one key at a time in dispatchKeyEvent and cleared when
     * a channel starts or the number runs past the channel count.
     */
    public String searchNumber = "";
    /**
     * Each popup is built once in onCreate and reused; its buttons get new listeners on every long
     * click, so they always act on the last item pressed.
     */
    public PopupWindow channelSettingsPopup, categorySettingsPopup;
    public ApiService apiService;
    public ViewModelFactory viewModelFactory;


    @BindView(R.id.loadingProgress)
    public ProgressBar loadingProgress;
    public CacheViewModel channelViewModel;
    public SettingsViewModel packageViewModel;
    public FavoritesViewModel favoriteViewModel;
    public EpgViewModel epgViewModel;

    @BindView(R.id.channelsRV)
    public ListView channelsRV;
    @BindView(R.id.packagesRV)
    public ListView packagesRV;
    @BindView(R.id.refreshEpgButton)
    public Button refreshEpgButton;
    /**
     * The favorite and lock buttons live in the channel popup and the other three in the category
     * popup; onCreate looks up each one within its own popup view.
     */
    public Button favoriteButton, lockButton, categoryLockButton, categoryUpButton, categoryDownButton;
    public LiveAdapter channelAdapter;
    public LiveCatAdapter categoryAdapter;
    public EpgAdapter epgAdapter;
    public EditText searchEditText;
    @BindView(R.id.searchView)
    public SearchView searchView;
    /**
     * True until the first channel list arrives; that first update plays the channel saved under
     * selectedChannelPosition and then clears the flag.
     */
    public boolean initialLoad = true;

    /**
     * Both stay null until onCreate. onBackPressed and onDestroy test mediaPlayer for null before
     * they use it.
     */
    public LibVLC libVlc = null;
    public MediaPlayer mediaPlayer = null;

    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
        // them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Only a single tap acts: it opens the menu when hidden and closes it when shown.
     */
    public final class ChannelGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            // Handle single tap here
            if (!isMenuVisible()) {
                showMenu();
            } else {
                hideMenu();
            }
            return true;
        }

        @Override
        public final boolean onDown(MotionEvent e) {
            // Returning true marks the down event as consumed, so onTouchEvent returns true for it
            // instead of passing it to the superclass.
            return true;
        }

        /**
         * A fling counts as consumed when its larger axis moves more than 100 pixels at more than
         * 100 pixels per second. For example, dx = 150, dy = 40 and vx = 300 is horizontal and
         * returns true, while dx = 80 returns false. No action follows either way.
         */
        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;

            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();

                // Flings are consumed but trigger no action
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        result = true;
                    }
                } else {
                    if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                        result = true;
                    }
                }
            } catch (Exception exception) {
                // Any exception while reading the coordinates is printed, and the fling is
                // reported as not consumed.
                exception.printStackTrace();
            }
            return result;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because the @BindView fields are looked
        // up in it; until bind runs every bound field is null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_vlc);

        // Runs before the ViewModelProvider calls below, which read the viewModelFactory field.
        Injector.inject(this);

        ButterKnife.bind(this);

        // Only this field instance is built here; downloadEpg builds its own service from the same
        // RetrofitClient.
        apiService = RetrofitClient.getInstance().create(ApiService.class);

        new LiveActivityThread(this).start();

        // Installs the shared manager only when another handler is the default, so recreating the
        // activity does not swap it again.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // Create a list of strings to pass to libVLC when initializing it.
        ArrayList<String> args = new ArrayList<String>();
        // "-vvv" turns libVLC logging up to its most verbose level; the list is handed to the
        // LibVLC constructor below.
        args.add("-vvv");
        args.add("--fullscreen");

        //Initialize video output control.
        displayManager = new DisplayManager(this, null, false, false, false);
        // Create a new instance of libVLC with the specified options.
        libVlc = new LibVLC(this, args);

        // Create a new media player with the initialized libVLC instance.
        mediaPlayer = new MediaPlayer(libVlc);

        // Retrieve the VLC video output object from the media player.
        vlcVout = mediaPlayer.getVLCVout();

        // Obtain the view models
        if (DeviceUtils.isTv(this)) {
            channelViewModel = new ViewModelProvider(this, viewModelFactory).get(CacheViewModel.class);
            packageViewModel = new ViewModelProvider(this, viewModelFactory).get(SettingsViewModel.class);
        } else {
            channelViewModel = new ViewModelProvider(this, viewModelFactory).get(CacheViewModel.class);
            // The categories are read below on every device, not on a television alone.
            packageViewModel = new ViewModelProvider(this, viewModelFactory).get(SettingsViewModel.class);
        }

        // The favorites model writes the FavoriteItem rows for both channels and categories, and
        // the EPG model feeds the guide list.
        favoriteViewModel = new ViewModelProvider(this, viewModelFactory).get(FavoritesViewModel.class);

        epgViewModel = new ViewModelProvider(this, viewModelFactory).get(EpgViewModel.class);


        // The adapters are created empty; the observers in loadChannels, PackageObserver and the
        // EPG observer fill them later.
        channelAdapter = new LiveAdapter(this);
        categoryAdapter = new LiveCatAdapter(this);
        epgAdapter = new EpgAdapter(this);


        channelsRV.setAdapter(channelAdapter);
        packagesRV.setAdapter(categoryAdapter);

        // The detector must exist before the first touch, since onTouchEvent calls it without a
        // null check.
        gestureDetector = new GestureDetector(this, new ChannelGestureListener());

        // Inflated with no parent, because the view belongs to the PopupWindow rather than to the
        // activity layout.
        View channelView = getLayoutInflater().inflate(R.layout.channel_settings, null, false);

        // The last argument makes the popup focusable, so remote keys reach its buttons. The
        // transparent background together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        channelSettingsPopup = new PopupWindow(channelView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        channelSettingsPopup.setOutsideTouchable(true);
        channelSettingsPopup.setTouchable(true);
        // Set the background drawable to be transparent
        channelSettingsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        favoriteButton = channelView.findViewById(R.id.btn_favorite);
        lockButton = channelView.findViewById(R.id.btn_lock);

        View categoryView = getLayoutInflater().inflate(R.layout.category_settings, null, false);
        categorySettingsPopup = new PopupWindow(categoryView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        categorySettingsPopup.setOutsideTouchable(true);
        categorySettingsPopup.setTouchable(true);
        // Set the background drawable to be transparent
        categorySettingsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both popup layouts use the id btn_lock; searching inside categoryView returns this
        // popup's button, not the channel popup's lockButton.
        categoryLockButton = categoryView.findViewById(R.id.btn_lock);
        categoryUpButton = categoryView.findViewById(R.id.button_up);
        categoryDownButton = categoryView.findViewById(R.id.button_down);

        // search_src_text, search_close_btn and search_button are the ids of the AppCompat
        // SearchView's own child views, recolored here for the dark layout.
        searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.white_color));
        searchEditText.setHintTextColor(getResources().getColor(R.color.grey_light));

        ImageView searchCloseIcon = searchView.findViewById(R.id.search_close_btn);
        searchCloseIcon.setImageResource(R.drawable.ic_close_white_24dp);

        ImageView searchIcon = searchView.findViewById(R.id.search_button);
        searchIcon.setImageResource(R.drawable.ic_search_white_24dp);

        // Expands the field right away, then drops focus so the keyboard does not open at start.
        searchView.setIconified(false);
        searchView.clearFocus();

        // Typed queries go to ChannelQueryListener together with channelAdapter, the list the
        // query acts on.
        searchView.setOnQueryTextListener(new ChannelQueryListener(channelAdapter));


        // Starts the category load and then observes the result; PackageObserver receives each
        // category list.
        packageViewModel.loadCategories();
        packageViewModel.categories.observe(this, new PackageObserver(this));


        // Time in seconds. The preference holds the next time a download is due, not the time of
        // the last one.
        long refreshTime = System.currentTimeMillis() / 1000;

        // Example: a launch at 1,000,000 stores 1,086,400 and downloads. A launch at 1,050,000
        // skips the download, and one at 1,086,401 downloads again. The default of 0 makes the
        // first launch always download.
        if (refreshTime > Prefs.preferences.getLong("refreshTime", 0)) {
            // The due time is written before downloadEpg starts, so a failed download is not
            // retried on launch until the next day; the refresh button can still start one.
            Prefs.editor.putLong("refreshTime", refreshTime + (24 * 60 * 60));
            Prefs.editor.commit();
            downloadEpg();
        }

        channelsEpgPrograms.setAdapter(epgAdapter);
    }

    /**
     * The ChannelInfoRunnable built here is run at once on the calling thread, not posted. It is
     * stored in pendingHideRunnable so a later removeCallbacks targets it.
     */
    public final void runSearch() {
        this.searchIndex = 0;
        pendingHideRunnable = new ChannelInfoRunnable(this, 2);
        pendingHideRunnable.run();
    }

    /**
     * Rewrites the order of every category from its current place in the adapter list: for
     * categories [A, B, C], A gets order 0, B gets 1 and C gets 2. Type 2 marks the rows as
     * categories, where channel rows use 1, and the favorite flag is always true. The same values
     * are then copied back onto the LiveCategory objects and saved through categoryDao.
     */
    public static void saveCategoryOrder(LiveActivityVlc activity) {
        ArrayList<FavoriteItem> entries = new ArrayList<>();
        LiveCatAdapter adapter = activity.categoryAdapter;
        List<LiveCategory> categories;
        if (adapter.categories.isEmpty()) {
            categories = null;
        } else {
            categories = adapter.categories;
        }
        // Store each category's current position
        for (int i = 0; i < categories.size(); i++) {
            // The list index becomes itemOrder, and the category's current lock flag is carried
            // into the row.
            entries.add(new FavoriteItem(categories.get(i).getId(), i, 2, true, categories.get(i).locked));
        }
        activity.favoriteViewModel.repository.favoriteDao.insertAll(entries);
        // Matches entries to categories by id. Since both lists come from the same adapter list in
        // the same order, each category receives the index it was saved with.
        for (FavoriteItem entry : entries) {
            for (LiveCategory category : categories) {
                if (entry.entityId.equals(category.getId())) {
                    category.orderId = entry.itemOrder;
                    category.locked = entry.isLocked;
                }
            }
        }
        activity.packageViewModel.repository.categoryDao.updateAll(categories);
    }

    /**
     * Writes the channel row and then a FavoriteItem keyed by the stream id as text, with type 1
     * for channels and the channel's own position as the order. The adapter is refreshed so the
     * list shows the new flags.
     */
    public final void saveChannelState(LiveChannel channel) {
        // Persist the channel's state
        channelViewModel.repository.channelDao.update(channel);
        // Store the channel's favorite and lock flags
        FavoriteItem fav = new FavoriteItem(channel.getStreamId().toString(), channel.position, 1, channel.favorite, channel.locked);
        favoriteViewModel.saveFavorite(fav);
        // Notify the adapter that the data has changed
        channelAdapter.notifyDataSetChanged();
    }

    /**
     * Counterpart of saveChannelState for a category: it keeps the category's orderId, always sets
     * favorite to true, and uses type 2.
     */
    public final void setPackageLocked(LiveCategory pkg) {
        // Persist the category's state
        packageViewModel.repository.categoryDao.update(pkg);
        // Store the category's position and lock flag
        FavoriteItem fav = new FavoriteItem(pkg.getId(), pkg.orderId, 2, true, pkg.locked);
        favoriteViewModel.saveFavorite(fav);
        // Notify the adapter that the data has changed
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * The id "-1" selects every channel through loadAllChannels; any other id loads that
     * category's channels. Each branch drops the observers left on its LiveData by an earlier call
     * before adding a new one.
     */
    public final void loadChannels(String id) {
        if (!id.equals("-1")) {
            channelViewModel.loadCategoryChannels(id);
            // One observer per list: the one before is removed so the updates don't run twice.
            channelViewModel.categoryChannels.removeObservers(this);
            channelViewModel.categoryChannels.observe(this, new Observer() {
                @Override
                public final void onChanged(Object o) {
                    List<LiveChannel> items = (List<LiveChannel>) o;
                    // update adapter with new data
                    channelAdapter.setChannels(items);
                    // Each new list puts the selection back on the first row and gives focus to
                    // the channel list.
                    channelsRV.setSelectionAfterHeaderView();
                    channelsRV.setNextFocusLeftId(packageIndex);
                    channelsRV.requestFocus();
                    if (initialLoad) {
                        try {
                            // Restores the saved position, default 0. A missing channel or a
                            // failed play is swallowed, and initialLoad is still cleared below, so
                            // no later update retries it.
                            channelIndex = Prefs.preferences.getInt("selectedChannelPosition", 0);
                            playChannel(LiveActivityVlc.this, channelAdapter.getChannel(channelIndex));
                            showMenu();
                        } catch (Exception e) {
                        }
                        initialLoad = false;
                    }
                }
            });
        } else {
            try {
                channelViewModel.loadAllChannels();
                channelViewModel.allChannels.removeObservers(this);
                channelViewModel.allChannels.observe(this, new Observer() {

                    @Override
                    public final void onChanged(Object o) {
                        List<LiveChannel> items = (List<LiveChannel>) o;
                        // update adapter with new data
                        channelAdapter.setChannels(items);
                        channelsRV.setSelectionAfterHeaderView();
                        channelsRV.setNextFocusLeftId(packageIndex);
                        channelsRV.requestFocus();
                        if (initialLoad) {
                            try {
                                // Unlike the category branch, initialLoad is cleared only after
                                // playChannel succeeds. If it throws, the flag stays true and the
                                // next update of the list tries again.
                                channelIndex = Prefs.preferences.getInt("selectedChannelPosition", 0);
                                playChannel(LiveActivityVlc.this, channelAdapter.getChannel(channelIndex));
                                initialLoad = false;
                                showMenu();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            } catch (Exception e) {
            }

        }
    }

    /**
     * Plays the channel at a position in channelAdapter, or asks for the password when the channel
     * is locked. A null channel does nothing. This method does not attach views or set the event
     * listener; it relies on the attachment and listener left by the last playChannel call or by
     * onResume.
     */
    public final void playChannelAt(int index) {
        LiveChannel item = channelAdapter.getChannel(index);
        if (item != null) {
            if (!item.locked) {
                // The stream name is the stream id plus ".ts": a stream id of 1234 passes
                // "1234.ts" to buildStreamUrl under "live".
                Uri myUri = Uri.parse(ServerUrls.buildStreamUrl("live", item.getStreamId().toString() + ".ts"));
                // The info panel is shown and the menu hidden before playback starts, so the
                // overlay appears while the stream opens.
                showChannelInfo(index);
                hideMenu();
                media = new Media(libVlc, myUri);
                mediaPlayer.setMedia(media);
                // A new PreDrawListener is added to the video layout's ViewTreeObserver on every
                // call, just before play.
                PreDrawListener listener = new PreDrawListener(this);
                ViewTreeObserver vto = mVideoLayout.getViewTreeObserver();
                vto.addOnPreDrawListener(listener);
                mediaPlayer.play();
                // A channel that has started ends any typed number, so the next digit starts a new
                // one.
                searchNumber = "";
                // When the channel was picked from search results, the search closes and the
                // channel's own category is loaded into the list.
                boolean isVisible = searchView.getVisibility() == View.VISIBLE;
                if (isVisible) {
                    hideSearch();
                    loadChannels(item.getCategoryId());
                }
            } else {
                // Inflate the dialog with custom view
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The ChannelPasswordListener receives the index, so it can act on this same
                // channel once the password is entered.
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
                EditText passwordInput = dialogView.findViewById(R.id.password);
                Button saveButton = dialogView.findViewById(R.id.enter_password);

                builder.setView(dialogView);
                // Create and show the dialog
                AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                // Handle save button click
                saveButton.setOnClickListener(new ChannelPasswordListener(this, passwordInput, index, alertDialog));

            }
        }
    }

    /**
     * Static, taking the activity as a parameter. It sets a new MediaEventListener, replaces the
     * media, starts playback and then attaches the video layout. The initial load in loadChannels
     * uses this path, and playChannelAt later reuses the attachment it makes.
     */
    public static void playChannel(LiveActivityVlc activity, LiveChannel channel) {
        Uri uri = Uri.parse(ServerUrls.buildStreamUrl("live", channel.getStreamId().toString() + ".ts"));
        activity.mediaPlayer.setEventListener(new MediaEventListener(activity));
        Media videoMedia = activity.media = new Media(activity.libVlc, uri);
        activity.mediaPlayer.setMedia(videoMedia);
        activity.mediaPlayer.play();

        // In the libVLC 3 API the two flags turn on the subtitles surface and leave TextureView
        // off, so video is drawn on a SurfaceView inside mVideoLayout.
        activity.mediaPlayer.attachViews(activity.mVideoLayout, activity.displayManager, true, false);

        activity.mRootView.setKeepScreenOn(true);

        // SURFACE_FILL stretches the picture to fill the layout; setVideoAspectSize cycles from
        // here.
        activity.mediaPlayer.setVideoScale(MediaPlayer.ScaleType.SURFACE_FILL);
    }

    /**
     * Fills the channel info overlay for a position in channelAdapter and hides it again after 8
     * seconds.
     */
    public final void showChannelInfo(int index) {
        channelDetailsLayout.setVisibility(View.GONE);
        handler.removeCallbacks(pendingHideRunnable);
        // The number shown is the position plus one, padded to three digits: index 4 shows "005"
        // and index 149 shows "150". Counts of 1000 or more simply print more digits.
        mChannelNumber.setText(String.format(Locale.ENGLISH, "%03d", index + 1));
        mChannelName.setText(channelAdapter.getChannel(index).getName());
        // The group name comes from packageIndex, the category last opened, not from the channel's
        // own category id.
        mChannelGroup.setText(categoryAdapter.getCategory(packageIndex).getName());
        String icon = channelAdapter.getChannel(index).getLogo();
        // The placeholder shows while the logo loads and the error image when loading fails.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.no_image).error(R.drawable.no_image).centerCrop();
        Glide.with(getApplicationContext()).load(icon).apply(options).into(mChannelImage);
        channelDetailsLayout.setVisibility(View.VISIBLE);
        String epgId = channelAdapter.getChannel(index).getEpgChannelId();
        // Clear previous data
        epgTitle.setText("");
        epgDescription.setText("");
        // Load new data
        epgViewModel.repository.epgDao.getPrograms(epgId).observe(this, new ChannelEpgObserver(this));
        pendingHideRunnable = new ChannelInfoRunnable(this, 0);
        // The 8000 ms delay is the overlay's display time; the removeCallbacks call above cancels
        // any earlier timer first.
        handler.postDelayed(pendingHideRunnable, 8000);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Back from onPause or onStop, which detached the video: the channel is attached and
        // played again.
        if (media != null && !vlcVout.areViewsAttached()) {
            // On the first resume media is still null, so nothing happens here; playChannel does
            // the first attach.
            mediaPlayer.attachViews(mVideoLayout, displayManager, true, false);
            mediaPlayer.play();
        }
    }

    /**
     * Stops playback and detaches the video output every time, whether or not anything was
     * playing; onResume attaches and plays again.
     */
    @Override
    public final void onStop() {
        super.onStop();
        mediaPlayer.stop();
        mediaPlayer.getVLCVout().detachViews();

    }

    /**
     * Pauses and detaches only while playing. A player that has already stopped is left alone, and
     * its views may stay attached until onStop.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // Check if the mediaPlayer object is playing.
        if (mediaPlayer.isPlaying()) {
            // Pause the playback and detach the vlcVout object from the video view.
            mediaPlayer.pause();
            vlcVout.detachViews();
        }
    }

    /**
     * Back closes one layer at a time: the search first, then the menu, and only then does it stop
     * playback and end the activity.
     */
    @Override
    public final void onBackPressed() {
        boolean isVisible = searchView.getVisibility() == View.VISIBLE;
        if (isVisible) {
            hideSearch();
        } else {
            if (isMenuVisible()) {
                hideMenu();
            } else {
                // Check if the mediaPlayer object is not null.
                if (mediaPlayer != null) {
                    // Stop the playback.
                    mediaPlayer.stop();
                }
                finish();
            }
        }
    }


    /**
     * The player is released before libVlc, the LibVLC instance it was created from.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Check if the mediaPlayer object is not null.
        if (mediaPlayer != null) {
            // Release the mediaPlayer, detach the vlcVout object from the video view, and release the libVLC library.
            mediaPlayer.release();
            vlcVout.detachViews();
            libVlc.release();
        }
    }

    /**
     * Touches the detector does not consume fall through to the default activity handling.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Runs when a channel row gets the selection (for example, when the remote moves over it) and
     * loads that channel's guide into channelsEpgPrograms.
     */
    @OnItemSelected(R.id.rv_channels)
    public void onChannelItemSelectedChanged(AdapterView<?> parent, int position) {
        LiveChannel item = channelAdapter.getChannel(position);
        String id = item.getStreamId().toString();

        String epgID = item.getEpgChannelId();
        // The guide list stays hidden until a program covering the current time is found.
        channelsEpgPrograms.setVisibility(View.GONE);
        epgViewModel.loadPrograms(epgID);
        // The last selection's observer takes the place of the one before.
        epgViewModel.programs.removeObservers(this);
        // Removing observers first means only the last selected channel's programs reach the
        // adapter.
        epgViewModel.programs.observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                List<EpgProgram> items = (List<EpgProgram>) o;
                // An empty program list keeps the guide hidden.
                if (items.size() > 0) {
                    epgAdapter.programs = items;
                    epgAdapter.notifyDataSetChanged();
                    Date today = Calendar.getInstance().getTime();
                    for (int i = 0; i < items.size(); i++) {
                        // Both bounds are strict. With programs 10:00-11:00 and 11:00-12:00 and a
                        // time of 11:30, index 1 is selected and scrolled to. If no program covers
                        // the current time, the adapter still holds the list but the view stays
                        // hidden.
                        if (items.get(i).getStart().before(today) && items.get(i).getEnd().after(today)) {
                            channelsEpgPrograms.setSelection(i);
                            channelsEpgPrograms.smoothScrollToPosition(i);
                            channelsEpgPrograms.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } else {
                    channelsEpgPrograms.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The position is saved before playback, so a locked channel that asks for a password is still
     * remembered as selected.
     */
    @OnItemClick(R.id.rv_channels)
    public void onChannelItemClick(AdapterView<?> parent, int position) {
        // Set the currently selected channel index and save its state to shared preferences.
        channelIndex = position;
        saveSelection();
        // Play the selected channel.
        playChannelAt(position);
    }

    /**
     * Opens the channel popup in the screen center; its labels and listeners are set after
     * showing, for the channel pressed, with 1 marking a channel.
     */
    @OnItemLongClick(R.id.rv_channels)
    public boolean onLongChannelItemClick(AdapterView<?> parent, int position) {
        // get the selected channel object from the channel adapter.
        LiveChannel item = channelAdapter.getChannel(position);
        // show the channel settings popup window.
        channelSettingsPopup.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
        // set the text of the favorite button based on whether the channel is marked as favorite or not.
        favoriteButton.setText(item.favorite ? getResources().getString(R.string.remove_fav) : getResources().getString(R.string.add_fav));
        // set the text of the lock button based on whether the channel is marked as locked or not.
        lockButton.setText(item.locked ? getResources().getString(R.string.remove_lock) : getResources().getString(R.string.add_lock));
        // set the onClickListener for the favorite button.
        favoriteButton.setOnClickListener(new FavoriteClickListener(this, item, 1));
        // set the onClickListener for the lock button.
        lockButton.setOnClickListener(new LockClickListener(this, item, 1));
        // return true to indicate that the event has been handled and consumed.
        return true;
    }

    /**
     * An unlocked category opens at its first channel and is saved as the selection. A locked one
     * asks for the password, or first asks the user to create a password when none is stored.
     */
    @OnItemClick(R.id.rv_packages)
    public void onPackageItemClick(AdapterView<?> parent, int position) {
        // get the package item at the selected position from the category adapter.
        LiveCategory item = categoryAdapter.getCategory(position);
        // check if the selected package item is locked or not.
        if (!item.locked) {
            // set the selected package index to the selected position.
            packageIndex = position;
            channelIndex = 0;
            loadChannels(item.getId());
            saveSelection();
            channelsRV.requestFocus();
            channelsRV.setSelection(0);
        } else {
            // An empty stored password means none has been created. In that case the create dialog
            // opens and the category stays closed; the user must press it again.
            String pass = Prefs.getString("user_password");
            boolean passwordMissing = pass.length() == 0;
            if (passwordMissing) {
                showCreatePasswordDialog();
                return;
            }
            // Inflate the dialog with custom view
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
            EditText passwordInput = dialogView.findViewById(R.id.password);
            Button saveButton = dialogView.findViewById(R.id.enter_password);

            builder.setView(dialogView);
            // Create and show the dialog
            AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            // Handle save button click
            saveButton.setOnClickListener(new PackagePasswordListener(this, passwordInput, position, item, alertDialog));
        }
    }

    /**
     * The position sits in a one-element array shared by both move listeners, so a change to it
     * made by either listener is seen by the other.
     */
    @OnItemLongClick(R.id.rv_packages)
    public boolean onLongCategoryItemClick(AdapterView<?> parent, int position) {
        // Assign the selected position to a local variable
        int[] selectedPosition = {position};

        // show the package settings popup window.
        categorySettingsPopup.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
        // Set up click listeners for the UI elements
        categoryUpButton.setOnClickListener(new CategoryMoveUpListener(this, selectedPosition));
        categoryDownButton.setOnClickListener(new CategoryMoveDownListener(this, selectedPosition));
        // The label reflects the lock flag at the time of the long press; CategoryLockListener
        // gets the plain position.
        categoryLockButton.setText(categoryAdapter.getCategory(position).locked ? getResources().getString(R.string.remove_lock) : getResources().getString(R.string.add_lock));
        categoryLockButton.setOnClickListener(new CategoryLockListener(this, position));
        // return true to indicate that the event has been handled and consumed.
        return true;
    }

    /**
     * Only menuLayout is checked; showMenu and hideMenu always change menuLayout2 together with
     * it.
     */
    public final boolean isMenuVisible() {
        return menuLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Clears the query text and brings the category list back in place of the search box.
     */
    public final void hideSearch() {
        searchView.setVisibility(View.GONE);
        searchEditText.setText("");
        searchView.clearFocus();
        packagesRV.setVisibility(View.VISIBLE);
    }

    public final void hideMenu() {
        menuLayout.setVisibility(View.GONE);
        menuLayout2.setVisibility(View.GONE);
    }

    /**
     * The search box takes the place of the category list, the reverse of hideSearch.
     */
    @OnClick(R.id.btn_search)
    public void onSearchButtonClick() {
        searchView.setVisibility(View.VISIBLE);
        searchView.requestFocus();
        packagesRV.setVisibility(View.GONE);
    }

    /**
     * Fetches the whole guide from ServerUrls.epgUrl() on the io scheduler and delivers the result
     * on the main thread. The Disposable is not kept, so the request runs to completion even if
     * the activity closes.
     */
    public final void downloadEpg() {
        Toast.makeText(this, "start downloading epg", Toast.LENGTH_SHORT).show();
        // The anonymous observer extends EpgDownloadTask, so inside it "this" is the observer, not
        // the activity.
        RetrofitClient.getInstance().create(ApiService.class).getEpg(ServerUrls.epgUrl()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EpgDownloadTask() {
            @Override
            public final void onSuccess(Object result) {
                EpgResponse response = (EpgResponse) result;
                List<EpgProgram> programs = response.getPrograms();
                // Stores every program returned; showChannelInfo and the guide list later read
                // them by EPG channel id.
                epgViewModel.repository.epgDao.insertPrograms(programs);
                // The callback is already on the main thread because of observeOn, so
                // runOnUiThread runs the task at once. The task gets the observer, through which
                // it reaches the activity.
                runOnUiThread(new LiveActivityVlcEpgDoneTask(this));
            }

            @Override
            public final void onError(Throwable throwable) {
                // A failed download shows its message and turns the refresh button back on, which
                // onEpgButtonClick disabled.
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        Toast.makeText(LiveActivityVlc.this, throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        refreshEpgButton.setEnabled(true);
                    }
                });
            }

            @Override
            public final void onSubscribe(Disposable sub) {
            }
        });
    }

    /** The EPG download's observer; LiveActivityVlcEpgDoneTask reaches the screen through it. */
    public abstract class EpgDownloadTask implements SingleObserver<Object> {
        /**
         * Captures the outer activity when the observer is created, for code that holds only the
         * observer.
         */
        public final LiveActivityVlc activity = LiveActivityVlc.this;
    }

    @OnClick(R.id.refresh_epg)
    public void onEpgButtonClick() {
        downloadEpg();
        // Disabled until a result arrives, which stops repeated downloads from overlapping.
        refreshEpgButton.setEnabled(false);
    }

    public final void saveSelection() {
        // Prefs.putInt takes the value first and the key second. loadChannels reads
        // selectedChannelPosition back on the first channel list.
        Prefs.putInt(channelIndex, "selectedChannelPosition");
        Prefs.putInt(packageIndex, "selectedPackagePosition");
    }

    /**
     * Opens both menu layouts over the video, closes the info overlay, and scrolls the channel
     * list to the playing channel.
     */
    public final void showMenu() {
        channelDetailsLayout.setVisibility(View.GONE);
        menuLayout.setVisibility(View.VISIBLE);
        menuLayout2.setVisibility(View.VISIBLE);
        channelsRV.requestFocus();
        channelsRV.setSelection(channelIndex);
        channelsRV.smoothScrollToPosition(channelIndex);
    }

    /**
     * Steps the player to the next ScaleType in declaration order, wrapping after the last one.
     */
    @OnClick(R.id.aspect_ratio)
    public void setVideoAspectSize() {

        int currentIndex = mediaPlayer.getVideoScale().ordinal();
        // With SURFACE_SCALES_COUNT equal to N, ordinal N - 1 wraps to 0, and every other ordinal
        // k moves to k + 1.
        int nextIndex = (currentIndex + 1) % MediaPlayer.SURFACE_SCALES_COUNT;
        MediaPlayer.ScaleType nextScale = MediaPlayer.ScaleType.values()[nextIndex];

        mediaPlayer.setVideoScale(nextScale);
    }

    public final void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only key-down events are handled here; key-up events and any key not consumed below go to
     * the default dispatch.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (KeyEvent.ACTION_DOWN == event.getAction()) {
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                boolean isVisible = searchView.getVisibility() == View.VISIBLE;
                if (isVisible) {
                    hideSearch();
                    return true;
                } else {
                    if (isMenuVisible()) {
                        hideMenu();
                        return true;
                    } else {
                        // When neither the search nor the menu is open, onBackPressed stops the
                        // player and finishes. The event is not marked consumed, so it continues
                        // to the checks below and to the default dispatch.
                        onBackPressed();
                    }
                }
            }

            // With the menu closed, Enter or the center button opens it. With the menu open, the
            // key falls through so the focused list handles it as a click.
            if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_CENTER == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    showMenu();
                    return true;
                }
            }
            // Right moves focus from categories to channels to the guide. With no list focused and
            // the menu closed, it shows the info overlay for 8 seconds.
            if (KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode()) {
                if (packagesRV.isFocused()) {
                    channelsRV.requestFocus();
                    return true;
                } else if (channelsRV.isFocused()) {
                    channelsEpgPrograms.requestFocus();
                    return true;
                } else {
                    if ((!isMenuVisible()) && (channelDetailsLayout.getVisibility() == View.GONE)) {
                        channelDetailsLayout.setVisibility(View.VISIBLE);
                        handler.removeCallbacks(pendingHideRunnable);
                        // Cancels the old timer before posting, so the overlay hides 8 seconds
                        // after the last key press, not the first.
                        pendingHideRunnable = new ChannelInfoRunnable(this, 1);
                        handler.postDelayed(pendingHideRunnable, 8000);
                        return true;
                    }
                }
            }
            // Left reverses the right-key order: guide to channels, channels to categories.
            if (KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode()) {
                if (channelsRV.isFocused()) {
                    packagesRV.requestFocus();
                    return true;
                } else if (channelsEpgPrograms.isFocused()) {
                    channelsRV.requestFocus();
                    return true;
                }
            }
            // The info key is always consumed, even when the overlay is already up or the menu is
            // open.
            if (KeyEvent.KEYCODE_INFO == event.getKeyCode()) {
                if ((!isMenuVisible()) && (channelDetailsLayout.getVisibility() == View.GONE)) {
                    channelDetailsLayout.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(pendingHideRunnable);
                    pendingHideRunnable = new ChannelInfoRunnable(this, 1);
                    handler.postDelayed(pendingHideRunnable, 8000);
                }
                return true;
            }


            // Handle the key events for channel navigation
            if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()) {
                // With the menu closed, down goes to the previous channel and wraps: with 10
                // channels, index 0 becomes 10 and then 9, and index 5 becomes 4.
                if (!isMenuVisible()) {
                    channelIndex = (channelIndex == 0) ? channelAdapter.getCount() : channelIndex;
                    channelIndex--;
                    playChannelAt(channelIndex);
                    saveSelection();
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    // Up goes to the next channel and wraps: with 10 channels, index 9 becomes 0
                    // and index 3 becomes 4.
                    channelIndex = (channelIndex == channelAdapter.getCount() - 1) ? 0 : channelIndex + 1;
                    playChannelAt(channelIndex);
                    saveSelection();
                    return true;
                }
            }
            // Digit keys 0 to 9 all run the same steps, each adding its own digit to searchNumber
            // while the menu is closed.
            if (KeyEvent.KEYCODE_0 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    // searchNumber is cleared when a channel starts playing in playChannelAt, and
                    // when the number is past the last channel, so the next digit starts anew.
                    searchNumber = searchNumber + "0";
                    search_key.setText(searchNumber);
                    // The check below rejects a number larger than the channel count: with 50
                    // channels, 51 fails because 50 > 49.
                    int number = Integer.parseInt(searchNumber);
                    // A leading zero is harmless: "0" gives 0, and 0 - 1 = -1 passes the check, so
                    // runSearch runs; "05" then parses as 5.
                    if (number - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText("No exist data");
                        searchNumber = "";
                    } else {
                        runSearch();
                    }
                    return true;
                }
            }
            // Example with 120 channels: "1" and then "2" give 12, and each digit calls runSearch.
            // A further "5" gives 125, which is past 120, so the message shows and the digits
            // reset.
            if (KeyEvent.KEYCODE_1 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    searchNumber = searchNumber + "1";
                    search_key.setText(searchNumber);
                    int number = Integer.parseInt(searchNumber);

                    if (number - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText("No exist data");
                        searchNumber = "";
                    } else {
                        runSearch();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_2 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    searchNumber = searchNumber + "2";
                    search_key.setText(searchNumber);
                    int number = Integer.parseInt(searchNumber);

                    if (number - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText("No exist data");
                        searchNumber = "";
                    } else {

                        runSearch();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_3 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    searchNumber = searchNumber + "3";
                    search_key.setText(searchNumber);
                    int number = Integer.parseInt(searchNumber);
                    if (number - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText("No exist data");
                        searchNumber = "";
                    } else {
                        runSearch();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_4 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    searchNumber = searchNumber + "4";
                    search_key.setText(searchNumber);
                    int number = Integer.parseInt(searchNumber);
                    if (number - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText("No exist data");
                        searchNumber = "";
                    } else {
                        runSearch();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_5 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    searchNumber = searchNumber + "5";
                    search_key.setText(searchNumber);
                    int number = Integer.parseInt(searchNumber);
                    if (number - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText("No exist data");
                        searchNumber = "";
                    } else {
                        runSearch();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_6 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    searchNumber = searchNumber + "6";
                    search_key.setText(searchNumber);
                    int number = Integer.parseInt(searchNumber);
                    if (number - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText("No exist data");
                        searchNumber = "";
                    } else {
                        runSearch();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_7 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    searchNumber = searchNumber + "7";
                    search_key.setText(searchNumber);
                    int number = Integer.parseInt(searchNumber);
                    if (number - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText("No exist data");
                        searchNumber = "";
                    } else {
                        runSearch();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_8 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    searchNumber = searchNumber + "8";
                    search_key.setText(searchNumber);
                    int number = Integer.parseInt(searchNumber);
                    if (number - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText("No exist data");
                        searchNumber = "";
                    } else {
                        runSearch();
                    }
                    return true;
                }
            }
            if (KeyEvent.KEYCODE_9 == event.getKeyCode()) {
                if (!isMenuVisible()) {
                    if (search_key.getVisibility() == View.GONE) {
                        search_key.setVisibility(View.VISIBLE);
                    }
                    searchNumber = searchNumber + "9";
                    search_key.setText(searchNumber);
                    int number = Integer.parseInt(searchNumber);
                    if (number - 1 > channelAdapter.getCount() - 1) {
                        search_key.setText("No exist data");
                        searchNumber = "";
                    } else {
                        runSearch();
                    }
                    return true;
                }
            }

        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Asks for a new password twice. On errors the dialog stays open with a message; a valid pair
     * is stored under user_password and the dialog closes.
     */
    public final void showCreatePasswordDialog() {
        // Inflate the dialog with custom view
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_new_password, null);
        TextView title = dialogView.findViewById(R.id.dialog_title);
        title.setText(getResources().getString(R.string.create_pass));
        EditText passwordInput = dialogView.findViewById(R.id.password);
        EditText confirmPasswordInput = dialogView.findViewById(R.id.confirm_password);
        Button saveButton = dialogView.findViewById(R.id.save_password);

        builder.setView(dialogView);
        // Create and show the dialog
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        // Request focus on the password input field
        passwordInput.requestFocus();

        // Handle save button click
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String password = passwordInput.getText().toString();
                String confirmPassword = confirmPasswordInput.getText().toString();

                // Checks run in this order: either field empty, then either field shorter than 5
                // characters, then a mismatch. "1234" and "1234" fail on length, and "12345" and
                // "12346" fail on the mismatch.
                if (password.isEmpty() || confirmPassword.isEmpty()) {
                    showToast(getString(R.string.pass_not_empty));
                } else if (password.length() < 5 || confirmPassword.length() < 5) {
                    showToast(getString(R.string.pass_only_5_digits));
                } else if (!password.equals(confirmPassword)) {
                    showToast(getString(R.string.pass_must_be_same));
                } else {
                    showToast(getString(R.string.password_saved));
                    // This is the key onPackageItemClick reads to decide whether a password
                    // exists.
                    Prefs.putString("user_password", password);
                    alertDialog.dismiss();
                }
            }
        });
    }
}
