/*
 * Asks the contacts service, found through ServiceLocator, for a batch of user profiles and passes
 * the answer to an ApiEventListener. The request's success and failure map one to one onto the
 * listener's two callbacks. When there is no service, the listener fails at once with code -1.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.ContactIService;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.List;

/** Fetches users' profiles from the contacts server. */
public final class UserProfileRpc {
    private UserProfileRpc() {
    }

    /** The profiles of up to {@code count} of the users, for the scene that asks (for the server's records). */
    public static void fetchUserProfiles(List<Long> uids, int count, String scene, ApiEventListener<List<UserProfileObject>> listener) {
        ContactIService service = ServiceLocator.get(ContactIService.class);
        if (service == null) {
            listener.onException("-1", "no contacts service");
            return;
        }
        // Only the first count ids are sent: 5 uids with count 3 sends the first three, and a
        // count above the size sends them all. A null list sends an empty request. subList is a
        // view, so the copy separates the request from the caller's list.
        List<Long> asked = uids == null ? new ArrayList<>() : new ArrayList<>(uids.subList(0, Math.min(count, uids.size())));
        service.getUserProfiles(asked, new RequestHandler<List<UserProfileObject>>() {
            @Override
            public void onLoadSuccess(List<UserProfileObject> result) {
                listener.onDataReceived(result);
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                // The Throwable is dropped; only the code and the reason reach the listener.
                listener.onException(code, reason);
            }
        });
    }
}
