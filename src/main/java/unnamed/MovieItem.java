package unnamed;

/**
 * A movie: a row of vod_table.
 */
public class MovieItem {
    public int id;
    public Integer num;
    public String name;
    public String streamType;
    public Integer streamId;
    public String streamIcon;
    public String rating;
    public String rating5based;
    public String added;
    public String categoryId;
    public String containerExtension;
    public String customSid;
    public String directSource;
    public boolean favorite;
}
