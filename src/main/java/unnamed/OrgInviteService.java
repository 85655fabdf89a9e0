package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.models.idl.OrgInviteInfoGetRequest;

/**
 * The invitation link to the organization of a group the user was invited to (by its QR code or
 * a topic-group invite). The organization server hands out no invitation links here, so the
 * request is refused.
 */
public final class OrgInviteService {
    private static final OrgInviteService INSTANCE = new OrgInviteService();

    public static OrgInviteService getInstance() {
        return INSTANCE;
    }

    public void getOrgInviteInfoByQrcode(String qrcode, ApiEventListener<String> listener) {
        listener.onException("404", "no invitation to this organization");
    }

    public void getOrgInviteInfoOfTopicGroup(OrgInviteInfoGetRequest request, ApiEventListener<String> listener) {
        listener.onException("404", "no invitation to this organization");
    }
}
