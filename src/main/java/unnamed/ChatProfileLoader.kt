/*
 * Loads the chat's display title and, for single chats, the peer's user profile, and pushes both
 * to the callback given through setCallback. init registers a contact profile listener. It then
 * either dispatches the group title at once or fetches the peer profile asynchronously. destroy
 * removes that listener, so the two calls form a pair. Profile events go to onConversationEvent,
 * which moves onto the main-thread handler, sets refresh-on-idle from the host's scroll state, and
 * replaces the cached profile only when the event's uid matches it.
 */
package unnamed

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.event.EventCenterAPI
import com.alibaba.android.dingtalkim.chatv2.profile.IChatMsgProfileCallback
import com.alibaba.android.dingtalkim.chatv2.profile.IChatMsgProfileHost
import com.alibaba.android.dingtalkim.chatv2.profile.IChatMsgProfileLoader
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.imtools.UiCallbackWrapper
import com.alibaba.wukong.im.Conversation

class ChatProfileLoader(mHost: IChatMsgProfileHost) : IChatMsgProfileLoader {

    /**
     * Read at each dispatch; while it is null, title and profile dispatches do nothing, so it
     * needs to be set before init to receive the first results.
     */
    private var callback: IChatMsgProfileCallback? = null
    /**
     * Holds the wrapped instance that init registers, so destroy removes exactly what was added.
     */
    private var listener: EventCenterAPI.EventListener? = null
    /**
     * Stays null for group chats and until the single-chat fetch returns; onConversationEvent
     * compares its uid with incoming profiles.
     */
    private var profile: UserProfileObject? = null

    private var title: String? = null

    private val activity: DingtalkBaseActivity

    private val chatMsgContext: MsgContext

    private val host: IChatMsgProfileHost

    // 延迟检查滚动状态，决定是否允许空闲时刷新
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            // Runs 500 ms after onConversationEvent schedules it; the scroll state may have
            // changed since then, so the flag is recomputed: true only if the host now reports
            // state 2, otherwise false. The check is skipped if the activity is no longer alive.
            if (message.what == 10000) {
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return
                }
                if (scrollState() != 2) {
                    setRefreshOnIdle(false)
                } else {
                    setRefreshOnIdle(true)
                }
            }
        }
    }

    override fun destroy() {

        // Reads the field into a local once; clearing listener afterwards makes a second destroy
        // do nothing.
        val eventListener = listener
        if (eventListener != null) {
              val contactInterface = ContactInterface.getInstance()
            contactInterface.removeProfileListener(eventListener)
            listener = null
        }
    }

    override fun init() {
        val conversation: Conversation = chatMsgContext.conversation
        // The lambda captures this loader and the conversation so the companion's static handler
        // can reach the loader's private state.
        val eventListener = EventCenterAPI.EventListener { event -> onConversationEvent(this, conversation, event) }

        listener = EventListenerWrapper.wrap(
            eventListener,
            EventCenterAPI.EventListener::class.java,
            activity
        ) as EventCenterAPI.EventListener

        val contactInterface = ContactInterface.getInstance()
        contactInterface.addProfileListener(listener)
        // Group chats need no remote lookup: the title comes straight from the conversation and is
        // dispatched synchronously, while profile stays null.
        if (conversation.isGroupChat) {
            profile = null
            title = ConversationUtils.getTitle(conversation)
            dispatchTitle(title)
        } else {
            val peerUid = ConversationUtils.getPeerUid(conversation)
            // On arrival the title is derived from the profile via getDisplayName, then title,
            // profile and the conversation-changed broadcast go out in that order. onException
            // does nothing, so on failure profile stays null and no title is dispatched.
            val profileCallback = object : OrgSaveCallback<UserProfileObject>() {
                override fun onDataReceived(profileObject: UserProfileObject?) {
                    profile = profileObject
                    title = ContactInterface.getInstance().getDisplayName(profileObject)
                    dispatchTitle(title)
                    dispatchProfile(profile)

                    val conversationId: String = conversation.conversationId()
                    sendConversationChangedBroadcast(conversationId)
                }

                override fun onException(code: String?, reason: String?) {}
            }

            val contactInterface2 = ContactInterface.getInstance()
            contactInterface2.fetchUserProfile(peerUid, UiCallbackWrapper.wrap(activity, profileCallback))
        }
    }


    private fun sendConversationChangedBroadcast(str: String?) {
        // A local broadcast, delivered only inside this process; is_single_chat is always true
        // because only single-chat paths call this method.
        val intent = Intent("com.workapp.CONVERSATION_NOTICE_CHANGED").apply {
            putExtra("cid", str)
            putExtra("is_single_chat", true)
        }
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).sendBroadcast(intent)
    }

    private fun setRefreshOnIdle(z: Boolean) {
        val chatMsgProfileCallback = callback
        chatMsgProfileCallback?.setCanRefreshOnIdle(z)
    }

    override fun getSingleChatUserProfile(): UserProfileObject? {
        return profile
    }


    private fun scrollState(): Int {
          return host.getScrollState()
    }

    private fun dispatchProfile(userProfile: UserProfileObject?) {
        val chatMsgProfileCallback = callback
        chatMsgProfileCallback?.onSingleChatUserProfileGet(userProfile)
    }

    private fun dispatchTitle(str: String?) {
        val chatMsgProfileCallback = callback
        chatMsgProfileCallback?.onTitleViewChanged(str)

    }

    override fun setCallback(callback: IChatMsgProfileCallback?) {
        this.callback = callback
    }

    companion object {
        /**
         * Code for the delayed scroll-state check; handleMessage matches the same value, 10000,
         * written as a literal.
         */
        private const val EVENT_REFRESH = 10000

        // 联系人资料变更：更新刷新状态，单聊对方资料变化时同步标题与资料
        private fun onConversationEvent(
            loader: ChatProfileLoader,
            conversation: Conversation,
            event: EventCenterAPI.Event?
        ) {
            // Checked here so nothing is posted for a dead activity, and again inside the post,
            // because the activity may finish before the runnable runs.
            if (!ActivityUtils.isActivityAlive(loader.activity)) {
                return
            }
            loader.handler.post {
                if (!ActivityUtils.isActivityAlive(loader.activity)) {
                    return@post
                }
                // If an event arrives in state 2, refresh-on-idle is set at once. In any other
                // state one check is scheduled for 500 ms later. Further events before it fires
                // add nothing, because hasMessages is already true.
                if (loader.scrollState() == 2) {
                    loader.setRefreshOnIdle(true)
                } else if (!loader.handler.hasMessages(EVENT_REFRESH)) {
                    loader.handler.sendEmptyMessageDelayed(EVENT_REFRESH, 500L)
                }
                // The refresh handling above runs for every event; only events that carry data and
                // belong to a single chat go on to the profile update.
                val eventData = event?.data
                if (eventData == null) {
                    return@post
                }
                if (!ConversationHelper.isSingleChat(conversation)) {
                    return@post
                }
                val userProfile = eventData as UserProfileObject
                val currentProfile = loader.profile
                // Only a profile with the same uid as the cached one replaces it; if the initial
                // fetch has not returned yet, profile is null and the event changes nothing.
                if (currentProfile != null && currentProfile.uid == userProfile.uid) {
                    loader.profile = userProfile
                    loader.title = ContactInterface.getInstance().getDisplayName(loader.profile)
                    loader.dispatchTitle(loader.title)
                    loader.dispatchProfile(loader.profile)
                    loader.sendConversationChangedBroadcast(loader.chatMsgContext.getConversationId())
                }
            }
        }
    }

    /**
     * Assigns the vals declared without initializers; chatMsgContext is read first because
     * activity comes from it. The handler is created earlier but reads activity only when a
     * message runs, which is after this block.
     */
    init {
        chatMsgContext = mHost.chatMsgContext()
          activity = chatMsgContext.activity
        host = mHost
    }
}
