package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the user ids of an @-mention value ("123,456").
 */
public final class AtIdParser {

    private AtIdParser() {
    }

    /** The ids in the comma-separated text, skipping parts that are not numbers; null for no text. */
    public static List<Long> parseIds(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        List<Long> ids = new ArrayList<>();
        for (String part : text.split(",")) {
            try {
                ids.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return ids;
    }
}
