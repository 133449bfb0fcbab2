package unnamed;

/**
 * An episode of a series as get_series_info lists it (under "episodes", by season number).
 */
public class EpisodeItem {
    /** The episode's file on the panel, its id and container extension ("30111.mp4"). */
    public String streamId;
    public String title;
    public String number;
}
