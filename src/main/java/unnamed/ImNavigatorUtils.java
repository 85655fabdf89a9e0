package unnamed;

import java.util.Arrays;
import java.util.List;

/** Where the people picker was opened from, as a number (0 when unknown) and back as its name. */
public final class ImNavigatorUtils {
    private static final List<String> SOURCES = Arrays.asList("unknown", "chat", "contact", "conference", "ding", "calendar");

    private ImNavigatorUtils() {
    }

    public static int getSourceType(String from) {
        return Math.max(0, SOURCES.indexOf(from));
    }

    public static String getSourceName(int type) {
        return type > 0 && type < SOURCES.size() ? SOURCES.get(type) : SOURCES.get(0);
    }
}
