package unnamed;

/** The video asked of a remote stream: frame rate, resolution, and whether a running subscription is updated to it. */
public class VideoSpec {
    public int frameRate;
    public int resolution;
    public boolean updateSpec;
}
