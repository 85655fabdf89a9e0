package unnamed;

/**
 * One entry of a video codec list in the media config (read by Gson).
 */
public class CodecConfig {
}
