/*
 * Base for the link bubbles on both sides. bindViews finds the link views once, then each
 * bindViewModel fills them from the message's LinkedContent and makes the status line wrap its
 * text. Subclasses may override bindLinkContent and adjustBubbleWidth. setLinkAndCopyView is
 * called on its own with the copy bar, whose tap reads the message bound at tap time. create picks
 * the sending or receiving subclass.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.rimet.R
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.wukong.im.MessageContent
import unnamed.ChatNavigator
import unnamed.ChatNavigator2
import unnamed.ClipboardUtils
import unnamed.ImageUrlBuilder
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * Base of the link bubbles: the link's title, text and picture; a tap opens the link, and the
 * link-and-copy bar copies its address.
 */
abstract class UserLinkRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    AbsUserMsgRVViewHolder(initParam, itemView) {

    /**
     * Views missing from a side's layout stay null and are skipped when binding.
     */
    var linkBackgroundView: View? = null
    var linkTitleView: TextView? = null
    var linkTextView: TextView? = null
    var linkImageView: ImageView? = null
    var loadingView: View? = null
    var statusTextContainer: View? = null
    var statusTextView: TextView? = null
    @JvmField
    var linkAndCopyView: View? = null

    /**
     * Fetched lazily once per holder. If it is null, the picture view is still shown but nothing
     * is loaded into it.
     */
    private val imageMagician: ImageMagician? by lazy {
        Doraemon.getArtifact(ImageMagician.IMAGE_ARTIFACT) as ImageMagician?
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        linkBackgroundView = itemView.findViewById(R.id.chatting_link_background)
        linkTitleView = itemView.findViewById(R.id.chatting_content_tv_link_title)
        linkTextView = itemView.findViewById(R.id.chatting_content_tv_link_tips)
        linkImageView = itemView.findViewById(R.id.chatting_content_link_img)
        loadingView = itemView.findViewById(R.id.chatting_link_loading)
        statusTextContainer = itemView.findViewById(R.id.chatting_link_status_container)
        statusTextView = itemView.findViewById(R.id.chatting_link_status_text)
    }

    override fun bindViewModel(itemModel: UserMsgViewModel) {
        super.bindViewModel(itemModel)
        bindLinkContent()
        adjustBubbleWidth()
    }

    /** Shows the link of the bound message; a tap on the bubble opens its address. */
    open fun bindLinkContent() {
        // Without a message or link content the method returns early, and the views keep what they
        // showed before.
        val message = message ?: return
        val content = message.messageContent() as? MessageContent.LinkedContent ?: return
        // A null title falls back to the link's address.
        linkTitleView?.text = content.title() ?: content.url()
        linkTextView?.text = content.text() ?: ""
        linkImageView?.let { imageView ->
            val picUrl = content.picUrl()
            // A null or empty picture address hides the image. Otherwise it is made visible again,
            // because a reused holder may have hidden it.
            if (TextUtils.isEmpty(picUrl)) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                imageMagician?.setImageDrawable(imageView, ImageUrlBuilder.normalize(picUrl), null)
            }
        }
        val url = content.url()
        (linkBackgroundView ?: contentView)?.setOnClickListener {
            // An empty address makes the tap do nothing; otherwise the tap is tracked first and
            // then the address is opened.
            if (!TextUtils.isEmpty(url)) {
                ChatNavigator2.trackLinkClick(activity, url, message.conversationId(), message.messageId())
                ChatNavigator.openUrl(activity, url)
            }
        }
    }

    /** The bar under the link copies the link's address. */
    fun setLinkAndCopyView(view: View?) {
        linkAndCopyView = view
        view?.setOnClickListener {
            // Reads the message at tap time, so after rebinding the bar copies the current link.
            val content = message?.messageContent() as? MessageContent.LinkedContent ?: return@setOnClickListener
            ClipboardUtils.copyText(activity, content.url(), null)
        }
    }

    /** The time and status line under the link takes no more width than its text. */
    open fun adjustBubbleWidth() {
        val container = statusTextContainer ?: return
        val params = container.layoutParams ?: return
        // Only the width is changed; the container's other layout params stay as the layout gave
        // them.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        container.layoutParams = params
    }

    companion object {
        fun create(initParam: ViewHolderInitParam, isTo: Boolean): AbsUserMsgRVViewHolder {
            return if (isTo) UserToLinkRVViewHolder.create(initParam) else UserFromLinkRVViewHolder.create(initParam)
        }
    }
}
