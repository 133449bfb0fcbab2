package unnamed;

/**
 * An archived programme as the panel lists it: start and end as "yyyy-MM-dd HH:mm:ss" in the
 * panel's zone, title and description Base64-encoded.
 */
public class ArchiveProgram {
    public String start;
    public String end;
    public String title;
    public String description;

    public final String getStart() {
        return start;
    }

    public final String getEnd() {
        return end;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }
}
