/*
 * Prepares the display data for a user message item in a chat. bind first loads the sender profile
 * and name, then builds the message text and its spannable form, derives org tips from the
 * profile, and finally loads topic reactions. Profile and name are taken from caches when present;
 * otherwise async requests fill the fields after bind has returned. equals and hashCode add
 * topicInteraction to the base comparison.
 */
package unnamed

import android.app.Activity
import android.text.Spannable
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.utils.DingtalkBaseConsts
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgCacheService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgUserService
import com.alibaba.android.dingtalkim.chatv2.utils.MsgCallback
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.topic.`object`.TopicInteractionObject
import com.alibaba.wukong.im.Message
import java.util.Objects

/**
 * 会话中用户消息item的数据处理
 */
open class UserMsgViewModel(param: MsgParam) : BaseMsgViewModel(param) {

    /**
     * Each of these fields is filled by bind or by its helpers, and stays null when that step
     * finds nothing.
     */
    var content: String? = null
    var spannableContent: Spannable? = null
    var userProfile: UserProfileObject? = null
    var nameToShow: String? = null
    var orgTips: String? = null
    var topicInteraction: TopicInteractionObject? = null

    override fun bind(callback: MsgCallback<BaseMsgViewModel>) {
        super.bind(callback)
        // The profile must be loaded before getOrgTips below, which reads userProfile; if the
        // profile only arrives asynchronously, the tips are computed with null.
        loadUserProfile()
        loadSenderName()

        content = MessageTextHelper.getMessageText(chatContext().host, message())
        // Null when the chat context is not an Activity; the text builder and org tips then
        // receive null.
        val activity = if (chatContext().context is Activity) chatContext().context as Activity else null
        val builder = TextLayoutBuilder(activity, message(), content).apply {
            setEmotionSize(24f)
            setEmotionEnabled(true)
            setTextStyle(MessageTextHelper.getTextStyle())
        }
        spannableContent = MessageTextHelper.buildSpannable(builder)
        orgTips = OrgTipsHelper.getOrgTips(
            activity,
            userProfile, message()
        )
        loadTopicEmotion()
    }

    /**
     * 获取发送者的显示名称，先从消息缓存获取，再从名称缓存获取，并异步刷新
     */
    private fun loadSenderName() {
        // Without a resolvable conversation the name keeps its previous value and no refresh
        // starts.
        val conversation = MsgFilter.resolveConversation(chatContext(), message()) ?: return
        val cid = conversation.conversationId()
        val nameScheme = ConversationUtils.getNameScheme(
            conversation,
            DingtalkBaseConsts.NAME_SCHEME_CATEGORY.SESSION
        )
        val orgId = ConversationUtils.getSessionOrgId(conversation)
        val senderId = message().senderId()
        val cacheService: ChatMsgCacheService? = chatContext().getService(ChatMsgCacheService::class.java)
        val nameWrapper = cacheService?.getNameWrapper(senderId)
        val nameToShow = nameWrapper?.displayName()
        // The chat cache is preferred; the name cache is consulted only when that gives a null or
        // empty name.
        if (!nameToShow.isNullOrEmpty()) {
            this.nameToShow = nameToShow
        } else {
            val cacheNameWrapper = NameCacheHelper.getCachedNameWrapper(
                cid,
                orgId,
                senderId,
                nameScheme
            )
            this.nameToShow = cacheNameWrapper?.displayName()
        }
        // The fetch always runs, even after a cache hit, so a newer name can replace the shown one
        // later.
        NameCacheHelper.fetchNameWrapper(
            cid,
            orgId,
            senderId,
            nameScheme,
            object : DataCallback<NameWrapper> {
                override fun onSuccess(nameWrapper: NameWrapper?) {
                    var nameToShow = nameWrapper?.displayName()
                    // A null result leaves the cached name in place; only a non-null name is
                    // applied and saved back to the chat cache.
                    if (nameToShow != null) {
                        this@UserMsgViewModel.nameToShow = nameToShow
                        cacheService?.saveNameWrapper(senderId, nameWrapper)
                    }
                }

                override fun onException(code: String?, reason: String?) {
                    Logger.e(
                        TAG, "getNameToShowEvent exception, code=$code," +
                                "reason=$reason" +
                                " cid=$cid orgId=$orgId uid=$senderId nameScheme=${nameScheme.toString()}"
                    )
                }
            })
    }

    fun loadUserProfile() {
        val cacheService: ChatMsgUserService? = chatContext().getService(ChatMsgUserService::class.java)
        // With no user service, userProfile stays unset.
        val profileHelper = cacheService?.getChatUserHelper() ?: return
        val uid = message().senderId()
        // A cache hit returns early, so no async request is made.
        profileHelper.getCachedUserProfile(uid)?.let {
            userProfile = it
            return
        }
        profileHelper.getUserProfileAsync(chatContext().host, uid, object : ApiEventListener<UserProfileObject> {
            override fun onProgress(data: Any?, progress: Int) {}
            override fun onDataReceived(data: UserProfileObject?) {
                // A null profile is ignored, so an earlier value is not cleared.
                if (data == null) {
                    return
                }
                userProfile = data
            }

            override fun onException(code: String?, reason: String?) {
                Logger.e(
                    TAG,
                    "initProfile getUserProfileAsync exception, code=$code,reason=$reason uid=$uid"
                )
            }
        })
    }

    fun loadTopicEmotion() {
        // Only topic conversations have reaction data; for others topicInteraction is left as is.
        if (!TopicHelper.isTopicConversation(message().conversation())) {
            return
        }
        val topicInteractionObject = TopicHelper.getTopicInteraction(message())
        TopicEmotionTracker.track(message(), topicInteractionObject)
        // The tracked object is passed through the emotion service, which also receives the host
        // activity.
        topicInteraction = buildTopicInteraction(message(), topicInteractionObject, hostActivity())
    }

    fun buildTopicInteraction(
        message: Message,
        obj: TopicInteractionObject?,
        activity: Activity?
    ): TopicInteractionObject {
        // Unlike the nullable obj argument, the declared return type is non-null.
        return TopicEmotionService.getInstance().appendSelfEmotion(message, obj, activity)
    }

    fun getActivity(): DingtalkBaseActivity = hostActivity()

    /** The conversation the message is in. */
    fun getConversation(): com.alibaba.wukong.im.Conversation? = message().conversation()

    fun isGroupConversation(): Boolean = ChatTypeUtils.isGroupConversation(message().conversation())

    /**
     * The thread details page counts the replies under the thread's root message only.
     */
    fun shouldShowReplyCount(): Boolean = isThreadRoot

    companion object {
        private const val TAG = "UserMsgViewModel"
    }

    /**
     * Two items are equal only when both are UserMsgViewModel, their topicInteraction values
     * match, and the base class also reports them equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UserMsgViewModel) {
            return false
        }
        if (topicInteraction != other.topicInteraction) {
            return false
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Combines the base hash with topicInteraction, matching the fields that equals compares.
        return Objects.hash(super.hashCode(), topicInteraction)
    }
}
