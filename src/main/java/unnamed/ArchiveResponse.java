package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The panel's get_simple_data_table answer: a channel's archived programmes.
 */
public class ArchiveResponse {
    @SerializedName("epg_listings")
    public List<ArchiveProgram> programs;
}
