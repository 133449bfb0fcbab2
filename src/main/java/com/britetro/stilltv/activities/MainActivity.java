/*
 * Builds the home screen. After binding views and injecting the view-model factory, it shows the
 * account's expiry and starts background loads of movies, series, live channels and categories
 * from the repositories into view models. It also shows a scrolling message banner when a message
 * is stored. Each load runs on the io scheduler, publishes into a LiveData on the main thread, and
 * is watched by an observer handed this activity. Focus on a menu entry opens the sliding pane and
 * losing it closes the pane, while clicks open other screens or start a full sync from the remote
 * API.
 */
package com.britetro.stilltv.activities;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.britetro.stilltv.R;
import com.britetro.stilltv.adapter.MovieAdapter;
import com.britetro.stilltv.adapter.SeriesAdapter;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import unnamed.ApiViewModel;
import unnamed.ApiParams;
import unnamed.ApiService;
import unnamed.Injector;
import unnamed.BaseActivity;
import unnamed.CacheViewModel;
import unnamed.CategoryObserver;
import unnamed.DeviceUtils;
import unnamed.ExitConfirmListener;
import unnamed.LiveCategory;
import unnamed.LiveChannel;
import unnamed.LiveObserver;
import unnamed.MovieItem;
import unnamed.MovieListObserver;
import unnamed.MoviesViewModel;
import unnamed.Prefs;
import unnamed.ResultCombiner;
import unnamed.RetrofitClient;
import unnamed.SeriesItem;
import unnamed.SeriesListObserver;
import unnamed.SeriesViewModel;
import unnamed.SyncResultConsumer;
import unnamed.SettingsViewModel;
import unnamed.ViewModelErrorConsumer;
import unnamed.ViewModelFactory;
import unnamed.ViewModelResultConsumer;
import androidx.lifecycle.ViewModelProvider;

public class MainActivity extends BaseActivity implements MovieAdapter.OnItemClickListener, SeriesAdapter.OnItemClickListener {
    public static final int INITIAL_VALUE = 0;
    @BindView(R.id.messages_layout)
    public LinearLayout messageLinearLayout;
    @BindView(R.id.rv_latest_series)
    public RecyclerView mLatestSeriesRV;
    @BindView(R.id.rv_latest_movies)
    public RecyclerView mLatestMoviesRV;
    @BindView(R.id.background_image)
    public ImageView mMovieBackground;
    @BindView(R.id.messages_txt_view)
    public TextView messagesTxtView;
    @BindView(R.id.guideline)
    public Guideline guideline;
    @BindView(R.id.loading)
    public ConstraintLayout loadingLayout;
    @BindView(R.id.main_content)
    public LinearLayout mainLayout;
    @BindView(R.id.logo_imageView)
    public ImageView logoImageView;
    @BindView(R.id.account_valid)
    public TextView accountValid;
    @BindView(R.id.lil_ondemand)
    public LinearLayout onDemandLinearLayout;
    /**
     * Created once in onCreate; lilSyncHasClicked uses it for all six sync requests.
     */
    public ApiService apiService;
    /**
     * Looked up with findViewById in onCreate rather than bound, and driven only through
     * setPanelOpen.
     */
    public SlidingPaneLayout slidingPaneLayout;
    @Inject
    public ViewModelFactory viewModelFactory;
    public MoviesViewModel movieViewModel;
    public SeriesViewModel seriesViewModel;
    public CacheViewModel liveViewModel;
    public ApiViewModel featureViewModel;
    public ApiViewModel accountViewModel;
    public SettingsViewModel categoryViewModel;
    public ApiViewModel syncViewModel;

    /**
     * The click handlers index these adapters' lists by position, so they must be set, and hold
     * the clicked item, before a click arrives.
     */
    public MovieAdapter movieAdapter;
    public SeriesAdapter seriesAdapter;

    @Override
    public final void onItemClick(View v, int position) {
        // The position indexes seriesAdapter.items directly, so it must be a valid position in
        // that list; the item's id travels as a string extra named id.
        SeriesItem clickedItem = seriesAdapter.items.get(position);
        Intent i = new Intent(this, SeriesDetailsActivity.class).putExtra("id", clickedItem.getId().toString());
        // The iv_poster view inside the clicked row is paired with the transition_poster name for
        // a shared-element transition, so v must contain such a view.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this,
                v.findViewById(R.id.iv_poster),
                getString(R.string.transition_poster));
        startActivity(i, options.toBundle());
    }

    @Override
    public final void onMovieItemClick(View v, int position) {
        // Same flow as the series click, except the item comes from movieAdapter.movies and
        // MovieDetailsActivity receives its id.
        MovieItem clickedItem = movieAdapter.movies.get(position);
        Intent i = new Intent(this, MovieDetailsActivity.class).putExtra("id", clickedItem.getId().toString());
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this,
                v.findViewById(R.id.iv_poster),
                getString(R.string.transition_poster));
        startActivity(i, options.toBundle());
    }

    @OnClick(R.id.lil_sync)
    public void lilSyncHasClicked() {
        // Swaps the content for the loading layout and gives it focus, so focus does not stay on a
        // menu entry that is now hidden.
        mainLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.requestFocus();

        Date currentDate = new Date();
        // Stores the next update time as now plus one day in milliseconds: 1000*60*60*24 =
        // 86,400,000, so a click at t ms writes t + 86,400,000; that product still fits in an int
        // before it is added to the long time.
        currentDate.setTime(1000 * 60 * 60 * 24 + currentDate.getTime());
        Prefs.editor.putLong("DEFAULT_UPDATE_KEY", currentDate.getTime());
        // commit writes the preference synchronously, before any request below starts.
        Prefs.editor.commit();

        // zip pairs the emissions of all six requests and hands each set to ResultCombiner; if any
        // request fails, the zipped stream fails. Requests subscribe on io and the combined result
        // reaches SyncResultConsumer on the main thread, whatever the order of observeOn and
        // subscribeOn here.
        Observable.zip(apiService.getLiveStreams(ApiParams.action("get_live_streams")),
                apiService.getLiveCategories(ApiParams.action("get_live_categories")),
                apiService.getVodStreams(ApiParams.action("get_vod_streams")),
                apiService.getVodCategories(ApiParams.action("get_vod_categories")),
                apiService.getSeries(ApiParams.action("get_series")),
                apiService.getSeriesCategories(ApiParams.action("get_series_categories")),
                new ResultCombiner(this))
                .observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new SyncResultConsumer(this));

    }

    @Override
    public final void onCreate (Bundle savedBundle) {
        super.onCreate(savedBundle);

        setContentView(R.layout.activity_main);

        // Binding must come before everything below that touches accountValid, the message views
        // or the layouts.
        ButterKnife.bind(this);

        // Must run before any ViewModelProvider below, which reads viewModelFactory.
        Injector.inject(this);

        apiService = RetrofitClient.getInstance().create(ApiService.class);
        // Any exception here, such as a non-numeric exp_date_long, is swallowed. The label then
        // keeps its layout text or the date already set, and onCreate carries on.
        try {

            // A stored exp_date of Forever shows Unlimited; otherwise exp_date_long is read as
            // Unix seconds, to match current_date.
            if (!Prefs.getString("exp_date").equals("Forever")) {
                long current_date = System.currentTimeMillis()/1000;
                long expiry_date = Long.parseLong(Prefs.getString("exp_date_long"));

                // The formatted date is shown first and is replaced by a day count only near
                // expiry.
                accountValid.setText(String.format(Locale.ENGLISH, "Expire in:\n %s", Prefs.getString("exp_date")));
                // Switches to days once fewer than 908940 seconds remain. Example: expiry
                // 2,000,000 and now 1,500,000 gives 1,500,000 > 1,091,060, so (2,000,000 −
                // 1,500,000) / 86,400 shows 5 days after integer truncation. Under a day left
                // shows 0, and a passed expiry shows a negative count.
                if (current_date > expiry_date - 908940L) {
                    long expiresIn = (Long.parseLong(Prefs.getString("exp_date_long")) - current_date) / (24 * 60* 60L);
                    accountValid.setText(String.format(Locale.ENGLISH, "Expire in:\n %d days", expiresIn));
                }
            }else {
                accountValid.setText("Expire in:\nUnlimited");
            }
        } catch (Exception e) {

        }

        // Every view model comes from the same factory and is scoped to this activity, so its
        // ViewModelStore keeps them across configuration changes.
        movieViewModel = new ViewModelProvider(this, viewModelFactory).get(MoviesViewModel.class);
        seriesViewModel = new ViewModelProvider(this, viewModelFactory).get(SeriesViewModel.class);
        liveViewModel = new ViewModelProvider(this, viewModelFactory).get(CacheViewModel.class);
        // The feature view model is only created on TV devices, so featureViewModel stays null on
        // other devices.
        if (DeviceUtils.isTv(this)) {
            featureViewModel = new ViewModelProvider(this, viewModelFactory).get(ApiViewModel.class);
        }
        // ViewModelProvider keys instances by class, so with the same owner this and syncViewModel
        // below are one ApiViewModel instance, also shared with featureViewModel on TV.
        accountViewModel = new ViewModelProvider(this, viewModelFactory).get(ApiViewModel.class);
        categoryViewModel = new ViewModelProvider(this, viewModelFactory).get(SettingsViewModel.class);
        syncViewModel = new ViewModelProvider(this, viewModelFactory).get(ApiViewModel.class);

        slidingPaneLayout = findViewById(R.id.sliding_pane);
        // The slider fade is made transparent, and the listener is an empty
        // SimplePanelSlideListener that overrides nothing.
        slidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));
        slidingPaneLayout.setPanelSlideListener(new SlidingPaneLayout.SimplePanelSlideListener() {
        });

        // Both loads read liveViewModel and categoryViewModel, so they must run after the
        // assignments above.
        observeLiveStreams();
        observeCategories();

        // Load the movies and register the subscription with the view model
        MoviesViewModel viewModel = movieViewModel;
        // Reads from the DAO on the io scheduler and delivers results on the main thread; the
        // observer is added to the view model's disposables so it is tied to that view model.
        Single<List<MovieItem>> stream = viewModel.repository.getItems().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The success consumer and the error consumer both get viewModel.movies, so every outcome
        // of the load is routed to that one LiveData.
        ViewModelResultConsumer<List<MovieItem>> successHandler = new ViewModelResultConsumer<>(viewModel.movies);
        ViewModelErrorConsumer<MovieItem> errorHandler = new ViewModelErrorConsumer<>(viewModel.movies);
        ConsumerSingleObserver<List<MovieItem>> resultObserver = new ConsumerSingleObserver<>(successHandler, errorHandler);
        stream.subscribe(resultObserver);
        viewModel.disposables.add(resultObserver);
        // Observing after subscribing is fine: LiveData delivers its latest value once this
        // activity is started and drops the observer when it is destroyed.
        movieViewModel.movies.observe(this, new MovieListObserver(this));
        // The latest-series row beside it (seriesAdapter, mLatestSeriesRV), loaded the same way.
        Single<List<SeriesItem>> seriesStream = seriesViewModel.repository.dao.loadAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Reads seriesViewModel.repository.dao.loadAll directly rather than through a repository
        // method, with the same success and error pairing on seriesList.
        ConsumerSingleObserver<List<SeriesItem>> seriesObserver = new ConsumerSingleObserver<>(new ViewModelResultConsumer<>(seriesViewModel.seriesList), new ViewModelErrorConsumer<>(seriesViewModel.seriesList));
        seriesStream.subscribe(seriesObserver);
        seriesViewModel.disposables.add(seriesObserver);
        seriesViewModel.seriesList.observe(this, new SeriesListObserver(this));

        try {
            // A non-empty stored message turns the banner on as a looping marquee; any exception
            // in this block skips the banner setup without a trace.
            String message = Prefs.getString("message");
            if (message.length() != 0) {
                messageLinearLayout.setVisibility(View.VISIBLE);
                messagesTxtView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // -1 repeats the marquee without limit; the view also has to be selected and
                // single-line before the text will scroll.
                messagesTxtView.setMarqueeRepeatLimit(-1);
                messagesTxtView.setText(message);
                messagesTxtView.setSelected(true);
                messagesTxtView.setSingleLine(true);
            }

        } catch (Exception e) {

        }
    }


    /**
     * Loads cached live channels from channelDao into liveViewModel.streams off the main thread
     * and binds a LiveObserver; call it only after liveViewModel is set, as onCreate does.
     */
    public final void observeLiveStreams() {
        // Load the live streams and register the subscription with the view model
        CacheViewModel viewModel = liveViewModel;
        Single<List<LiveChannel>> stream = viewModel.repository.channelDao.getItems().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ViewModelResultConsumer<List<LiveChannel>> successHandler = new ViewModelResultConsumer<>(viewModel.streams);
        ViewModelErrorConsumer<LiveChannel> errorHandler = new ViewModelErrorConsumer<>(viewModel.streams);
        ConsumerSingleObserver<List<LiveChannel>> resultObserver = new ConsumerSingleObserver<>(successHandler, errorHandler);
        stream.subscribe(resultObserver);
        viewModel.disposables.add(resultObserver);
        liveViewModel.streams.observe(this, new LiveObserver(this));
    }

    /**
     * Same pattern for live categories: categoryDao items go into categoryViewModel.categories,
     * watched by a CategoryObserver, so categoryViewModel must be set first.
     */
    public final void observeCategories() {
        // Load the categories and register the subscription with the view model
        SettingsViewModel viewModel = categoryViewModel;
        Single<List<LiveCategory>> stream = viewModel.repository.categoryDao.getItems().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ViewModelResultConsumer<List<LiveCategory>> successHandler = new ViewModelResultConsumer<>(viewModel.categories);
        ViewModelErrorConsumer<LiveCategory> errorHandler = new ViewModelErrorConsumer<>(viewModel.categories);
        ConsumerSingleObserver<List<LiveCategory>> resultObserver = new ConsumerSingleObserver<>(successHandler, errorHandler);
        stream.subscribe(resultObserver);
        viewModel.disposables.add(resultObserver);
        categoryViewModel.categories.observe(this, new CategoryObserver(this));
    }

    /**
     * Opens the pane when a menu item gains focus and closes it when focus leaves.
     */
    public final void setPanelOpen(boolean open) {
        // Each menu entry's focus handler passes its flag here, so moving between entries sends
        // one close and one open.
        if (open) {
            slidingPaneLayout.openPane();
        } else {
            slidingPaneLayout.closePane();
        }
    }

    /**
     * The screen whose guideline the MainGuidelineAnimationListener pair moves on each frame.
     */
    public static final class GuidelineAnimator {
        public final MainActivity activity;

        public GuidelineAnimator(MainActivity activity) {
            this.activity = activity;
        }
    }
    @OnClick(R.id.lil_live)
    public void lilLiveHasClicked() {
        Intent intent;
        // A live_player value of 0 picks LiveActivityVlc; any other value, including the default 1
        // when the key is unset, picks LiveActivity.
        if (Prefs.preferences.getInt("live_player", 1) == 0) {
            intent = new Intent(this, LiveActivityVlc.class);
        }else {
            intent = new Intent(this, LiveActivity.class);
        }
        startActivity(intent);
    }
    @OnFocusChange(R.id.lil_live)
    public void lilLiveHasFocused(boolean focus) {
        setPanelOpen(focus);
    }
    @OnClick(R.id.lil_movies)
    public void lilMoviesHasClicked() {
        // The movie, on-demand and series entries share StreamsActivity and differ only by the id
        // extra: movie, onDemand or series.
        Intent intent = new Intent(this, StreamsActivity.class);
        intent.putExtra("id", "movie");
        startActivity(intent);
    }

    @OnFocusChange(R.id.lil_movies)
    public void lilMoviesHasFocused(boolean focus) {
        setPanelOpen(focus);
    }

    @OnClick(R.id.lil_ondemand)
    public void lilOndemandHasClicked() {
        Intent intent = new Intent(this, StreamsActivity.class);
        intent.putExtra("id", "onDemand");
        startActivity(intent);
    }

    @OnFocusChange(R.id.lil_ondemand)
    public void lilOndemandHasFocused(boolean focus) {
        setPanelOpen(focus);
    }

    @OnClick(R.id.lil_series)
    public void lilSeriesHasClicked() {
        Intent intent = new Intent(this, StreamsActivity.class);
        intent.putExtra("id", "series");
        startActivity(intent);
    }

    @OnFocusChange(R.id.lil_series)
    public void lilSeriesHasFocused(boolean focus) {
        setPanelOpen(focus);
    }

    @OnClick(R.id.lil_settings)
    public void lilSettingsHasClicked() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @OnFocusChange(R.id.lil_settings)
    public void lilSettingsHasFocused(boolean focus) {
        setPanelOpen(focus);
    }

    @OnFocusChange(R.id.lil_sync)
    public void lilSyncHasFocused(boolean focus) {
        setPanelOpen(focus);

    }

    @Override
    public final void onBackPressed () {
        // super.onBackPressed is not called, so Back shows this dialog instead of leaving; what
        // follows is up to the dialog's buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        // Inflated with no parent, because the dialog provides the window the view is placed in.
        final View dialogView = inflater.inflate(R.layout.dialog_message, null);
        Button yesDialogButton = dialogView.findViewById(R.id.yes_button);
        Button cancelDialogButton = dialogView.findViewById(R.id.cancel_button);
        TextView mTitle = dialogView.findViewById(R.id.dialog_title);
        TextView mContent = dialogView.findViewById(R.id.dialog_text);

        yesDialogButton.setText(getResources().getString(R.string.close));
        mContent.setText(getResources().getString(R.string.exit_message));
        mTitle.setText(getResources().getString(R.string.close_app_title));
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // The transparent window background lets the dialog_message layout's own background show
        // without the default frame; getWindow is available because create has already run.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.show();

        // Both buttons receive the dialog itself, so their listeners act on this instance.
        yesDialogButton.setOnClickListener(new ExitConfirmListener(this, alertDialog));

        cancelDialogButton.setOnClickListener(new DismissClickListener(alertDialog));
    }
}
