/*
 * Renders a rich-text message body inside a chat list item that also shows a quoted reply, and
 * answers the callbacks the rich-text parser raises while laying it out. showReplyText picks one
 * of two paths, using a flag read once per holder. With the flag on, renderWithAutoTranslate
 * renders the original text and, when a translation exists, renders it into a second RichTextView
 * in the translation container. With it off, renderReplyLayout renders into cardViewContainer
 * only. Both paths end in renderRichText, which parses, measures, sizes the container and clips
 * tall content behind a "more" view until it is tapped. Each DingtalkBaseActivity keeps two shared
 * properties, an env map and the list of expanded messages, while requestLayout coalesces
 * re-renders on the main handler through RenderTask.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.roundbg.RoundedBgTextView
import com.alibaba.android.dingtalkbase.widgets.richtext.IAtCallback
import com.alibaba.android.dingtalkbase.widgets.richtext.IImageCallback
import com.alibaba.android.dingtalkbase.widgets.richtext.ILayoutCallback
import com.alibaba.android.dingtalkbase.widgets.richtext.ILinkCallback
import com.alibaba.android.dingtalkbase.widgets.richtext.ITextCallback
import com.alibaba.android.dingtalkbase.widgets.richtext.RichTextUtils
import com.alibaba.android.dingtalkbase.widgets.richtext.RichTextView
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.mgr.emotion.EmotionUtils
import com.alibaba.android.dingtalkim.views.InteractiveCardViewContainer
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.fastjson.JSONObject
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import unnamed.AbSwitches
import unnamed.AppContextHolder2
import unnamed.AutoTranslateResult
import unnamed.BubbleDrawables
import unnamed.ChatAccessChecker
import unnamed.ChatNavigator
import unnamed.ChatTypeUtils
import unnamed.CollectionUtils2
import unnamed.ConfigApi
import unnamed.ConversationUtils2
import unnamed.DimenIds
import unnamed.FeatureFlags
import unnamed.FileOpenHelper
import unnamed.IdRes5
import unnamed.ImageOptions
import unnamed.JsonUtils
import unnamed.LayoutRes3
import unnamed.Logger
import unnamed.MainHandler3
import unnamed.MessageTypeUtils
import unnamed.MessageUtils2
import unnamed.NumberUtils2
import unnamed.ParseContext
import unnamed.RenderTrackUtils
import unnamed.RichTextContext
import unnamed.RichTextLimits
import unnamed.RoleNavigator
import unnamed.SenderUtils
import unnamed.ViewHolderInitParam

/**
 * 富文本消息中，含"引用消息"的 ViewHolder 基础类
 */
abstract class BaseRichTextReplyRVViewHolder(viewHolderInitParam: ViewHolderInitParam, itemView: View) :
    BaseReplyMsgRVViewHolder(viewHolderInitParam, itemView), ITextCallback, ILinkCallback<Any?>, IAtCallback<Any?>,
    ILayoutCallback<Any?>, IImageCallback<Any?> {

    /**
     * Read once when the holder is built, so bindViews, showReplyText and RenderTask all branch on
     * the same value for the holder's lifetime.
     */
    private val enableRichTextV2 = FeatureFlags.isSharedFlagEnabled()

    val isEnableRichTextV2: Boolean
        get() = enableRichTextV2

    /**
     * Created in bindViews and reused on every bind; renderRichText detaches it from its previous
     * parent before adding it to a container again.
     */
    var richTextView: RichTextView? = null

    var cardViewContainer: LinearLayout? = null

    /**
     * The last RenderTask posted by requestLayout, kept so that a newer request can remove it from
     * the handler queue before it runs.
     */
    private var pendingRender: BaseRichTextReplyRVViewHolder.RenderTask? = null

    // 原消息翻译展示
    var translationContainer: LinearLayout? = null

    /**
     * Created only when the v2 flag is on (see initTranslateView); it draws the translated payload
     * into translationContainer.
     */
    var translationTextView: RichTextView? = null


    /**
     * Either branch first clears cardViewContainer and rebuilds its children; refreshEmbedLinkCard
     * runs only after the rich text has been laid out.
     */
    override fun showReplyText(
        activity: Activity?,
        sourceMessage: Message?,
        content: MessageContent.ReplyMessageContent,
        position: Int,
    ) {
        if (isEnableRichTextV2) {
            renderWithAutoTranslate(activity, sourceMessage)
        } else {
            renderReplyLayout(cardViewContainer, activity, sourceMessage)
        }
        refreshEmbedLinkCard()
    }

    /**
     * Used for the auto-translate texts: its result is passed to renderRichText as richTextData,
     * which then skips converting the message's own payload.
     */
    private fun parsePayload(text: String?): JSONObject? {
        val jsonObject = JsonUtils.parse(text)
        return RichTextUtils.toRichTextJson(jsonObject)
    }

    /**
     * Lazily creates one HashMap per DingtalkBaseActivity under "rich_text_store_unit", so every
     * holder in that activity passes the same map as parse env params; other activity types get
     * null.
     */
    private fun getRichTextStore(activity: Activity?): MutableMap<String, Any?>? {
        return if (activity is DingtalkBaseActivity) {
            val property = activity.getProperty("rich_text_store_unit") as MutableMap<String, Any?>?
            if (property == null) {
                val storeUnit: MutableMap<String, Any?> = HashMap()
                activity.setProperty("rich_text_store_unit", storeUnit)
                storeUnit
            } else {
                property
            }
        } else {
            null
        }
    }


    /**
     * 如果开关开启，并且有翻译结果展示，则需要加入翻译结果
     */
    private fun initTranslateView(activity: Activity, rootView: View) {
        // When the view found is still a ViewStub it is inflated and the inflated layout is used
        // in its place; otherwise the view found is used as it is.
        var translateLayoutVS: View = rootView.findViewById(IdRes5.vs_layout_translate)
        if (translateLayoutVS is ViewStub) {
            val stub = translateLayoutVS as ViewStub
            translateLayoutVS = stub.inflate()

            // Horizontal margins are zeroed only when the inflated layout sits in a LinearLayout.
            val rl = translateLayoutVS.layoutParams
            if (rl is LinearLayout.LayoutParams) {
                rl.rightMargin = 0
                rl.leftMargin = 0
                translateLayoutVS.layoutParams = rl
            }
        }

        // A new RichTextView is made on each call; the existing translate text view is hidden,
        // since translated text is drawn into translationContainer instead.
        translationTextView = RichTextView(activity)
        val translateContentTextView = translateLayoutVS.findViewById<View>(IdRes5.chatting_content_translate_tv)
        translationContainer = translateLayoutVS.findViewById<View>(IdRes5.rich_reply_translation_container) as LinearLayout?
        translationContainer?.setVisibility(View.VISIBLE)
        translateContentTextView.visibility = View.GONE
    }

    fun isAtMe(): Boolean {
        val message = message
        return if (message != null) {
            message.isAt || message.isAtAll || MessageUtils2.isMentionedMe(message)
        } else false
    }


    /**
     * 判断消息是否处于完全显示状态
     */
    private fun isFullShowMessage(activity: Activity, message: Message): Boolean {
        // Reads the list that addFullShowMessage fills and matches with contains. Activities that
        // are not DingtalkBaseActivity return true, so tall content is never clipped there.
        if (activity is DingtalkBaseActivity) {
            val property = activity.getProperty("rich_text_full_show") as List<Message>?
            if (CollectionUtils2.isEmpty(property)) {
                return false
            }
            return property!!.contains(message)
        }
        return true
    }


    /**
     * False when there is no reply layout. Otherwise all four checks must pass, and the
     * restriction check reads the holder's own message rather than the parameter. When true and
     * the feature flag is on, renderRichText gives the container the full max width.
     */
    private fun shouldHideForConversation(activity: Activity?, message: Message): Boolean {
        return if (replyLayout == null) {
            false
        } else isAtMe() && !MessageUtils2.isSystemMessage(message) && ChatAccessChecker.canAccess(
            activity,
            message.conversation()
        ) && !ConversationUtils.isRestrictedConversation(
            this.message?.conversation()
        )
    }

    /**
     * super.bindViews runs first so contentView and the base views exist; an
     * InteractiveCardViewContainer gets long press enabled with the shared list listener.
     */
    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        cardViewContainer = contentView.findViewById<View>(IdRes5.card_view_container) as LinearLayout?
        if (cardViewContainer is InteractiveCardViewContainer) {
            (cardViewContainer as InteractiveCardViewContainer).setDisbleLongPress(false)
            (cardViewContainer as InteractiveCardViewContainer).setOnLongClickListener(AbsChatViewHolder.LONG_CLICK_LISTENER)
        }

        // The translate views are set up only on the v2 path, so translationContainer stays null
        // otherwise.
        richTextView = RichTextView(activity)
        if (isEnableRichTextV2) {
            initTranslateView(activity, contentView)
        }
    }

    /**
     * Measures with a throwaway RoundedBgTextView that has the same line spacing as displayed text
     * (setTextViewParam) and no line limit, so the height covers the whole text.
     */
    override fun calculationTextHeight(width: Int, text: CharSequence?): Int {
        val textView: TextView = RoundedBgTextView(activity)
        setTextViewParam(textView)
        textView.maxLines = Int.MAX_VALUE
        return RichTextUtils.measureTextHeight(textView, width, text)
    }

    /**
     * Line spacing is not applied here; only the width of a single line is measured.
     */
    override fun calculationTextSingLineWidth(text: CharSequence?): Int {
        val textView: TextView = RoundedBgTextView(activity)
        textView.maxLines = Int.MAX_VALUE
        return RichTextUtils.measureSingleLineWidth(textView, text)
    }

    /**
     * Returns without changes if the container, view, message, activity or contentView is null, so
     * the container keeps whatever it showed before.
     */
    private fun renderRichText(containerLayout: LinearLayout?, activity: Activity?,message: Message?, richTextView: RichTextView?, richTextData: JSONObject?) {
        if (containerLayout == null) {
            return
        }
        if (richTextView == null) {
            return
        }

        if (message == null) {
            return
        }
        if (activity == null) {
            return
        }


        if (contentView == null) {
            return
        }

        // Start time used only for the duration report, which is sent only when no failure status
        // was raised.
        val startTime = System.currentTimeMillis()

        //清除上一次显示的view
        containerLayout!!.removeAllViews()

        // A non-rich-text message is reported with status 1 and leaves the container empty,
        // because its children were already removed.
        val isRichTextMessage = MessageUtils2.isRichTextMessage(message)

        if (!isRichTextMessage) {
            RenderTrackUtils.reportRenderStatus(activity, message, 1)

            return
        }

        // The same padding is applied on all four sides. The text's max width is
        // chat_item_max_width minus both sides, e.g. max 600 and padding 20 give 560.
        val padding = containerLayout!!.resources
            .getDimensionPixelSize(DimenIds.chatting_item_rich_text_padding)
        containerLayout!!.setPadding(padding, padding, padding, padding)
        val maxWidth = containerLayout!!.getResources()
            .getDimensionPixelSize(DimenIds.chat_item_max_width)


        val richTextContext: RichTextContext<Any?>
        richTextContext = RichTextContext(message)

        // The holder itself fills all five callback slots, since it implements the text, link, at,
        // layout and image callback interfaces.
        val parseContext = ParseContext(richTextContext, this, this, this, this, this)

        parseContext.setMessageId(message.messageId().toString() + "")
        // The per-activity map from getRichTextStore, or null outside DingtalkBaseActivity.
        parseContext.setEnvParams(getRichTextStore(activity)) //JSON解析时上下文环境参数设置入口

        richTextView.setRichTextEnvInfo(parseContext)
        val content = (message.messageContent() as MessageContent.RichTextMessageContent)
        val messageBody = content.getPayloadV2()
        //把messageBody转换成富文本的json格式
        val payloadJson = JsonUtils.parse(messageBody)
        // Data passed in (the translation path) takes priority over converting payloadV2. The
        // failure check below still tests payloadJson, so status 2 is reported whenever the
        // message's own payload fails to parse, even when richTextData is present.
        val resultJson = if (richTextData != null) {
            richTextData
        } else {
            RichTextUtils.toRichTextJson(payloadJson)
        }
        var parseSuccess = true
        //Json 为空
        if (payloadJson == null || resultJson == null) {
            parseSuccess = false
            RenderTrackUtils.reportRenderStatus(
                activity,
                message,
                2
            )

            Logger.e("AbsUserMsgRVViewHolder", "Parse richTextData failed, payloadV2 = $messageBody")
        }
        // Set even when null; the measured size checked below then decides whether status 3 is
        // also reported.
        richTextView.setRichTextData(resultJson)


        richTextView.setRichTextMaxWidth(maxWidth - padding * 2)
        richTextView.measureRichText()

        var layoutParams = contentView?.layoutParams
        // A zero or negative measured size reports status 3 and suppresses the duration report,
        // but layout continues with those sizes.
        if ((richTextView.richTextMeasureWidth) <= 0 || richTextView.richTextMeasureHeight <= 0) {
            Logger.e(
                "AbsUserMsgRVViewHolder",
                "w = " + richTextView.richTextMeasureWidth + ",h = " + this.richTextView?.richTextMeasureHeight
            )
            parseSuccess = false
            RenderTrackUtils.reportRenderStatus(
                activity, message,
                3
            )

        }
        // The outer content view wraps its content, so the bubble follows the width set on the
        // container below.
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            contentView?.layoutParams = layoutParams
        }

        layoutParams = containerLayout!!.layoutParams
        // With the flag on and shouldHideForConversation true, the width works out to maxWidth
        // itself, e.g. 600 - 40 + 40 = 600. Otherwise it is measured width plus both paddings,
        // e.g. 300 + 40 = 340.
        if (FeatureFlags.isRichTextAtEnabled() && shouldHideForConversation(activity, message)) {
            layoutParams.width = maxWidth - padding * 2 + padding * 2
        } else {
            layoutParams.width = richTextView.richTextMeasureWidth + padding * 2
        }

        // Applied after sizing and before attaching the view to a container.
        richTextView.applyRichText()

        // An Android view can have only one parent, so the reused richTextView is removed from its
        // old one before addView below.
        if (richTextView.parent is ViewGroup) {
            (richTextView.parent as ViewGroup).removeAllViews()
        }
        val maxHeight = RichTextLimits.getMaxHeight()
        // Content at or above the max height is clipped to maxHeight inside a FrameLayout with a
        // "more" overlay, unless this message was already expanded in this activity.
        if (richTextView.richTextMeasureHeight >= maxHeight) {
            //高度大于最大值,并且不是已经完全展示时
            if (!isFullShowMessage(activity, message)) {
                //使用FrameLayout承载richTextView
                val rootView = FrameLayout(activity)
                rootView.addView(richTextView, ViewGroup.LayoutParams.MATCH_PARENT, maxHeight)
                val moreLayout: View = LayoutInflater.from(activity)
                    .inflate(LayoutRes3.rich_text_v2_more_ly, rootView, false)
                moreLayout.findViewById<View>(IdRes5.rich_text_more_top_bg)
                    .setBackgroundResource(BubbleDrawables.getBubbleBackgroundRes(isSelectableMode()))
                rootView.addView(moreLayout)
                // Marks the message as expanded, so later binds of it skip clipping, then moves
                // richTextView straight into the container at full measured height and grows the
                // container to match.
                moreLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        //标识此消息为完全展示
                        addFullShowMessage(activity, message)
                        //清除RootView重新添加富文本
                        containerLayout!!.removeAllViews()
                        rootView.removeAllViews()
                        containerLayout!!.addView(
                            richTextView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            richTextView!!.richTextMeasureHeight
                        )
                        val storeLayout: ViewGroup.LayoutParams = containerLayout!!.getLayoutParams()
                        storeLayout.height = richTextView!!.richTextMeasureHeight + padding * 2
                        containerLayout!!.layoutParams = storeLayout
                    }
                })
                // Child height is maxHeight plus the more layout height minus its top background
                // height, e.g. 1000 + 60 - 20 = 1040; the container is that plus both paddings.
                val height =
                    (activity.getResources().getDimensionPixelOffset(DimenIds.rich_text_v2_more_ly_height) -
                            activity.getResources().getDimensionPixelOffset(DimenIds.rich_text_v2_more_top_bg_height)
                            + maxHeight)
                containerLayout!!.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, height)
                layoutParams.height = height + padding * 2
            } else {
                containerLayout!!.addView(
                    richTextView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    richTextView.richTextMeasureHeight
                )
                // Expanded message: full measured height plus top and bottom padding.
                layoutParams.height = richTextView.richTextMeasureHeight + padding * 2
            }
        } else {
            containerLayout!!.addView(
                richTextView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                richTextView.richTextMeasureHeight
            )
            // Short content is never clipped; container height is measured height plus both
            // paddings.
            layoutParams.height = richTextView.richTextMeasureHeight + padding * 2
        }
        containerLayout!!.layoutParams = layoutParams
        if (parseSuccess) {
            RenderTrackUtils.reportRenderDuration(activity, message, startTime)
        }
    }

    /**
     * No at-id mapping is supplied to the parser.
     */
    override fun getAtIdMapping(): MutableMap<String?, Long>? {
        return null
    }

    /**
     * Without v2, returns the quoted source message from the rich text's replyInfo.
     */
    override fun getTopicSourceMessage(): Message? {
            val message = message ?: return null


            // With rich text v2 on the message itself is used. A non-rich-text message or a rich
            // text message without reply info also falls back to the message itself.
            if (isEnableRichTextV2) {
                return message
            }

            var richTextMessageContent: MessageContent.RichTextMessageContent? = null
            if (message.messageContent() is MessageContent.RichTextMessageContent) {
                richTextMessageContent = message.messageContent() as MessageContent.RichTextMessageContent
            } else {
                return message
            }

            val replyInfo = richTextMessageContent.replyInfo
                ?: return message

            return replyInfo.getSourceMessage()
    }


    /**
     * Creates the list lazily and appends without checking for duplicates; on other activity types
     * nothing is stored, which matches isFullShowMessage returning true there.
     */
    private fun addFullShowMessage(activity: Activity, message: Message) {
        if (activity is DingtalkBaseActivity) {
            var property = activity.getProperty("rich_text_full_show") as MutableList<Message>?
            if (property == null) {
                property = ArrayList<Message>()
                activity.setProperty("rich_text_full_show", property)
            }
            property.add(message)
        }
    }

    /**
     * 有"自动翻译"功能时展示
     *
     * @param sourceMessage 消息原文
     */
    private fun renderWithAutoTranslate(activity: Activity?, sourceMessage: Message?) {
        // The result's text is rendered as the original; a non-null translatedText is what
        // triggers the second render.
        val autoTranslateResult: AutoTranslateResult =
            ConfigApi.processAutoTranslate(activity, sourceMessage, ConversationUtils2.getOriginText(sourceMessage))
        val needTranslation = autoTranslateResult.translatedText != null

        //渲染原消息
        renderRichText(cardViewContainer, activity, sourceMessage, richTextView, parsePayload(autoTranslateResult.text))

        // With no translation the container is only hidden. Its old children stay until the next
        // render that has one.
        if (!needTranslation) {
            translationContainer?.setVisibility(View.GONE)
        } else {
            translationContainer?.setVisibility(View.VISIBLE)
            //渲染翻译消息
            renderRichText(
                translationContainer,
                activity,
                sourceMessage,
                translationTextView, parsePayload(autoTranslateResult.translatedText)
            )
        }
    }

    /**
     * Null data makes renderRichText convert the message's own payloadV2.
     */
    protected fun renderReplyLayout(containerLayout: LinearLayout?, activity: Activity?, message: Message?) {
        renderRichText(containerLayout, activity, message, richTextView, null)
    }

    /**
     * Non-Message data or an empty status list counts as read. The first status whose openId
     * equals uid (parsed with -1 on failure) decides: read if its status is READ or isVisibleUser
     * holds for that profile. A uid with no status counts as read.
     */
    override fun isRead(richTextContext: RichTextContext<Any?>, profileId: String, uid: String): Boolean {
        var isRead = false
        if (richTextContext.data !is Message) {
            return true
        }
        val message = richTextContext.data as Message
        val atStatusObjects = message.atStatusObjects()
        if (CollectionUtils2.isEmpty(atStatusObjects)) {
            return true
        }
        for (atMeStatusObject in atStatusObjects) {
            if (atMeStatusObject.openId == NumberUtils2.parseLong(uid, -1)) {
                if (atMeStatusObject.readStatus == Message.ReadStatus.READ.typeValue()) {
                    isRead = true
                }

                if (!isRead && ChatTypeUtils.isVisibleUser(ContactInterface.getInstance().getUserProfile(atMeStatusObject.openId))) {
                    isRead = true
                }
                return isRead
            }
        }
        return true
    }

    /**
     * Uid 10 never shows a read status, and neither does the sender's own uid. A non-numeric uid
     * makes toLong throw; the exception is swallowed and the selectable-mode result is returned.
     */
    override fun isShowReadStatus(richTextContext: RichTextContext<Any?>, profileId: String, uid: String): Boolean {
        if (NumberUtils2.parseLong(uid, -1) == 10L) {
            return false
        }
        try {
            if (richTextContext.data is Message) {
                val message = richTextContext.data as Message
                if (SenderUtils.isSentBy(message, uid.toLong())) {
                    return false
                }
            }
        } catch (e: Exception) {
        }
        return this.isSelectableMode()
    }

    override fun isCardEnabled(): Boolean {
        return !AbSwitches.isCardDisabled()
    }

    /**
     * Uses the holder's activity, not the context argument, and passes the url under the "url"
     * key.
     */
    override fun onClickLink(context: Context?, richTextContext: RichTextContext<Any?>, url: String?) {
        val bundle = Bundle()
        bundle.putString("url", url)
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, bundle)
    }

    /**
     * Opens the image for the message carried by the context, typed by MessageTypeUtils.
     */
    override fun onClickRichTextImage(context: Context?, richTextContext: RichTextContext<Any?>, key: String?, url: String) {
        val targetMessage = richTextContext.data as Message?
        FileOpenHelper.openRichTextImage(activity, targetMessage, url, key, MessageTypeUtils.getMessageType(targetMessage))
    }

    override fun onClickRole(context: Context?, richTextContext: RichTextContext<Any?>, roleUid: String) {
        RoleNavigator.openRoleProfile(activity, message, roleUid)
    }

    override fun getAuthImageParams(): MutableMap<String?, String?>? {
        return ImageOptions.buildAuthParams(message, null, null)
    }

    /**
     * Each call cancels the previous pending task and posts a new one. For example, three calls in
     * one main-loop pass lead to just one render, by the third task.
     */
    override fun requestLayout(richTextContext: RichTextContext<Any?>) {
        val finalLastRender: BaseRichTextReplyRVViewHolder.RenderTask? = pendingRender
        if (finalLastRender != null) {
            MainHandler3.getHandler().removeCallbacks(finalLastRender)
        }
        // The message from the context is captured here; RenderTask compares it with the holder's
        // message when it runs.
        val renderMsg = richTextContext.data as Message
        val task = RenderTask(renderMsg)
        pendingRender = task
        MainHandler3.getHandler().post(task)
    }

    override fun getUid(): Long {
        return UserEngineInterface.getInstance().getCurrentUid()
    }

    /**
     * Extra 10% line spacing; calculationTextHeight uses it too, so measured heights match the
     * drawn text.
     */
    override fun setTextViewParam(textView: TextView) {
        textView.setLineSpacing(0f, 1.1f)
    }

    /**
     * Default text size and image margins handed to the rich-text parser as plain numbers.
     */
    override fun getRichTextDefaultTextSize(): Int {
        return 16
    }

    override fun getRichTextImageDefaultTopMargin(): Int {
        return 4
    }

    override fun getRichTextImageDefaultBottomMargin(): Int {
        return 4
    }

    /**
     * Uses the application context, so emotion spans do not depend on the holder's activity.
     */
    override fun handleEmotions(text: CharSequence?, size: Float): SpannableString? {
        return EmotionUtils.getEmotionSpannable(AppContextHolder2.getInstance().getContext(), text, size, true)
    }

    /**
     * Uid "10" goes to onClickAllMembers. Otherwise a uid above 0 (parsed with 0 as fallback),
     * with a conversation present, opens a chat for that user; any other case opens the profile
     * page for openId in the web view.
     */
    override fun onClickUser(context: Context?, richTextContext: RichTextContext<Any?>, openId: String, uid: String) {
        if (uid == "10") {
            onClickAllMembers()
            return
        }
        val message = message
        val openIdLong = NumberUtils2.parseLong(uid, 0)
        if (openIdLong > 0 && message != null && message.conversation() != null) {
            ChatNavigator.openUserChat(context, message, openIdLong, message.conversation().conversationId())
        } else {
            val url = "dingtalk://dingtalkclient/page/profile?profile=$openId"
            val bundle = Bundle()
            bundle.putString("url", url)
            LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, bundle)
        }
    }

    // uid 为 "10" 时的点击回调
    fun onClickAllMembers() {

    }

    override fun getRoleId(): Long {
        return MessageUtils2.getSenderId(message)
    }

    /**
     * Mirrors MessageUtils2.isAtSpanIgnored for the bound message.
     */
    override fun isIgnoreAtSpan(): Boolean {
        return if (MessageUtils2.isAtSpanIgnored(message)) {
            true
        } else false
    }

    override fun isAllowFontScale(): Boolean {
        return true
    }

    /**
     * Runs later on the main thread. It does nothing if the holder was rebound to another message
     * or has no card container; otherwise it repeats showReplyText's branch without
     * refreshEmbedLinkCard.
     */
    inner class RenderTask(val renderMsg: Message) : Runnable {
        override fun run() {
            if (renderMsg != this@BaseRichTextReplyRVViewHolder.message) {
                //消息已经发生变化
                return
            }
            if (cardViewContainer == null) {
                return
            }
            if (isEnableRichTextV2) {
                renderWithAutoTranslate(activity, renderMsg)
            } else {
                renderReplyLayout(cardViewContainer, activity, renderMsg)
            }
        }
    }

    companion object
}
