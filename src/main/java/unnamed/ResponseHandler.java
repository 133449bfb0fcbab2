/*
 * Fills SeriesDetailsActivity from a get_series_info JSON answer in three steps. It copies the
 * "info" fields into the detail views and loads the cover into both image views. It collects
 * season names by number from "seasons", then builds one SeasonItem per numeric key of "episodes".
 * TreeMaps keyed by number give numeric season order, and the activity's seasons list is refilled
 * in place before populateSeasons draws it.
 */
package unnamed;

import com.britetro.stilltv.activities.SeriesDetailsActivity;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The series screen's get_series_info answer (Volley): fills the details ("info") and poster,
 * and builds the seasons with their episodes ("episodes", keyed by season number; the names from
 * "seasons"), in season order.
 */
public final class ResponseHandler implements Response.Listener<JSONObject> {
    public final SeriesDetailsActivity activity;

    public ResponseHandler(SeriesDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        JSONObject info = response.optJSONObject("info");
        if (info != null) {
            activity.seriesName = info.optString("name");
            activity.mMovieName.setText(activity.seriesName);
            // optDouble falls back to 0 when rating_5based is missing or not a number, which
            // leaves the rating bar empty.
            activity.mMovieRating.setRating((float) info.optDouble("rating_5based", 0));
            String date = info.optString("releaseDate");
            // Only the year is kept, so "2019-03-14" shows as "2019"; a value shorter than four
            // characters, including an empty one, is shown whole.
            activity.mMovieYear.setText(date.length() >= 4 ? date.substring(0, 4) : date);
            activity.mMovieGenre.setText(info.optString("genre"));
            activity.mMovieDirector.setText(info.optString("director"));
            activity.mMovieCast.setText(info.optString("cast"));
            activity.mMoviePlot.setText(info.optString("plot"));
            activity.posterUrl = info.optString("cover");
            VodInfoCallback.loadImage(activity.mMovieImage, activity.posterUrl);
            VodInfoCallback.loadImage(activity.mMovieBackground, activity.posterUrl);
        }
        Map<Integer, String> names = new TreeMap<>();
        JSONArray seasonList = response.optJSONArray("seasons");
        for (int i = 0; seasonList != null && i < seasonList.length(); i++) {
            JSONObject season = seasonList.optJSONObject(i);
            if (season != null) {
                names.put(season.optInt("season_number"), season.optString("name"));
            }
        }
        // Keying by the parsed number sorts the seasons numerically, so season 10 follows season 9
        // rather than season 1 as it would in a text sort.
        Map<Integer, SeasonItem> seasons = new TreeMap<>();
        JSONObject episodes = response.optJSONObject("episodes");
        for (Iterator<String> keys = episodes == null ? null : episodes.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            int number;
            try {
                number = Integer.parseInt(key);
            } catch (NumberFormatException e) {
                continue; // seasons are keyed by their number
            }
            SeasonItem season = new SeasonItem();
            season.number = key;
            // A season with no entry in "seasons" is named after its key, for example "3".
            season.name = names.containsKey(number) ? names.get(number) : key;
            JSONArray list = episodes.optJSONArray(key);
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject ep = list.optJSONObject(i);
                EpisodeItem episode = new EpisodeItem();
                // The stream id joins the episode id and its container extension, so id 1234 with
                // "mkv" gives "1234.mkv".
                episode.streamId = ep.optString("id") + "." + ep.optString("container_extension");
                episode.title = ep.optString("title");
                episode.number = ep.optString("episode_num");
                season.episodes.add(episode);
            }
            seasons.put(number, season);
        }
        if (activity.seasons == null) {
            activity.seasons = new ArrayList<>();
        }
        // Clearing and refilling keeps the list object the activity already holds, rather than
        // replacing it.
        activity.seasons.clear();
        activity.seasons.addAll(seasons.values());
        // populateSeasons shows the first season, so it needs one.
        if (!activity.seasons.isEmpty()) {
            activity.populateSeasons();
        }
    }
}
