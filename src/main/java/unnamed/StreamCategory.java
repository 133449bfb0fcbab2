package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A movie or series category: a row of vodCat_table or seriesCat_table, and an item of the panel's
 * get_vod_categories or get_series_categories list.
 */
public class StreamCategory {
    public int id;
    @SerializedName("category_id")
    public String categoryId;
    @SerializedName("category_name")
    public String categoryName;
    @SerializedName("parent_id")
    public Integer parentId;
}
