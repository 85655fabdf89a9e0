package unnamed;

import java.util.List;

/**
 * The organisations the signed-in user may bind a device to.
 */
public class CorpIdsResult {
    public List<String> corpIds;
}
