package unnamed;

/**
 * The live channels copied from the panel: the repository behind CacheViewModel.
 */
public final class CacheStore {
    public final LiveStreamDao channelDao;

    public CacheStore(LiveStreamDao channelDao) {
        this.channelDao = channelDao;
    }
}
