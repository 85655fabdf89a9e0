/*
 * Shared base for mini app share card holders on both sides. bindViews looks up the container and
 * markdown parent inside contentView, saves the original background, rounds the card corners,
 * wires the touch, click and long-click listeners, and then lets the subclass set up its renderer.
 * bindViewModel renders the message markdown through the conversation's markdown service and then
 * calls the subclass renderMessage. Touch down and up swap the bubble backgrounds, and a click
 * opens the mini app link in a web view.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgMarkdownService
import com.alibaba.android.dingtalkim.mdrender.layout.MarkdownLayoutUtils
import com.alibaba.android.dingtalkim.views.InterceptableLinearLayout
import com.alibaba.android.dingtalkui.widget.DtCardView
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.wukong.idl.im.models.AuthMediaParam
import com.alibaba.wukong.im.Message

import unnamed.AppContextHolder2
import unnamed.ChatBubbleResolver
import unnamed.DimenIds
import unnamed.FeatureFlags
import unnamed.IdRes5
import unnamed.MarkdownRenderHelper
import unnamed.MarkdownTextUtils
import unnamed.MessageUtils2
import unnamed.ResourceUtils
import unnamed.ToastUtils
import unnamed.ViewHolderInitParam
import unnamed.ViewStyleUtils
import unnamed.UserMsgViewModel

/**
 * 功能：轻应用分享消息, card 类型共用逻辑抽象
 */
abstract class MiniAppMarkdownRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : AbsUserMsgRVViewHolder(initParam, itemView) {

    /**
     * Root of the rendered markdown; it receives the listeners and is the target view handed to
     * the markdown renderer.
     */
    protected var markdownParent: InterceptableLinearLayout? = null
    protected var container: ViewGroup? = null
    protected var markdownRenderer: MarkdownRenderHelper? = null
    protected var touchListener: View.OnTouchListener? = null
    /**
     * Captured in bindViews before any press feedback, so the default applyBubbleBackground can
     * put it back.
     */
    protected var originalContentBackground: Drawable? = null

    protected var conversationId: String? = null

    /**
     * Read by openMiniApp: 1 adds content type 1007, 2 adds 1008, and the default 0 or any other
     * value adds none.
     */
    protected var contentType = 0


    /**
     * Called last in bindViews, after the listeners are set on the markdown parent.
     */
    abstract fun initRenderer(itemView: View?)

    abstract fun renderMessage(activity: Activity?, message: Message?, position: Int)

    @SuppressLint("ClickableViewAccessibility")
    private fun initListeners() {
        if (touchListener == null) {
            // Created once and kept in the field, so repeated bindViews calls reuse the same
            // listener.
            touchListener = View.OnTouchListener { v, event -> onTouch(this@MiniAppMarkdownRVViewHolder, v, event)  }
        }
        markdownParent?.setOnLongClickListener(AbsChatViewHolder.longClickListener)
        markdownParent?.setOnTouchListener(touchListener)
        markdownParent?.setOnClickListener { v -> openMiniApp(this@MiniAppMarkdownRVViewHolder, v) }
        markdownParent?.setInterceptEnabled(true)
    }

    override fun getDefaultWidth(): Int {
        return activity.resources.getDimensionPixelSize(DimenIds.im_md_content_width)
    }

    /**
     * Only messages from which a mini app object can be extracted get rendered; for any other
     * message the markdown parent is left as it was.
     */
    private fun renderMarkdown(activity: Activity?, message: Message?) {
        if (MessageUtils2.getMiniAppDo(message) != null) {
            val msgText = MarkdownTextUtils.getMarkdownText(message)
            val mediaParams = MessageUtils2.getAuthMediaParams(message, 1203)
            renderMarkdownWithParams(activity, message, msgText, mediaParams)
        }
    }

    /**
     * Does nothing when the markdown service or its manager is missing. The renderer is built once
     * from the manager's executor, parse cache, renderer and parser, then reused for later
     * messages, and each render call passes the message id first.
     */
    private fun renderMarkdownWithParams(activity: Activity?, message: Message?, msgText: String?, mediaParams: Map<String, AuthMediaParam?>?) {
        val service = msgContext.getService(ChatMsgMarkdownService::class.java)
        if(service != null) {
            val markdownManager = service.markdownManager
            if (markdownManager != null) {
                if (markdownRenderer == null) {
                    markdownRenderer = MarkdownRenderHelper(markdownParent, markdownManager.mdInstantExecutor, markdownManager.mdParseCacher.getCache(), markdownManager.mdRender, markdownManager.markdownParser)
                }
                if (message != null) {
                    markdownRenderer?.render(message.messageId(), message, msgText, isSelectableMode, message.atOpenIds(), mediaParams, MarkdownLayoutUtils.getLayoutConfig(message))
                }
            }
        }
    }

    abstract override fun updateBubbleBackground()

    /**
     * Default release state that restores the background saved in bindViews; both subclasses
     * override it to use the container instead.
     */
    override fun applyBubbleBackground() {
        val bubbleView = contentView
        bubbleView?.setBackgroundDrawable(originalContentBackground)
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        container = contentView?.findViewById<ViewGroup>(IdRes5.ll_container)
        markdownParent = contentView?.findViewById<InterceptableLinearLayout>(IdRes5.ll_markdown_parent)

        // With this flag on, the markdown parent gets 6dp of top padding and 3dp of bottom
        // padding, with none at the sides.
        if (FeatureFlags.isMiniAppShareCardTypeV2Enabled()) {
            markdownParent?.setPadding(0,ToastUtils.dp2px(AppContextHolder2.getInstance().context, 6F),0, ToastUtils.dp2px(AppContextHolder2.getInstance().context, 3F))
        }
        originalContentBackground = contentView?.background
        // Falls back to contentView itself when the item has no separate card view, so the corner
        // radius still applies.
        var cardView = itemView.findViewById<DtCardView>(IdRes5.chatting_card_view)
        if (cardView == null && contentView is DtCardView) {
            cardView = contentView as DtCardView?
        }
        ViewStyleUtils.setCornerRadius(cardView, ResourceUtils.getDimensionPixelSize(activity, DimenIds.im_chat_card_bg_radius)) //修改圆角

        initListeners()
        initRenderer(itemView)
    }

    /**
     * The markdown pass runs before renderMessage, and both use the message set by the super call.
     */
    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        renderMarkdown(activity, message)
        renderMessage(activity, message, getPosition())
    }

    companion object {

        /**
         * The to side inflates the bubble background layout and the from side the bubble layout,
         * in both cases without attaching the view to the parent.
         */
        fun create(initParam: ViewHolderInitParam, isTo: Boolean): AbsUserMsgRVViewHolder {
            initParam.setIsTo(isTo)
            val parent = initParam.parentView
            val itemView = LayoutInflater.from(parent.context).inflate(getBubbleLayoutId(initParam.bubbleType, isTo), parent, false)

            return if (isTo) {
                MiniAppMarkdownToRVViewHolder(initParam, itemView)
            } else {
                MiniAppMarkdownFromRVViewHolder(initParam, itemView)
            }

        }

        fun getBubbleLayoutId(chatBubbleType: AbsChatViewHolder.ChatBubbleType, isTo: Boolean): Int {
            return if (isTo) ChatBubbleResolver.resolveBubbleBackground(chatBubbleType) else ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }


        @JvmStatic
        fun onTouch(holder: MiniAppMarkdownRVViewHolder, v: View?, event: MotionEvent): Boolean {
            // Down shows the pressed background, and up or cancel restores the normal one.
            // Returning false leaves the event unconsumed, so click and long click still fire.
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> holder.updateBubbleBackground()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> holder.applyBubbleBackground()
            }
            return false
        }

        @JvmStatic
        fun openMiniApp(holder: MiniAppMarkdownRVViewHolder, v: View?) {
            val miniAppDo = MessageUtils2.getMiniAppDo(holder.message)
            // Nothing happens without a mini app object and a non-empty link. The web view gets
            // the link as url and the conversation id as cid, which may be null.
            if (miniAppDo != null && !miniAppDo.miniAppLink.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putString("url", miniAppDo.miniAppLink)
                bundle.putString("cid", holder.conversationId)
                if (holder.contentType == 1) {
                    bundle.putInt("ding_content_type", 1007)
                } else if (holder.contentType == 2) {
                    bundle.putInt("ding_content_type", 1008)
                }
                LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(holder.activity, bundle)
            }
        }
    }
}
