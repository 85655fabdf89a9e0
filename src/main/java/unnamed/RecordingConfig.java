package unnamed;

/**
 * What a media recorder is started with: where it writes.
 */
public class RecordingConfig {
    public String outputPath;
}
