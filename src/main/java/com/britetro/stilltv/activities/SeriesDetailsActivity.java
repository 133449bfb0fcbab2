/*
 * Shows one series' details screen with a seasons list and an episodes list. onCreate reads the
 * "id" extra, builds a get_series_info query URL, queues it on a shared request queue with
 * ResponseHandler as the receiver, and sets the favorite label from the local favorites count.
 * populateSeasons fills the season list and shows the first season's episodes. Tapping a season
 * refills the shared episode list, and tapping an episode plays it with the player chosen by the
 * "series_player" preference. A missing external player leads to a store download dialog.
 */
package com.britetro.stilltv.activities;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.britetro.stilltv.R;
import com.britetro.stilltv.adapter.EpisodeAdapter;
import com.britetro.stilltv.adapter.SeasonAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import unnamed.ApiParams;
import unnamed.ServerUrls;
import androidx.lifecycle.ViewModelProvider;
import unnamed.Injector;
import unnamed.RequestQueueHolder;
import unnamed.Prefs;
import unnamed.EpisodeItem;
import unnamed.ResponseHandler;
import unnamed.FavoriteItem;
import unnamed.RequestErrorHandler;
import unnamed.ViewModelFactory;
import unnamed.FavoritesViewModel;
import unnamed.BaseActivity;
import unnamed.SeasonItem;

public class SeriesDetailsActivity extends BaseActivity {

    /**
     * Zero, used both as the count meaning no stored favorite and as the second FavoriteItem
     * argument.
     */
    public static final int UNSET = 0;

    @BindView(R.id.md_movie_name)
    public TextView mMovieName;
    @BindView(R.id.iv_poster)
    public ImageView mMovieImage;
    @BindView(R.id.md_movie_rating)
    public RatingBar mMovieRating;
    @BindView(R.id.background_image)
    public ImageView mMovieBackground;
    @BindView(R.id.md_movie_year)
    public TextView mMovieYear;
    @BindView(R.id.md_movie_genre)
    public TextView mMovieGenre;
    @BindView(R.id.md_movie_director)
    public TextView mMovieDirector;
    @BindView(R.id.md_movie_cast)
    public TextView mMovieCast;
    @BindView(R.id.md_movie_plot)
    public TextView mMoviePlot;
    @BindView(R.id.episodes_list)
    public ListView episodesListView;
    @BindView(R.id.md_fav_btn)
    public Button favBtn;
    @BindView(R.id.season_list)
    public ListView seasonsListView;
    /**
     * posterUrl and seriesName go into player extras on episode clicks; onCreate does not set
     * them.
     */
    public String posterUrl;
    public String seriesId;
    public String seriesName;
    public ArrayList<SeasonItem> seasons;
    public SeasonAdapter seasonAdapter;
    public EpisodeAdapter episodeAdapter;
    public SeasonItem currentSeason;
    /**
     * Owned by this activity and refilled in place on each season change, so the episode adapter
     * built from it keeps the same list object.
     */
    public ArrayList currentEpisodes = new ArrayList();
    public ArrayList allEpisodes;
    public FavoritesViewModel viewModel;
    public ViewModelFactory viewModelFactory;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_details);
        Injector.inject(this);
        ButterKnife.bind(this);
        // The ViewModelProvider call reads viewModelFactory, so it follows Injector.inject.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FavoritesViewModel.class);

        Bundle bundle = getIntent().getExtras();
        // Without an "id" extra nothing is fetched and the favorite label keeps its layout text.
        if (bundle != null && bundle.containsKey("id")) {
            seriesId = bundle.getString("id");

            HashMap<String, String> params = ApiParams.baseParams();
            params.put("action", "get_series_info");
            params.put("series_id", seriesId);

            // URL-encoded query string: key1=value1&key2=value2
            StringBuilder query = new StringBuilder();
            // Each key and value is percent-encoded in UTF-8, with spaces becoming "+", and "&"
            // goes before every pair but the first. HashMap iteration order is unspecified, so the
            // pairs may come out in any order. For example, the result may be
            // action=get_series_info&series_id=12 or the same pairs in another order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append("&");
                }
                try {
                    query.append(String.format("%s=%s",
                            URLEncoder.encode(entry.getKey().toString(), "UTF-8"),
                            URLEncoder.encode(entry.getValue().toString(), "UTF-8")));
                } catch (UnsupportedEncodingException e) {
                    // Every Java runtime supports UTF-8, so this checked exception does not occur
                    // in practice; it is rethrown unchecked.
                    throw new UnsupportedOperationException(e);
                }
            }

            // XC_HOST is concatenated directly, so it must end with a slash for player_api.php to
            // form its own path segment.
            String url = Prefs.getString("XC_HOST") + "player_api.php" + "?" + query;

            Request<JSONObject> jsObjRequest = new JsonObjectRequest(url,
                    new ResponseHandler(this), new RequestErrorHandler());
            // 30000 ms initial timeout per attempt, with the library's default retry count and
            // backoff multiplier.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            RequestQueueHolder mInstance;
            // Creates the shared holder lazily under its class lock, so callers that pass through
            // this lock see a single instance.
            synchronized (RequestQueueHolder.class) {
                if (RequestQueueHolder.instance == null) {
                    RequestQueueHolder.instance = new RequestQueueHolder(this);
                }
                mInstance = RequestQueueHolder.instance;
            }
            // The queue is created lazily from the application context, outside the lock.
            if (mInstance.requestQueue == null) {
                mInstance.requestQueue = Volley.newRequestQueue(RequestQueueHolder.context.getApplicationContext());
            }
            mInstance.requestQueue.add(jsObjRequest);

            // A nonzero count for type code 4 and this id means a favorite record exists.
            boolean inDb = viewModel.repository.favoriteDao.countFavorites(4, seriesId) != UNSET;
            if (inDb) {
                favBtn.setText(getResources().getString(R.string.remove_fav));
            } else {
                favBtn.setText(getResources().getString(R.string.add_fav));
            }

        }

    }

    /**
     * Toggles the stored favorite using a fresh count on each click. Example: a count of 0 saves
     * the item as a favorite and shows remove_fav. A count of 2 still counts as stored, so the
     * item is saved with isFavorite false and add_fav shows.
     */
    @OnClick(R.id.md_fav_btn)
    public void onFavBtnClicked() {
        boolean inDb = viewModel.repository.favoriteDao.countFavorites(4, seriesId) != UNSET;
        FavoriteItem favoriteItem = new FavoriteItem(seriesId, UNSET, 4, true, true);
        if (inDb) {
            favoriteItem.isFavorite = false;
            viewModel.saveFavorite(favoriteItem);
            favBtn.setText(getResources().getString(R.string.add_fav));
        } else {
            viewModel.saveFavorite(favoriteItem);
            favBtn.setText(getResources().getString(R.string.remove_fav));
        }
    }

    /**
     * Makes pos the current season and copies its episodes into currentEpisodes. Any exception,
     * such as from a null seasons list or a pos outside it, is swallowed without any message.
     */
    @OnItemClick(R.id.season_list)
    public void onSeasonItemClick(AdapterView<?> parent, int pos) {
        try {
            currentSeason = seasons.get(pos);
            currentEpisodes.clear();
            currentEpisodes.addAll(currentSeason.episodes);
            showEpisodes(currentEpisodes);
        } catch (Exception ignored) {

        }
    }

    @OnItemClick(R.id.episodes_list)
    public void onEpisodeItemClick(final AdapterView<?> parent, int pos) {
        EpisodeItem ep = (EpisodeItem) episodeAdapter.getItem(pos);

        // Player choice from the "series_player" preference, which defaults to 0. Values 0 and 1
        // start in-app activities, and 2 sends the URL to one external package. Any other value
        // goes to a second external package through an explicit activity component.
        int streamType = Prefs.preferences.getInt("series_player", 0);

        // The stream URL is derived from the episode's streamId with the "series" kind.
        String url = ServerUrls.buildStreamUrl("series", ep.streamId);
        switch (streamType) {

            case 0:
                try {
                    Intent vlcPlayer = new Intent(this, VodVlcActivity.class);
                    // Three spaces separate the series name from the episode title in the
                    // displayed name.
                    vlcPlayer.putExtra("name", seriesName + "   " + ep.title);
                    vlcPlayer.putExtra("movie", "series");
                    vlcPlayer.putExtra("image", posterUrl);
                    vlcPlayer.putExtra("link", url);
                    startActivity(vlcPlayer);
                } catch (Exception ignored) {

                }
                break;
            case 1:
                try {
                    Intent exoPlayer = new Intent(this, VodActivity.class);
                    exoPlayer.putExtra("name", seriesName + "   " + ep.title);
                    exoPlayer.putExtra("movie", "series");
                    exoPlayer.putExtra("image", posterUrl);
                    exoPlayer.putExtra("link", url);
                    startActivity(exoPlayer);
                } catch (Exception ignored) {

                }
                break;
            case 2:
                boolean isInstalled = true;
                try {
                    // A NameNotFoundException is the only way isInstalled becomes false.
                    getPackageManager().getPackageInfo("com.mxtech.videoplayer.ad", PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    isInstalled = false;
                }
                if (isInstalled) {
                    Uri mxUri;
                    mxUri = Uri.parse(url);
                    Intent mxIntent = new Intent(Intent.ACTION_VIEW);
                    mxIntent.setDataAndType(mxUri, "application/x-mpegURL");
                    mxIntent.setPackage("com.mxtech.videoplayer.ad");
                    startActivity(mxIntent);
                } else {
                    showDownloadDialog(getString(R.string.mx_player), "com.mxtech.videoplayer.ad");
                }
                break;
            default:
                isInstalled = true;
                try {
                    getPackageManager().getPackageInfo("org.videolan.vlc", PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    isInstalled = false;
                }
                if (isInstalled) {
                    Uri vlcUri;
                    vlcUri = Uri.parse(url);
                    Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                    vlcIntent.setPackage("org.videolan.vlc");
                    // Normalizing lowercases the scheme and the MIME type; the explicit component
                    // then chooses the exact activity, so setPackage alone does not decide the
                    // target.
                    vlcIntent.setDataAndTypeAndNormalize(vlcUri, "video/*");
                    vlcIntent.setComponent(new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"));
                    startActivity(vlcIntent);
                } else {
                    showDownloadDialog(getString(R.string.vlc_player), "org.videolan.vlc");
                }
                break;
        }
    }

    /**
     * The first call builds the season adapter, and later calls only notify it. Either way the
     * first season becomes current and its episodes are shown, so seasons must hold at least one
     * entry, or get(0) throws IndexOutOfBoundsException.
     */
    public final void populateSeasons() {
        if (seasonAdapter != null) {
            seasonAdapter.notifyDataSetChanged();
        } else {
            seasonAdapter = new SeasonAdapter(this, seasons);
            seasonsListView.setAdapter(seasonAdapter);
        }
        currentSeason = seasons.get(0);
        currentEpisodes.clear();
        currentEpisodes.addAll(currentSeason.episodes);
        showEpisodes(currentEpisodes);
    }

    /**
     * Works like the movie screen's dialog. Download opens the market: URI and falls back to the
     * web store page on ActivityNotFoundException, and Cancel dismisses through
     * SeriesDismissClickListener. The Download button leaves the dialog open.
     */
    public final void showDownloadDialog(String appName, String packageName) {
        String message = getString(R.string.download_msg, appName);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_message, null);

        final Button yesButton = dialogLayout.findViewById(R.id.yes_button);
        final Button cancelButton = dialogLayout.findViewById(R.id.cancel_button);
        TextView dialogTitle = dialogLayout.findViewById(R.id.dialog_title);
        TextView dialogText = dialogLayout.findViewById(R.id.dialog_text);


        yesButton.setText(getResources().getString(R.string.download));
        cancelButton.setText(getResources().getString(R.string.cancel));
        dialogText.setText(message);
        dialogTitle.setText(getResources().getString(R.string.important));

        builder.setView(dialogLayout);

        AlertDialog dialog = builder.create();
        // Listeners are set after show; no click can be handled before this method returns on the
        // UI thread.
        dialog.show();

        yesButton.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
        });

        cancelButton.setOnClickListener(new SeriesDismissClickListener(dialog));
    }


    /**
     * Both callers pass currentEpisodes, so the adapter is created once around that list and later
     * refills only send a change notification.
     */
    public final void showEpisodes(ArrayList eps) {
        if (episodeAdapter == null) {
            episodeAdapter = new EpisodeAdapter(getApplicationContext(), eps);
            episodesListView.setAdapter(episodeAdapter);
        } else {
            episodeAdapter.notifyDataSetChanged();
        }
        // Clearing focus, requesting it again (in touch mode as well) and selecting row 0 puts the
        // first episode under focus after each season change.
        episodesListView.clearFocus();
        episodesListView.requestFocus();
        episodesListView.requestFocusFromTouch();
        episodesListView.setSelection(0);
    }
}
