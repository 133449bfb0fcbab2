package unnamed;

/**
 * Keeps the series player choice under "series_player".
 */
public final class SeriesPlayerSelectedListener extends PlayerSelectedListener {
    public SeriesPlayerSelectedListener() {
        super("series_player");
    }
}
