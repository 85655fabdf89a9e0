/*
 * Maps a conversation to a business-code string and wraps it in a BizCode value. fromConversation
 * tests group kinds in a fixed order, and the first match wins. If no group kind matches, it falls
 * back to the conversation's "pluginBizCode" extension; getCode returns the stored string. Both
 * methods first ask AndroidInstantRuntime whether their key is supported, and if so they return
 * the result dispatched through $ipChange instead of running their own body.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.plugin.biz.BizCode;
import unnamed.ConversationUtils;
import com.alibaba.android.dingtalkim.imtools.EduGroupUtils;
import com.alibaba.wukong.im.Conversation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ConversationBizCode implements BizCode{
    private static transient IpChange $ipChange;

    public final String code;

    public ConversationBizCode(String code){
        this.code = code;
    }

    public static ConversationBizCode fromConversation(@Nullable Conversation conversation){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1815651053")) {
            return (ConversationBizCode)change.ipc$dispatch("-1815651053", new Object[]{conversation});
        } else {
            // Stays null when the conversation is null and no group check matches, which is why
            // getCode is marked @Nullable.
            String code = null;
            // Order decides overlaps: a conversation that is both a pay group and an education
            // group gets "payGroup".
            if (ConversationUtils.isPayGroup(conversation)) {
                code = "payGroup";
            } else if (EduGroupUtils.isEducationGroup(conversation)) {
                code = "education";
            } else if (ConversationUtils.isClientGroup(conversation)) {
                code = "client";
            } else if (ConversationUtils.isCooperativeGroup(conversation)) {
                code = "cooperative";
            } else if (ConversationUtils.isMeetingGroup(conversation)) {
                code = "meeting";
            } else if (ConversationUtils.isSafeGroup(conversation)) {
                code = "safe_group";
            } else if (ConversationUtils.isInterconnectionGroup(conversation)) {
                code = "interconnectionGroup";
            } else if (ConversationUtils.isVideoConfGroup(conversation)) {
                code = "videoConf";
            } else if (conversation != null) {
                // Reached only after every group test has failed, so a non-null conversation that
                // matches none of them takes its code from this extension.
                code = conversation.extension("pluginBizCode");
            }

            return new ConversationBizCode(code);
        }
    }
    @Override
    @Nullable
    public String getCode() {
        final IpChange $ipChange = ConversationBizCode.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1610251787")) {
            return (String)$ipChange.ipc$dispatch("-1610251787", new Object[] { this });
        }
        return this.code;
    }
}
