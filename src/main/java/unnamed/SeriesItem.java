package unnamed;

/**
 * A series: a row of series_table.
 */
public class SeriesItem {
    public int id;
    public Integer num;
    public String name;
    public Integer seriesId;
    public String cover;
    public String plot;
    public String cast;
    public String director;
    public String genre;
    public String releaseDate;
    public String lastModified;
    public String rating;
    public Double rating5based;
    public String youtubeTrailer;
    public String episodeRunTime;
    public String categoryId;
}
