package unnamed;

import java.util.List;

/** Users to invite into the running conference, by uid. */
public class InviteRequest {
    public List<Long> callees;
}
