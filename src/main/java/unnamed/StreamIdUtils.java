package unnamed;

/** The ids of a room's media streams. */
public final class StreamIdUtils {
    private StreamIdUtils() {
    }

    /** The room's mixed stream carries the room's id. */
    public static String getStreamId(String roomId) {
        return roomId;
    }

    /** Whether the stream is the room's mixed (MCU) stream rather than one member's (SFU). */
    public static boolean isMcuStream(com.alibaba.android.mozisdk.mozi.client.MoziRemoteStream stream, String roomId) {
        return stream != null && (stream.isMixedStream() || ConfStringUtils.isEqual(stream.getStreamId(), getStreamId(roomId)));
    }
}
