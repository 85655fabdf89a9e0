/*
 * Renders system messages whose content is markdown inside a linear container in a list row.
 * bindViews finds and styles the container first, and bindMarkdown then creates a render helper
 * for it once and reuses that helper for every later bind. Each bind refreshes the theme's
 * system-message color and builds text config from the message's markdown. On the conversation
 * thread-details page the text is left-aligned, the container spacing changes and no time is
 * shown. A load callback runs after rendering only when an A/B switch enables it.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgMarkdownService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgThemeService
import com.alibaba.android.dingtalkim.mdrender.layout.MdLoadCallback

import unnamed.AbSwitches
import unnamed.BubbleDrawables
import unnamed.ChatMsgItemViewFactory
import unnamed.ChatMsgViewModel
import unnamed.ConversationHelper
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.MarkdownColorConfig
import unnamed.MarkdownLoadHandler
import unnamed.MarkdownTextConfig
import unnamed.MarkdownRenderHelper
import unnamed.MarkdownTextUtils
import unnamed.RobotMarkdownBase
import unnamed.ViewHolderInitParam
import unnamed.DrawableFactory

open class SystemMarkdownMsgRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : AbsChatRVViewHolder(initParam, itemView) {

    /**
     * Only bindViews sets this, and it is read when the render helper is first created.
     */
    var markdownLayout: LinearLayout? = null
        private set
    /**
     * Created on the first bindMarkdown, then reused for the holder's lifetime, so it keeps the
     * container it was given then.
     */
    var renderer: MarkdownRenderHelper? = null
    val colorConfig = MarkdownColorConfig()
    private var loadCallback: MdLoadCallback? = null

    init {
        if (AbSwitches.isCenterSystemMarkdownEnabled() || AbSwitches.isSystemMarkdownCallbackEnabled()) {
            // Stays null when both switches are off, and rendering then runs with no completion
            // hook.
            loadCallback = object : MdLoadCallback {
                override fun onComplete(tv: TextView, builder: SpannableStringBuilder) {
                    // The switch is checked again when rendering finishes, so centering follows
                    // its value at that moment.
                    if (AbSwitches.isCenterSystemMarkdownEnabled()) {
                        tv.gravity = Gravity.CENTER
                    }
                    MarkdownLoadHandler.onLoadComplete(activity, message, builder)
                }
            }
        }
    }

    /**
     * Returns null when the conversation is excluded from theming, or when the theme service, its
     * live data or its theme is missing.
     */
    val systemMsgColor: Int?
        get() {
            if (ConversationHelper.isThemeExcluded(message?.conversation())) {
                return null
            }
            return msgContext.getService(ChatMsgThemeService::class.java)?.chatThemeItemLiveData?.value?.chatTheme?.systemMsgColor
        }

    /**
     * Open so subclasses can replace how markdown is bound.
     */
    open fun bindMarkdown(viewModel: RobotMarkdownBase) {
        val msg = viewModel.h()
        val markdownService =
            msgContext.getService(ChatMsgMarkdownService::class.java) ?: return
        if (renderer == null) {
            renderer = MarkdownRenderHelper(
                markdownLayout,
                markdownService.instantExecutor,
                markdownService.parseCacher.getCache(),
                markdownService.layoutRender,
                markdownService.parser
            )
        }
        // Updated on every bind because a reused holder may now show a message from another
        // conversation or theme.
        colorConfig.updateSystemMsgColor(systemMsgColor)

        val mdText = MarkdownTextConfig.create(
            MarkdownTextUtils.getMarkdownText(msg),
            colorConfig
        )
        // The safe calls skip the left alignment when the text config or its style is null.
        if (pageType == ChatMsgPageType.ConvThreadDetails) {
            mdText?.getTextStyle()?.setGravity(Gravity.LEFT)
        }
        // The render is keyed by the message id and given the message's @-mention open ids and the
        // optional load callback.
        renderer?.render(
            msg.messageId(),
            msg,
            viewModel.w(),
            false,
            msg.atOpenIds(),
            viewModel.v(),
            mdText,
            loadCallback
        )
    }

    /**
     * Must run before the first bindMarkdown, or the render helper is created without a container.
     */
    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        markdownLayout = rootView.findViewById<LinearLayout>(IdRes5.ll_markdown_parent)?.also {
            it.setBackgroundResource(BubbleDrawables.backgroundRes(msgContext))
        }
        // On thread-details pages DrawableFactory sets two padding and two margin values on the
        // container to 0 and passes null for the rest.
        if (pageType == ChatMsgPageType.ConvThreadDetails) {
            DrawableFactory.updatePadding(markdownLayout, 0, null, 0, null)
            DrawableFactory.updateMargins(markdownLayout, 0, null, 0, null)
        }
    }

    override fun shouldShowTime(showMsgTime: Boolean): Boolean {
        // Thread-details pages never show the time, whatever the caller asks for.
        if (pageType == ChatMsgPageType.ConvThreadDetails) {
            return false
        }
        return super.shouldShowTime(showMsgTime)
    }

    override fun bindContent(viewModel: ChatMsgViewModel) {
        // Only markdown view models are bound, and any other type leaves the row as it was.
        if (viewModel is RobotMarkdownBase) {
            bindMarkdown(viewModel)
        }
    }

    /**
     * Returns 0 because the factory inflates the layout through ChatMsgItemViewFactory.
     */
    override fun getLayoutId(): Int = 0

    companion object Factory {

        fun create(initParam: ViewHolderInitParam): SystemMarkdownMsgRVViewHolder {
            val parent = initParam.parent
            val itemView = ChatMsgItemViewFactory.inflateView(parent.context, layoutRes, parent)
            return SystemMarkdownMsgRVViewHolder(initParam, itemView)
        }

        /**
         * The one markdown system layout that this factory inflates.
         */
        val layoutRes: Int
            get() = LayoutRes3.chatting_item_system_markdown
    }

}
