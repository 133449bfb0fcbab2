package unnamed;

/**
 * A movie or series category: a row of vodCat_table or seriesCat_table.
 */
public class StreamCategory {
    public int id;
    public String categoryId;
    public String categoryName;
    public Integer parentId;
}
