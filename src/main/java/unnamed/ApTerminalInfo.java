package unnamed;

import java.io.Serializable;

/** The smart devices a member uses in the organisation: whether they are on, how many, and their page. */
public class ApTerminalInfo implements Serializable {
    public boolean enabled;
    public int count;
    public String url;
}
