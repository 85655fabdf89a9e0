/*
 * Holder base for chat list rows that render an interactive card, built on a Wave card widget from
 * the chat card service's controller. bindViews finds the card container and, in DtCardView mode,
 * styles it and records the item width. bindContent then creates the widget on first bind or
 * updates it on later binds, sizing it from getCardHeight and buildCardParams. The widget's size
 * callbacks write measured heights into a shared height cache and the message's local extras,
 * which later getCardHeight calls read back. Watermark settings are parsed from card data once per
 * message and kept in the message's memory cache.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView

import androidx.core.view.ViewCompat

import com.alibaba.android.dingtalk.interactivecard.datacenter.models.CardRequestObject
import com.alibaba.android.dingtalk.wave.card.IWaveCardEventListener
import com.alibaba.android.dingtalk.wave.card.IWaveCardWidget
import com.alibaba.android.dingtalk.wave.card.WaveCardController
import com.alibaba.android.dingtalkim.adapters.CardWatermarkObject
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgCardService
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.utils.InteractiveCardUtils
import com.alibaba.android.dingtalkui.widget.DtCardView
import com.alibaba.wukong.im.Message

import unnamed.BaseMsgViewModel
import unnamed.BubbleDrawables
import unnamed.CardDataHelper
import unnamed.CardHeightCache
import unnamed.CardRequestUtils
import unnamed.CardViewModel
import unnamed.ChatFeatureFlags
import unnamed.ConvThreadHelper
import unnamed.DebugFlags
import unnamed.DimenIds
import unnamed.DisplayUtils
import unnamed.DrawableIds3
import unnamed.IdRes5
import unnamed.ImFeatureSwitches
import unnamed.MessageUtils2
import unnamed.ResourceUtils
import unnamed.ScrollStatsReporter
import unnamed.ViewHolderInitParam
import unnamed.ViewStyleUtils
import unnamed.WatermarkDrawables
import unnamed.WaveCardParams

abstract class BaseCardRVViewHolder(initParam: ViewHolderInitParam, itemView: View) :
    AbsUserMsgRVViewHolder(initParam, itemView) {

    var cardViewModel: CardViewModel? = null
    var cardContainer: ViewGroup? = null
    var cardView: DtCardView? = null
    var waveCardWidget: IWaveCardWidget? = null
    var watermarkView: ImageView? = null
    var itemWidth: Float = 0.0f
    var cardId: Long = -1

    /**
     * Resolved on first access from the message context's card service; null when that service is
     * unavailable, which turns widget creation and updates into no-ops.
     */
    val cardController: WaveCardController? by lazy {
        msgContext.getService(ChatMsgCardService::class.java)?.waveCardController
    }

    /**
     * 卡片动态高度变化回调
     */
    val cardEventListener = object : IWaveCardEventListener {
        // buildCardParams sets the card id to the message id string, so only size events for this
        // holder's current message are applied.
        override fun onSizeChanged(cardId: String?, w: Float, h: Float) {
            if (message?.messageId().toString() == cardId) {
                onCardSizeChanged(w, h)
            }
        }

        override fun onException(errorCode: String?, errorType: Int, errorMsg: String?, fatal: Boolean) {}

        // Reloads the card using the holder's current view model and message.
        override fun onErrorViewClicked() {
            refreshCard()
        }
    }

    override fun bindViews(parent: View) {
        super.bindViews(parent)
        cardContainer = parent.findViewById(IdRes5.card_view_container)

        // In DtCardView mode, a layout without the dedicated container falls back to the content
        // view itself.
        if (cardContainer == null && useDtCardView) {
            cardContainer = contentView as? ViewGroup
        }
        // Non-null only when the container really is a DtCardView, and in DtCardView mode only
        // then is it styled.
        cardView = cardContainer as? DtCardView
        // 使用 DtCardView 时设置卡片样式
        if (useDtCardView) {
            applyCardStyle(cardView)
            // 新样式下同步圆角半径
            if (BubbleDrawables.isNewStyle()) {
                cardView?.radius = BubbleDrawables.cornerRadius()
            }
        }
        // 读取聊天条目最大宽度
        itemWidth = readChatItemMaxWidth()
    }

    override fun drawWatermark() {
        super.drawWatermark()

        // Returns early when no message is bound.
        var message = message ?: return
        val watermarkObject = getWatermarkObject(message)
        if (watermarkObject == null || !watermarkObject.isEnable) {
            watermarkView?.visibility = View.GONE
            return
        }

        // The stub is inflated once; later binds reuse the inflated view and only toggle its
        // visibility.
        if (watermarkView == null) {
            val watermarkViewStub = itemView.findViewById<ViewStub>(IdRes5.img_msg_water_mark) ?: return
            watermarkView = watermarkViewStub.inflate() as ImageView
        }

        val watermarkView = watermarkView ?: return

        watermarkView.visibility = View.VISIBLE
        watermarkObject.setOrgId(ConversationUtils.getOrgId(conversation))

        ViewCompat.setBackground(
            watermarkView,
            WatermarkDrawables.createWatermarkDrawable(activity, watermarkObject)
        )
    }

    fun getWatermarkObject(message: Message): CardWatermarkObject? {
        // Null for non-card items, which hides the watermark.
        val msgWrapper = messageItem as? CardViewModel ?: return null
        var watermarkObject: CardWatermarkObject? = message.getMemoryCache(MSG_MEM_CACHE_KEY_CARD_WATERMARK) as CardWatermarkObject?
        if (watermarkObject == null) {
            val height = msgWrapper.cardHeight
            // 从卡片数据中解析水印
            val data = CardDataHelper.buildCardData(createCardRequest(), buildCardParams(msgWrapper, height))
            watermarkObject = CardWatermarkObject.parseWatermarkObjectFromCardData(data)
            // A disabled placeholder is cached when parsing yields nothing, so the card data is
            // not rebuilt and re-parsed on every redraw.
            if (watermarkObject == null) {
                watermarkObject = CardWatermarkObject()
                watermarkObject.isEnable = false
            }
            message.putMemoryCache(MSG_MEM_CACHE_KEY_CARD_WATERMARK, watermarkObject)
        }
        return watermarkObject
    }

    override fun bindContent(viewModel: BaseMsgViewModel) {
        super.bindContent(viewModel)
        if (viewModel !is CardViewModel) return

        cardViewModel = viewModel
        // cardId must be set before createCardRequest runs, because that request is built from it.
        cardId = viewModel.cardId

        val ctx = activity
        val maxWidth = getCardHeight(ctx, viewModel)

        // 生成卡片Widget
        if (waveCardWidget == null) {
            waveCardWidget = createCardWidget(ctx, viewModel, getCardHeight(ctx, viewModel))
            waveCardWidget?.let { cardContainer?.addView(it.waveCardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
        } else {
            // 刷新卡片
            val request = CardRequestUtils.createIMObject(cardId, viewModel.message)
            val params: WaveCardParams = buildCardParams(viewModel, maxWidth);
            cardController?.updateWaveCardWidget(waveCardWidget, request, params)
        }
    }

    val useDtCardView: Boolean = ChatFeatureFlags.isDtCardViewEnabled()

    override fun applyBubbleBackground() {
        // DtCardView 模式下不设置气泡背景
        if (!useDtCardView) super.applyBubbleBackground()
    }

    /**
     * Tries each height source in turn and stops at the first nonzero value: the message's own
     * card height, then the height cache keyed by cardKey (skipped for placeholder messages), then
     * the view model's viewHeight, then a fixed fallback. Each source that supplies the height
     * reports the message id with its own stage code, 0 to 3. Example: a placeholder message with
     * no stored or view height gets 88 / 2 = 44.
     */
    open fun getCardHeight(activity: Activity?, viewModel: CardViewModel): Float {
        var height = InteractiveCardUtils.getCardHeight(viewModel.message)
        if (height.compareTo(0.0f) != 0) {
            ScrollStatsReporter.instance.report(viewModel.message.messageId(), 0)
        }
        // 用了骨架屏
        val usePlaceholder = MessageUtils2.isPlaceholder(viewModel.message)
        if (height.compareTo(0.0f) == 0 && !usePlaceholder) {
            // 读取缓存中, 缓存的card高度
            height = CardHeightCache.instance.getHeight(viewModel.cardKey)
            if (height.compareTo(0.0f) != 0) {
                ScrollStatsReporter.instance.report(viewModel.message.messageId(), 1)
            }
            if (DebugFlags.isDebug()) Log.e(TAG, "getHeight: height = $height")
        }
        if (height.compareTo(0.0f) == 0) {
            height = viewModel.viewHeight
            if (height.compareTo(0.0f) != 0) {
                ScrollStatsReporter.instance.report(viewModel.message.messageId(), 2)
            }
        }
        if (height.compareTo(0.0f) == 0) {
            height = if (usePlaceholder) 88 / 2f else getDefaultCardHeight()
            ScrollStatsReporter.instance.report(viewModel.message.messageId(), 3)
        }
        return height
    }

    override fun getDefaultWidth(): Int {
        return activity.resources.getDimensionPixelSize(DimenIds.im_md_content_width)
    }

    open fun isCardMessage(message: Message): Boolean {
        return MessageUtils2.isCardType(message)
    }

    /**
     * Shared by creation, rebinds, refreshes and watermark parsing, so all of them describe the
     * card the same way.
     */
    fun buildCardParams(viewModel: CardViewModel, maxHeight: Float): WaveCardParams {
        val params = WaveCardParams()
        params.isAdaptive = true
        params.maxWidth = getCardMaxWidth()
        params.height = maxHeight
        // 话题页中额外设置卡片最小宽度
        if (ImFeatureSwitches.isTopicGroupV3Enabled() && ConvThreadHelper.instance.isThreadPage(pageType)) {
            params.minWidth = DisplayUtils.dp2px(activity, 500f)
        }
        if (isCardMessage(viewModel.message)) {
            params.type = 2
        }
        params.cardId = viewModel.message.messageId().toString()
        params.extraData = viewModel.extraData
        params.cardKey = viewModel.cardKey
        params.templateId = viewModel.templateId
        return params
    }

    /**
     * DtCardView mode uses itemWidth, from bindViews or updateItemWidth; otherwise the dimension
     * is read fresh. complexToFloat returns the resource's number in its declared unit, not
     * converted to pixels.
     */
    open fun getCardMaxWidth(): Float {
            return if (ChatFeatureFlags.isDtCardViewEnabled()) {
                itemWidth
            } else {
                val tv = TypedValue()
                msgContext.context.resources.getValue(DimenIds.chat_item_max_width, tv, true)
                TypedValue.complexToFloat(tv.data)
            }
        }

    /**
     * Last-resort height when no stored, cached or view height exists; subclasses may override it.
     */
    open fun getDefaultCardHeight(): Float {
        return 300.0f
    }

    open fun applyCardStyle(cardView: DtCardView?) {
        if (cardView == null) return

        // The new bubble style reuses the bubble's corner radius and foreground so cards match
        // text bubbles.
        if (BubbleDrawables.isNewStyle()) {
            ViewStyleUtils.setCornerRadius(cardView, BubbleDrawables.cornerRadius().toInt())
            ViewStyleUtils.setForeground(cardView, BubbleDrawables.backgroundRes())
        } else {
            ViewStyleUtils.setCornerRadius(cardView, ResourceUtils.getDimensionPixelSize(activity, DimenIds.im_chat_card_bg_radius))
            ViewStyleUtils.setForeground(cardView, DrawableIds3.fg_im_chat_card_view)
        }
    }

    fun createCardWidget(
        context: Activity,
        viewModel: CardViewModel,
        defaultHeight: Float
    ): IWaveCardWidget? {
        val request = createCardRequest()
        return cardController?.createWaveCardWidget(
            context,
            request,
            buildCardParams(viewModel, defaultHeight),
            cardEventListener
        )
    }

    /**
     * Built from cardId, so the call is only meaningful after bindContent has set it.
     */
    open fun createCardRequest(): CardRequestObject {
        return CardRequestUtils.createIMObject(cardId, message);
    }

    fun readChatItemMaxWidth(): Float {
        val tv = TypedValue()
        activity.resources.getValue(DimenIds.chat_item_max_width, tv, true)
        return TypedValue.complexToFloat(tv.data)
    }

    fun onCardSizeChanged(w: Float, h: Float) {
        val message = message ?: return
        // Zero, negative and NaN heights are ignored.
        if (!(h > 0)) return
        val cardHeight: Float = InteractiveCardUtils.getCardHeight(message)
        // 骨架屏卡片不缓存高度
        if (!MessageUtils2.isPlaceholder(message)) {
            CardHeightCache.instance.putHeight(cardViewModel?.cardKey, h)
        }
        // The message is only written when the height changed; for example, a stored 120 and a
        // reported 150 writes "150.0" under card_height.
        if (cardHeight.compareTo(h) != 0) {
            val localExtras: MutableMap<String?, String?> = HashMap(1)
            localExtras["card_height"] = h.toString()
            message.updateLocalExtrasByKeys(localExtras, false)
        }
    }

    /**
     * Does nothing unless a view model, message and widget are all bound; sends a freshly filled
     * request with the "im" source so the existing widget reloads.
     */
    fun refreshCard() {
        val viewModel = cardViewModel ?: return
        val message = message ?: return
        val widget = waveCardWidget ?: return
        val messageId = message.messageId().toString()
        val height = getCardHeight(activity, viewModel)
        val request = CardRequestObject.createObject(
            viewModel.cardId, messageId, "im"
        )
        val conversationId = conversation.conversationId()
        CardRequestUtils.fillIMParams(
            request,
            "im",
            conversationId,
            ConversationUtils.getOrgId(conversation),
            conversationId,
            messageId
        )
        cardController?.updateWaveCardWidget(widget, request, buildCardParams(viewModel, height))
    }

    /**
     * Only affects later getCardMaxWidth calls in DtCardView mode.
     */
    open fun updateItemWidth(width: Float) {
        itemWidth = width
    }

    companion object {
        private const val TAG = "BaseCardRVViewHolder"
        private const val MSG_MEM_CACHE_KEY_CARD_WATERMARK = "card_watermark"
    }

}
