package unnamed;

import com.alibaba.dingtalk.oabase.models.OrgExtConfig;
import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;

/** The organisation the work tab's header shows: its id, its workspace and its extra settings. */
public class CurrentOrg {
    public long orgId;
    public OrgMicroAPPObject orgMicroApp;
    public OrgExtConfig orgExtConfig;

    /** The app center icon the organisation configures; none is configured, so the default icon shows. */
    public String appCenterIconUrl() {
        return null;
    }
}
