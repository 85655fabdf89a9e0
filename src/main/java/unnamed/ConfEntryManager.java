/*
 * joinConf checks the intent and may hand it to the multi-client check page and stop. Otherwise it
 * gets a blank VideoConf session from ConfEngine and joins it with a request built from the
 * intent's fields. Results go back through intent.joinCallback, a remote callback: success sends
 * an IpcResult carrying the conf id. Each failure (missing conf id, session creation, join) goes
 * through fail, which logs and forwards the code and reason. A RemoteException from the callback
 * is only logged, so a caller that has gone away does not interrupt the join. The single shared
 * instance keeps no state between calls.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.bizframework.ipc.IpcResult;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.activity.TeleConfMultiClientCheckActivity;

/**
 * Where a join of a conference starts: it asks first, when the user is in the conference on
 * another device, then makes a session and joins it to the conference with the intent's nick and
 * media choices. The intent's callback hears the conference id, or the failure.
 */
public class ConfEntryManager {
    private static final String TAG = "ConfEntryManager";
    private static final ConfEntryManager INSTANCE = new ConfEntryManager();

    public static ConfEntryManager getInstance() {
        return INSTANCE;
    }

    public void joinConf(Context context, final JoinConfIntent intent, boolean checkMultiClient) {
        // A null intent or empty confId fails with "400". For a null intent, fail finds no
        // callback, so only the log remains.
        if (intent == null || TextUtils.isEmpty(intent.confId)) {
            fail(intent, "400", "no conference to join");
            return;
        }
        // The check page opens only when the caller asks for the check, the intent does not skip
        // it, and the conference supports several clients or names a continuity vendor. Example:
        // checkMultiClient true, skipCheckMultiClient false, supportMultiClient true leads to the
        // check page, and this call returns without joining.
        if (checkMultiClient && !intent.skipCheckMultiClient
                && (intent.supportMultiClient || !TextUtils.isEmpty(intent.continuityVendor))) {
            TeleConfMultiClientCheckActivity.launch(context, intent);
            return;
        }
        ConfEngine.getInstance().newBlankConf(new NewBlankConfRequest(ConfType.VideoConf, intent.bizType), new DDCallback<IConfSession>() {
            @Override
            public void onSuccess(IConfSession session) {
                JoinConfRequest request = new JoinConfRequest(intent.confId).setConfTitle(intent.confTitle).setBizType(intent.bizType);
                request.setNick(intent.selfNick);
                request.setMultiClientJoin(intent.multiClientJoin);
                // The close flags are inverted into open flags: closeMic false means the mic is
                // open, and the same holds for the camera.
                request.getPreset().setMicOpen(!intent.closeMic);
                request.getPreset().setCameraOpen(!intent.closeCamera);
                ConfSessionUtils.joinConf(session, request, new BaseJoinConfCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        ConfLogger.log(TAG, "joined " + intent.confId);
                        if (intent.joinCallback != null) {
                            try {
                                // joinCallback lives in another process, so the call can throw
                                // RemoteException once that side is gone.
                                intent.joinCallback.onDataReceived(new IpcResult(intent.confId));
                            } catch (RemoteException e) {
                                ConfLogger.log(TAG, "join callback gone: " + e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiError error) {
                        // A null error forwards a null code and reason.
                        fail(intent, error == null ? null : error.errorCode, error == null ? null : error.errorMessage);
                    }

                    // Left empty, so no page opens from this path when the room is joined.
                    @Override
                    public void showJoinedRoom() {
                    }
                });
            }

            @Override
            public void onFail(ApiError error) {
                fail(intent, error == null ? null : error.errorCode, error == null ? null : error.errorMessage);
            }
        });
    }

    /**
     * Logs every failure, even when there is no callback to tell.
     */
    private static void fail(JoinConfIntent intent, String code, String reason) {
        ConfLogger.log(TAG, "join failed: " + code + " " + reason);
        if (intent != null && intent.joinCallback != null) {
            try {
                intent.joinCallback.onException(code, reason);
            } catch (RemoteException e) {
                ConfLogger.log(TAG, "join callback gone: " + e.getMessage());
            }
        }
    }
}
