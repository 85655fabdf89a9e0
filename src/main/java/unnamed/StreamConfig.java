package unnamed;

/**
 * How the in-meeting media client subscribes to a stream: its video, its audio, and the media
 * options.
 */
public class StreamConfig {
    public boolean video;
    public boolean audio;
    public MediaOptions options;

    public StreamConfig(boolean video, boolean audio) {
        this.video = video;
        this.audio = audio;
    }
}
