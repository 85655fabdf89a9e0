package unnamed;

import java.util.Map;

/**
 * What a tap on a punch event does: its type ("faceCheck", "jumpUrl" or "punch"), the address it
 * opens and its further values.
 */
public class PunchAction {
    private final String type;
    private final String url;
    private final Map<String, String> extensions;

    public PunchAction(String type, String url, Map<String, String> extensions) {
        this.type = type;
        this.url = url;
        this.extensions = extensions;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getExtensions() {
        return extensions;
    }
}
