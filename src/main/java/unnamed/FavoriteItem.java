package unnamed;

/**
 * The local settings of one item (row of item_settings_table): its order, favourite and lock
 * flags. origin tells the kind of item: 1 channel, 2 live category, 3 movie, 4 series.
 */
public class FavoriteItem {
    public int id;
    public String entityId;
    public int itemOrder;
    public boolean isFavorite;
    public boolean isLocked;
    public int origin;

    public FavoriteItem() {
    }

    public FavoriteItem(String entityId, int itemOrder, int origin, boolean isFavorite, boolean isLocked) {
        this.entityId = entityId;
        this.itemOrder = itemOrder;
        this.origin = origin;
        this.isFavorite = isFavorite;
        this.isLocked = isLocked;
    }
}
