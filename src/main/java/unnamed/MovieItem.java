package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A movie: a row of vod_table, and an item of the panel's get_vod_streams list.
 */
public class MovieItem {
    public int id;
    public Integer num;
    public String name;
    @SerializedName("stream_type")
    public String streamType;
    @SerializedName("stream_id")
    public Integer streamId;
    @SerializedName("stream_icon")
    public String streamIcon;
    public String rating;
    @SerializedName("rating_5based")
    public String rating5based;
    public String added;
    @SerializedName("category_id")
    public String categoryId;
    @SerializedName("container_extension")
    public String containerExtension;
    @SerializedName("custom_sid")
    public String customSid;
    @SerializedName("direct_source")
    public String directSource;
    public boolean favorite;

    /** The panel's id of the movie (get_vod_info, stream URL, item settings). */
    public final Integer getId() {
        return streamId;
    }

    public final String getName() {
        return name;
    }

    public final String getPoster() {
        return streamIcon;
    }
}
