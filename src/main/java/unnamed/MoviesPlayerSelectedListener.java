package unnamed;

/**
 * Keeps the movies player choice under "movies_player".
 */
public final class MoviesPlayerSelectedListener extends PlayerSelectedListener {
    public MoviesPlayerSelectedListener() {
        super("movies_player");
    }
}
