/*
 * Stores EPG programmes in program_table through the TableDao base and Rows, and serves them as
 * LiveData that the invalidation tracker recomputes. insertPrograms replaces the whole table in
 * one transaction, and runInTransaction then notifies observers of program_table, so both LiveData
 * queries run programsOf again.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * ProgramDao over program_table; its key is program_id.
 */
public final class ProgramDao_Impl extends TableDao<EpgProgram> implements ProgramDao {
    public ProgramDao_Impl(RoomDatabase db) {
        super(db, "program_table", EpgProgram.class);
    }

    /** The downloaded guide takes the place of the one before. */
    @Override
    public final void insertPrograms(final List<EpgProgram> programs) {
        // The delete runs first, so the new guide replaces the old rows rather than adding to
        // them; observers are notified only when the body returns without throwing.
        db.runInTransaction(() -> {
            deleteAll();
            Rows.insertAll(db, table, "program_id", programs);
        }, table);
    }

    /** The times keep their zone offsets, so they are ordered as dates, not as text. */
    public final List<EpgProgram> programsOf(String channelId) {
        // The rows are copied into a new list, so the sort below does not reorder the list that
        // select returned.
        List<EpgProgram> programs = new ArrayList<>(select("WHERE channelId = ?", "program_id", channelId));
        Collections.sort(programs, new Comparator<EpgProgram>() {
            @Override
            public int compare(EpgProgram a, EpgProgram b) {
                // Collections.sort is stable, so programmes with equal starts keep the order that
                // select gave them.
                return a.getStart().compareTo(b.getStart());
            }
        });
        return programs;
    }

    @Override
    public final LiveData<List<EpgProgram>> getPrograms(final String channelId) {
        return db.getInvalidationTracker().createLiveData(new String[]{table}, () -> programsOf(channelId));
    }

    @Override
    public final LiveData<EpgProgram> getCurrentProgram(final String channelId) {
        return db.getInvalidationTracker().createLiveData(new String[]{table}, () -> {
            // A programme is current when start <= now < end; one from 20:00 to 21:00 is current
            // at 20:00 but not at 21:00, and among overlapping matches the earliest start wins.
            Date now = new Date();
            for (EpgProgram program : programsOf(channelId)) {
                if (!program.getStart().after(now) && program.getEnd().after(now)) {
                    return program;
                }
            }
            return null;
        });
    }
}
