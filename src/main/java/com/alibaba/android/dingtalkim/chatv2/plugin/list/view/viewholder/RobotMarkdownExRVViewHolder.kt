/*
 * Renders a robot markdown message with buttons inside a card bubble. bindViews looks up the card,
 * the markdown layouts and the button views once per holder. bindViewModel then calls
 * renderRichMarkdown and reportExposure for each bound message. The body goes through
 * RichTextCardRenderer or MarkdownRenderHelper, depending on a switch read at construction.
 * Buttons then show as bubble buttons, a single description row, a horizontal pair or a vertical
 * RecyclerView list. Clickable views carry their action URL and track data as view tags. onClick
 * reads these back to report the click, dispatch the URL and, for bubble buttons, ask the message
 * service to record the reply.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgMarkdownService
import com.alibaba.android.dingtalkim.common.RobotMarkdownExFunctionAdapter
import com.alibaba.android.dingtalkim.common.RobotMarkdownExFunctionBubbleBtnAdapter
import com.alibaba.android.dingtalkim.common.RobotMarkdownExFunctionViewHolder
import com.alibaba.android.dingtalkim.mdrender.layout.MdLayoutConfig
import com.alibaba.android.dingtalkim.mdrender.scheme.MdParams
import com.alibaba.android.dingtalkim.mdrender.scheme.MdUrlDispatcher
import com.alibaba.android.dingtalkim.statistic.IMCoolAppStatistic
import com.alibaba.android.dingtalkim.thread.ConvThreadViewHelper
import com.alibaba.android.dingtalkim.utils.IMDialogUtils
import com.alibaba.android.dingtalkim.views.InterceptableLinearLayout
import com.alibaba.android.dingtalkim.views.NoLastDividerItemDecoration
import com.alibaba.android.dingtalkui.widget.DtCardView
import com.alibaba.doraemon.Doraemon
import com.alibaba.wukong.idl.im.models.AuthMediaParam
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent.RobotMarkdownExContent
import unnamed.AbSwitches
import unnamed.BtnData
import unnamed.BubbleDrawables
import unnamed.ChatFeatureFlags
import unnamed.ChatParamsUtil
import unnamed.ChatRefreshHelper
import unnamed.ColorRes4
import unnamed.ConversationGroupChecker
import unnamed.ConversationUtils4
import unnamed.ConvThreadHelper
import unnamed.DialogParams
import unnamed.DimenIds
import unnamed.DrawableIds3
import unnamed.FeatureFlags
import unnamed.IMServiceHub
import unnamed.IdRes5
import unnamed.ImFeatureSwitches
import unnamed.Logger
import unnamed.MarkdownRenderHelper
import unnamed.MarkdownTextUtils
import unnamed.MessageUtils2
import unnamed.RichTextCardRenderer
import unnamed.SpmTracker
import unnamed.StringRes6
import unnamed.ThemeUtils
import unnamed.TrackReporter
import unnamed.TrackTagParser
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam
import unnamed.ViewStyleUtils
import unnamed.ResourceUtils

/**
 * Abstract base for the sent and received variants; the companion factory picks which one is
 * built, and subclasses supply layout-specific behaviour such as padding and bubble tail checks.
 */
abstract class RobotMarkdownExRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : AbsUserMsgRVViewHolder(initParam, itemView), android.view.View.OnClickListener, android.view.View.OnTouchListener {
    @JvmField var markdownRootLayout: InterceptableLinearLayout? = null
    @JvmField var markdownParentLayout: InterceptableLinearLayout? = null
    @JvmField var btnParentView: View? = null
    @JvmField var singleDescView: TextView? = null
    @JvmField var horizontalBtnsView: View? = null
    @JvmField var horizontalBtn1View: TextView? = null
    @JvmField var horizontalBtn2View: TextView? = null
    @JvmField var horizontalSplitterView: View? = null
    @JvmField var markdownRenderer: MarkdownRenderHelper? = null
    @JvmField var functionAdapter: RobotMarkdownExFunctionAdapter? = null
    @JvmField var bubbleBtnsView: View? = null
    @JvmField var bubbleBtnAdapter: RobotMarkdownExFunctionBubbleBtnAdapter? = null
    @JvmField var cardViewContainerParent: LinearLayout? = null
    @JvmField var richTextRenderer: RichTextCardRenderer? = null
    /**
     * Read once when the holder is constructed, so a change to the switch only affects holders
     * created afterwards; the same holds for markdownBubbleEnabled.
     */
    @JvmField val richTextEnabled = ImFeatureSwitches.isActionCardMarkdownToRichTextEnabled()
    @JvmField val markdownBubbleEnabled = FeatureFlags.isMarkdownBubbleBtnEnabled()
    fun renderRichMarkdown(activity: android.app.Activity, message: Message) {
        val content = message.messageContent()
        // Non-matching content returns before anything is touched, so the views keep whatever an
        // earlier bind left in them.
        if (content !is RobotMarkdownExContent) {
            return
        }
        if (richTextEnabled) {
            if (richTextRenderer == null) {
                // Built on first use with the message of that bind and reused afterwards, with
                // each later message passed to render; markdownParentLayout must already be set by
                // bindViews or the non-null assertion throws.
                richTextRenderer = RichTextCardRenderer(null, this, activity, markdownParentLayout!!, message, isSelectableMode, (pageType))
            }
            SpmTracker.getInstance().exposureManual("Chat_Detail", "dt_im_action_card_render_richtext", null)
            // Width is set before every render; getRichTextWidth returns 0 when its feature flag
            // is off.
            richTextRenderer?.setMaxWidth(getRichTextWidth())
            richTextRenderer?.render(message)
        } else {
            SpmTracker.getInstance().exposureManual("Chat_Detail", "dt_im_action_card_render_markdown", null)
            renderMarkdown(message, MarkdownTextUtils.getMarkdownText(message), content.authMediaParamMap())
        }
        // The two button styles exclude each other: renderBubbleBtns hides btnParentView, and this
        // branch hides the bubble buttons before showing the single or horizontal buttons.
        if (markdownBubbleEnabled && MessageUtils2.hasBubbleBtns(message)) {
            renderBubbleBtns(message, content)
        } else {
            hideBubbleBtns()
            renderSingleBtn(content)
        }
    }

    fun renderMarkdown(message: Message, markdown: String?, media: Map<String, AuthMediaParam>?) {
        // With no markdown service registered in the message context, nothing is rendered and the
        // previous content stays.
        val service = msgContext!!.getService(ChatMsgMarkdownService::class.java) ?: return
        if (markdownRenderer == null) {
            // The helper is created once per holder from the service's executor, parse cache,
            // layout renderer and parser; parseCacher must be non-null here.
            markdownRenderer = MarkdownRenderHelper(markdownParentLayout, service.instantExecutor, service.parseCacher!!.getCache(), service.layoutRender, service.parser)
        }
        // The message id is passed along with the text, the @ open ids and the authorised media
        // map, and MdLayoutConfig is rebuilt from the message on each render.
        markdownRenderer?.render(message.messageId(), message, markdown, isSelectableMode, message.atOpenIds(), media, MdLayoutConfig.create(message))
    }

    //region===============singleBtn相关====================
    /**
     * 渲染单按钮
     */
    fun renderSingleBtn(content: RobotMarkdownExContent) {
        val singleBtnTitle = content.singleBtTitle()
        val singleBtnUrl = content.singleBtUrl()
        val extension = content.extension()
        val success = bindSingleBtn(singleBtnTitle, singleBtnUrl, extension)
        // Horizontal or vertical buttons are only considered when there is no single title;
        // passing null makes renderHorizontalBtns hide them and return false. Example: title
        // "View" with three button entries shows only the description row.
        val horizontalBtnsSuccess = renderHorizontalBtns(if (hasSingleBtnTitle(singleBtnTitle)) null else content)
        // The button area is hidden only when neither the single description nor the button list
        // produced anything.
        if (!success && !horizontalBtnsSuccess) {
            btnParentView?.visibility = android.view.View.GONE
        } else {
            btnParentView?.visibility = android.view.View.VISIBLE
        }
    }

    fun bindSingleBtn(singleBtnTitle: String?, singleBtnUrl: String?, extension: Map<String, String>?): Boolean {
        // Click targets are bound even when the title is empty, but the returned value only
        // reflects whether the description row is shown.
        bindActionClickTargets(singleBtnTitle, singleBtnUrl, extension)
        return bindSingleDesc(singleBtnTitle)
    }

    fun hasSingleBtnTitle(singleBtnTitle: String?): Boolean {
        return !android.text.TextUtils.isEmpty(singleBtnTitle)
    }

    fun bindSingleDesc(singleBtnTitle: String?): Boolean {
        if (!hasSingleBtnTitle(singleBtnTitle)) {
            // Text is cleared as well as hidden so a recycled holder does not keep the previous
            // message's title.
            singleDescView?.text = null
            singleDescView?.visibility = android.view.View.GONE
            return false
        } else {
            singleDescView?.visibility = android.view.View.VISIBLE
            singleDescView?.text = singleBtnTitle
            return true
        }
    }

    fun bindActionClickTargets(singleBtnTitle: String?, singleBtnUrl: String?, extension: Map<String, String>?) {
        // The three branches decide which layout carries the URL. With no URL both are cleared.
        // With a URL and a title, the root layout carries it. With a URL but no title, the
        // markdown parent layout carries it. Each branch clears the other target so a stale URL
        // from an earlier bind cannot fire.
        if (android.text.TextUtils.isEmpty(singleBtnUrl)) {
            bindCardClick(null, extension)
            bindRootClick(null, extension)
        } else if (!android.text.TextUtils.isEmpty(singleBtnTitle)) {
            bindCardClick(null, extension)
            bindRootClick(singleBtnUrl, extension)
        } else {
            bindRootClick(null, extension)
            bindCardClick(singleBtnUrl, extension)
        }
    } //endregion
    //region===============horizontalBtns（横向按钮）相关====================
    /**
     * 渲染横排按钮
     *
     * @return 横排按钮是否有效
     */
    fun renderHorizontalBtns(content: RobotMarkdownExContent?): Boolean {
        // The result only says whether the raw button list is non-empty; it is computed before
        // display-type filtering.
        val success = hasBtnDes(content)
        if (!success) {// 无效
            // Clearing the vertical adapter while hiding the row keeps a recycled holder from
            // showing old buttons.
            functionAdapter?.setData(null)
            horizontalBtnsView?.visibility = android.view.View.GONE
        } else {
            val rawButtons: MutableList<RobotMarkdownExContent.BtnDes?>? = content!!.btnDesList()
            val showBtndes = filterVisibleBtns((rawButtons ?: mutableListOf<RobotMarkdownExContent.BtnDes?>()))
            // Orientation "1" uses the two fixed TextViews only when at most two buttons survive
            // filtering. Example: orientation "1" with three visible buttons falls through to the
            // vertical list.
            if ("1" == content.btnOrientation() && showBtndes.size <= 2) { // 1 - 横排按钮
                val btnList = BtnData.fromBtnDesList(showBtndes)
                RobotMarkdownExFunctionViewHolder.bindButton(horizontalBtn1View, btnList, 0, this)
                val btn2Active = RobotMarkdownExFunctionViewHolder.bindButton(horizontalBtn2View, btnList, 1, this)
                // The splitter between the two horizontal buttons is shown only when bindButton
                // reports the second slot as used.
                horizontalSplitterView?.visibility = if (btn2Active) android.view.View.VISIBLE else android.view.View.GONE
                functionAdapter?.setData(null)
                horizontalBtnsView?.visibility = android.view.View.VISIBLE
            } else { // 竖排按钮
                // When filtering removes every button, the header line and the list are hidden,
                // while the outer button area stays visible because success is still true.
                if (showBtndes.isEmpty()) {
                    markdownRootLayout?.findViewById<View>(IdRes5.btn_horizontal_headerline)?.visibility = android.view.View.GONE
                    markdownRootLayout?.findViewById<View>(IdRes5.recycler_view)?.visibility = android.view.View.GONE
                } else {
                    markdownRootLayout?.findViewById<View>(IdRes5.btn_horizontal_headerline)?.visibility = android.view.View.VISIBLE
                    markdownRootLayout?.findViewById<View>(IdRes5.recycler_view)?.visibility = android.view.View.VISIBLE
                    functionAdapter?.setData(showBtndes)
                }
                horizontalBtnsView?.visibility = android.view.View.GONE
            }
        }
        return success
    }

    fun getRichTextWidth(): Int {
        // 0 is returned when the max-width flag is off.
        if (!ChatFeatureFlags.isRichTextMaxWidthEnabled()) {
            return 0
        }
        // Thread pages take their width from ConvThreadViewHelper instead of the bubble width.
        if (ImFeatureSwitches.isTopicGroupEnabled() && ConvThreadHelper.instance.isThreadPage((pageType))) {
            return ConvThreadViewHelper.getThreadContentWidth(activity, (pageType), listWidth, ConversationGroupChecker.isGroup(message))
        }
        // Otherwise the bubble width loses the rich text padding on both sides when the decoration
        // has padding or the bubble has a tail. Example: maxBubbleWidth 600 with padding 12 gives
        // 576.
        var richTextWidth = maxBubbleWidth
        if (decorationHelper!!.hasPadding() || hasBubbleTail()) {
            richTextWidth -= getDimensionSize(DimenIds.chatting_item_rich_text_padding) * 2
        }
        return richTextWidth
    } //endregion

    //region 处理气泡按钮逻辑
    override fun applyThreadRootLayout(viewModel: UserMsgViewModel) {
        super.applyThreadRootLayout(viewModel)
        // Only thread root bubbles get a fixed width; other bubble types keep the width set by the
        // superclass.
        if (bubbleType == AbsChatViewHolder.ChatBubbleType.THREAD_ROOT) {
            var maxWidth: Int
            // Under the V2 flag the width follows the thread content width for this page and
            // conversation type, otherwise a fixed dimension resource.
            if (FeatureFlags.isViewHolderSupportV2Enabled()) {
                maxWidth = ConvThreadViewHelper.getThreadContentWidth(activity, (pageType), listWidth, viewModel.isGroupConversation())
            } else {
                maxWidth = ResourceUtils.getDimensionPixelSize(activity, DimenIds.chat_item_max_width)
            }
            val layoutParams = markdownRootLayout?.layoutParams
            // The root layout may be missing or not yet laid out, in which case no width is
            // applied.
            if (layoutParams != null) {
                layoutParams.width = maxWidth
            }
        }
    }

    /**
     * markdown气泡按钮回复设置
     */
    fun updateBubbleBtnReply() {
        val message = message ?: return
        val callback = BubbleBtnReplyCallback(message, this)
        // A message without a conversation cannot be updated. This throws unless the running mode
        // is 4, where it just returns.
        if (message.conversation() == null) {
            if (Doraemon.getRunningMode() != 4) {
                throw RuntimeException("msg conversation is null when update message bubbleBtn reply")
            }
            return
        }
        // The service call is asynchronous; the result arrives in BubbleBtnReplyCallback, which
        // holds both the message and this holder.
        IMServiceHub.getInstance().getMessageService().updateMessageBubble(message.conversation().conversationId(), message.messageId(), callback)
    }

    /**
     * Receives the outcome of updateMessageBubble. Only a non-null true result counts as success,
     * and it triggers a chat refresh through the holder's activity. A false or null result, or an
     * exception, is only logged.
     */
    private class BubbleBtnReplyCallback internal constructor(private val message: Message, val holder: RobotMarkdownExRVViewHolder) : ApiEventListener<Boolean?> {
        override fun onDataReceived(result: Boolean?) {
            if (result != null && result) {
                Logger.log("AbsUserMsgRVViewHolder", "update message bubbleBtn reply success")
                var ext: MutableMap<String?, String?>? = message.extension()
                if (ext == null) {
                    ext = java.util.HashMap<String?, String?>()
                }
                // "reply_button" set to "0" marks the bubble buttons as replied in the extension
                // map.
                ext.put("reply_button", "0")
                ChatRefreshHelper.refresh(this.holder.activity)
            } else {
                Logger.log("AbsUserMsgRVViewHolder", "update message bubbleBtn reply failed")
            }
        }

        override fun onException(code: String?, reason: String?) {
            Logger.log("AbsUserMsgRVViewHolder", "update message bubbleBtn reply failed, code: " + code  + " reason " + reason)
        }

        /**
         * Progress events are ignored.
         */
        override fun onProgress(value: Any?, progress: Int) {
        }
    }

    fun renderBubbleBtns(message: Message, content: RobotMarkdownExContent) {
        val singleBtnTitle: String? = content.singleBtTitle()
        val singleBtnUrl: String? = content.singleBtUrl()
        val extension: Map<String, String>? = content.extension()
        // The classic button area is hidden first, so only bubble buttons can show on this path.
        btnParentView?.visibility = android.view.View.GONE
        // 初始化view
        if (bubbleBtnsView == null) {
            // The stub is inflated once; afterwards bubbleBtnsView is non-null and this block is
            // skipped. If the stub is absent, the view and adapter stay null and every later call
            // on them is a no-op.
            val viewStub = itemView.findViewById<ViewStub?>(IdRes5.vs_bubble_btns)
            if (viewStub != null) {
                bubbleBtnsView = viewStub.inflate()
                val bubbleBtnsRecyclerView = bubbleBtnsView?.findViewById<RecyclerView>(IdRes5.bubble_btns_recycler_view)
                bubbleBtnAdapter = RobotMarkdownExFunctionBubbleBtnAdapter(this)
                bubbleBtnsRecyclerView?.adapter = bubbleBtnAdapter
            }
        }
        // Both the conversation and the message must allow bubble buttons, otherwise they are
        // hidden.
        if (ConversationUtils4.canShowBubbleBtns((message.conversation())) && MessageUtils2.canReplyBubbleBtn(message)) {
            // A single title wins over the button list: it becomes a one-element list and also
            // binds the card and root click targets.
            if (hasSingleBtnTitle(singleBtnTitle)) { // 单按钮
                bindActionClickTargets(singleBtnTitle, singleBtnUrl, extension)
                val bubbleBtnList = java.util.ArrayList<BtnData>(1)
                bubbleBtnList.add(BtnData(singleBtnTitle, singleBtnUrl, extension))
                bubbleBtnAdapter?.setData(bubbleBtnList)
                bubbleBtnsView?.visibility = android.view.View.VISIBLE
            } else if (hasBtnDes((content))) { // 多按钮
                // The multi-button path applies the same display-type filter as the horizontal and
                // vertical buttons.
                bubbleBtnAdapter?.setData(BtnData.fromBtnDesList(filterVisibleBtns((content.btnDesList()))))
                bubbleBtnsView?.visibility = android.view.View.VISIBLE
            } else {
                hideBubbleBtns()
            }
        } else {
            hideBubbleBtns()
        }
    }

    fun hideBubbleBtns() {
        // Does nothing before the stub has been inflated, since both fields are still null.
        if (bubbleBtnsView != null) {
            bubbleBtnsView!!.visibility = android.view.View.GONE
        }
        if (bubbleBtnAdapter != null) {
            bubbleBtnAdapter!!.setData(null)
        }
    }

    //endregion
    public override fun bindViewModel(viewModel: UserMsgViewModel) {
        // The superclass binds first; a view model without a message stops after that, with
        // nothing rendered or reported.
        super.bindViewModel(viewModel)
        val message = viewModel.getMessage() ?: return
        renderRichMarkdown(activity, message)
        reportExposure(activity, message)
    }

    /**
     * 处理卡片 track 上报等其他信息
     */
    override fun onClick(v: android.view.View?) {
        if (v == null) {
            return
        }
        val msg = message ?: return
        // The URL and bubble flag are read from tags on the clicked view, such as those set by
        // bindCardClick and bindRootClick.
        val actionUrl = v.getTag(IdRes5.tag_url)
        val isBubbleBtnClick = v.getTag(IdRes5.bubble_btn)
        var statType = ""
        if (msg.messageContent() != null) {
            statType = "im_msg_" + msg.messageContent().type()
        }
        // Views without a String URL tag produce no report, dispatch or bubble update.
        if (actionUrl !is String) {
            return
        }
        reportActionClick(msg, actionUrl)
        IMCoolAppStatistic.trackMessageClick(msg)
        // The dispatcher gets the context, conversation, message id, URL and stat type. On code 0
        // with a true result the list scrolls to the bottom. On code -1 an upgrade dialog is
        // shown. Other results are ignored.
        MdUrlDispatcher.dispatch(
            MdParams.Builder(v.context).conversation(msg.conversation()).messageId(msg.messageId()).url(actionUrl).statType(statType).dispatchResultListener(object : MdUrlDispatcher.DispatchResultListener {
                override fun onDispatchResultGet(code: Int, result: Boolean) {
                    if (code == 0 && result) {
                        val service = msgContext!!.getService(ChatMsgListService::class.java)
                        if (service != null) {
                            service.listViewForceToBottom("markdown clicked")
                        }
                    } else if (code == -1) {
                        IMDialogUtils.showDialog(DialogParams(activity, StringRes6.dt_dingtalk_upgrade_message, true, false, true))
                    }
                }
            }).build()
        )
        // A failure while parsing or reporting the track tag is logged. It is rethrown only in
        // running mode 1, so the bubble update below still runs in other modes.
        try {
            TrackReporter.report(TrackTagParser.parse(v.getTag(IdRes5.tag_track)))
        } catch (e: Exception) {
            Logger.log("AbsUserMsgRVViewHolder", "onClick error " + e.message)
            if (Doraemon.getRunningMode() == 1) {
                throw e
            }
        }
        // 气泡按钮点击后更新消息
        if (isBubbleBtnClick is Boolean && isBubbleBtnClick && MessageUtils2.canReplyBubbleBtn(msg)) {
            updateBubbleBtnReply()
        }
    }

    fun reportActionClick(message: Message?, actionUrl: String) {
        // No report is sent when no track params can be built from the message extension.
        val actionParams = ChatParamsUtil.buildTrackParams(message?.extension()) ?: return
        actionParams["actionURL"] = actionUrl
        SpmTracker.getInstance().ctrlClicked("AbsUserMsgRVViewHolder", "opt_resj_sys", actionParams)
    }

    fun hasBtnDes(content: RobotMarkdownExContent?): Boolean {
        // A null content or a null or empty list gives false.
        val btnDesList: MutableList<RobotMarkdownExContent.BtnDes?>? = content?.btnDesList() ?: return false
        return btnDesList != null && !btnDesList.isEmpty()
    }

    /**
     * Returns a new list and leaves the input unchanged.
     */
    fun filterVisibleBtns(btnDesList: MutableList<RobotMarkdownExContent.BtnDes?>): MutableList<RobotMarkdownExContent.BtnDes?> {
        val showBtndes: MutableList<RobotMarkdownExContent.BtnDes?> = java.util.ArrayList<RobotMarkdownExContent.BtnDes?>()
        for (btnDes in btnDesList) {
            val type: String? = btnDes?.extension?.get("displayType")
            // Entries with no displayType (including null entries) or "0" are kept. "1" is kept
            // only when the conversation allows it. Any other value is dropped. Example: types
            // [null, "0", "2"] keep the first two.
            if (type == null || "0" == type || ("1" == type && ConversationUtils4.isDisplayTypeOneAllowed(conversation))) {
                showBtndes.add(btnDes)
            }
        }
        return showBtndes
    }

    fun reportExposure(activity: android.app.Activity, message: Message?) {
        // Only the app's base activity type can hold the property list; other activities skip
        // exposure reporting.
        if (activity !is DingtalkBaseActivity) {
            return
        }
        val params = ChatParamsUtil.buildTrackParams(message?.extension()) ?: return
        // The list is stored on the activity, so it is shared by every holder in that activity,
        // and each message id is reported at most once per activity.
        var exposureList = activity.getProperty("exposureStatistic") as MutableList<Any?>?
        if (exposureList == null) {
            exposureList = java.util.ArrayList<Any?>()
            activity.setProperty("exposureStatistic", exposureList)
        }
        if (!exposureList.contains(message?.messageId())) {
            exposureList.add(message?.messageId())
            SpmTracker.getInstance().exposureManual("Chat_Detail", "opt_resj_sys", params)
        }
    }

    fun bindCardClick(url: String?, track: Map<String, String>?) {
        // An empty URL clears the tags, turns interception off and removes the listener, so the
        // layout stops reacting to taps from a previous bind.
        if (android.text.TextUtils.isEmpty(url)) {
            markdownParentLayout?.setTag(IdRes5.tag_url, null)
            markdownParentLayout?.setTag(IdRes5.tag_track, null)
            markdownParentLayout?.setInterceptTouch(false)
            markdownParentLayout?.setOnClickListener(null)
        } else {
            markdownParentLayout?.setTag(IdRes5.tag_url, url)
            markdownParentLayout?.setTag(IdRes5.tag_track, track)
            // Touch interception is switched together with the click listener whenever a URL is
            // present.
            markdownParentLayout?.setInterceptTouch(true)
            markdownParentLayout?.setOnClickListener(this)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindRootClick(url: String?, track: Map<String, String>?) {
        // Works like bindCardClick on the root layout, and also sets or clears the touch listener;
        // onTouch returns false, so clicks are still delivered.
        if (android.text.TextUtils.isEmpty(url)) {
            markdownRootLayout?.setTag(IdRes5.tag_url, null)
            markdownRootLayout?.setTag(IdRes5.tag_track, null)
            markdownRootLayout?.setInterceptTouch(false)
            markdownRootLayout?.setOnClickListener(null)
            markdownRootLayout?.setOnTouchListener(null)
        } else {
            markdownRootLayout?.setTag(IdRes5.tag_url, url)
            markdownRootLayout?.setTag(IdRes5.tag_track, track)
            markdownRootLayout?.setInterceptTouch(true)
            markdownRootLayout?.setOnClickListener(this)
            markdownRootLayout?.setOnTouchListener(this)
        }
    }

    override fun bindViews(itemView: android.view.View) {
        super.bindViews(itemView)
        var cardView: DtCardView?
        if (FeatureFlags.isFeatureBit1201Enabled()) {
            cardView = itemView.findViewById<DtCardView>(IdRes5.chatting_card_view)
            cardViewContainerParent = itemView.findViewById(IdRes5.card_view_container_parent)
            if (cardView == null) {
                cardView = contentView as DtCardView?
            }
        } else {
            cardView = this.contentView as DtCardView?
        }
        // Every later lookup goes through markdownRootLayout, so a card without that root leaves
        // all the markdown fields null.
        markdownRootLayout = cardView?.findViewById(IdRes5.ll_markdown_root)
        ViewStyleUtils.applyCornerRadius(cardView, ResourceUtils.getDimensionPixelSize(activity, DimenIds.im_chat_card_bg_radius))
        if (ViewStyleUtils.isCardStyleEnabled()) {
            val drawable = ThemeUtils.getDrawable(activity, BubbleDrawables.getCardBackground())
            // The card-style branch asserts the root layout exists; the other branch tolerates
            // null.
            ViewCompat.setBackground(markdownRootLayout!!, drawable)
        } else {
            markdownRootLayout?.setBackgroundColor(ThemeUtils.getColor(activity, ColorRes4.ui_common_fg_z1_color))
        }
        ViewStyleUtils.applyForeground(cardView, DrawableIds3.fg_im_chat_card_view)
        markdownParentLayout = markdownRootLayout?.findViewById(IdRes5.ll_markdown_parent)

        /**
         * 横排and竖排按钮
         */
        btnParentView = markdownRootLayout?.findViewById(IdRes5.ll_btn_parent)

        /**
         * 只有一个按钮的描述文案
         */
        singleDescView = markdownRootLayout?.findViewById(IdRes5.tv_single_desc)

        // 横排按钮
        horizontalBtnsView = markdownRootLayout?.findViewById(IdRes5.ll_btns_horizontal)
        horizontalBtn1View = markdownRootLayout?.findViewById(IdRes5.tv_horizontal_1)
        horizontalBtn2View = markdownRootLayout?.findViewById(IdRes5.tv_horizontal_2)
        horizontalSplitterView = markdownRootLayout?.findViewById(IdRes5.v_horizontal_splitter)

        // 竖排按钮
        val recyclerView = markdownRootLayout?.findViewById<RecyclerView>(IdRes5.recycler_view)
        // The vertical button adapter and its layout manager and divider decoration are set up
        // once here, so renderHorizontalBtns only swaps data.
        functionAdapter = RobotMarkdownExFunctionAdapter(this)
        recyclerView?.adapter = functionAdapter
        recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView?.addItemDecoration(NoLastDividerItemDecoration(activity, LinearLayoutManager.VERTICAL, ContextCompat.getDrawable(activity, DrawableIds3.markdown_action_divider)))
        // Runs after all views are bound, so an override can rely on the fields above.
        onViewsBound()
    }

    /**
     * Null unless bindViews took the flagged path.
     */
    val cardViewContainer: LinearLayout?
        get() = cardViewContainerParent

    // Hook run at the end of bindViews; currently does nothing.
    fun onViewsBound() {
    }

    override fun isCardEnabled(): Boolean {
        // Card mode is on unless the AB switch disables it.
        return !AbSwitches.isCardDisabled()
    }

    override fun onTouch(v: android.view.View?, event: android.view.MotionEvent?): Boolean {
        // Returning false never consumes the touch, so the click listener set by bindRootClick
        // still fires.
        return false
    }

    companion object RobotMarkdownExViewHolderFactory {
        fun create(initParam: ViewHolderInitParam, isTo: Boolean): RobotMarkdownExRVViewHolder {
            // The direction flag is written into initParam before the matching sent or received
            // subclass is created from it.
            initParam.setTo(isTo)
            return if (isTo) RobotMarkdownExToRVViewHolder.create(initParam) else RobotMarkdownExFromRVViewHolder.create(initParam)
        }
    }
}
