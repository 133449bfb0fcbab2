package unnamed;

/**
 * Keeps the live TV player choice under "live_player".
 */
public final class LivePlayerSelectedListener extends PlayerSelectedListener {
    public LivePlayerSelectedListener() {
        super("live_player");
    }
}
