package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;

/** The user's organisation of a corp id. */
public class CorpInfoHelper {
    private static final CorpInfoHelper INSTANCE = new CorpInfoHelper();

    public static CorpInfoHelper getInstance() {
        return INSTANCE;
    }

    /** The organisation's id, or 0 when the user is not a member of it. */
    public long getOrgId(String corpId) {
        return ContactInterface.getInstance().getOrgIdByCorpId(corpId);
    }
}
