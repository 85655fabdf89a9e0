package unnamed;

import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;

/**
 * What a setting plugin row is bound with: the conversation, its host page, the menu seed of the
 * chat page that opened the settings and the user's role in the group.
 */
public class ChatSettingParams {
    public Conversation conversation;
    public IChatSettingHost host;
    public long menuSeed;
    public Member.RoleType roleType;
}
