package unnamed

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.teleconf.mozi.v3.widget.BottomCamControlTab
import com.alibaba.android.teleconf.mozi.v3.widget.BottomMicControlTab

/**
 * The microphone and camera switches of the pre-meeting panels (the ringing window's and the older
 * pre-join page's bottom bar): a round button that is selected while the device is on, with its
 * words under it.
 */
object ControlTabFactory {
    @JvmStatic
    fun createMicControlTab(activity: Activity, session: IConfSession): ConfControlTab =
        ConfControlTab(activity, R.string.dt_conf_control_mic_on, R.string.dt_conf_control_mic_off).apply {
            id = R.id.conf_mic_control_tab
        }

    @JvmStatic
    fun createCamControlTab(activity: Activity, session: IConfSession): ConfControlTab =
        ConfControlTab(activity, R.string.dt_conf_control_cam_on, R.string.dt_conf_control_cam_off).apply {
            id = R.id.conf_cam_control_tab
        }

    @JvmStatic
    fun createMicTab(activity: Activity, session: IConfSession?): BottomMicControlTab = BottomMicControlTab(activity)

    @JvmStatic
    fun createCamTab(activity: Activity, session: IConfSession?): BottomCamControlTab = BottomCamControlTab(activity)
}

/** One switch of a control bar: its button shows whether the device is on; refresh() redraws it. */
open class ConfControlTab(context: Context, private val onText: Int, private val offText: Int) : LinearLayout(context) {

    private val iconView = TextView(context)
    private val descView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(descView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        refresh()
    }

    /** Sets the start padding (px, as a float from dimensions) and the top padding. */
    fun setInsets(top: Int, start: Float) {
        setPaddingRelative(start.toInt(), top, paddingEnd, paddingBottom)
    }

    /** The gap between the button and its words. */
    fun setSpacing(spacing: Int) {
        (descView.layoutParams as LayoutParams).topMargin = spacing
        descView.requestLayout()
    }

    fun setDescTextViewVisibility(visibility: Int) {
        descView.visibility = visibility
    }

    fun refresh() {
        val text = context.getString(if (isSelected) onText else offText)
        iconView.text = text
        descView.text = text
        contentDescription = text
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        refresh()
    }
}
