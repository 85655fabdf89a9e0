package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;

/** The corp id (the organisation's public id) of an organisation of the user. */
public class CorpIdManager {
    private static final CorpIdManager INSTANCE = new CorpIdManager();

    public static CorpIdManager getInstance() {
        return INSTANCE;
    }

    /** The corp id, or null when the user does not know the organisation. */
    public String getCorpId(long orgId) {
        OrgInfoObject info = ContactInterface.getInstance().getOrgInfo(orgId);
        return info == null ? null : info.corpId;
    }
}
