/*
 * Department calls go through one shared instance. Each call looks up OrgDeptIService in
 * ServiceLocator, reports an error to the listener when the service is absent, and otherwise wraps
 * the listener in a RequestHandler for the service call.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.OrgDeptIService;
import com.laiwang.idl.client.RequestHandler;

/** The calls about departments, answered by the server's department service. */
public class DeptServiceProvider {
    private static final DeptServiceProvider INSTANCE = new DeptServiceProvider();

    public static DeptServiceProvider getService() {
        return INSTANCE;
    }

    /**
     * Bridges the request callback to the app's listener. The Throwable is dropped, so only the
     * code and the reason reach onException.
     */
    static <T> RequestHandler<T> toHandler(ApiEventListener<T> listener) {
        return new RequestHandler<T>() {
            @Override
            public void onLoadSuccess(T result) {
                listener.onDataReceived(result);
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                listener.onException(code, reason);
            }
        };
    }

    /**
     * When the service is absent this has already called listener.onException with code "-1"
     * before returning null, so callers only check for null and must not report the error again.
     */
    static OrgDeptIService service(ApiEventListener<?> listener) {
        OrgDeptIService service = ServiceLocator.get(OrgDeptIService.class);
        if (service == null) {
            listener.onException("-1", "no department service");
        }
        return service;
    }

    /**
     * Both the result and any error arrive only through the listener, never as a return value.
     */
    public void getDeptExtensionInfo(long orgId, long deptId, ApiEventListener<OrgDeptExtensionObject> listener) {
        OrgDeptIService service = service(listener);
        if (service != null) {
            service.getDeptExtensionInfo(orgId, deptId, toHandler(listener));
        }
    }

    public void updateDept(long orgId, OrgDeptExtensionObject dept, ApiEventListener<OrgDeptObject> listener) {
        OrgDeptIService service = service(listener);
        if (service != null) {
            service.updateDept(orgId, dept, toHandler(listener));
        }
    }
}
