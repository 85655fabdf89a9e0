/*
 * A barrage row for treat-order messages. Construction applies padding, a background chosen by the
 * UI flag, the base text color and link handling. update then replaces the text with the
 * formatter's output.
 */
package com.alibaba.android.dingtalk.live.barrage.live

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.alibaba.android.avbase.barrage.IBarrageItemView
import com.alibaba.android.avbase.barrage.impl.TextTreatOrderBarrageData
import unnamed.UiDimens
import unnamed.LiveUiConfig
import unnamed.LiveColors
import unnamed.TreatOrderTextFormatter
import unnamed.LiveDrawables

class TextBarrageItemViewTreatOrder @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyle), IBarrageItemView<TextTreatOrderBarrageData> {

    /**
     * The delegate is declared before init so that setupView can read it during construction.
     */
    private val mEnableUiV8 by lazy {
        LiveUiConfig.enableUiV8()
    }

    init {
        setupView()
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
        // This lets any clickable spans in the formatter's output respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setConfig(config: Map<String, String>?) {
    }

    override fun update(data: TextTreatOrderBarrageData?) {
        // Null data keeps the current text.
        data ?: return
        text = TreatOrderTextFormatter.format(data)
    }
}
