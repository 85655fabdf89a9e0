/*
 * Holds an organisation's id and name, copied from an OrgOptionObject, in a serializable form.
 */
package unnamed;

import com.alibaba.android.dingtalkim.models.OrgOptionObject;

import java.io.Serializable;

/**
 * 组织自建群的所属组织
 */
public class OrgSelfGroupOrgInfo implements Serializable {
    public long orgId;
    public String orgName;

    /**
     * A null model gives null. Otherwise only orgId and orgName are copied.
     */
    public static OrgSelfGroupOrgInfo fromOrgModel(OrgOptionObject orgModel) {
        if (orgModel == null) {
            return null;
        }
        OrgSelfGroupOrgInfo info = new OrgSelfGroupOrgInfo();
        info.orgId = orgModel.orgId;
        info.orgName = orgModel.orgName;
        return info;
    }
}
