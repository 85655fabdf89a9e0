package unnamed;

import java.util.ArrayList;
import java.util.List;

import owt.base.api.IStream;
import owt.conference.api.VideoSubscriptionConfig;

/** What a stream says of itself to its subscribers. */
public final class StreamInfoUtils {
    private StreamInfoUtils() {
    }

    /** The video resolutions the stream may be subscribed at, as it lists them; none for a stream without. */
    public static List<Resolution> getVideoCapability(IStream stream) {
        List<Resolution> resolutions = new ArrayList<>();
        VideoSubscriptionConfig config = stream == null ? null : stream.getVideoSubscriptionConfig();
        if (config == null) {
            return resolutions;
        }
        for (String label : config.b) {
            Resolution resolution = Resolution.parseResolution(label);
            if (resolution != null) {
                resolutions.add(resolution);
            }
        }
        return resolutions;
    }
}
