package unnamed;

import com.alibaba.android.mozisdk.api.ResolutionLevel;

/**
 * How the in-meeting media client subscribes to a stream: its video, its audio and the media
 * options; for a video, the frame rate, resolution and level asked, whether a running
 * subscription is updated to them, how it is drawn, how long the subscription waits (ms), and
 * whether it may fall back to a degraded decoding; the largest resolution taken (none: any the
 * stream offers) and whether the simulcast layer chosen goes with the subscription; whether the
 * subscription has been asked for.
 */
public class StreamConfig {
    public boolean video;
    public boolean audio;
    public MediaOptions options;
    public int frameRate;
    public int resolution;
    public boolean updateSpec;
    public RenderOptions renderOptions;
    public int subscribeDelay;
    public boolean enableDegrade;
    public ResolutionLevel resolutionLevel;
    public boolean enabled;
    public Resolution maxResolution;
    public boolean applyLayer;
    public boolean requested;

    public StreamConfig() {
        this(true, true);
    }

    public StreamConfig(boolean video, boolean audio) {
        this.video = video;
        this.audio = audio;
    }
}
