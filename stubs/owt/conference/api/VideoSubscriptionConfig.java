/*
 * Stand-in for the media SDK's video subscription capabilities of a remote stream
 * (owt.conference.api, under its short field names): the resolutions ("WxH"), frame rates,
 * bitrate multipliers and key frame intervals a subscriber may ask for. No media engine runs here.
 */
package owt.conference.api;

import java.util.ArrayList;
import java.util.List;

public class VideoSubscriptionConfig {
    public final List<String> b;
    public final List<Integer> c;
    public final List<Double> d;
    public final List<Integer> e;

    public VideoSubscriptionConfig(List<String> resolutions, List<Integer> frameRates, List<Double> bitrateMultipliers,
            List<Integer> keyFrameIntervals) {
        this.b = new ArrayList<>(resolutions);
        this.c = new ArrayList<>(frameRates);
        this.d = new ArrayList<>(bitrateMultipliers);
        this.e = new ArrayList<>(keyFrameIntervals);
    }
}
