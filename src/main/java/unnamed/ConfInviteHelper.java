/*
 * Sends an invitation for a session's conference to MoziConfAppService and posts the outcome to
 * the main thread through ConfMainHandler.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.RequestCallback;

/** Invites users into a running conference through the meeting server. */
public final class ConfInviteHelper {
    private ConfInviteHelper() {
    }

    public static void invite(IConfSession session, CalleeListWrapper callees, final DDCallback callback) {
        MoziConfAppService server = ServiceLocator.get(MoziConfAppService.class);
        // This failure is reported directly on the caller's thread, not posted like the server's
        // answers.
        if (server == null || session == null) {
            if (callback != null) {
                callback.onFail(ApiError.create("500", "no meeting server"));
            }
            return;
        }
        // callees must not be null; its callees list is passed to the server as it is.
        server.inviteToConf(session.getConfId(), callees.callees, new RequestCallback<Boolean>() {
            @Override
            public void onLoadSuccess(Boolean result) {
                if (callback != null) {
                    // The server's Boolean is passed on unchanged, even when it is false.
                    ConfMainHandler.post(() -> callback.onSuccess(result));
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                if (callback != null) {
                    // A server error becomes an ApiError with its code and reason.
                    ConfMainHandler.post(() -> callback.onFail(ApiError.create(code, reason)));
                }
            }
        });
    }
}
