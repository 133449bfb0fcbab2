/*
 * Turns the panel's movie-info reply into the details screen. onResponse hides the loading bar and
 * stops unless info is an object, then fills name, rating, age, year, genre, director, cast, plot
 * and poster on the activity. It prefers movie_data's name and falls back between alternative
 * keys. The stream URL is set only when movie_data is present. text keeps every field read
 * null-safe.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.britetro.stilltv.R;
import com.britetro.stilltv.activities.MovieDetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The movie screen's get_vod_info answer: fills the details ("info"), the poster, and the stream
 * the Play button opens ("movie_data": stream_id and container_extension).
 */
public final class VodInfoCallback implements Callback<JsonObject> {
    public final MovieDetailsActivity activity;

    public VodInfoCallback(MovieDetailsActivity activity) {
        this.activity = activity;
    }

    /** The value as text, "" when missing or null. */
    public static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        // Objects and arrays also give "", so only strings, numbers and booleans reach
        // getAsString.
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    public static void loadImage(ImageView view, String url) {
        // Both the poster and the background show no_image while loading and when the load fails.
        Glide.with(view).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.no_image).error(R.drawable.no_image))
                .into(view);
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Hidden before any check, so the bar goes away on every reply, including a rejected one.
        activity.loadingBar.setVisibility(View.GONE);
        JsonObject body = response.body();
        // An unknown movie is answered with an empty array, which Gson can't give as an object.
        if (body == null || !body.has("info") || !body.get("info").isJsonObject()) {
            return;
        }
        JsonObject info = body.getAsJsonObject("info");
        // movie_data may be absent or not an object; null here makes text give "" and skips the
        // stream URL below.
        JsonObject data = body.has("movie_data") && body.get("movie_data").isJsonObject() ? body.getAsJsonObject("movie_data") : null;
        activity.movieName = text(data, "name").isEmpty() ? text(info, "name") : text(data, "name");
        activity.mMovieName.setText(activity.movieName);
        try {
            // A rating that is missing ("") or not a number fails to parse and shows as zero.
            activity.mMovieRating.setRating(Float.parseFloat(text(info, "rating_5based")));
        } catch (NumberFormatException ignored) {
            activity.mMovieRating.setRating(0);
        }
        activity.mMovieAge.setText(text(info, "age"));
        String date = text(info, "releasedate");
        // Keeps the year of a date such as 2019-05-01, giving 2019; shorter text is shown as it
        // is.
        activity.mMovieYear.setText(date.length() >= 4 ? date.substring(0, 4) : date);
        activity.mMovieGenre.setText(text(info, "genre"));
        activity.mMovieDirector.setText(text(info, "director"));
        activity.mMovieCast.setText(text(info, "cast").isEmpty() ? text(info, "actors") : text(info, "cast"));
        activity.mMoviePlot.setText(text(info, "plot").isEmpty() ? text(info, "description") : text(info, "plot"));
        activity.posterUrl = text(info, "movie_image").isEmpty() ? text(info, "cover_big") : text(info, "movie_image");
        loadImage(activity.mMovieImage, activity.posterUrl);
        loadImage(activity.mMovieBackground, activity.posterUrl);
        if (data != null) {
            // The file name joins stream_id and container_extension, so 55 and mkv give 55.mkv;
            // without movie_data, streamUrl keeps its earlier value.
            activity.streamUrl = ServerUrls.buildStreamUrl("movie", text(data, "stream_id") + "." + text(data, "container_extension"));
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        activity.loadingBar.setVisibility(View.GONE);
        Toast.makeText(activity, String.valueOf(t.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
    }
}
