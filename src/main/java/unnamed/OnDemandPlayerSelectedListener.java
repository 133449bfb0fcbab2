package unnamed;

/**
 * Keeps the on-demand player choice under "ondemand_player".
 */
public final class OnDemandPlayerSelectedListener extends PlayerSelectedListener {
    public OnDemandPlayerSelectedListener() {
        super("ondemand_player");
    }
}
