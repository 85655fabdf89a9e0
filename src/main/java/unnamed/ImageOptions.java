package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The request parameters the image loader is given with a picture's address.
 */
public final class ImageOptions {

    private ImageOptions() {
    }

    /** The parameters a message's pictures are fetched with: its ids and access code. */
    public static Map<String, String> buildAuthParams(com.alibaba.wukong.im.Message message, String authCode,
                                                      Map<String, String> extension) {
        return MediaParamsBuilder.build(message, authCode, extension);
    }

    /** The same as defaults(). */
    public static Map<String, String> getDefault() {
        return defaults();
    }

    /** No extra parameters: the picture is fetched as its address says. */
    public static Map<String, String> defaults() {
        return new HashMap<>();
    }
}
