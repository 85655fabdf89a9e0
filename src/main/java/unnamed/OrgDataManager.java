/*
 * Forwards organisation requests to the contacts service found at call time, wrapping each
 * listener in IdlCallbackAdapter. Only the grey switch goes through OrgRpcService instead.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeBaseObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.ContactIService;

/** The calls about the user's organisations, answered by the contacts server. */
public class OrgDataManager {
    private static final OrgDataManager INSTANCE = new OrgDataManager();

    public static OrgDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * The service is looked up on every call, not kept. When it is missing, a non-null listener is
     * told once with code "-1" and nothing is sent. With a null listener the request is dropped
     * silently.
     */
    private static ContactIService service(ApiEventListener<?> listener) {
        ContactIService service = ServiceLocator.get(ContactIService.class);
        if (service == null && listener != null) {
            listener.onException("-1", "no contacts service");
        }
        return service;
    }

    public void getOrgInfo(long orgId, ApiEventListener<OrgInfoObject> listener) {
        ContactIService service = service(listener);
        // A missing service has already been reported by service(), so this only guards the call.
        if (service != null) {
            service.getOrgInfo(orgId, new IdlCallbackAdapter<>(listener));
        }
    }

    public void getOrgMainAdminInfo(long orgId, ApiEventListener<OrgEmployeeBaseObject> listener) {
        ContactIService service = service(listener);
        if (service != null) {
            service.getOrgMainAdmin(orgId, new IdlCallbackAdapter<>(listener));
        }
    }

    /** Leaves the organisation for the reason; the listener gets the user's profile after it. */
    public void leaveOrganization(long orgId, int reason, String text, ApiEventListener<UserProfileExtensionObject> listener) {
        ContactIService service = service(listener);
        if (service != null) {
            service.leaveOrg(orgId, reason, text, new IdlCallbackAdapter<>(listener));
        }
    }

    public void getGreySwitch(long orgId, String key, ApiEventListener<Boolean> listener) {
        // This path skips the service lookup above and its "-1" report.
        OrgRpcService.getInstance().getGreySwitch(orgId, key, listener);
    }
}
