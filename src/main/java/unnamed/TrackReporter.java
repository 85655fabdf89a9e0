package unnamed;

import java.util.Map;

/** Reports a tap on a tracked view of a card with the view's tracking values. */
public final class TrackReporter {
    private TrackReporter() {
    }

    public static void report(Map<String, String> params) {
        if (params != null) {
            SpmTracker.getInstance().ctrlClicked("card_track_click", params);
        }
    }
}
