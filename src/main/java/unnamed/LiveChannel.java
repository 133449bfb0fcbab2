package unnamed;

/**
 * A live channel: a row of live_table.
 */
public class LiveChannel {
    public int id;
    public Integer num;
    public String name;
    public String streamType;
    public Integer streamId;
    public String streamIcon;
    public String epgChannelId;
    public String added;
    public String categoryId;
    public String customSid;
    public Integer tvArchive;
    public String directSource;
    public Integer tvArchiveDuration;
    public boolean favorite;
    public boolean locked;
}
