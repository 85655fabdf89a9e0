package unnamed;

/**
 * How one video's playback went: its state (1 rendering, 2 started, 3 paused, 4 failed, 5
 * completed), time to the first frame, buffering, errors, length and whether it came from cache.
 */
public class VideoPlayStats {
    public int state;
    public long firstRenderTime;
    public int bufferingCount;
    public long avgBufferingTime;
    public int errorCount;
    public String errorMessage;
    public int duration;
    public byte cacheHit;

    public void reset() {
        state = 0;
        firstRenderTime = 0;
        bufferingCount = 0;
        avgBufferingTime = 0;
        errorCount = 0;
        errorMessage = null;
        duration = 0;
        cacheHit = 0;
    }

    @Override
    public String toString() {
        return "state=" + state + ", firstRenderTime=" + firstRenderTime + ", bufferingCount=" + bufferingCount
                + ", avgBufferingTime=" + avgBufferingTime + ", errorCount=" + errorCount + ", errorMessage="
                + errorMessage + ", duration=" + duration + ", cacheHit=" + cacheHit;
    }
}
