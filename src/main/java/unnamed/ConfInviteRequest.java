package unnamed;

import java.util.List;

/** A request from another module to invite people, by uid, into a conference. */
public class ConfInviteRequest {
    public String confId;
    public List<Long> uids;
}
