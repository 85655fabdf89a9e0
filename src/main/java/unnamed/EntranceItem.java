package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * One organization's attendance entrance on the home screen: its id, the config key naming the
 * organization's page, the organization (corp id and name), whether it shows a red dot, its
 * extra data (JSON, and as a map), and the kinds of entrance it is (bit flags).
 */
public class EntranceItem {
    public String id;
    public String configKey;
    public String corpId;
    public String orgName;
    public boolean redDot;
    public String extJson;
    public Map<String, String> extMap;
    public int typeFlags;

    public int getTypeFlags() {
        return typeFlags;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EntranceItem)) {
            return false;
        }
        EntranceItem other = (EntranceItem) o;
        return Objects.equals(id, other.id) && Objects.equals(configKey, other.configKey) && Objects.equals(corpId, other.corpId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, configKey, corpId);
    }
}
