/*
 * Renders a robot markdown chat message inside a recycler-view item. bindViewModel drives each
 * bind in order: the main markdown body, then a menu translation or subtitle below it, then the
 * translate-status tips, then the service-group button row, and finally a custom bubble
 * background. bindViews finds the view references once. The translate block and the service-group
 * row come from ViewStubs that are inflated on first need and then reused. Each
 * MarkdownRenderHelper is made on first use and kept for later binds of the same holder, and all
 * of them share the markdown service's executor, layout renderer and parser.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.chat.svcgrp.SvcGrpPresenter
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgMarkdownService
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyUtils
import com.alibaba.android.dingtalkim.mdrender.layout.MarkdownLayoutUtils
import com.alibaba.android.dingtalkim.thread.ConvThreadViewHelper
import com.alibaba.android.dingtalkim.views.InterceptableLinearLayout
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.wukong.idl.im.models.AuthMediaParam
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent.RobotMarkdownContent

import unnamed.BubbleDrawables
import unnamed.ConversationUtils2
import unnamed.DimenIds
import unnamed.IdRes5
import unnamed.Logger4
import unnamed.MarkdownRenderHelper
import unnamed.MarkdownTextUtils
import unnamed.SvcGrpLayoutBinder
import unnamed.MessageUtils2
import unnamed.SpmTracker
import unnamed.StringRes6
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * Abstract base for both message directions; create in the companion picks the subclass. The
 * nullable view fields stay null until bindViews or a stub inflation fills them, so every access
 * uses safe calls.
 */
abstract class RobotMarkdownRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : AbsUserMsgRVViewHolder(initParam, itemView) {
    // Init
    var coreContentView: View? = null
    /**
     * Container the main renderer draws into. Its width is overridden for thread-root bubbles, and
     * its touch interception follows hasExtraContent.
     */
    var markdownParent: InterceptableLinearLayout? = null
    /**
     * Root of the inflated md_translate stub. A non-null value means the stub is already inflated,
     * and inflateTranslateLayout checks this first.
     */
    var translateView: View? = null
    var menuTopLine: View? = null
    var menuTranslateLayout: InterceptableLinearLayout? = null
    var autoTopLine: View? = null
    var autoTranslateLayout: InterceptableLinearLayout? = null
    /**
     * The three renderers are made lazily in renderMarkdown. The two translation renderers use the
     * translate cache, while this one uses the markdown cache.
     */
    var markdownRenderer: MarkdownRenderHelper? = null
    var autoTranslateRenderer: MarkdownRenderHelper? = null
    var menuTranslateRenderer: MarkdownRenderHelper? = null


    /**
     * Background that coreContentView had when bindViews ran. applyBackground restores it whenever
     * no custom color applies, so a recycled holder does not keep the color of an earlier message.
     */
    private var contentBackground: Drawable? = null


    // Svr
    private var svrLayoutView: View? = null
    /**
     * Buttons in the service-group row, found by bindTicketButtons. They stay null until that row
     * is inflated and are passed to SvcGrpLayoutBinder on every bind.
     */
    private var checkAnswerView: View? = null
    private var feedbackView: View? = null
    private var createTicketView: View? = null

    // Translate
    private var translateLayout: ViewGroup? = null
    /**
     * Divider and tip text of the translate block. bindTranslateState shows them with a string
     * resource chosen from the message's translate status.
     */
    private var translateBottomLine: View? = null
    private var translateTipsView: TextView? = null

    // Other
    var backgroundDrawable: GradientDrawable? = null

    /**
     * Reads the "single_url" entry of the robot markdown extension map. It is null when there is
     * no current message, the content is not RobotMarkdownContent, or there is no extension map or
     * no such entry.
     */
    val singleUrl: String?
        get() {
            val message = message
            if (message?.messageContent() != null && message.messageContent() is RobotMarkdownContent) {
                val markdownContent = message.messageContent() as RobotMarkdownContent
                if (markdownContent.extension() != null) {
                    return markdownContent.extension()["single_url"] as String?
                }
            }
            return null
        }

    /**
     * Finds the three buttons in the inflated service-group row and gives them one shared listener
     * that dispatches on the clicked view id. It does nothing while svrLayoutView is null;
     * bindViewModel calls it once, right after the stub is inflated.
     */
    fun bindTicketButtons() {
        if (null != svrLayoutView) {
            checkAnswerView = svrLayoutView?.findViewById(IdRes5.check_answer)
            feedbackView = svrLayoutView?.findViewById(IdRes5.feedback)
            createTicketView = svrLayoutView?.findViewById(IdRes5.create_ticket)
            val clickListener = View.OnClickListener { v ->
                val tagData = itemView.getTag(IdRes5.item_message_data)
                // The tag is read when the click happens, and the click is ignored unless the item
                // view's tag holds a Message.
                if (tagData !is Message) return@OnClickListener
                val msgData = tagData
                val vid = v.id
                if (vid == IdRes5.check_answer) {
                    SvcGrpPresenter.checkAnswer(activity, msgData)
                } else if (vid == IdRes5.feedback) {
                    SvcGrpPresenter.feedback(activity, msgData, FeedbackCallback(this))
                } else if (vid == IdRes5.create_ticket) {
                    SvcGrpPresenter.createTicket(activity, message)
                }
            }
            checkAnswerView?.setOnClickListener(clickListener)
            feedbackView?.setOnClickListener(clickListener)
            createTicketView?.setOnClickListener(clickListener)
        }
    }

    /**
     * After the base layout, a thread-root bubble gets markdownParent's width set to what
     * ConvThreadViewHelper computes from the page type, list width and conversation. Other bubble
     * types keep their width.
     */
    override fun applyThreadRootLayout(viewModel: UserMsgViewModel) {
        super.applyThreadRootLayout(viewModel)
        if (bubbleType == AbsChatViewHolder.ChatBubbleType.THREAD_ROOT) {
            val bubbleWidth = ConvThreadViewHelper.calcBubbleWidth(activity, pageType, listWidth, viewModel.getConversation())
            val lp = markdownParent?.layoutParams
            if (null != lp) {
                lp.width = bubbleWidth
            }
        }
    }

    /**
     * Inflates the md_translate stub at most once and caches the views inside it. Callers call it
     * on every bind that needs the block, and repeat calls return at the first check. It also
     * returns early when contentView or the stub is missing, which leaves every translate field
     * null.
     */
    fun inflateTranslateLayout() {
        if (null != translateView) return
        val viewStub = contentView?.findViewById<ViewStub>(IdRes5.md_translate) ?: return
        translateView = viewStub.inflate()
        autoTopLine = translateView?.findViewById(IdRes5.v_md_translate_auto_topline)
        autoTranslateLayout = translateView?.findViewById(IdRes5.ll_markdown_parent_auto_translate)

        menuTopLine = translateView?.findViewById(IdRes5.v_md_translate_menu_topline)
        menuTranslateLayout = translateView?.findViewById(IdRes5.ll_markdown_parent_menual_translate)
        translateLayout = translateView?.findViewById(IdRes5.layout_md_translate)
        translateBottomLine = translateView?.findViewById(IdRes5.v_md_translate_bottom_line)
        translateTipsView = translateView?.findViewById(IdRes5.tv_md_translate_tips)
    }

    /**
     * Uses the extension's "msg_background_color" as a rounded-rectangle fill behind
     * coreContentView. This happens only in the light theme and only when Color.parseColor accepts
     * the string. For example, "#FFEECC" gives a box in that color with an 8-pixel corner radius.
     * In every other case, including dark theme, the cached drawable is dropped and the background
     * saved in bindViews is put back.
     */
    fun applyBackground() {
        var useColor = false
        var color = 0
        val message = message
        if (message?.messageContent() is RobotMarkdownContent) {
            val markdownContent = message.messageContent() as RobotMarkdownContent
            if (markdownContent.extension() != null) {
                val msgBackgroundColor = markdownContent.extension()["msg_background_color"] as String?
                if (!TextUtils.isEmpty(msgBackgroundColor)) {
                    // parseColor throws on malformed input. The catch logs the error and leaves
                    // useColor false, so the bind goes on with the default background.
                    try {
                        color = Color.parseColor(msgBackgroundColor)
                        useColor = true
                    } catch (t: Throwable) {
                        Logger4.log("im", null, StringUtils.concat("RobotMarkdownViewHolder parse custom color exception : ", t.message))
                    }
                }
            }
        }
        if (useColor && !ThemeHelper.isDarkTheme()) {
            // One drawable is kept across binds and all its properties are rewritten each time, so
            // only the color changes between messages.
            if (null == backgroundDrawable) {
                backgroundDrawable = GradientDrawable()
            }
            backgroundDrawable?.shape = GradientDrawable.RECTANGLE
            backgroundDrawable?.gradientType = GradientDrawable.LINEAR_GRADIENT
            backgroundDrawable?.cornerRadius = 8.0f
            backgroundDrawable?.setColor(color)
            coreContentView?.let {
                com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackgroundDrawable(it, backgroundDrawable)
            }
        } else {
            // The cached drawable reference is cleared and coreContentView's original background
            // is restored.
            backgroundDrawable = null
            coreContentView?.let {
                com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackgroundDrawable(it, contentBackground)
            }
        }
    }

    fun bindActivity(activity: Activity?) {
    }

    /**
     * Only RobotMarkdownContent messages are rendered here; other content types are skipped
     * without touching the views. The text comes from MarkdownTextUtils and the auth media map
     * from the content itself.
     */
    fun bindMarkdownContent(activity: Activity?, message: Message) {
        val messageContent = message.messageContent()
        if (messageContent is RobotMarkdownContent) {
            renderMarkdown(activity, message, MarkdownTextUtils.getMarkdownText(message), messageContent.authMediaParamMap())
        }
    }

    /**
     * Renders the main body, then at most one of two secondary blocks under it. The menu
     * translation is shown when the message has translated text and is not deleted; otherwise the
     * subtitle is shown, if there is one. Nothing is rendered when the message context offers no
     * ChatMsgMarkdownService.
     */
    open fun renderMarkdown(activity: Activity?, message: Message, source: String?, authMediaMap: Map<String, AuthMediaParam>?) {
        val markdownService = msgContext.getService(ChatMsgMarkdownService::class.java) ?: return
        // The renderer takes markdownParent as it is at this moment, so bindViews has to have run
        // first.
        if (null == markdownRenderer) {
            markdownRenderer = MarkdownRenderHelper(markdownParent,
                    markdownService.instantExecutor,
                    markdownService.parseCacher.getMarkdownCache(),
                    markdownService.layoutRender,
                    markdownService.parser)
        }
        // With the new bubble layout, rendering is capped at BubbleDrawables' maximum width,
        // truncated to Int. Otherwise render is called without a width cap.
        if (BubbleDrawables.isNewLayout()) {
            markdownRenderer?.renderWithMaxWidth(message.messageId(),
                    message,
                    source,
                    isSelectableMode(), message.atOpenIds(),
                    authMediaMap,
                    MarkdownLayoutUtils.getLayoutConfig(message),
                    BubbleDrawables.getMaxWidth().toInt())
        } else {
            markdownRenderer?.render(message.messageId(),
                    message,
                    source,
                    isSelectableMode(), message.atOpenIds(),
                    authMediaMap,
                    MarkdownLayoutUtils.getLayoutConfig(message)
            )
        }
        // Computed once and applied to the main container and both secondary containers, so all
        // three intercept touches together when the message has a single_url or a text length
        // above zero.
        val hasExtraContent = hasExtraContent()
        markdownParent?.setInterceptEnabled(hasExtraContent)
        // translation requested from the message menu
        val translatedText = MessageUtils2.getTranslatedText(message)
        // For example, a message with translated text shows it in the menu block and hides the
        // subtitle block, even when a subtitle exists.
        if (!TextUtils.isEmpty(translatedText) && !ConversationUtils2.isDeleted(message)) {
            inflateTranslateLayout()
            menuTopLine?.visibility = View.VISIBLE
            menuTranslateLayout?.visibility = View.VISIBLE
            if (null == menuTranslateRenderer) {
                menuTranslateRenderer = MarkdownRenderHelper(menuTranslateLayout,
                        markdownService.instantExecutor,
                        markdownService.parseCacher.getTranslateCache(),
                        markdownService.layoutRender,
                        markdownService.parser)
            }
            menuTranslateRenderer?.render(message.messageId(),
                    message,
                    translatedText,
                    isSelectableMode(), message.atOpenIds(),
                    authMediaMap,
                    MarkdownLayoutUtils.getLayoutConfig(message)
            )
            menuTranslateLayout?.setInterceptEnabled(hasExtraContent)
        } else {
            // Both views exist only after the stub has been inflated. If it never was, there is
            // nothing to hide and the stub stays uninflated.
            if (null != menuTopLine && null != menuTranslateLayout) {
                menuTopLine?.visibility = View.GONE
                menuTranslateLayout?.visibility = View.GONE
            }
        }

        // subtitle shown only when there is no menu translation
        val subtitleText = if (ConversationUtils2.hasSubtitle(message)) ConversationUtils2.getSubtitle(message) else null
        // Because this needs translatedText to be empty, a deleted message that has a translation
        // shows neither block: the menu branch is skipped by the deleted check and this branch by
        // the non-empty text.
        if (TextUtils.isEmpty(translatedText) && !TextUtils.isEmpty(subtitleText)) {
            inflateTranslateLayout()
            autoTopLine?.visibility = View.VISIBLE
            autoTranslateLayout?.visibility = View.VISIBLE
            if (null == autoTranslateRenderer) {
                autoTranslateRenderer = MarkdownRenderHelper(autoTranslateLayout,
                        markdownService.instantExecutor,
                        markdownService.parseCacher.getTranslateCache(),
                        markdownService.layoutRender,
                        markdownService.parser)
            }
            autoTranslateRenderer?.render(message.messageId(),
                    message,
                    subtitleText,
                    isSelectableMode(), message.atOpenIds(),
                    authMediaMap,
                    MarkdownLayoutUtils.getLayoutConfig(message)
            )
            autoTranslateLayout?.setInterceptEnabled(hasExtraContent)
        } else {
            if (null != autoTopLine && null != autoTranslateLayout) {
                autoTopLine?.visibility = View.GONE
                autoTranslateLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Non-thread-root bubbles use the im_md_content_width dimension. Thread-root bubbles use the
     * base class width, while applyThreadRootLayout sizes markdownParent separately.
     */
    override fun getDefaultWidth(): Int =
        if (bubbleType != AbsChatViewHolder.ChatBubbleType.THREAD_ROOT) {
            getDimensionSize(DimenIds.im_md_content_width)
        } else {
            super.getDefaultWidth()
        }

    /**
     * True when the extension has a non-empty single_url or MessageUtils2 reports a text length
     * above zero. In this class it only toggles touch interception in renderMarkdown.
     */
    fun hasExtraContent(): Boolean {
        return !TextUtils.isEmpty(singleUrl) || MessageUtils2.getTextLength(message) > 0L
    }

    /**
     * Shows the translate tips block according to the "translate_status" local extra. Statuses "1"
     * and "3" always reveal it. Any other or missing status reveals it only when the
     * "msg_trans_original" extension is non-empty. A missing activity or message, or an
     * untranslatable or deleted message, hides the block without inflating the stub.
     */
    fun bindTranslateState(activity: Activity?, message: Message?) {
        if (null == activity || null == message || !MarkdownReplyUtils.isTranslatable(message) || ConversationUtils2.isDeleted(message)) {
            translateLayout?.visibility = View.GONE
            return
        }
        var status: String? = null
        var provider: String? = null
        val localExtras = message.localExtras()
        // Status and provider stay null when there are no local extras, and the code then falls
        // through to the extension check below.
        if (localExtras != null && !localExtras.isEmpty()) {
            status = localExtras["translate_status"]
            provider = localExtras["msg_trans_provider"]
        }
        // Status "1" ends with the divider and the dt_msg_translate_power_by_ali tip visible, with
        // or without a provider.
        if ("1" == status) {
            inflateTranslateLayout()
            translateLayout?.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(provider)) {
                translateBottomLine?.visibility = View.VISIBLE
                translateTipsView?.visibility = View.VISIBLE
                translateTipsView?.setText(StringRes6.dt_msg_translate_power_by_ali)
            } else {
                translateBottomLine?.visibility = View.GONE
                translateTipsView?.visibility = View.GONE

                translateBottomLine?.visibility = View.VISIBLE
                translateTipsView?.visibility = View.VISIBLE
                translateTipsView?.setText(StringRes6.dt_msg_translate_power_by_ali)
            }
        } else if ("3" == status) {
            // Status "3" shows the chat_menu_translate_doing tip together with the divider.
            inflateTranslateLayout()
            translateLayout?.visibility = View.VISIBLE
            translateBottomLine?.visibility = View.VISIBLE
            translateTipsView?.visibility = View.VISIBLE
            translateTipsView?.setText(StringRes6.chat_menu_translate_doing)
        } else {
            // With no recognised status, a non-empty "msg_trans_original" extension still shows
            // the block. isSend compares the sender with the current user id, and both branches
            // set the same tip.
            val msgTranslatedOriginText = message.extension("msg_trans_original")
            val isSend = message.senderId() == UserEngineInterface.getInstance().getCurrentUid()
            if (!TextUtils.isEmpty(msgTranslatedOriginText)) {
                inflateTranslateLayout()
                translateLayout?.visibility = View.VISIBLE
                if (isSend) {
                    translateBottomLine?.visibility = View.VISIBLE
                    translateTipsView?.visibility = View.VISIBLE
                    translateTipsView?.setText(StringRes6.dt_msg_translate_power_by_ali)
                } else {
                    translateBottomLine?.visibility = View.VISIBLE
                    translateTipsView?.visibility = View.VISIBLE
                    translateTipsView?.setText(StringRes6.dt_msg_translate_power_by_ali)
                }
            } else {
                // Hides the block. If the stub was never inflated, translateLayout is null and
                // nothing changes.
                translateLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Finds the core-content and markdown containers in contentView and saves coreContentView's
     * starting background for applyBackground. When contentView is null it skips all of this and
     * those fields stay null.
     */
    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        val view = contentView ?: return
        coreContentView = view.findViewById(IdRes5.ll_md_core_content)
        markdownParent = view.findViewById(IdRes5.ll_markdown_parent)
        contentBackground = coreContentView?.background
    }

    /**
     * Runs in a fixed order on each bind: markdown and translations, translate tips, the
     * service-group row, then the background and an exposure event. The message is asserted
     * non-null, so a view model without a message throws here.
     */
    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        val message = viewModel.getMessage()
        bindActivity(activity)
        bindMarkdownContent(activity, message!!)
        bindTranslateState(activity, message)
        // A positive textSize inflates the service-group stub once, and later binds reuse that
        // row. SvcGrpLayoutBinder receives the value on every bind, including zero.
        val textSize = SvcGrpPresenter.getSvcFlags(message)
        if (null == svrLayoutView && textSize > 0) {
            val viewStub = itemView.findViewById<ViewStub>(IdRes5.stub_svr_layout)
            if (null != viewStub) {
                svrLayoutView = viewStub.inflate()
                // The buttons can only be found after inflation, so their listeners are bound
                // right after the stub is inflated.
                bindTicketButtons()
            }
        }
        SvcGrpLayoutBinder.bind(itemView, message, textSize, svrLayoutView, checkAnswerView, feedbackView, createTicketView)
        applyBackground()
        // Sends an exposure event through SpmTracker on every bind, including rebinds of recycled
        // holders.
        SpmTracker.getInstance().exposureManual("Chat_Detail", "dt_im_robot_render_markdown", null)
    }

    companion object {
        /**
         * Stores the direction in initParam first. It then returns the To holder when isTo is true
         * and the From holder otherwise.
         */
        fun create(initParam: ViewHolderInitParam, isTo: Boolean): RobotMarkdownRVViewHolder {
            initParam.setTo(isTo)
            return if (isTo) RobotMarkdownToRVViewHolder.create(initParam) else RobotMarkdownFromRVViewHolder.create(initParam)
        }
    }
}
