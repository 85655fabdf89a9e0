package unnamed;

import java.util.List;

/**
 * What a new conference is created with: its title and kind, who to call, and where it was
 * started from.
 */
public class ConfCreateParams {
    public String title;
    public String bizType;
    public List<Long> calleeList;
    public String fromCid;
    public String startSource;
}
