package unnamed;

import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.oa.datasource.OADatasource;
import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The work tab's data: each organisation's workspace, made from the user's membership that the
 * contacts module holds (name, corp id, whether the user manages it) and kept once made. No app
 * server is reachable, so a workspace holds no micro apps.
 */
public final class OADataManager implements OADatasource {
    private static final OADataManager INSTANCE = new OADataManager();

    private final Map<Long, OrgMicroAPPObject> workspaces = new LinkedHashMap<>();

    private OADataManager() {
    }

    public static OADataManager getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized OrgMicroAPPObject fetchOAData(long orgId) {
        return workspaces.get(orgId);
    }

    @Override
    public synchronized OrgMicroAPPObject fetchDisplayOAData(long orgId) {
        OrgMicroAPPObject kept = workspaces.get(orgId);
        if (kept != null) {
            return kept;
        }
        OrgEmployeeExtensionObject employee = orgId > 0 ? ContactInterface.getInstance().getOrgEmployeeExtension(orgId) : null;
        if (employee == null) {
            return null;
        }
        OrgMicroAPPObject workspace = new OrgMicroAPPObject();
        workspace.orgId = orgId;
        workspace.orgName = employee.orgDetail != null && employee.orgDetail.orgName != null ? employee.orgDetail.orgName : employee.orgName;
        workspace.corpId = employee.orgDetail == null ? null : employee.orgDetail.corpId;
        workspace.isManager = employee.orgDetail != null && employee.orgDetail.managePermission;
        workspace.microAPPList = new ArrayList<>();
        workspaces.put(orgId, workspace);
        return workspace;
    }

    @Override
    public synchronized OrgMicroAPPObject getDisplayOADataFromCache(long orgId) {
        return workspaces.get(orgId);
    }

    /** The personal space, when the personal edition offers one: a workspace of no organisation. */
    @Override
    public OrgMicroAPPObject getUserSpaceModel() {
        if (!PersonalInterface.getInstance().isPersonalSpaceEnabled()) {
            return null;
        }
        OrgMicroAPPObject space = new OrgMicroAPPObject();
        space.microAPPList = new ArrayList<>();
        return space;
    }

    @Override
    public synchronized void clear(boolean all) {
        workspaces.clear();
    }
}
