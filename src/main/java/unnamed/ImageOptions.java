package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The request parameters the image loader is given with a picture's address.
 */
public final class ImageOptions {

    private ImageOptions() {
    }

    /** No extra parameters: the picture is fetched as its address says. */
    public static Map<String, String> defaults() {
        return new HashMap<>();
    }
}
