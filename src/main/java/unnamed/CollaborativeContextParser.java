package unnamed;

import java.util.Map;

/** The context a collaborative document hands to a meeting started from it (a JSON object). */
public final class CollaborativeContextParser {
    private CollaborativeContextParser() {
    }

    public static Map<String, String> parse(String text) {
        return LicenseCodec.decode(text);
    }
}
