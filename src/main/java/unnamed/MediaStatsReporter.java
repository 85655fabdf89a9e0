package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Tracks one media file handed to a send: its file, business, scene and whether it is sent. */
public final class MediaStatsReporter {
    private MediaStatsReporter() {
    }

    public static void report(String url, String biz, String scene, boolean send) {
        Map<String, String> args = new HashMap<>();
        args.put("url", url);
        args.put("biz", biz);
        args.put("scene", scene);
        args.put("send", Boolean.toString(send));
        SpmTracker.getInstance().customEvent("media_send", args);
    }
}
