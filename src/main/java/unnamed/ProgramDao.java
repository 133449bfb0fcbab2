package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Reads and writes the EPG programmes.
 */
public interface ProgramDao {
    void insertPrograms(List<EpgProgram> programs);

    void deleteAll();

    /** The channel's programmes by start time. */
    LiveData<List<EpgProgram>> getPrograms(String channelId);

    /** The channel's programme on air now, or null. */
    LiveData<EpgProgram> getCurrentProgram(String channelId);
}
