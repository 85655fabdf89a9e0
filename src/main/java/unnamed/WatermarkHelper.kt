/*
 * Puts a card watermark on a row's view as its foreground, inset by optional paddings. A watermark
 * is parsed from the message's extension only when the helper was made enabled.
 */
package unnamed

import android.app.Activity
import android.graphics.drawable.InsetDrawable
import android.view.View
import com.alibaba.android.dingtalkim.adapters.CardWatermarkObject
import com.alibaba.wukong.im.Message

/**
 * Draws the watermark that a message's data asks for over its row, inset by the given paddings.
 */
class WatermarkHelper(private val activity: Activity, private val enabled: Boolean) {
    private var msgContext: MsgContext? = null

    class Params(val left: Int, val top: Int, val right: Int, val bottom: Int)

    fun attach(context: MsgContext) {
        msgContext = context
    }

    fun show(view: View, message: Message?, params: Params?) {
        // When the helper is disabled, nothing is parsed and the row gets no watermark.
        val watermark = if (enabled) CardWatermarkObject.parseWatermarkObjectFromCardData(message?.extension()) else null
        // The foreground is assigned in both branches, so a row without a watermark has any
        // earlier one cleared.
        view.foreground = if (watermark != null && watermark.isEnable) {
            // A null Params means an inset of 0 on every side.
            InsetDrawable(
                WatermarkDrawables.createWatermarkDrawable(activity, watermark),
                params?.left ?: 0, params?.top ?: 0, params?.right ?: 0, params?.bottom ?: 0
            )
        } else {
            null
        }
    }
}
