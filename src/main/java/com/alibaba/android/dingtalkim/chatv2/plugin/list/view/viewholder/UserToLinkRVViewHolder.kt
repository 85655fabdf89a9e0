/*
 * Binds outgoing link messages in the chat list. `create` marks the shared init parameter as
 * outgoing and inflates the layout that `ChatBubbleResolver` picks for the bubble type.
 * `bindViews` must run before `bindLinkContent`, because it caches the root view, the link helper
 * and the shimmer container that the later steps use. While a link message is sending, the holder
 * runs a shimmer and may show a loading text. Otherwise it stops the shimmer and may show a
 * conversion-failure text instead. The status row holding that text comes from a `ViewStub` that
 * is inflated on first need, and `adjustBubbleWidth` widens the time/status container when that
 * text is wider than the time text.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.alibaba.android.dingtalkbase.shimmer.Shimmer
import com.alibaba.android.dingtalkbase.shimmer.ShimmerFrameLayout
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import unnamed.BubbleDrawables
import unnamed.ChatBubbleResolver
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.LinkMessageChecker
import unnamed.StringRes6
import unnamed.UiDimens
import unnamed.ViewHolderInitParam

class UserToLinkRVViewHolder(
    initParam: ViewHolderInitParam,
    itemView: View
) : UserLinkRVViewHolder(initParam, itemView) {

    companion object {
        /**
         * Sets isTo on the caller's init parameter before building the holder, so the base holder
         * reads the outgoing side from it; inflating with attachToRoot false leaves attaching to
         * the list.
         */
        fun create(initParam: ViewHolderInitParam): UserToLinkRVViewHolder {
            initParam.isTo = true
            val parent: ViewGroup = initParam.parent
            return UserToLinkRVViewHolder(
                initParam,
                LayoutInflater.from(parent.context).inflate(
                    getLayoutResId(initParam.bubbleType),
                    parent, false
                )
            )
        }

        /**
         * Maps the bubble type, which may be null, to the layout resource that `create` inflates.
         */
        fun getLayoutResId(chatBubbleType: AbsChatViewHolder.ChatBubbleType?): Int {
            return ChatBubbleResolver.resolveBubbleBackground(chatBubbleType)
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.chatting_item_link
    }

    /**
     * These are filled in `bindViews` and `bindLinkContent`; `loadStatusView` and `loadStatusText`
     * stay null until `showLoadStatus` first needs the status row.
     */
    var linkHelper: ChatBubbleHelper? = null
    var shimmer: Shimmer? = null
    var loadingContainer: ShimmerFrameLayout? = null
    var loadStatusView: View? = null
    var loadStatusText: TextView? = null
    var itemRootView: View? = null

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        // The root is kept so `inflateStatusView` can find the status `ViewStub` later.
        itemRootView = itemView
        linkHelper = ChatBubbleHelper.create(itemView, itemListener)
        loadingContainer = itemView.findViewById<ShimmerFrameLayout>(IdRes5.shimmer_view_container)
        setLinkAndCopyView(itemView.findViewById<View>(IdRes5.ll_link_and_copy))
    }

    override fun bindLinkContent() {
        super.bindLinkContent()
        // Does nothing beyond the base binding when no message is bound.
        val message = message ?: return
        linkBackgroundView?.setBackgroundResource(BubbleDrawables.defaultBackgroundRes())
        linkHelper?.bind(activity, message, isSpecialConversationFlag)
        if (LinkMessageChecker.isLinkMessage(message)) {
            if (message.status() == Message.MessageStatus.SENDING) {
                linkHelper?.showSending(activity)
                // 初始化 shimmer 动画效果
                if (shimmer == null) {
                    shimmer = Shimmer.AlphaHighlightBuilder()
                        .f(0.9f)
                        .n(0.1f)
                        .j(2000)
                        .i(0.5f)
                        .t(0f)
                        .e(false).build()
                }
                loadingContainer?.setShimmer(shimmer)
                loadingContainer?.c()
                // The loading text is shown only while `loadingView` is GONE; when `loadingView`
                // is visible, the status row is hidden instead.
                val isLoadingViewHidden = loadingView!!.visibility == View.GONE
                showLoadStatus(isLoadingViewHidden, StringRes6.dt_im_link_loading_content)
            } else {
                val isShowFailText: Boolean
                loadingContainer!!.d()
                // Clearing the shimmer leaves no effect on the container for sent or failed
                // messages.
                loadingContainer!!.setShimmer(null)
                // The failure text is considered only for linked content with empty text, and only
                // when the local extra is exactly "1". For example, a missing key gives null, so
                // no text is shown, while "1" shows the conversion-failure string.
                if (message.messageContent() is MessageContent.LinkedContent
                    && TextUtils.isEmpty((message.messageContent() as MessageContent.LinkedContent).text())
                ) {
                    isShowFailText =
                        TextUtils.equals("1", getLocalExtra(message, "msg_ext_key_link_convert_fail_tip"))
                    // Empty linked content also switches the click interaction to the custom
                    // `layout_click_interaction2` view and reapplies it.
                    interactionParams.interactionViewId = IdRes5.layout_click_interaction2
                    interactionParams.useCustomerView = true
                    refreshInteraction()
                } else {
                    isShowFailText = false
                }
                showLoadStatus(isShowFailText, StringRes6.dt_im_link_convert_to_card_fail)
            }
        }
    }

    /**
     * Takes the base behaviour whenever the loading view is visible, or when the status row or
     * status container is not visible.
     */
    override fun adjustBubbleWidth() {
        var needCustomViewVisible = false
        if (loadingView != null && loadingView!!.visibility == View.VISIBLE) {
            super.adjustBubbleWidth()
            return
        }
        if (loadStatusView != null && loadStatusText != null) {
            needCustomViewVisible = loadStatusView != null && loadStatusView!!.visibility == View.VISIBLE
        }
        if (needCustomViewVisible && statusTextContainer != null && statusTextView != null && statusTextContainer!!.visibility == View.VISIBLE) {
            val containerParams: ViewGroup.LayoutParams = statusTextContainer!!.layoutParams
            // Text width in pixels, rounded up; a missing paint counts as 0.
            val customerViewWidth: Int = Math.ceil(
                (if (loadStatusText?.paint == null) 0.0 else loadStatusText?.paint!!.measureText(
                    loadStatusText?.text.toString()
                ).toDouble()).toDouble()
            ).toInt()
            // For example, a status text of 120.3 px becomes 121, and a time text of 80.2 px
            // becomes 81 plus `timeStatusPadding`; the container goes MATCH_PARENT only if the
            // first value is strictly larger, otherwise WRAP_CONTENT.
            val timeAndStatusViewWidth: Int =
                if (statusTextView?.paint == null) 0 else Math.ceil(
                    statusTextView?.paint!!.measureText(
                        statusTextView?.text.toString()
                    ).toDouble()
                ).toInt() + UiDimens.timeStatusPadding
            containerParams.width =
                (if (customerViewWidth > timeAndStatusViewWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT)
            statusTextContainer!!.layoutParams = containerParams
        } else {
            super.adjustBubbleWidth()
        }
    }

    /**
     * Returns null when the message or its local extras are null or the key is empty; otherwise
     * returns the stored value for the key, or null if it is absent.
     */
    fun getLocalExtra(message: Message?, key: String?): String? {
        return if (message != null && message.localExtras() != null &&
            !TextUtils.isEmpty(key)
        ) {
            message.localExtras()[key] as String?
        } else null
    }

    /**
     * Does nothing before `bindViews` has set the root. The stub is inflated at most once here,
     * because a non-null `loadStatusView` skips it, and the text view is looked up again from the
     * inflated row.
     */
    fun inflateStatusView() {
        if (itemRootView == null) {
            return
        }
        if (loadStatusView == null) {
            val stub: ViewStub? = itemRootView?.findViewById<ViewStub>(IdRes5.vs_status)
            loadStatusView = stub?.inflate()
        }
        loadStatusText =
            if (loadStatusView == null) null else loadStatusView?.findViewById<TextView>(IdRes5.tv_link_content_load_status)
    }

    /**
     * Hiding never inflates the stub; showing inflates it on demand, and if inflation is
     * impossible nothing becomes visible.
     */
    fun showLoadStatus(show: Boolean, stringRes: Int) {
        if (show) {
            if (loadStatusView == null) {
                inflateStatusView()
            }
            loadStatusView?.setVisibility(View.VISIBLE)
            loadStatusText?.setText(stringRes)
        } else {
            loadStatusView?.setVisibility(View.GONE)
        }
    }
}
