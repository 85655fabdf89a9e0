package unnamed;

import com.alibaba.wukong.Callback;

/** Invites the people of a request into the running conference. */
public interface ConfInviteService {
    void invite(ConfInviteRequest request, Callback<ConfInviteResult> callback);
}
