package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Tracks how many pictures and videos one pick from the album sent. */
public final class SendStatsReporter {
    private SendStatsReporter() {
    }

    public static void report(int total, int videoCount) {
        Map<String, String> args = new HashMap<>();
        args.put("total", Integer.toString(total));
        args.put("video", Integer.toString(videoCount));
        SpmTracker.getInstance().customEvent("chat_album_send", args);
    }
}
