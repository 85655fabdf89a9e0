package unnamed;

import java.util.UUID;

/** Ids and times of the chat part's requests. */
public final class ImTimeUtils {
    private ImTimeUtils() {
    }

    /** A new random id. */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /** The current time, in milliseconds. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
