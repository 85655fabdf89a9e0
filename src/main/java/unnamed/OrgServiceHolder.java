/*
 * Sends organisation updates to the contacts service through one shared instance. When no service
 * is found, updateOrg reports code "-1" straight away. Otherwise it relays the server's success or
 * failure to the listener.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.OrganizationModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.ContactIService;
import com.laiwang.idl.client.RequestHandler;

/** Changes organisations on the contacts server. */
public final class OrgServiceHolder {
    private static final OrgServiceHolder INSTANCE = new OrgServiceHolder();

    private OrgServiceHolder() {
    }

    public static OrgServiceHolder getService() {
        return INSTANCE;
    }

    public void updateOrg(OrganizationModel model, ApiEventListener<Void> listener) {
        ContactIService service = ServiceLocator.get(ContactIService.class);
        if (service == null) {
            listener.onException("-1", "no contacts service");
            return;
        }
        // Success reaches the listener as onDataReceived(null). A failure passes on its code and
        // reason, and the Throwable is not passed on.
        service.updateOrg(model, new RequestHandler<Void>() {
            @Override
            public void onLoadSuccess(Void result) {
                listener.onDataReceived(null);
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                listener.onException(code, reason);
            }
        });
    }
}
