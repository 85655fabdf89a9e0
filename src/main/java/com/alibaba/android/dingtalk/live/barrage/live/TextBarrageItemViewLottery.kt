/*
 * Renders a lottery barrage message as one styled line of text: an orange draw label, a space, a
 * status sentence, then an optional clickable action. The sentence depends on the lottery status
 * and on whether the viewer is the anchor. update hands the data to buildText, which calls the
 * append helpers in a fixed order on one shared builder. Each helper returns the number of
 * characters it added, so the running index always equals the builder's length and marks where the
 * next span starts. Taps on the action span reach the data's click listener through the movement
 * method that setupView installs.
 */
package com.alibaba.android.dingtalk.live.barrage.live

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.avbase.barrage.IBarrageItemView
import com.alibaba.android.avbase.barrage.impl.TextLotteryBarrageData
import com.alibaba.android.dingtalk.live.lottery.LotteryStatus
import unnamed.UiDimens
import unnamed.LiveUiConfig
import unnamed.LiveColors
import unnamed.LiveStrings
import unnamed.LiveDrawables

class TextBarrageItemViewLottery @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyle), IBarrageItemView<TextLotteryBarrageData> {

    /**
     * The lazy delegate is declared above the init block, so it already exists when setupView
     * reads it during construction. The flag is computed on that first read.
     */
    private val mEnableUiV8 by lazy {
        LiveUiConfig.enableUiV8()
    }

    init {
        setupView()
    }

    /**
     * The color span covers exactly the characters just appended, because the caller passes the
     * builder's current length as offset.
     */
    fun appendDrawText(sb: SpannableStringBuilder, offset: Int): Int {
        val text = context.getString(LiveStrings.dt_live_lottery_draw)
        sb.append(text)
        sb.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, LiveColors.live_ui_common_orange1_color_light)), offset, offset + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text.length
    }

    fun appendSpace(sb: SpannableStringBuilder): Int {
        val extra = " "
        sb.append(extra)
        return extra.length
    }

    /**
     * Index worked example: a draw label of 2 characters plus the 1-character space puts the
     * status at 3. A status of 10 characters then starts the action span at 13.
     */
    fun buildText(lottery: TextLotteryBarrageData): CharSequence {
        val sb = SpannableStringBuilder()
        var index = 0
        // 1. 抽奖
        index += appendDrawText(sb, index)
        index += appendSpace(sb)
        // 2. 抽奖状态
        index += appendStatusText(sb, index, lottery)
        // 3. 可点击的操作文案
        index += appendActionText(sb, index, lottery)
        return sb
    }

    /**
     * Only the appended length matters to the caller. This text gets no span of its own and uses
     * the view's base text color. A status outside the three known values appends an empty string
     * and returns 0.
     */
    fun appendStatusText(sb: SpannableStringBuilder, offset: Int, lottery: TextLotteryBarrageData): Int {
        val txt = when (lottery.status()) {
            LotteryStatus.None.value -> {
                context.getString(LiveStrings.dt_live_lottery_already_cancelled, lottery.title())
            }
            LotteryStatus.Active.value -> {
                context.getString(
                    if (lottery.isAnchor()) {
                        LiveStrings.dt_live_lottery_anchor_create
                    } else {
                        LiveStrings.dt_live_lottery_begin_comment
                    }, lottery.title()
                )
            }
            LotteryStatus.Ended.value -> {
                context.getString(
                    if (lottery.isAnchor()) {
                        LiveStrings.dt_live_lottery_anchor_comment
                    } else {
                        LiveStrings.dt_live_lottery_has_draw
                    }, lottery.title()
                )
            }
            else -> ""
        }
        sb.append(txt)
        return txt.length
    }

    /**
     * When the status is None or unknown, nothing is appended and 0 is returned, so the message
     * ends after the status text.
     */
    fun appendActionText(sb: SpannableStringBuilder, offset: Int, lottery: TextLotteryBarrageData): Int {
        val actionText = when (lottery.status()) {
            LotteryStatus.Active.value -> context.getString(if (lottery.isAnchor()) LiveStrings.dt_ding_noticeview_rightnow else LiveStrings.at_join_now)
            LotteryStatus.Ended.value -> context.getString(LiveStrings.dt_ding_noticeview_rightnow)
            else -> null
        } ?: return 0

        sb.append(actionText)
        // The span is given this view so that updateDrawState can resolve a color from its
        // context.
        sb.setSpan(ActionSpan(lottery, this), offset, offset + actionText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return actionText.length
    }

    fun setupView() {
        val verticalPadding = UiDimens.itemVerticalPadding
        val horizontalPadding = UiDimens.itemHorizontalPadding
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        if (mEnableUiV8) {
            setBackgroundResource(LiveDrawables.bg_live_common_bottom_item_ui8)
        } else {
            setBackgroundResource(LiveDrawables.live_common_bg)
        }
        setTextColor(ContextCompat.getColor(context, LiveColors.live_common_level1_base_color))
        // Without this movement method, the ClickableSpan in the text would not receive taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setConfig(config: Map<String, String>?) {
    }

    override fun update(data: TextLotteryBarrageData?) {
        // A null update leaves the previously shown text in place.
        data ?: return
        text = buildText(data)
    }

    /**
     * The click is forwarded together with the data's own payload, so the listener decides what
     * happens next.
     */
    class ActionSpan(private val data: TextLotteryBarrageData, private val lottery: TextBarrageItemViewLottery) : ClickableSpan() {
        override fun onClick(widget: View) {
            data.clickListener().onClick(data.clickPayload())
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(lottery.context, LiveColors.live_barrage_action_color)
            // This clears the underline that ClickableSpan draws by default and replaces the link
            // color with the barrage action color.
            ds.isUnderlineText = false
        }
    }
}
