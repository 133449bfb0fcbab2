/*
 * Holds one guide programme as raw fields, with getters that turn the start and stop strings into
 * Dates on each call.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A programme of the EPG (row of program_table); start and stop keep the XMLTV form
 * "yyyyMMddHHmmss +zzzz".
 */
public class EpgProgram {
    public int program_id;
    public String start;
    public String stop;
    public String channelId;
    public String title;
    public String desc;

    public final Date getStart() {
        return parse(start);
    }

    public final Date getEnd() {
        return parse(stop);
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return desc;
    }

    /**
     * A new SimpleDateFormat is made per call because that class is not thread-safe. A null time
     * (NullPointerException) or one not matching the pattern returns the epoch, Date(0), so
     * callers cannot tell a missing time from the epoch.
     */
    public static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US).parse(time);
        } catch (ParseException | NullPointerException e) {
            return new Date(0);
        }
    }
}
