/*
 * Builds a ChatMsgPage for the held activity, from either a ChatParam or an Intent, and delivers
 * it asynchronously through a Callback. Both entry points first resolve the conversation with
 * fetchConversation. Thread cids go to ConvThreadService only while the topic-group experiment is
 * on; all others go to ConversationService, and a missing local conversation leads to creating a
 * single chat. Each result arrives wrapped as a ConversationResult. A null conversation, or a
 * thread result without a parent, shows the kickoff dialog and the callback is not called.
 * Otherwise a ChatPageConfig.Builder is filled, passed to the optional interceptor, built and
 * handed to the callback.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.dingtalk.personalbase.PersonalInterface
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkim.base.model.ReplyMessageObject
import com.alibaba.android.dingtalkim.chatv2.consts.FirstScreenMode
import com.alibaba.android.dingtalkim.chatv2.core.IChatMsgPageConfigInterceptor
import com.alibaba.android.dingtalkim.chatv2.page.ChatMsgPage
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.plugin.host.IChatMsgHost
import com.alibaba.android.dingtalkim.utils.IMDialogUtils
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.ConvThreadService
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.CreateConversationParams
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.ThreadConversationModel
import com.alibaba.wukong.im.conversation.SubDomain

/**
 * ChatMsgPage 创建工厂
 *
 */
class ChatMsgPageFactory(private val activity: DingtalkBaseActivity) {

    /**
     * The helper sits in the companion so the nested callback classes, which hold no outer
     * instance, can log under the same tag.
     */
    companion object {

        private fun logMessage(message: String) {
            Logger.e("ChatMsgPageFactory", message)
        }
    }

    /**
     * 根据会话参数创建聊天页面
     *
     * @param param           会话参数
     * @param configInterceptor 配置拦截器，用户自定义实现
     * @param callback        页面创建回调
     */
    fun createChatMsgPage(
        param: ChatParam,
        configInterceptor: IChatMsgPageConfigInterceptor?,
        callback: Callback<ChatMsgPage>
    ) {
        // An empty cid logs and returns without invoking callback.
        val cid = param.cid
        if (cid.isEmpty()) {
            Companion.logMessage("createChatMsgPage no cid")
            return
        }

        // 查询会话, 不存在的话, 需要创建
        fetchConversation(cid, object : DataCallback<ConversationResult> {
            override fun onSuccess(conversationResult: ConversationResult) {
                // Two cases count as kicked off: no conversation at all, or a thread result whose
                // parent could not be resolved.
                if (conversationResult.conversation == null
                    || (conversationResult.isThread && conversationResult.parentConversation == null)
                ) {
                    IMDialogUtils.showKickoffDialog(
                        activity,
                        conversationResult.conversation,
                        ResourceUtils.getString(activity, StringRes6.conversation_kickoff),
                        true, true
                    )
                    return
                }

                // The check above ensures conversation is non-null from here on.
                val conv = conversationResult.conversation

                val config = createPageConfig(param, conv)

                // The unread count is read from conv before the page exists, and only while
                // ChatFeatureFlags enables it.
                if (ChatFeatureFlags.isOriginUnreadCountEnabled()) {
                    config.setOriginUnreadCount(conv.unreadMessageCount())
                }

                // The interceptor edits the same builder in place, so it must run before build()
                // for its changes to reach the page.
                configInterceptor?.onIntercept(conv,config)
                val build = config
                    .build()

                callback.onSuccess(ChatMsgPage(activity, build))
            }

            // Lookup and creation failures are forwarded with their code and message unchanged.
            override fun onException(code: String?, msg: String?) {
                // 创建聊天窗口页面失败
                Companion.logMessage("createChatMsgPage conv not created")
                callback.onException(code, msg)

            }

        })
    }

    /**
     * 根据Intent创建页面配置Builder
     *
     * @param intent         本地数据
     * @param conv           会话
     * @param parentConv     父会话
     */
    private fun createPageConfigFromIntent(
        intent: Intent,
        conv: Conversation,
        parentConv: Conversation?
    ): ChatPageConfig.Builder {
        // IM导航参数，数据来源
        val from = intent.getStringExtra("im_navigator_from")
        // Plain extras go straight into the builder. Absent string extras pass as null, and the
        // others fall back to their defaults: menu mode 0, local contact false, read-only false
        // and show recall true.
        val builderIn = ChatPageConfig.Builder.of(conv)
            .setStatisticsFrom(from)
            .setParentConversation(parentConv)
            .setChatWindowMode(intent.getStringExtra("chatWindowMode"))
            .setStatisticsXpnSource(intent.getStringExtra("source"))
            .setCustomPageName(intent.getStringExtra("custom_page_name"))
            .setCustomPageSpm(intent.getStringExtra("custom_page_spm"))
            .setCustomTitle(intent.getStringExtra("custom_conversation_title"))
            .setMenuMode(IntentExtras.getInt(intent, "intent_key_chat_bottom_menu_mode", 0))
            .setLocalContact(intent.getBooleanExtra("local_contact", false))
            // 消息预发送文本
            .setPreSendText(intent.getStringExtra("intent_key_send_pre_text"))
            // 是否是只读模式
            .setReadOnly(
                intent.getBooleanExtra(
                    "intent_key_chat_page_read_only",
                    false
                )
            )
            .setShowMsgRecall(intent.getBooleanExtra("show_msg_recall",
                true))

        // The extra is parsed as a JSON object into a Long-keyed map. Any parse failure is logged
        // and yields null, so a bad extra does not stop the page.
        val atOpenIdsMap = try {
            val atOpenIds = intent.getStringExtra("intent_key_at_open_ids")
            JsonMaps.toLongKeyMap(JsonUtils.parseObject(atOpenIds))
        } catch (e: Exception) {
            Companion.logMessage("get atOpenIds from intent failed, exp: " + e.message)
            null
        }

        // choose_role_map follows the same parse-or-null rule.
        val atRoleIdsMap = try {
            val atRoleIds = intent.getStringExtra("choose_role_map")
            JsonMaps.toLongKeyMap(JsonUtils.parseObject(atRoleIds))
        } catch (e: Exception) {
            Companion.logMessage("get atRoleIds from intent failed, exp: " + e.message)
            null
        }

        // 自动唤起链接, intent 中没有时从 data 中取
        var autoLink: String? = intent.getStringExtra("auto_link")
        // The extra wins; the auto_link query parameter of the data Uri is read only when the
        // extra is null or empty.
        if (TextUtils.isEmpty(autoLink) && intent.data != null) {
            autoLink = intent.data!!.getQueryParameter("auto_link")
        }

        // 消息锚点
        var anchorMsgId = intent.getLongExtra("anchor_id", 0L)
        // anchor_id is looked up in three places in order: the Long extra, then the extras Bundle,
        // then the msgId query parameter of the data Uri. A value of 0 means "not found yet" at
        // each step.
        if (anchorMsgId == 0L) {
            val extras = intent.extras
            if (extras != null) {
                anchorMsgId = extras.getLong("anchor_id", 0L)
            }
        }
        if (anchorMsgId == 0L) {
            // A failure here is logged and leaves the anchor at 0.
            try {
                val data = intent.data
                if (data != null) {
                    anchorMsgId = NumberUtils2.parseLong(data.getQueryParameter("msgId"))
                }
            } catch (e: Exception) {
                Companion.logMessage("createPageConfigBuilder get anchorMsgId failed, exp: " + e.message)
            }
        }
        // 消息锚点外部分类id
        val categoryId = intent.getLongExtra("intent_key_category_anchor_id", 0L)

        // 被回复消息
        val replyMessageObject = intent.getSerializableExtra("intent_key_reply_message_object") as ReplyMessageObject?

        // 会话草稿中的富文本草稿id
        val richTextDraftMessageId = intent.getLongExtra("intent_key_rich_text_draft_message_id", 0L)

        val isBurnChat = intent.getBooleanExtra("intent_is_burn_chat", false)
        val isHideTitleBarRightButton = IntentExtras.getBoolean(intent, "intent_key_hide_title_bar_right_button", false)
        val useEmotionPackageId = intent.getLongExtra("intent_key_use_emotion_package_id", 0L)
        var emotionType: String? = null
        // The emotion extra is tried first and the data Uri's emotion parameter second; any
        // exception logs and resets emotionType to null.
        try {
            emotionType = intent.getStringExtra("emotion")
            if (TextUtils.isEmpty(emotionType)) {
                emotionType = intent.data!!.getQueryParameter("emotion")
            }
        } catch (e: Exception) {
            Companion.logMessage("get param emotion from intent data failed, exp: " + e.message)
            emotionType = null
        }
        // This value is never null; see getSubDomain.
        val subDomain = getSubDomain()

        // The emotion board's host answers with this conv and the factory's activity.
        val configContainer = EmotionBoardHelper(object : IChatMsgHost {
            override fun getConversation(): Conversation {
                return conv
            }

            override fun getActivity(): Activity {
                return activity
            }
        })
        // A missing first_screen_mode extra is read as 0 before FirstScreenMode.fromValue maps it.
        val firstScreenMode = FirstScreenMode.fromValue(intent.getIntExtra("first_screen_mode", 0))
        val isBottomSheetMode = IntentExtras.getBoolean(intent, "mIsBottomSheetMode", false)
        // The flag is true only when chatWindowMode equals childChatWindow exactly. The same extra
        // is also passed raw to setChatWindowMode above.
        val isChildWindowMode = TextUtils.equals(
            intent.getStringExtra("chatWindowMode"), "childChatWindow"
        )

        // The chain continues on builderIn, so every setting lands on one builder, which the
        // caller builds after interception.
        return builderIn
            .setPreAtOpenIds(atOpenIdsMap)
            .setPreAtRoleIds(atRoleIdsMap)
            .setAutoLink(autoLink)
            // 被回复消息
            .setReplyMessageObject(replyMessageObject)
            // 草稿中的富文本草稿id
            .setRichTextDraftMessageId(richTextDraftMessageId)
            // 消息锚点
            .setAnchorMsgId(anchorMsgId)
            // 消息锚点外部分类id
            .setCategoryAnchorId(categoryId)
            .setBurnChat(isBurnChat)
            // 是否隐藏titleBar右边按钮
            .setHideTitleBarRightButton(isHideTitleBarRightButton)
            .setUseEmotionPackageId(useEmotionPackageId)
            .setEmotionType(emotionType)
            .setSubDomain(subDomain)
            .setConfigContainer(configContainer)
            .setFirstScreenMode(firstScreenMode)
            .setBottomSheetMode(isBottomSheetMode)
            .setChildWindowMode(isChildWindowMode)
    }

    /**
     * 根据Intent创建页面Model
     *
     * @param intent 本地数据
     * @param configInterceptor 配置拦截器，用户自定义实现
     * @param callback 页面创建回调
     */
    fun createChatMsgPageFromIntent(
        intent: Intent?,
        configInterceptor: IChatMsgPageConfigInterceptor?,
        callback: Callback<ChatMsgPage>
    ) {
        // A null intent, or a cid that MsgListHelper returns null or empty, logs and returns
        // without invoking callback.
        if (intent == null) {
            Companion.logMessage("createChatMsgPage intent is null")
            return
        }
        val cid = intent.let { MsgListHelper.getCid(it) }
        if (cid.isNullOrEmpty()) {
            Companion.logMessage("createChatMsgPage no cid")
            return
        }

        fetchConversation(cid, object : DataCallback<ConversationResult> {
            override fun onSuccess(conversationResult: ConversationResult) {
                if (conversationResult.conversation == null
                    || (conversationResult.isThread && conversationResult.parentConversation == null)
                ) {
                    IMDialogUtils.showKickoffDialog(
                        activity,
                        conversationResult.conversation,
                        ResourceUtils.getString(activity, StringRes6.conversation_kickoff),
                        true, true
                    )
                    return
                }

                val conv = conversationResult.conversation
                // Unlike the ChatParam path, this path passes the parent conversation into the
                // builder and does not apply the unread-count flag.
                val config = createPageConfigFromIntent(intent, conv, conversationResult.parentConversation)
                configInterceptor?.onIntercept(conv,config)
                val build = config.build()

                callback.onSuccess(ChatMsgPage(activity, build))
            }

            override fun onException(code: String?, msg: String?) {
                Companion.logMessage("createChatMsgPage conv not created")
                callback.onException(code, msg)
            }
        })

    }

    /**
     * 根据参数创建页面配置Builder
     *
     * @param param    参数
     * @param conv     会话
     */
    private fun createPageConfig(
        param: ChatParam,
        conv: Conversation
    ): ChatPageConfig.Builder {
        return ChatPageConfig.Builder.of(conv)
    }

    /**
     * Reached only from ConversationFetchCallback when the local lookup returns null. It creates a
     * conversation for the single open id parsed from cid and reports through the same callback.
     */
    private fun createSingleChatConversation(cid: String, callback: Callback<ConversationResult>) {
        if (cid.isEmpty()) {
            Companion.logMessage("createSingleChatConversation no cid")
            // This return and the one below leave callback uncalled.
            return
        }

        // parseOpenId is only given a cid containing a colon.
        if (!cid.contains(":")) {
            Companion.logMessage("createSingleChatConversation invalid cid")
            return
        }

        val conversationId = ConversationUtils.parseOpenId(cid)
        // The local name shadows the parameter. SingleChatCallback turns the created Conversation
        // into a non-thread ConversationResult.
        val callback = SingleChatCallback(callback)
        // PersonalInterface chooses between the params-object API and the positional
        // ConversationService call. Both get the same wrapped callback, empty title and icon,
        // typeMask 1 and the parsed open id.
        if (PersonalInterface.getInstance().useCreateConversationParams()) {
            val param = CreateConversationParams().apply {
                title = ""
                icon = ""
                openIds = listOf(conversationId)
                typeMask = 1
                subDomain = SubDomain.STANDARD
            }
            IMInterface.getInstance().createConversation(
                param,
                callback.wrapCallback())
        } else {
            IMEngine.getIMService(ConversationService::class.java).createConversation(
                callback.wrapCallback(),
                "", "", null, 1, conversationId
            )
        }
    }

    /**
     * 获取业务的子域
     * @return 不能为null
     */
    private fun getSubDomain(): SubDomain {
        var domain : SubDomain?= null
        // An unmatched base sub-domain name makes fromName return null, which falls back to
        // STANDARD, so the result is non-null.
        domain = SubDomain.fromName(activity.getBaseSubDomain())
        if (domain == null) {
            domain = SubDomain.STANDARD
        }
        return domain
    }

    private fun fetchConversation(cid: String, callback: Callback<ConversationResult>) {
        // Thread routing needs both the experiment switch and isThreadCid; with the switch off,
        // every cid uses the plain lookup.
        if (ChatExperimentConfig.isTopicGroupEnabled() && ConversationGroupChecker.isThreadCid(cid)) {
            IMEngine.getIMService(ConvThreadService::class.java)
                .getThreadConversation(cid, ThreadConversationCallback(callback))
        } else {
            // The factory and cid are passed along so a null lookup result can trigger single chat
            // creation.
            IMEngine.getIMService(ConversationService::class.java)
                .getConversation(ConversationFetchCallback(callback, this, cid), cid)
        }
    }

    /**
     * Wraps a thread model with true as the first argument, plus its thread and parent
     * conversations. A null model yields both as null, and the page builders answer that with the
     * kickoff dialog.
     */
    private class ThreadConversationCallback(private val callback: Callback<ConversationResult>) :
        DataCallback<ThreadConversationModel> {
        override fun onSuccess(threadConversationModel: ThreadConversationModel?) {
            callback.onSuccess(ConversationResult(
                true,
                threadConversationModel?.threadConversation,
                threadConversationModel?.parentConversation))
        }

        override fun onException(code: String?, msg: String?) {
            Companion.logMessage("createConversationInternal code=$code msg=$msg")
            callback.onException(code, msg)
        }
    }

    /**
     * Wraps the created conversation with false and no parent; a null result is shown as a kickoff
     * by the page builders.
     */
    private class SingleChatCallback(private val callback: Callback<ConversationResult>) : DataCallback<Conversation> {
        override fun onSuccess(opConversation: Conversation?) {
            callback.onSuccess(ConversationResult(false, opConversation))
        }

        override fun onException(code: String?, msg: String?) {
            callback.onException(code, msg)
        }

    }

    /**
     * A null lookup result is not treated as an error here: it hands off to
     * createSingleChatConversation, which answers through the same callback.
     */
    private class ConversationFetchCallback(private val callback: Callback<ConversationResult>, private val factory: ChatMsgPageFactory, private val cid: String) : DataCallback<Conversation> {
        override fun onSuccess(opConversation: Conversation?) {
            if (opConversation != null) {
                callback.onSuccess(ConversationResult(false, opConversation))
            } else {
                // 本地不存在会话, 创建单聊会话
                factory.createSingleChatConversation(cid, callback)
            }
        }

        override fun onException(code: String?, msg: String?) {
            Companion.logMessage("createConversationInternal code=$code msg=$msg")
            callback.onException(code, msg)
        }
    }

    /**
     * 获取统计代理的Callback
     *
     * @return 统计代理的Callback
     */
    private fun Callback<Conversation>.wrapCallback(): Callback<Conversation> {
        // A class literal cannot carry type arguments, so Callback's Class is cast to the generic
        // type. The callback returned by SpmTracker.newCallback is what both create calls receive.
        val clazz = Callback::class.java as Class<Callback<Conversation>>
        return SpmTracker.newCallback(this, clazz, activity)
    }
}
