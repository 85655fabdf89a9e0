package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What the click log of a search result records: where the search was started (its entry code),
 * extra arguments, and the fields of the result.
 */
public class ItemLogModel implements Serializable {
    public int searchEntry;
    public String args;
    public final HashMap<String, String> logMap = new HashMap<>();

    public void setArgs(String args) {
        this.args = args;
    }

    public Map<String, String> getLogMap() {
        return logMap;
    }
}
