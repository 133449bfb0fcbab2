/*
 * Shows one movie's details screen: onCreate reads the "id" extra, asks the API for that movie's
 * info through VodInfoCallback, and sets the favorite button label from the local favorites count.
 * The favorite button toggles the stored favorite through FavoritesViewModel. The play button
 * launches the player chosen by the "movies_player" preference. When the chosen external player is
 * absent, showDownloadDialog offers its store page. Clicks reach onFavBtnClicked and playStream
 * through the view binding's debouncing listeners.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.britetro.stilltv.R;

import java.util.HashMap;

import androidx.lifecycle.ViewModelProvider;
import unnamed.ApiParams;
import unnamed.RetrofitClient;
import unnamed.VodInfoCallback;
import unnamed.Injector;
import unnamed.Prefs;
import unnamed.FavoriteItem;
import unnamed.ApiService;
import unnamed.ViewModelFactory;
import unnamed.FavoritesViewModel;
import unnamed.BaseActivity;

public class MovieDetailsActivity extends BaseActivity {

    @BindView(R.id.md_movie_name)
    public TextView mMovieName;
    @BindView(R.id.iv_poster)
    public ImageView mMovieImage;
    @BindView(R.id.md_movie_rating)
    public RatingBar mMovieRating;
    @BindView(R.id.background_image)
    public ImageView mMovieBackground;
    @BindView(R.id.md_movie_age)
    public TextView mMovieAge;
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
    @BindView(R.id.progressBar)
    public ConstraintLayout loadingBar;
    @BindView(R.id.md_fav_btn)
    public Button favBtn;
    /**
     * Read by playStream to fill the player extras or the external intent; onCreate does not
     * assign them, so they stay null until set.
     */
    public String streamUrl;
    public String posterUrl;
    public String movieId;
    public String movieName;
    public ApiService apiService;
    /**
     * Read in onCreate by the ViewModelProvider call, which runs after Injector.inject.
     */
    public ViewModelFactory viewModelFactory;
    public FavoritesViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up every annotated view
        // in it and fails on a missing one.
        setContentView(R.layout.activity_movie_details);
        Injector.inject(this);
        ButterKnife.bind(this);
        // A provider scoped to this activity returns the same FavoritesViewModel across
        // configuration changes.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FavoritesViewModel.class);
        apiService = RetrofitClient.getInstance().create(ApiService.class);

        // Without an "id" extra nothing is requested, movieId stays null and the favorite button
        // keeps its layout text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("id")) {
            movieId = bundle.getString("id");

            HashMap<String, String> params = ApiParams.baseParams();
            params.put("action", "get_vod_info");
            params.put("vod_id", movieId);

            // The request runs asynchronously; VodInfoCallback receives the response together with
            // a reference to this activity.
            apiService.getVodInfo(params).enqueue(new VodInfoCallback(this));

            // A nonzero count for type code 3 and this id means a favorite record exists.
            boolean inDb = viewModel.repository.favoriteDao.countFavorites(3, movieId) != 0;
            if (inDb) {
                favBtn.setText(getResources().getString(R.string.remove_fav));
            } else {
                favBtn.setText(getResources().getString(R.string.add_fav));
            }
        }

    }

    /**
     * Toggles the favorite and re-reads the count on every click, so the label follows the stored
     * state rather than the current text. Example: a count of 0 saves the item as a favorite and
     * shows remove_fav; a count of 1 saves it with isFavorite false and shows add_fav.
     */
    @OnClick(R.id.md_fav_btn)
    public void onFavBtnClicked() {
        boolean inDb = viewModel.repository.favoriteDao.countFavorites(3, movieId) != 0;
        FavoriteItem favoriteItem = new FavoriteItem(movieId, 0, 3, true, true);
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
     * Picks the player from the "movies_player" preference, which defaults to 1. Values 0 and 1
     * open in-app activities with the same four extras, and 2 hands the URL to one external
     * package. Any other value, such as 3, goes to a second external package through an explicit
     * activity component.
     */
    @OnClick(R.id.md_play_btn)
    public void playStream() {

        int streamType = Prefs.preferences.getInt("movies_player", 1);
        boolean isInstalled;
        switch (streamType) {
            case 0:
                Intent vlcPlayer = new Intent(this, VodVlcActivity.class);
                vlcPlayer.putExtra("movie", "movie");
                vlcPlayer.putExtra("name", movieName);
                vlcPlayer.putExtra("image", posterUrl);
                vlcPlayer.putExtra("link", streamUrl);
                startActivity(vlcPlayer);
                break;
            case 1:
                Intent exoPlayer = new Intent(this, VodActivity.class);
                exoPlayer.putExtra("movie", "movie");
                exoPlayer.putExtra("name", movieName);
                exoPlayer.putExtra("image", posterUrl);
                exoPlayer.putExtra("link", streamUrl);
                startActivity(exoPlayer);
                break;
            case 2:
                isInstalled = true;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed; that is the only way isInstalled becomes false.
                    getPackageManager().getPackageInfo("com.mxtech.videoplayer.ad", PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    isInstalled = false;
                }
                if (isInstalled) {
                    Uri mxUri;
                    mxUri = Uri.parse(streamUrl);
                    Intent mxIntent = new Intent(Intent.ACTION_VIEW);
                    // An HLS playlist MIME type tells the external app what kind of stream it
                    // receives.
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
                    vlcUri = Uri.parse(streamUrl);
                    Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                    vlcIntent.setPackage("org.videolan.vlc");
                    // setDataAndTypeAndNormalize lowercases the URI scheme and the MIME type
                    // before setting them; the explicit component then fixes the exact activity to
                    // start.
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
     * Builds a custom-layout dialog that names appName: Download opens the store entry for
     * packageName, and Cancel dismisses the dialog.
     */
    public final void showDownloadDialog(String appName, String packageName) {
        String message = getString(R.string.download_msg, appName);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        // The view is inflated without a parent; the builder adopts it as the whole dialog content
        // below.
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
        // Listeners are attached after show; that is enough because no click is handled on this UI
        // thread until this method returns.
        dialog.show();

        // The market: URI goes to an installed store app; if none can handle it,
        // ActivityNotFoundException opens the web store page instead. This button leaves the
        // dialog open.
        yesButton.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
        });

        cancelButton.setOnClickListener(new DismissClickListener(dialog));
    }
}
