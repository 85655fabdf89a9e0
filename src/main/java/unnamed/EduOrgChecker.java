package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;

/** Whether the user works in a school (an organisation of the education industry). */
public class EduOrgChecker {
    private static final EduOrgChecker INSTANCE = new EduOrgChecker();
    private static final String EDUCATION_INDUSTRY = "education";

    public static EduOrgChecker getInstance() {
        return INSTANCE;
    }

    public boolean isEduOrg() {
        OrgInfoObject org = ContactInterface.getInstance().getCurrentOrg();
        return org != null && EDUCATION_INDUSTRY.equals(org.industryCode);
    }
}
