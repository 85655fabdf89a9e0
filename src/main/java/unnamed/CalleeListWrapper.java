package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The users to call, by uid. */
public class CalleeListWrapper {
    public final List<Long> callees;

    public CalleeListWrapper(List<Long> callees) {
        this.callees = callees == null ? new ArrayList<>() : new ArrayList<>(callees);
    }
}
