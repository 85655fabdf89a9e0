/*
 * Shares a minutes task's link into the chat of the meeting it belongs to. The call record is
 * queried with the call session id as its room id to find the chat conversation. The link is sent
 * there as a message only from that query's success callback. Failures of the query or the send
 * show their reason as a notice, and a successful send shows a shared notice.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.flash.idl.model.PortalTaskModel;
import com.alibaba.android.teleconf.sdk.idl.model.MoziCdrQueryCdrModel;
import com.alibaba.android.teleconf.sdk.idl.model.MoziCdrQueryCdrResultModel;
import com.alibaba.android.teleconf.sdk.idl.service.MoziCdrAppI;

/** Shares a meeting's minutes with its members: the minutes' link goes to the meeting's chat. */
public final class FlashMinutesShareHelper {
    private FlashMinutesShareHelper() {
    }

    public static void shareToConfMembers(Context context, final PortalTaskModel task, String callSessionId) {
        MoziCdrAppI service = ServiceLocator.getService(MoziCdrAppI.class);
        // Without the record service the share ends quietly, with no notice.
        if (service == null) {
            return;
        }
        MoziCdrQueryCdrModel request = new MoziCdrQueryCdrModel();
        request.roomId = callSessionId;
        service.queryCdr(request, new BaseRpcCallback<MoziCdrQueryCdrResultModel>() {
            @Override
            public void onLoadSuccess(MoziCdrQueryCdrResultModel cdr) {
                // A record without a chat conversation has nowhere to post the link, so a failure
                // notice is shown instead.
                if (cdr == null || cdr.chatConversationId == null) {
                    CommonNotifier.getInstance().commonNotify(ResourceIds.conf_txt_control_fail_tips);
                    return;
                }
                IMInterface.SendMessageObject message = new IMInterface.SendMessageObject();
                message.messageType = 1;
                message.messageData = task.shareUrl;
                IMInterface.getInstance().sendMessage(cdr.chatConversationId, message, new ApiEventListener<Object>() {
                    @Override
                    public void onDataReceived(Object data) {
                        CommonNotifier.getInstance().commonNotify(ResourceIds.and_share_success);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        CommonNotifier.getInstance().commonNotify(reason);
                    }

                    @Override
                    public void onProgress(Object data, int progress) {
                    }
                });
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                // A failed record lookup shows its reason, and no message is sent.
                CommonNotifier.getInstance().commonNotify(reason);
            }
        });
    }
}
