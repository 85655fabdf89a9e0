package unnamed;

import android.text.TextUtils;

import com.alibaba.wukong.im.Conversation;

/**
 * Sub conversations: conversations entered from another one (an aggregate of work notices, say),
 * which the server marks with the business of their entry.
 */
public final class SubConvUtils {
    /** The conversation extension naming the business a sub conversation is entered from. */
    public static final String EXT_SUB_CONV_ENTRY_BIZ = "sub_conv_entry_biz";

    private SubConvUtils() {
    }

    public static boolean isSubConversation(Conversation conversation) {
        return conversation != null && !TextUtils.isEmpty(conversation.extension(EXT_SUB_CONV_ENTRY_BIZ));
    }
}
