/*
 * Classifies IM conversations for a message feed and turns them into feed items. Most predicates
 * read conversation flags, private or local extras and the current user's uid, and isImportant
 * combines them with OR. buildUnreadFeedItem wraps one conversation as a DSL payload with a reply
 * action. buildUnimportantFeedItem folds a whole list into one "mixed" item whose bizId is the
 * shared sessionUuid. filterConversations trims a raw list, and conversationIdsToString formats
 * ids for logging.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.doraemon.performance.DDStringBuilderProxy
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.odyssey.bean.ActionContent
import com.alibaba.odyssey.bean.ActionSchema
import com.alibaba.odyssey.bean.BaseMsgFeedInfo
import com.alibaba.odyssey.bean.DSLContent
import com.alibaba.odyssey.bean.DSLOuterPayload
import com.alibaba.odyssey.bean.DSLPayload
import com.alibaba.odyssey.bean.EnumAction
import com.alibaba.odyssey.bean.EnumActionContentType
import com.alibaba.odyssey.bean.FeedItemCategoryEnum
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.enums.EnumCategoryPath
import com.alibaba.odyssey.imfeed.enums.EnumSubCategoryId
import com.alibaba.wukong.im.Conversation
import java.util.UUID

object ConversationFeedHelper {

    /**
     * Generated once when the object initialises, so every unimportant item built in this process
     * shares it as bizId until something assigns a new value; JvmField exposes it to Java as a
     * plain mutable field.
     */
    @JvmField
    var sessionUuid: String = UUID.randomUUID().toString()

    @JvmStatic
    fun isImportant(conversation: Conversation): Boolean {
        // The checks short-circuit in the order written, and any single true result makes the
        // conversation important; isFocused and isDirectSupervisor are not part of this test and
        // only feed getCategoryTitle.
        return isSingleChat(conversation) || isAtMe(conversation) || isTopped(conversation) ||
            isPinned(conversation) || isAnnouncement(conversation) || isAtAll(conversation) ||
            isGroupRoleAnchor(conversation)
    }

    @Deprecated(message = "现在还判断不了")
    @JvmStatic
    fun isUndetermined(conversation: Conversation): Boolean {
        // Returns false for every input.
        return false
    }

    @JvmStatic
    fun isSingleChat(conversation: Conversation): Boolean {
        if (conversation.isSingleChat) {
            return true
        }
        // A conversation whose flag is false still counts as single when its id contains a colon,
        // e.g. "a:b"; a null id without the flag gives false.
        val conversationId = conversation.conversationId()
        return conversationId != null && conversationId.contains(":")
    }

    @JvmStatic
    fun isTopped(conversation: Conversation): Boolean {
        // Only a positive top value counts, so zero or a negative value means not topped.
        return conversation.getTop() > 0
    }

    @JvmStatic
    fun isPinned(conversation: Conversation): Boolean {
        // The literal "1" sits on the left, so a missing extension (null) or any other value
        // simply yields false.
        return "1" == conversation.privateExtension("pinnedStatus")
    }

    @JvmStatic
    fun isAnnouncement(conversation: Conversation): Boolean {
        if (!conversation.isGroupChat) {
            return false
        }
        return conversation.localExtras("anchorType") == "announce"
    }

    @JvmStatic
    fun isAtAll(conversation: Conversation): Boolean {
        if (!conversation.isGroupChat) {
            return false
        }
        // Reads the same at_uid extra as isAtMe but compares it with the fixed string "10" instead
        // of the current uid; non-group chats fail earlier without reading extras.
        return conversation.localExtras("at_uid") == "10"
    }

    fun isGroupRoleAnchor(conversation: Conversation): Boolean {
        if (!conversation.isGroupChat) {
            return false
        }
        return conversation.localExtras("anchorType") == "at_group_role"
    }

    @JvmStatic
    fun isAtMe(conversation: Conversation): Boolean {
        if (!conversation.isGroupChat) {
            return false
        }
        // A missing at_uid ends the check; otherwise the current uid is turned into its decimal
        // string so it can match the stored text exactly.
        val atUid = conversation.localExtras("at_uid") ?: return false
        return UserEngineInterface.getInterfaceImpl().getCurrentUid().toString() == atUid
    }

    @JvmStatic
    fun isFocused(conversation: Conversation): Boolean {
        // Unlike the anchor checks above, this applies to any conversation, group or single, whose
        // anchorType is "special".
        return "special" == conversation.localExtras("anchorType")
    }

    @JvmStatic
    fun isDirectSupervisor(conversation: Conversation): Boolean {
        if (!isSingleChat(conversation)) {
            return false
        }
        // The peer uid is compared with the masterUid of each org employee record in the current
        // user's profile; a null profile or an empty list gives false.
        val uid = ConversationIdUtils.toUid(conversation.conversationId())
        val extended = ContactInterface.getInterfaceImpl().getCurrentUserProfileExtension()
        val organizations = extended?.orgEmployees
        if (organizations?.isNotEmpty() == true) {
            val iterator = organizations.iterator()
            while (iterator.hasNext()) {
                if (uid == iterator.next().masterUid) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun getAvatarUrl(conversation: Conversation): String {
        // Single chats take the peer's profile avatarMediaId, other chats ask the IM interface; an
        // absent value becomes an empty string, never null.
        if (isSingleChat(conversation)) {
            val uid = ConversationIdUtils.toUid(conversation.conversationId())
            val userInfo = ContactInterface.getInterfaceImpl().getUserProfile(uid)
            return userInfo?.avatarMediaId ?: ""
        }
        return IMInterface.getInterfaceImpl().getConversationAvatar(conversation) ?: ""
    }

    @JvmStatic
    fun getNickName(conversation: Conversation): String {
        if (isSingleChat(conversation)) {
            val uid = ConversationIdUtils.toUid(conversation.conversationId())
            val userInfo = ContactInterface.getInterfaceImpl().getUserProfile(uid)
            return userInfo?.nick ?: ""
        }
        // Group chats fall back to the conversation title, or an empty string.
        return conversation.title() ?: ""
    }

    @JvmStatic
    fun getCategoryTitle(conversation: Conversation): String? {
        // First match wins, in this order: mention of me, focused, direct supervisor; null means
        // no category label.
        if (isAtMe(conversation)) {
            return ResourceUtils.getString(FeedStringRes.dt_im_category_at_title)
        }
        if (isFocused(conversation)) {
            return ResourceUtils.getString(FeedStringRes.dt_im_category_focus_title)
        }
        if (isDirectSupervisor(conversation)) {
            return ResourceUtils.getString(FeedStringRes.dt_im_relationship_direct_supervisor)
        }
        return null
    }

    fun getConversationType(conversation: Conversation): String {
        return if (isSingleChat(conversation)) "single" else "group"
    }

    /**
     * The result is only meaningful for single chats, which is why buildUnreadFeedItem adds uid
     * only under that condition.
     */
    fun getPeerUid(conversation: Conversation): Long {
        return ConversationIdUtils.toUid(conversation.conversationId())
    }

    @JvmStatic
    fun buildUnreadFeedItem(conversation: Conversation, msgFeedInfo: BaseMsgFeedInfo): WebFeedItemModel {
        val type = getConversationType(conversation)
        // Builds {"type":t,"body":{t:{"origin":{...},"messages":[]}}}, where t is used both as a
        // value and as the body key, e.g. "single" puts the data under body.single.
        val bodyJson = JSONObject()
        bodyJson.put("type", type)
        val bodyData = JSONObject()
        val unreadData = JSONObject()
        val originData = JSONObject()
        val message = conversation.latestMessage()
        // timeStamp is left out entirely when the conversation has no latest message.
        if (message != null) {
            originData.put("timeStamp", message.createdAt())
        }
        originData.put("src", "example://client.example/page/conversation?cid=" + conversation.conversationId())
        originData.put("cid", conversation.conversationId())
        if (isSingleChat(conversation)) {
            originData.put("uid", getPeerUid(conversation))
        }
        originData.put("avatar", getAvatarUrl(conversation))
        originData.put("nickName", getNickName(conversation))
        unreadData.put("origin", originData)
        unreadData.put("messages", JSONArray())
        bodyData.put(type, unreadData)
        bodyJson.put("body", bodyData)
        val bodyDataStr = bodyJson.toJSONString()
        // One DSLPayload carries the serialized body string and the template name
        // "unread_messages", wrapped in an outer payload of the same type.
        val dslObject = DSLOuterPayload(type, listOf(DSLPayload(type, DSLContent("https://clips.example/native-clips/unread_messages.html?dd_mini_app_id=MINI_APP_ID&corpId=\$CORPID\$", bodyDataStr, "unread_messages"))))
        // The same flag picks both the item type (IM or DSL) and which reply label string is
        // shown.
        val imEnabled = ChatFeatureFlags.isImEnabled()
        val itemType = if (imEnabled) ItemType.IM else ItemType.DSL
        // Both ids come from the conversation id, so repeated builds for cid "x" give "uuid_x" and
        // "important_x".
        val itemId = "uuid_" + conversation.conversationId()
        val bizId = "important_" + conversation.conversationId()
        val subtypeInt = FeedItemCategoryEnum.MSG_SUMMARY.type
        val contentType = EnumActionContentType.ACTION_SCHEMA.value
        val resources = ResourceUtils.resources()
        val resId = if (imEnabled) FeedStringRes.dt_odyssey_reply_conversation_v2 else FeedStringRes.dt_odyssey_reply_conversation
        val click_name = resources.getString(resId)
        val eventCode = EnumAction.OPEN_LINK.value
        val param = JSONObject()
        // The click action opens the same conversation page as src, with an extra target parameter
        // added.
        param.put("url", "example://client.example/page/conversation?cid=" + conversation.conversationId() + "&target=panel")
        val action = ActionContent(eventCode, param)
        val schema = ActionSchema(contentType, click_name, action)
        val categoryId = EnumCategoryPath.MAIN_FEED.path
        val subCategoryId = EnumSubCategoryId.IMPORTANT.getValue()
        // The positional arguments must follow WebFeedItemModel's parameter order; the nulls leave
        // unused fields empty, and the conversation id passed last ties the item back to its
        // conversation.
        return WebFeedItemModel(itemId, bizId, null, itemType, null, 1.0, subtypeInt, null, null, null, null, schema, null, null, null, null, null, null, null, null, null, "", categoryId, subCategoryId, false, false, dslObject, msgFeedInfo, conversation.conversationId())
    }

    @JvmStatic
    fun buildUnimportantFeedItem(conversations: List<Conversation>, msgFeedInfo: BaseMsgFeedInfo): WebFeedItemModel {
        val type = "mixed"
        val headerJson = JSONObject()
        headerJson.put("type", type)
        val bodyData = JSONObject()
        val metaData = JSONObject()
        // totalConversationCount is the list size, while the local variable of the same name
        // actually sums unread counts into totalUnreadCount; e.g. two conversations with 3 and 4
        // unread give 2 and 7.
        metaData.put("totalConversationCount", conversations.size)
        var totalConversationCount = 0
        for (innerIt in conversations) {
            totalConversationCount += innerIt.unreadMessageCount()
        }
        metaData.put("totalUnreadCount", totalConversationCount)
        bodyData.put("meta", metaData)
        // key_senders_conversations is always sent as an empty array.
        bodyData.put("key_senders_conversations", JSONArray())
        headerJson.put("body", bodyData)
        val bodyDataStr = headerJson.toJSONString()
        val dslObject = DSLOuterPayload(type, listOf(DSLPayload(type, DSLContent("https://clips.example/native-clips/unimportant_messages.html?dd_mini_app_id=MINI_APP_ID&corpId=\$CORPID\$", bodyDataStr, "unread_messages_low_priority"))))
        // The fixed itemId gives every aggregated item the same identity, and unlike the unread
        // item it carries no action schema and no conversation id.
        val itemId = "im_feed_uuid_unimportant"
        val bizId = sessionUuid
        val itemType = ItemType.DSL
        val subtypeInt = FeedItemCategoryEnum.MSG_SUMMARY.type
        val categoryId = EnumCategoryPath.MAIN_FEED.path
        val subCategoryId = EnumSubCategoryId.MORE.getValue()
        return WebFeedItemModel(itemId, bizId, null, itemType, null, 1.0, subtypeInt, null, null, null, null, null, null, null, null, null, null, null, null, null, null, "", categoryId, subCategoryId, false, false, dslObject, msgFeedInfo, null)
    }

    fun isTagEligible(conversation: Conversation): Boolean {
        // Holds only for single chats whose tag is exactly 0 or 9.
        return isSingleChat(conversation) && (conversation.tag() == 0 || conversation.tag() == 9)
    }

    @Deprecated(message = "Android端目前判断不了这种会话")
    fun isUnsupported(conversation: Conversation): Boolean {
        // Returns false for every input.
        return false
    }

    fun passesFilter(conversation: Conversation): Boolean {
        return ConversationStatus.isVisible(conversation)
    }

    fun filterConversations(conversations: List<Conversation?>?): List<Conversation> {
        // Null or empty input returns EmptyLists.empty() instead of a new list.
        if (conversations.isNullOrEmpty()) {
            return EmptyLists.empty()
        }
        val filtered = ArrayList<Conversation>()
        val iterator = conversations.iterator()
        while (iterator.hasNext()) {
            // Null entries, hidden conversations and excluded groups are dropped first; the rest
            // stay, in input order, if they are tag-eligible or visible.
            val conv = iterator.next() ?: continue

            if (ConversationStatus.isHidden(conv)) {
                continue
            }

            if (ConversationGroupChecker.isGroupExcluded(conv)) continue

            if (isTagEligible(conv) || passesFilter(conv)) {
                filtered.add(conv)
            }
        }
        return filtered
    }

    fun conversationIdsToString(conversations: List<Conversation?>?): String {
        // With info-level tracing off, only the size is reported and no ids are read.
        if (!OdysseyGrayConfig.isInfoLevelTraceEnable()) {
            return "[size: ${CollectionUtils4.size(conversations)}]"
        }

        // Null or empty lists print as "[]".
        if (conversations.isNullOrEmpty()) {
            return "[]"
        }

        val builder = DDStringBuilderProxy.getDDStringBuilder()
        builder.append("[")
        val size = conversations.size
        for (i in 0 until size) {
            // Null entries are skipped without printing a value.
            val conversation = conversations[i] ?: continue
            builder.append(conversation.conversationId())
            if (i < conversations.size - 1) {
                builder.append(",")
            }
        }
        builder.append("]")
        return builder.toString()
    }
}
