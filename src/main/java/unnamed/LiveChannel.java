package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A live channel: a row of live_table, and an item of the panel's get_live_streams list.
 */
public class LiveChannel {
    public int id;
    public Integer num;
    public String name;
    @SerializedName("stream_type")
    public String streamType;
    @SerializedName("stream_id")
    public Integer streamId;
    @SerializedName("stream_icon")
    public String streamIcon;
    @SerializedName("epg_channel_id")
    public String epgChannelId;
    public String added;
    @SerializedName("category_id")
    public String categoryId;
    @SerializedName("custom_sid")
    public String customSid;
    @SerializedName("tv_archive")
    public Integer tvArchive;
    @SerializedName("direct_source")
    public String directSource;
    @SerializedName("tv_archive_duration")
    public Integer tvArchiveDuration;
    public boolean favorite;
    public boolean locked;
    /** The channel's place in its list, kept in its item settings (not a column). */
    public transient int position;

    public final Integer getStreamId() {
        return streamId;
    }

    public final String getName() {
        return name;
    }

    public final String getLogo() {
        return streamIcon;
    }

    public final String getEpgChannelId() {
        return epgChannelId;
    }

    public final String getCategoryId() {
        return categoryId;
    }
}
