package unnamed;

import com.alibaba.android.user.contact.utils.UserUtils;

/** What an organisation's kind allows on its pages. */
public class OrgTypeHelper {

    /** A cooperation space (ecological organisation) is not certified, so it shows no certification. */
    public boolean shouldHideCertification(long orgId) {
        return UserUtils.isEcologicalOrg(orgId);
    }
}
