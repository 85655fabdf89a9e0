package unnamed;

import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads a conversation's kind and settings from the conversation itself: its type, tag and
 * extension. An organisation's group carries tag 2 and its org id under the extension "org_id".
 * The special group kinds (pay, class, client, cooperation, meeting, safe, interconnection, video
 * call, industry, team) are set up by server features this build has none of, so no conversation
 * is one of them.
 */
public final class ConversationUtils {
    static final int TAG_ORG_GROUP = 2;

    private static final Map<String, String> sGroupDescriptions = new ConcurrentHashMap<>();

    private ConversationUtils() {
    }

    /** The IM conversation behind a conversation or a wrapper of one; null for anything else. */
    static Conversation unwrap(Object conversation) {
        if (conversation instanceof Conversation) {
            return (Conversation) conversation;
        }
        if (conversation != null) {
            try {
                Object inner = conversation.getClass().getField("mConversation").get(conversation);
                return inner instanceof Conversation ? (Conversation) inner : null;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return null;
    }

    public static String getConversationId(Object conversation) {
        Conversation c = unwrap(conversation);
        return c == null ? null : c.conversationId();
    }

    public static long getOrgId(Object conversation) {
        Conversation c = unwrap(conversation);
        return c == null ? 0L : NumberUtils2.toLong(c.extension("org_id"), 0L);
    }

    public static long getSessionOrgId(Conversation conversation) {
        return getOrgId(conversation);
    }

    public static String getCorpId(Conversation conversation) {
        return conversation == null ? null : conversation.extension("corp_id");
    }

    public static String getOrgName(Conversation conversation) {
        return conversation == null ? null : conversation.extension("org_name");
    }

    public static String getTitle(Conversation conversation) {
        return conversation == null ? null : conversation.title();
    }

    /** The conversation's name as a page header shows it. */
    public static String getHeaderTitle(Conversation conversation) {
        return getTitle(conversation);
    }

    /** The conversation's name as shown to the user. */
    public static String getDisplayTitle(Conversation conversation) {
        return getTitle(conversation);
    }

    /** A group entered through its own entry page (a pay-to-join group), not joined directly. */
    public static boolean m3(Conversation conversation) {
        return isPayGroup(conversation);
    }

    public static boolean isOrgGroup(Conversation conversation) {
        return conversation != null && conversation.isGroupChat() && conversation.tag() == TAG_ORG_GROUP;
    }

    public static boolean isOrgConversation(Conversation conversation) {
        return isOrgGroup(conversation);
    }

    /** A conversation that gathers work notices (its sub-conversation entry is the work notices'). */
    public static boolean isWorkNoticeList(Conversation conversation) {
        return conversation != null && "aggregate_work_notice".equals(conversation.extension(SubConvUtils.EXT_SUB_CONV_ENTRY_BIZ));
    }

    public static boolean isEnterpriseGroup(Conversation conversation) {
        return isOrgGroup(conversation);
    }

    public static boolean isInnerGroup(Conversation conversation) {
        return isOrgGroup(conversation);
    }

    public static boolean isExternalGroup(Conversation conversation) {
        return conversation != null && conversation.isGroupChat() && !isOrgGroup(conversation);
    }

    /** The other member of a single chat; 0 for a group or none. */
    public static long getPeerUid(Object conversation) {
        Conversation c = unwrap(conversation);
        if (c != null) {
            return c.getPeerId();
        }
        return conversation instanceof String ? peerUid((String) conversation) : 0L;
    }

    /** The other member named by a single chat's id ("uid:uid"); 0 when the id names none. */
    public static long peerUid(String conversationId) {
        if (TextUtils.isEmpty(conversationId) || !conversationId.contains(":")) {
            return 0L;
        }
        long self = AppContextHolder2.getInstance().getUserContext().getCurrentUid();
        for (String part : conversationId.split(":")) {
            long uid = NumberUtils2.toLong(part, 0L);
            if (uid != 0L && uid != self) {
                return uid;
            }
        }
        return 0L;
    }

    /** The open id a single chat's id names: the other member's uid; 0 when it names none. */
    public static long parseOpenId(String conversationId) {
        return peerUid(conversationId);
    }

    public static boolean isSameConversation(String conversationId, Conversation conversation) {
        return conversation != null && TextUtils.equals(conversationId, conversation.conversationId());
    }

    /** The group's description, as last saved by its owner. */
    public static String getGroupDesc(Conversation conversation) {
        return conversation == null ? null : sGroupDescriptions.get(conversation.conversationId());
    }

    public static void saveGroupDescription(Conversation conversation, String description) {
        if (conversation == null) {
            return;
        }
        if (description == null) {
            sGroupDescriptions.remove(conversation.conversationId());
        } else {
            sGroupDescriptions.put(conversation.conversationId(), description);
        }
    }

    /** Any conversation can be sent a ding. */
    public static boolean canSendDing(Conversation conversation) {
        return conversation != null;
    }

    public static boolean shouldSendSpaceDirectly(Conversation conversation) {
        return conversation != null && conversation.isSingleChat();
    }

    public static boolean isSupportedType(Conversation conversation) {
        return conversation != null && (conversation.isSingleChat() || conversation.isGroupChat());
    }

    /** The dissolve entry of a group's settings shows to its owner while the group is there. */
    public static boolean canShowBanEntry(Conversation conversation, Object role) {
        return conversation != null && conversation.isGroupChat()
                && conversation.status() == Conversation.ConversationStatus.NORMAL
                && role == com.alibaba.wukong.im.Member.RoleType.MASTER;
    }

    /** How names are shown in the conversation for the given scene: by group nick in a group, else by name. */
    public static com.alibaba.android.dingtalkbase.utils.DingtalkBaseConsts.NAME_SCHEME getNameScheme(Conversation conversation, Object scene) {
        return conversation != null && conversation.isGroupChat()
                ? com.alibaba.android.dingtalkbase.utils.DingtalkBaseConsts.NAME_SCHEME.GROUP_NICK
                : com.alibaba.android.dingtalkbase.utils.DingtalkBaseConsts.NAME_SCHEME.NAME;
    }

    /** Whether the conversation belongs to a separate realm; none does in this build. */
    public static void checkRealmConversation(Conversation conversation, Callback<Boolean> callback) {
        com.alibaba.wukong.CallbackUtils.onSuccess(callback, Boolean.FALSE);
    }

    /** A pay-to-join group: its "pluginBizCode" extension is "payGroup". */
    public static boolean isPayGroup(Conversation conversation) {
        return conversation != null && "payGroup".equals(conversation.extension("pluginBizCode"));
    }

    public static boolean isClientGroup(Conversation conversation) {
        return false;
    }

    public static boolean isCooperativeGroup(Conversation conversation) {
        return false;
    }

    public static boolean isMeetingGroup(Conversation conversation) {
        return false;
    }

    public static boolean isSafeGroup(Conversation conversation) {
        return false;
    }

    public static boolean isInterconnectionGroup(Conversation conversation) {
        return false;
    }

    public static boolean isVideoConfGroup(Conversation conversation) {
        return false;
    }

    public static boolean isIndustryGroup(Conversation conversation) {
        return false;
    }

    public static boolean isShareDisabledGroup(Conversation conversation) {
        return false;
    }

    public static boolean isPrivateGroup(Conversation conversation, boolean strict) {
        return false;
    }

    public static boolean isRestrictedConversation(Conversation conversation) {
        return false;
    }

    /** As isRestrictedConversation, for the conversation of the IM store with that id. */
    public static boolean isRestrictedConversation(String conversationId) {
        return isRestrictedConversation(com.alibaba.wukong.im.conversation.ConversationImpl.findInStore(conversationId));
    }

    /** As isRestrictedConversation; strict is the caller's choice of the strict reading. */
    public static boolean isRestrictedConversation(Conversation conversation, boolean strict) {
        return isRestrictedConversation(conversation);
    }

    /** A conversation that encrypts its messages: its extension says so ("encrypt" is "1"). */
    public static boolean isEncryptConversation(Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("encrypt"));
    }

    public static boolean isEncryptedConversation(Conversation conversation) {
        return isEncryptConversation(conversation);
    }

    /** A secret chat keeps no draft. */
    public static boolean isDraftDisabled(Conversation conversation, boolean strict) {
        return isSecretChat(conversation);
    }

    /** The IM SDK stand-in has no bot peers, emotion or @ bans, nor a "no messages until replied" rule. */
    public static boolean isBotSingleChat(Conversation conversation) {
        return false;
    }

    public static boolean isEmotionForbidden(Conversation conversation) {
        return false;
    }

    public static boolean isEmotionRestricted(Conversation conversation) {
        return false;
    }

    public static boolean isAtForbidden(Conversation conversation) {
        return false;
    }

    public static boolean isForbidUntilReplyEnabled(Conversation conversation) {
        return false;
    }

    public static boolean isWaitingForReply(Conversation conversation) {
        return false;
    }

    /** How names are written in @-mentions of the conversation: by group nick in a group, else by name. */
    public static com.alibaba.android.dingtalkbase.utils.DingtalkBaseConsts.NAME_SCHEME_SIMPLIFY getSimplifyNameScheme(
            Conversation conversation, Object scene) {
        return conversation != null && conversation.isGroupChat()
                ? com.alibaba.android.dingtalkbase.utils.DingtalkBaseConsts.NAME_SCHEME_SIMPLIFY.GROUP_NICK
                : com.alibaba.android.dingtalkbase.utils.DingtalkBaseConsts.NAME_SCHEME_SIMPLIFY.NAME;
    }

    public static boolean isSecretConversation(Conversation conversation) {
        return isSecretChat(conversation);
    }

    /** A secret chat is the encrypted kind of conversation. */
    public static boolean isSecretChat(Conversation conversation) {
        return isEncryptConversation(conversation);
    }

    public static boolean isTopicEntryHidden(Conversation conversation) {
        return false;
    }

    public static boolean isSenderNameHidden(Conversation conversation) {
        return false;
    }

    public static boolean isChaosSceneHidden(Conversation conversation) {
        return false;
    }

    public static boolean isChaosSceneFiltered(Conversation conversation) {
        return false;
    }

    /** The group's owner forbade members to add each other as friends (its "addFriendForbidden" extension). */
    public static boolean isAddFriendForbidden(Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("addFriendForbidden"));
    }

    /** Whether adding the given member as a friend from this conversation is forbidden: as for the conversation. */
    public static boolean isAddFriendForbidden(Conversation conversation, long uid) {
        return isAddFriendForbidden(conversation);
    }

    /** The group's owner forbade members to chat privately with the admins (its "forbidChatToAdmin" extension). */
    public static boolean isPrivateChatToAdminForbidden(Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("forbidChatToAdmin"));
    }

    /** Whether members may not chat privately from this conversation: as for chats to its admins. */
    public static boolean isPrivateChatForbidden(Conversation conversation) {
        return isPrivateChatToAdminForbidden(conversation);
    }

    public static boolean isOnlyOwnerModifyExempt(Conversation conversation) {
        return false;
    }

    public static boolean useOwnerAddFriendDesc(Conversation conversation) {
        return false;
    }

    public static boolean shouldUseDisbandHandler(Conversation conversation) {
        return false;
    }

    /** The owner manages the group's settings: the signed-in user owns it. */
    public static boolean isOwnerManageable(Conversation conversation) {
        return conversation != null
                && conversation.getOwnerId() == AppContextHolder2.getInstance().getUserContext().getCurrentUid();
    }

    /** Conversations of a special kind (not a plain single or group chat) take no timed or muted send. */
    public static boolean isSpecialConversation(Conversation conversation) {
        return conversation != null && !ChatTypeUtils.isSingleChat(conversation) && !ChatTypeUtils.isGroupChat(conversation);
    }

    /** A conversation whose plus menu is customized; its "customizedPlusMenu" extension says so. */
    public static boolean isCustomizedConversation(Conversation conversation) {
        return conversation != null && "true".equals(conversation.extension("customizedPlusMenu"));
    }

    /** No secret chat is started from a conversation that is gone or is itself a secret chat. */
    public static boolean isBurnChatBlocked(Conversation conversation) {
        return conversation == null || isSecretChat(conversation);
    }

    /** A conversation whose input has no toolbar; the conversation's "inputToolbarDisabled" extension says so. */
    public static boolean isInputToolbarDisabled(Conversation conversation) {
        return conversation != null && "true".equals(conversation.extension("inputToolbarDisabled"));
    }

    /** A secret chat's messages are read only once opened, not when their row shows. */
    public static boolean shouldSkipReadMark(Conversation conversation) {
        return isSecretChat(conversation);
    }

    /** Emotion replies are off in this conversation (its owner turned them off). */
    public static boolean isEmotionReplyUnsupported(Object conversation) {
        return conversation instanceof com.alibaba.wukong.im.Conversation
                && "true".equals(((com.alibaba.wukong.im.Conversation) conversation).extension("emotion_reply_disabled"));
    }

    /** The chat with oneself, through which files go to one's own computer. */
    public static boolean isPcConversation(Conversation conversation) {
        return conversation != null && conversation.isSingleChat()
                && conversation.getPeerId() == AppContextHolder2.getInstance().getUserContext().getCurrentUid();
    }

    /** The signed-in user works in the organisation; a file of no organisation (0) is anyone's. */
    public static boolean isUserInOrg(long orgId) {
        return orgId <= 0 || com.alibaba.android.dingtalk.userbase.ContactInterface.getInstance().getOrgEmployeeExtension(orgId) != null;
    }

    /** The id of the single chat between two users: their uids, smaller first, joined by ':'. */
    public static String getSingleConversationId(long uid, long otherUid) {
        return Math.min(uid, otherUid) + ":" + Math.max(uid, otherUid);
    }

    public static String getConversationTitle(com.alibaba.android.dingtalkim.base.model.DingtalkConversation conversation) {
        return getTitle(unwrap(conversation));
    }

    /** Shows the conversation's avatar: its title's letters (this build keeps no group pictures). */
    public static void bindConversationAvatar(Conversation conversation, com.alibaba.android.dingtalkbase.widgets.AvatarImageView view) {
        if (conversation != null && view != null) {
            view.showAvatar(conversation.title(), null);
        }
    }

    public static void bindGroupAvatar(com.alibaba.android.dingtalkbase.widgets.AvatarImageView view,
            com.alibaba.android.dingtalkim.base.model.DingtalkConversation conversation, Object listView) {
        bindConversationAvatar(unwrap(conversation), view);
    }
}
