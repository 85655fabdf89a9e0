package unnamed;

/** The ids of a room's media streams. */
public final class StreamIdUtils {
    private StreamIdUtils() {
    }

    /** The room's mixed stream carries the room's id. */
    public static String getStreamId(String roomId) {
        return roomId;
    }
}
