package unnamed;

/*
 * Stands in for the server side of the org scene group templates (GroupTemplateRepository).
 * State is kept in memory and starts empty.
 */

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.models.OrgOpenSceneGroupTemplateObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupTemplateRepositoryStandIn extends GroupTemplateRepository {
    /** Templates by org id. */
    private final Map<Long, List<OrgOpenSceneGroupTemplateObject>> templates = new LinkedHashMap<>();

    @Override
    public void listOpenSceneGroupTemplates(List<Long> orgIds,
            ApiEventListener<List<OrgOpenSceneGroupTemplateObject>> listener) {
        List<OrgOpenSceneGroupTemplateObject> result = new ArrayList<>();
        if (orgIds != null) {
            for (Long orgId : orgIds) {
                List<OrgOpenSceneGroupTemplateObject> list = templates.get(orgId);
                if (list != null) {
                    result.addAll(list);
                }
            }
        }
        listener.onDataReceived(result);
    }
}
