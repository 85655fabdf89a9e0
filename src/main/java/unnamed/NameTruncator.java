package unnamed;

/** Shortens a name for a subtitle: at most 10 characters, then an ellipsis. */
public class NameTruncator {
    private static final int MAX_LENGTH = 10;

    public String truncate(String name) {
        if (name == null || name.length() <= MAX_LENGTH) {
            return name;
        }
        return name.substring(0, MAX_LENGTH) + "…";
    }
}
