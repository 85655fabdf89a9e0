package unnamed;

/**
 * One step of a voice wave: the height level of its bar.
 */
public class WaveFrame {
    public final int level;

    public WaveFrame(int level) {
        this.level = level;
    }
}
