package unnamed;

import java.util.ArrayList;

/**
 * A season of a series as get_series_info gives it, with its episodes.
 */
public class SeasonItem {
    public String name;
    public String number;
    public ArrayList<EpisodeItem> episodes = new ArrayList<>();
}
