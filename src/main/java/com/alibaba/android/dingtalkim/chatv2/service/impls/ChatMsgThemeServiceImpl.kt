/*
 * Picks the chat screen's theme for one conversation and publishes it through
 * chatThemeItemLiveData. Creation may switch the Activity to the white theme, then reads the theme
 * id and version and asks ChatThemeManager to load that theme. Once creation finishes, any change
 * to the conversation's extension or private extension runs the same check again. Destroy
 * unregisters that listener. When the settings disable themes, each of these steps is skipped.
 */
package com.alibaba.android.dingtalkim.chatv2.service.impls

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkim.chat.theme.idl.`object`.ChatThemeItemObject
import com.alibaba.android.dingtalkim.chatv2.core.ConversationChangeType
import com.alibaba.android.dingtalkim.chatv2.listener.SingleConversationChangeListener
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgConversationService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgThemeService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict
import unnamed.AbstractChatMsgService
import unnamed.ActivityCallbackProxy
import unnamed.BubbleDrawables
import unnamed.ChatThemeManager
import unnamed.ChatThemeResources
import unnamed.Logger
import unnamed.MsgContext
import unnamed.ParseUtils

@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.EAGER)
class ChatMsgThemeServiceImpl : AbstractChatMsgService(), ChatMsgThemeService {

    /**
     * Holds the last item ChatThemeManager delivered and stays null until a load succeeds.
     * applyChatTheme compares against it to avoid reloading the same theme.
     */
    private val chatThemeItem: MutableLiveData<ChatThemeItemObject> = MutableLiveData()

    override val chatThemeItemLiveData: LiveData<ChatThemeItemObject>
        get() = chatThemeItem

    override fun getServiceName(): String = TAG

    override fun createService(msgContext: MsgContext) {
        super.createService(msgContext)
        if (isThemeDisabled) return
        applyActivityTheme()
        applyChatTheme() // 初始化会话主题
    }

    override fun destroyService() {
        super.destroyService()
        if (isThemeDisabled) return
        msgContext.getService(ChatMsgConversationService::class.java)?.removeCurrentConvChangedListener(convChangeTypes, convChangeListener) // 移除会话变更监听器
    }

    override fun finishCreating() {
        super.finishCreating()
        if (isThemeDisabled) return
        // Registration waits until creation has finished, so the listener only reacts to later
        // changes.
        msgContext.getService(ChatMsgConversationService::class.java)?.addCurrentConvChangedListener(convChangeTypes, convChangeListener) // 添加会话变更监听器
    }

    private fun applyChatTheme() {
        val conversation = msgContext.conversation
        // When ChatThemeManager rejects the conversation, no theme is loaded and any item already
        // published stays in place.
        if (!ChatThemeManager.getInstance().canApplyTheme(conversation)) {
            Logger.e(TAG, "applyChatBackgroundTheme failed due to has old group theme, cid=${conversation.conversationId()}")
            return
        }
        // The private extension wins: its id and version are used as a pair. Both are replaced
        // from the shared extension only when the private id parses to zero or less.
        var groupThemeId: Long = ParseUtils.parseLong(conversation.privateExtension("chatThemeId"))
        var groupThemeVersion: Int = ParseUtils.parseInt(conversation.privateExtension("chatThemeVersion"))
        if (groupThemeId <= 0L) { // 私有扩展中未设置主题，读取会话扩展中的主题
            groupThemeId = ParseUtils.parseLong(conversation.extension("chatThemeId"))
            groupThemeVersion = ParseUtils.parseInt(conversation.extension("chatThemeVersion"))
        }
        Logger.e(TAG, "applyChatBackgroundTheme themeId=$groupThemeId cid=${conversation.conversationId()}")
        val oldItem = chatThemeItem.value
        // For example, new id 7 always enters this branch. New id 0 or 1 enters only when nothing
        // is loaded or theme 1 is loaded, and then returns at the next check. New id 0 while theme
        // 7 is shown reaches the else branch.
        if ((groupThemeId != 1L && groupThemeId > 0L) || oldItem == null || oldItem.themeId == 1L) {
            if (groupThemeId <= 1L) return // 默认主题，不做处理
            if (oldItem != null && oldItem.themeId == groupThemeId && oldItem.version >= groupThemeVersion) return // 已是该主题的相同或更新版本，不做任何处理
            val listener = ActivityCallbackProxy.wrap(object : ApiEventListener<ChatThemeItemObject?> {
                override fun onDataReceived(chatThemeItemObject: ChatThemeItemObject?) {
                    Logger.e(TAG, "applyChatBackgroundTheme chatThemItemObject=$chatThemeItemObject")
                    // postValue hands the item to the main thread, so observers receive it
                    // asynchronously. A null result is published too.
                    chatThemeItem.postValue(chatThemeItemObject)
                }
                override fun onException(code: String, reason: String) {
                    Logger.e(TAG, "handleChatBackgroundThemeChanged failed, code=$code, reason=$reason")
                }
                override fun onProgress(o: Any, i: Int) {
                }
            }, ApiEventListener::class.java, msgContext.host as Activity) // 以当前 Activity 包装回调
            // The version travels with the id, so a newer version of the theme already shown is
            // loaded again.
            ChatThemeManager.getInstance().applyTheme(groupThemeId, groupThemeVersion, listener)
        } else {
            // 从自定义主题切回默认主题，重建页面
            (msgContext.host as Activity).recreate()
        }
    }

    private fun applyActivityTheme() {
        if (BubbleDrawables.isNewUi()) msgContext.activity.setTheme(ChatThemeResources.ChatMsgActivityThemeWhite)
    }

    private val convChangeTypes = listOf(ConversationChangeType.Extension, ConversationChangeType.PrivateExtension)

    /**
     * The same instance is passed to both add and remove, so the removal matches what was
     * registered.
     */
    private val convChangeListener by lazy { SingleConversationChangeListener { type, conv -> applyChatTheme() } } // 该属性触发懒加载时，只有一次机会初始化

    override val isThemeDisabled: Boolean
        get() = msgContext.settings.isThemeDisabled

    companion object {
        private const val TAG = "ChatMsgThemeServiceImpl"
    }

}
