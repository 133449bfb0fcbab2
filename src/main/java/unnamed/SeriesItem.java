package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A series: a row of series_table, and an item of the panel's get_series list.
 */
public class SeriesItem {
    public int id;
    public Integer num;
    public String name;
    @SerializedName("series_id")
    public Integer seriesId;
    public String cover;
    public String plot;
    public String cast;
    public String director;
    public String genre;
    public String releaseDate;
    @SerializedName("last_modified")
    public String lastModified;
    public String rating;
    @SerializedName("rating_5based")
    public Double rating5based;
    @SerializedName("youtube_trailer")
    public String youtubeTrailer;
    @SerializedName("episode_run_time")
    public String episodeRunTime;
    @SerializedName("category_id")
    public String categoryId;

    /** The panel's id of the series (get_series_info, item settings). */
    public final Integer getId() {
        return seriesId;
    }

    public final String getTitle() {
        return name;
    }

    public final String getImageUrl() {
        return cover;
    }
}
