/*
 * Renders a chat message that carries geographic content as a map snapshot with location text, and
 * a tap on the cover opens the location details. bindViews looks up the child views and the image
 * loader once, then passes the item view to the subclass's initContentView. bindViewModel resolves
 * the snapshot URL, loads it, fills both text views and sets the click handler, then always calls
 * the subclass's bindContent. bindDecorations switches the content view between a bubble
 * background with padding and a bare layout. The companion's create sets the direction on the init
 * params, inflates the layout and picks the to- or from- subclass to match.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils
import com.alibaba.android.dingtalkui.widget.DtCardView
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.doraemon.impl.MediaIdManagerWrapper
import com.alibaba.laiwang.photokit.rules.TFSImageStrategy
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

import java.util.Locale

import unnamed.BubbleDrawables
import unnamed.BubbleParams
import unnamed.ChatBubbleResolver
import unnamed.ChatNavigator
import unnamed.GrayConfigUtil
import unnamed.MediaParamsBuilder
import unnamed.ImageCacheManager
import unnamed.ImageUrlBuilder
import unnamed.ToastUtils
import unnamed.UiDimens
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam
import unnamed.ViewIds

/**
 * [AbsUserMsgRVViewHolder] subclass, message content item belong to GIS card.<br></br>
 */
abstract class GISRVViewHolder : AbsUserMsgRVViewHolder {
    /**
     * Fetched from the "IMAGE" artifact in bindViews; when it is null, bindViewModel skips loading
     * the snapshot but still binds the text.
     */
    private var imageMagician: ImageMagician? = null

    private var gisLayout: View? = null
    var contentImage: ImageView? = null
        private set
    private var locationText: TextView? = null
    private var locationSubText: TextView? = null
    private var coverImage: ImageView? = null
    /**
     * Overwritten with activity on every bindViewModel; the cover click uses it both for the
     * ChatMsgBaseActivity check and as the host for navigation.
     */
    private var boundActivity: Activity? = null
    var cardView: DtCardView? = null
        private set

    constructor(initParam: ViewHolderInitParam, itemView: View) : super(initParam, itemView)

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        imageMagician = Doraemon.getArtifact("IMAGE") as ImageMagician?
        gisLayout = itemView.findViewById(ViewIds.layout_gis)
        contentImage = itemView.findViewById(ViewIds.chatting_content_image)
        locationText = itemView.findViewById(ViewIds.chatting_content_location_text)
        locationSubText = itemView.findViewById(ViewIds.chatting_content_location_sub_text)
        coverImage = itemView.findViewById(ViewIds.iv_gis_cover)
        cardView = itemView.findViewById(ViewIds.chatting_card_view)
        // The snapshot is clipped to rounded corners only when the V8 bubble switch is on;
        // otherwise its edges stay square.
        if (GrayConfigUtil.isUiV8BubbleEnabled()) {
            contentImage?.outlineProvider = RoundOutlineProvider()
            contentImage?.clipToOutline = true
        }
        // Runs last, so the subclass can rely on every view looked up above already being set.
        initContentView(itemView)
    }

    /**
     * Builds a rounded rectangle covering the whole view with a 4dp radius converted to pixels;
     * because it reads the view's width and height each time, the outline follows size changes.
     */
    class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(
                0, 0, view.width, view.height,
                ToastUtils.dp2px(view.context, 4f).toFloat()
            )
        }
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        boundActivity = activity
        val msg: Message? = message
        // Non-geo messages skip all snapshot, text and click setup, but they still reach
        // bindContent below.
        if (msg != null && msg.messageContent() != null && msg.messageContent() is MessageContent.GeoContent) {
            val geoContent: MessageContent.GeoContent = msg.messageContent() as MessageContent.GeoContent
            if (contentImage != null) {
                var locationImgUrl: String? = geoContent.url()
                // Media-id URIs are left unchanged; any other URL goes through ImageUrlBuilder,
                // and if that throws, the raw URL is kept so loading can still go ahead.
                if (!MediaIdManagerWrapper.isMediaIdUri(locationImgUrl)) {
                    locationImgUrl = try {
                        ImageUrlBuilder.build(locationImgUrl)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        locationImgUrl
                    }
                }
                // The cache resolution replaces the URL; if it comes back empty, the raw
                // geoContent URL is used instead and the built URL is dropped.
                if (TextUtils.isEmpty(
                        ImageCacheManager.getInstance().resolveUrl(locationImgUrl)
                            .also { locationImgUrl = it })
                ) {
                    locationImgUrl = geoContent.url()
                }
                // The same header map is passed as both header arguments to setImageDrawable
                // below.
                val headers: Map<String, String>? =
                    MediaParamsBuilder.build(msg, geoContent.getAuthCode(), msg.extension())
                // Local paths (file: or a leading slash) skip TFS conversion, and so does a null
                // URL, which is passed to the loader as null.
                if (locationImgUrl != null && !isLocalUrl(locationImgUrl!!)) {
                    locationImgUrl = TFSImageStrategy.getInstance().getTfsUrl((locationImgUrl)!!, true)
                }
                if (imageMagician != null) {
                    imageMagician!!.setImageDrawable(
                        contentImage, locationImgUrl, null,
                        headers, headers
                    )
                }
            }
            // A null or empty name becomes "", so a recycled row shows blank text instead of
            // keeping the previous message's location.
            var text: String? = geoContent.locationName()
            if (TextUtils.isEmpty(text)) {
                text = ""
            }
            if (locationText != null) {
                locationText!!.setText(text)
            }
            if (locationSubText != null) {
                // The sub text shows the same location name as the main text.
                locationSubText!!.setText(text)
            }
            if (coverImage != null) {
                // The listener keeps this bind's msg and geoContent. boundActivity is read at click
                // time, so it reflects the latest bind.
                coverImage!!.setOnClickListener {
                    // cid stays 0 unless the bound activity is a ChatMsgBaseActivity, in which
                    // case it comes from the session in msgContext.
                    var cid: Long = 0
                    if (boundActivity is ChatMsgBaseActivity) {
                        cid = msgContext.session.getCid()
                    }
                    ChatNavigator.openLocationDetail(
                        boundActivity,
                        cid,
                        msg.messageId(),
                        geoContent,
                        conversation
                    )
                }
            }
            if (coverImage != null) {
                coverImage!!.contentDescription = getTipsDescription()
            }
        }
        // Called for every message, including non-geo and null ones, so subclasses must handle
        // both.
        bindContent(activity, msg, getPosition())
    }

    override fun bindDecorations() {
        super.bindDecorations()
        val contentView: View? = this.contentView
        val gisLayout: View? = this.gisLayout
        // If either view is missing, the method stops before any background or padding is changed.
        if (contentView == null || gisLayout == null) {
            return
        }
        if (decorationHelper.isBubbleStyle()) {
            val params: BubbleParams = BubbleParams()
            params.unsupported = ChatBubbleUtils.isUnsupported(this)
            params.sequence = messageSequence
            val drawable: Drawable? = BubbleDrawables.create(
                activity, isSelectableMode(),
                false, params
            )
            ViewCompat.setBackground(contentView, drawable)
            val padding: Int = UiDimens.bubblePadding
            // The top, left and right sides get the bubble padding, and the bottom gets none.
            gisLayout.setPadding(padding, padding, padding, 0)
        } else {
            // Clearing both the background and the padding undoes any bubble styling left over
            // from an earlier bind of this recycled holder.
            ViewCompat.setBackground(contentView, null as Drawable?)
            gisLayout.setPadding(0, 0, 0, 0)
        }
    }

    abstract fun bindContent(activity: Activity?, message: Message?, position: Int)

    abstract fun initContentView(contentView: View?)

    companion object {
        fun create(
            initParam: ViewHolderInitParam,
            isTo: Boolean
        ): AbsUserMsgRVViewHolder {
            // The direction is stored before inflation and construction, so the new holder sees it
            // from the start.
            initParam.setTo(isTo)
            val group: ViewGroup = initParam.parentView()
            val itemView: View = LayoutInflater.from(group.getContext())
                .inflate(getLayoutRes(initParam.bubbleType, isTo), group, false)
            val vh: GISRVViewHolder
            vh = if (isTo) {
                GISRVToViewHolder(initParam, itemView)
            } else {
                GISRVFromViewHolder(initParam, itemView)
            }
            return vh
        }

        // Outgoing rows take their layout from resolveBubbleBackground and incoming rows from
        // resolveBubbleLayout; create inflates whichever resource is returned.
        private fun getLayoutRes(type: AbsChatViewHolder.ChatBubbleType, isTo: Boolean): Int {
            return if (isTo) ChatBubbleResolver.resolveBubbleBackground(
                type
            ) else ChatBubbleResolver.resolveBubbleLayout(type)
        }

        /**
         * 是否是android本地地址，包括file:和/开头的
         */
        private fun isLocalUrl(url: String): Boolean {
            return url.lowercase(Locale.getDefault())
                .startsWith("file:") || url.lowercase(Locale.getDefault()).startsWith("/")
        }
    }
}
