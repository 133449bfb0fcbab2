/*
 * Connects MainActivity's views to its fields and handlers. The constructor looks up each required
 * view by id in the source view, casts it into the matching @BindView field, and attaches a click
 * listener and a focus listener to each of the six lil_ menu entries. ButterKnife.bind in
 * MainActivity.onCreate creates it with the activity's decor view, and unbind reverses those
 * steps. Each nested listener holds the activity and forwards to one annotated method; click
 * listeners go through ButterKnife's debouncing base class.
 */
package com.britetro.stilltv.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.britetro.stilltv.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    public MainActivity target;

    /**
     * Kept only so unbind can detach the listeners it set; onDemandView is also the view stored in
     * onDemandLinearLayout.
     */
    public View onDemandView;
    public View liveView;
    public View moviesView;
    public View seriesView;
    public View settingsView;
    public View syncView;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the layout, and castView throws if the
        // view has another type; the description string names the field in that message.
        target.mLatestMoviesRV = Utils.castView(Utils.findRequiredView(source, R.id.rv_latest_movies, "field 'mLatestMoviesRV'"), R.id.rv_latest_movies, "field 'mLatestMoviesRV'", RecyclerView.class);
        target.mLatestSeriesRV = Utils.castView(Utils.findRequiredView(source, R.id.rv_latest_series, "field 'mLatestSeriesRV'"), R.id.rv_latest_series, "field 'mLatestSeriesRV'", RecyclerView.class);
        target.messagesTxtView = Utils.castView(Utils.findRequiredView(source, R.id.messages_txt_view, "field 'messagesTxtView'"), R.id.messages_txt_view, "field 'messagesTxtView'", TextView.class);
        target.messageLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.messages_layout, "field 'messageLinearLayout'"), R.id.messages_layout, "field 'messageLinearLayout'", LinearLayout.class);
        target.mMovieBackground = Utils.castView(Utils.findRequiredView(source, R.id.background_image, "field 'mMovieBackground'"), R.id.background_image, "field 'mMovieBackground'", ImageView.class);
        target.guideline = Utils.castView(Utils.findRequiredView(source, R.id.guideline, "field 'guideline'"), R.id.guideline, "field 'guideline'", Guideline.class);
        target.loadingLayout = Utils.castView(Utils.findRequiredView(source, R.id.loading, "field 'loadingLayout'"), R.id.loading, "field 'loadingLayout'", ConstraintLayout.class);
        target.mainLayout = Utils.castView(Utils.findRequiredView(source, R.id.main_content, "field 'mainLayout'"), R.id.main_content, "field 'mainLayout'", LinearLayout.class);
        target.logoImageView = Utils.castView(Utils.findRequiredView(source, R.id.logo_imageView, "field 'logoImageView'"), R.id.logo_imageView, "field 'logoImageView'", ImageView.class);
        target.accountValid = Utils.castView(Utils.findRequiredView(source, R.id.account_valid, "field 'accountValid'"), R.id.account_valid, "field 'accountValid'", TextView.class);
        // lil_ondemand serves a field and two methods, so one lookup fills the field and gets both
        // listeners; the other five entries are bound only for events.
        View view = Utils.findRequiredView(source, R.id.lil_ondemand, "field 'onDemandLinearLayout', method 'lilOndemandHasClicked', and method 'lilOndemandHasFocused'");
        target.onDemandLinearLayout = Utils.castView(view, R.id.lil_ondemand, "field 'onDemandLinearLayout'", LinearLayout.class);
        onDemandView = view;
        view.setOnClickListener(new OnDemandClickListener(target));
        view.setOnFocusChangeListener(new OnDemandFocusListener(target));
        // The view variable is reused for each entry; every entry gets a click listener routed to
        // its lil*HasClicked and a focus listener routed to its lil*HasFocused.
        view = Utils.findRequiredView(source, R.id.lil_live, "method 'lilLiveHasClicked' and method 'lilLiveHasFocused'");
        liveView = view;
        view.setOnClickListener(new LiveClickListener(target));
        view.setOnFocusChangeListener(new LiveFocusListener(target));
        view = Utils.findRequiredView(source, R.id.lil_movies, "method 'lilMoviesHasClicked' and method 'lilMoviesHasFocused'");
        moviesView = view;
        view.setOnClickListener(new MoviesClickListener(target));
        view.setOnFocusChangeListener(new MoviesFocusListener(target));
        view = Utils.findRequiredView(source, R.id.lil_series, "method 'lilSeriesHasClicked' and method 'lilSeriesHasFocused'");
        seriesView = view;
        view.setOnClickListener(new SeriesClickListener(target));
        view.setOnFocusChangeListener(new SeriesFocusListener(target));
        view = Utils.findRequiredView(source, R.id.lil_settings, "method 'lilSettingsHasClicked' and method 'lilSettingsHasFocused'");
        settingsView = view;
        view.setOnClickListener(new SettingsClickListener(target));
        view.setOnFocusChangeListener(new SettingsFocusListener(target));
        view = Utils.findRequiredView(source, R.id.lil_sync, "method 'lilSyncHasClicked' and method 'lilSyncHasFocused'");
        syncView = view;
        view.setOnClickListener(new SyncClickListener(target));
        view.setOnFocusChangeListener(new SyncFocusListener(target));
    }

    @Override
    public final void unbind() {
        // A second call throws IllegalStateException because the first one cleared target.
        MainActivity target;
        if (this.target != null) {
            target = this.target;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the rest means the binding is marked as cleared even if a later
        // step throws.
        this.target = null;

        // The activity's bound fields go back to null, so activity code that reads them after
        // unbind sees null.
        target.mLatestMoviesRV = null;
        target.mLatestSeriesRV = null;
        target.messagesTxtView = null;
        target.messageLinearLayout = null;
        target.mMovieBackground = null;
        target.guideline = null;
        target.loadingLayout = null;
        target.mainLayout = null;
        target.logoImageView = null;
        target.accountValid = null;
        target.onDemandLinearLayout = null;

        // Listeners are removed before the view references are dropped, because a view still
        // holding them would keep the activity reachable through their activity field.
        onDemandView.setOnClickListener(null);
        onDemandView.setOnFocusChangeListener(null);
        onDemandView = null;
        liveView.setOnClickListener(null);
        liveView.setOnFocusChangeListener(null);
        liveView = null;
        moviesView.setOnClickListener(null);
        moviesView.setOnFocusChangeListener(null);
        moviesView = null;
        seriesView.setOnClickListener(null);
        seriesView.setOnFocusChangeListener(null);
        seriesView = null;
        settingsView.setOnClickListener(null);
        settingsView.setOnFocusChangeListener(null);
        settingsView = null;
        syncView.setOnClickListener(null);
        syncView.setOnFocusChangeListener(null);
        syncView = null;
    }

    /**
     * Forwards a click on lil_live to lilLiveHasClicked after DebouncingOnClickListener's check,
     * which ignores further clicks until the re-enable it posts has run; that flag is shared by
     * all debouncing listeners.
     */
    public static final class LiveClickListener extends DebouncingOnClickListener {
        public final MainActivity activity;

        public LiveClickListener(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            this.activity.lilLiveHasClicked();
        }
    }

    /**
     * Passes hasFocus through unchanged, so gaining focus on lil_live opens the pane and losing it
     * closes the pane via setPanelOpen.
     */
    public static final class LiveFocusListener implements View.OnFocusChangeListener {
        public final MainActivity activity;

        public LiveFocusListener(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            this.activity.lilLiveHasFocused(hasFocus);
        }
    }

    /**
     * doClick is the hook the debouncing base calls in place of onClick; this one opens the movie
     * list through lilMoviesHasClicked.
     */
    public static final class MoviesClickListener extends DebouncingOnClickListener {
        public final MainActivity activity;

        public MoviesClickListener(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            this.activity.lilMoviesHasClicked();
        }
    }

    /**
     * Forwards lil_movies focus changes to lilMoviesHasFocused, which drives the pane like every
     * other entry.
     */
    public static final class MoviesFocusListener implements View.OnFocusChangeListener {
        public final MainActivity activity;

        public MoviesFocusListener(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            this.activity.lilMoviesHasFocused(hasFocus);
        }
    }

    /**
     * Registered on the same view that backs onDemandLinearLayout; forwards clicks to
     * lilOndemandHasClicked.
     */
    public static final class OnDemandClickListener extends DebouncingOnClickListener {
        public final MainActivity activity;

        public OnDemandClickListener(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            this.activity.lilOndemandHasClicked();
        }
    }

    /**
     * Forwards lil_ondemand focus changes, so this entry both fills a field and opens or closes
     * the pane.
     */
    public static final class OnDemandFocusListener implements View.OnFocusChangeListener {
        public final MainActivity activity;

        public OnDemandFocusListener(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            this.activity.lilOndemandHasFocused(hasFocus);
        }
    }

    /**
     * Forwards a debounced click on lil_series to lilSeriesHasClicked, which opens StreamsActivity
     * with the series extra.
     */
    public static final class SeriesClickListener extends DebouncingOnClickListener {
        public final MainActivity activity;

        public SeriesClickListener(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            this.activity.lilSeriesHasClicked();
        }
    }

    /**
     * Forwards lil_series focus changes to lilSeriesHasFocused.
     */
    public static final class SeriesFocusListener implements View.OnFocusChangeListener {
        public final MainActivity activity;

        public SeriesFocusListener(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            this.activity.lilSeriesHasFocused(hasFocus);
        }
    }

    /**
     * Forwards a debounced click on lil_settings to lilSettingsHasClicked, which starts
     * SettingsActivity with no extras.
     */
    public static final class SettingsClickListener extends DebouncingOnClickListener {
        public final MainActivity activity;

        public SettingsClickListener(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            this.activity.lilSettingsHasClicked();
        }
    }

    /**
     * Forwards lil_settings focus changes to lilSettingsHasFocused.
     */
    public static final class SettingsFocusListener implements View.OnFocusChangeListener {
        public final MainActivity activity;

        public SettingsFocusListener(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            this.activity.lilSettingsHasFocused(hasFocus);
        }
    }

    /**
     * A click here starts the full sync in lilSyncHasClicked, which hides the main content;
     * debouncing drops a second press only if it arrives before the posted re-enable has run.
     */
    public static final class SyncClickListener extends DebouncingOnClickListener {
        public final MainActivity activity;

        public SyncClickListener(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            this.activity.lilSyncHasClicked();
        }
    }

    /**
     * The sync entry's focus also drives the pane, like the other five entries.
     */
    public static final class SyncFocusListener implements View.OnFocusChangeListener {
        public final MainActivity activity;

        public SyncFocusListener(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            this.activity.lilSyncHasFocused(hasFocus);
        }
    }
}
