package unnamed;

/*
 * Stands in for the server side of the group-creation calls (GroupApiService): the group
 * categories open to an org and the orgs a new group can belong to. State is kept in memory
 * and starts empty.
 */

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.models.GroupCategoryObject;
import com.alibaba.android.dingtalkim.models.GroupIntelligentEntranceObject;
import com.alibaba.android.dingtalkim.models.GroupIntelligentEntranceReqObject;
import com.alibaba.android.dingtalkim.models.OrgOptionObject;
import com.alibaba.android.dingtalkim.models.OrgOptionsForCreateRequestObject;
import com.alibaba.android.dingtalkim.models.OrgOptionsForCreateResponseObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupApiServiceStandIn extends GroupApiService {
    /** Group categories by org id. */
    private final Map<Long, List<GroupCategoryObject>> categories = new LinkedHashMap<>();
    private final List<OrgOptionObject> orgOptions = new ArrayList<>();

    @Override
    public void getIntelligentEntrance(GroupIntelligentEntranceReqObject request,
            ApiEventListener<GroupIntelligentEntranceObject> listener) {
        if (request == null) {
            listener.onException("400", "no request");
            return;
        }
        GroupIntelligentEntranceObject result = new GroupIntelligentEntranceObject();
        List<GroupCategoryObject> list = categories.get(request.orgId);
        result.categories = list == null ? new ArrayList<>() : new ArrayList<>(list);
        listener.onDataReceived(result);
    }

    @Override
    public void getOrgOptionsForCreate(OrgOptionsForCreateRequestObject request,
            ApiEventListener<OrgOptionsForCreateResponseObject> listener) {
        if (request == null) {
            listener.onException("400", "no request");
            return;
        }
        OrgOptionsForCreateResponseObject result = new OrgOptionsForCreateResponseObject();
        result.orgOptions = new ArrayList<>(orgOptions);
        listener.onDataReceived(result);
    }
}
