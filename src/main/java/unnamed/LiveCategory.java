package unnamed;

/**
 * A live category: a row of liveCat_table; orderId is its place in the list.
 */
public class LiveCategory {
    public int id;
    public String categoryId;
    public String categoryName;
    public Integer parentId;
    public boolean locked;
    public int orderId;
}
