/*
 * Relays the calls through one shared instance to the department service that
 * DeptServiceProvider.service returns for the listener. When that returns null, nothing is sent
 * from here. DeptServiceProvider.toHandler adapts the listener to receive the server's answer.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.OrgDeptIService;

import java.util.List;

/** The calls about an organisation's members and switches, answered by the server's department service. */
public class OrgRpcService {
    private static final OrgRpcService INSTANCE = new OrgRpcService();

    public static OrgRpcService getInstance() {
        return INSTANCE;
    }

    public void getGreySwitch(long orgId, String key, ApiEventListener<Boolean> listener) {
        OrgDeptIService service = DeptServiceProvider.service(listener);
        if (service != null) {
            service.getGreySwitch(orgId, key, DeptServiceProvider.toHandler(listener));
        }
    }

    public void getOrgEmpInfoNotInDept(long orgId, long deptId, List<Long> uids, ApiEventListener<List<OrgEmployeeObject>> listener) {
        OrgDeptIService service = DeptServiceProvider.service(listener);
        if (service != null) {
            service.getOrgEmpInfoNotInDept(orgId, deptId, uids, DeptServiceProvider.toHandler(listener));
        }
    }
}
