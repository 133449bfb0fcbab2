package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A live category: a row of liveCat_table (orderId is its place in the list), and an item of the
 * panel's get_live_categories list.
 */
public class LiveCategory {
    public int id;
    @SerializedName("category_id")
    public String categoryId;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("parent_id")
    public Integer parentId;
    public boolean locked;
    public int orderId;

    /** The panel's id of the category, under which its channels and item settings are kept. */
    public final String getId() {
        return categoryId;
    }

    public final String getName() {
        return categoryName;
    }
}
