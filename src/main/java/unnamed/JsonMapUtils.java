package unnamed;

import java.util.Map;

/** Text maps to and from JSON object text. */
public final class JsonMapUtils {
    private JsonMapUtils() {
    }

    public static Map<String, String> toMap(String json) {
        return LicenseCodec.decode(json);
    }

    public static String toJson(Map<String, String> map) {
        return LicenseCodec.encode(map);
    }
}
