/*
 * One shared instance forwards a receivers request to the IM service. It unwraps the response into
 * its list of receivers and passes errors and progress through unchanged.
 */
package unnamed;

import com.alibaba.alimei.idl.model.GetReceiversReqModel;
import com.alibaba.alimei.idl.model.GetReceiversResp;
import com.alibaba.alimei.idl.model.ReceiverModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.List;

/**
 * Looks up the mail addresses that mail to conversations' members and to users goes to.
 */
public final class MailReceiverService {

    private static final MailReceiverService INSTANCE = new MailReceiverService();

    private MailReceiverService() {
    }

    public static MailReceiverService getInstance() {
        return INSTANCE;
    }

    /** The receivers of the request (those with a mail address). */
    public void getReceivers(GetReceiversReqModel request, final ApiEventListener<List<ReceiverModel>> listener) {
        // Each callback goes straight to the caller's listener with no null check, so a null
        // listener throws once the service answers.
        ImService.getInstance().getReceivers(request, new ApiEventListener<GetReceiversResp>() {
            @Override
            public void onDataReceived(GetReceiversResp resp) {
                // A null response reaches the listener as a null list, not as an error.
                listener.onDataReceived(resp == null ? null : resp.receivers);
            }

            @Override
            public void onException(String code, String reason) {
                listener.onException(code, reason);
            }

            @Override
            public void onProgress(Object data, int progress) {
                listener.onProgress(data, progress);
            }
        });
    }
}
