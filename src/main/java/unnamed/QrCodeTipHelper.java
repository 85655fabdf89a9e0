package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.wukong.im.Conversation;

/** The line shown under a group's QR code telling which organisation the group belongs to. */
public final class QrCodeTipHelper {
    private QrCodeTipHelper() {
    }

    /** Null for a group of no known organisation (or no group). */
    public static String getQrCodeTip(Conversation conversation) {
        if (conversation == null || !conversation.isGroupChat()) {
            return null;
        }
        OrgInfoObject org = ContactInterface.getInterfaceImpl().getOrgInfo(ConversationUtils.getOrgId(conversation));
        if (org == null) {
            return null;
        }
        Context context = AppContextHolder2.getInstance().getApplication();
        if (ConversationUtils.isOrgGroup(conversation)) {
            return context.getString(R.string.dt_im_qrcode_org_tips, org.orgName,
                    IMInterface.getInterfaceImpl().getConversationTitle(conversation));
        }
        return context.getString(R.string.dt_im_qrcode_external_group_org_tips, org.orgName, org.orgName);
    }
}
