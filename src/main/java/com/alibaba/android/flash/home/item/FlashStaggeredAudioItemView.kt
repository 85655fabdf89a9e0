/*
 * Renders one audio entry of the staggered flash home list on top of FlashDataItemView, which
 * supplies the layout hook, optUi and the inherited status views. initViews must run before
 * setData, because setData writes through the child views that initViews looks up. Each setData
 * call first lets the parent bind its part. It then sets the summary text and chooses colors and
 * status visibility from remainDays. Last it applies the ASR / dd_hardware rule, which can
 * override the status visibility chosen just before.
 */
package com.alibaba.android.flash.home.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.FlashBizType
import unnamed.ColorRes5
import unnamed.ConferenceFlags
import unnamed.DisplayUtils
import unnamed.DrawableIds
import unnamed.ResourceUtils
import unnamed.TooltipLayoutRes
import unnamed.ViewIds4

class FlashStaggeredAudioItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlashDataItemView(context, attrs, defStyleAttr) {

    private var iconView: TextView? = null
    private var summaryView: TextView? = null
    private var splitView: View? = null

    /**
     * Read once when the view is constructed, so a change to the flag only affects views created
     * afterwards.
     */
    private val ddHardwareEnabled: Boolean = ConferenceFlags.isFlashHomeSelectOptEnabled()

    override fun getLayoutId(): Int {
        return TooltipLayoutRes.view_flash_staggered_audio_item
    }

    override fun initViews() {
        super.initViews()
        if (optUi) {
            setBackgroundResource(DrawableIds.bg_flash_data_item_view)
        }

        val padding = DisplayUtils.dp2px(context, 12f)
        setPadding(padding, padding, padding, padding)

        summaryView = findViewById(ViewIds4.tv_summary)
        iconView = findViewById(ViewIds4.tv_icon)
        splitView = findViewById(ViewIds4.split_view)
    }

    override fun setData(item: FlashItemData) {
        super.setData(item)

        if (item.summary.isNotEmpty()) {
            summaryView?.visibility = View.VISIBLE
            summaryView?.text = item.summary
        } else {
            summaryView?.visibility = View.GONE
        }

        // remainDays selects one of three cases. At 0 the summary and icon are greyed out and
        // status is hidden. A positive value keeps the normal colors with status hidden. A
        // negative value shows status.
        val day = item.remainDays
        if (day == 0) {
            val textColor = ResourceUtils.getColor(context, ColorRes5.ui_common_level4_base_color)
            summaryView?.setTextColor(textColor)
            iconView?.setTextColor(textColor)
            tvStatusIcon?.visibility = View.GONE
            tvStatusOrDuration?.visibility = View.GONE
        } else {
            summaryView?.setTextColor(ResourceUtils.getColor(context, ColorRes5.ui_common_level3_base_color))
            iconView?.setTextColor(ResourceUtils.getColor(context, ColorRes5.flash_home_audio_wave_color))
            if (day > 0) {
                tvStatusIcon?.visibility = View.GONE
                tvStatusOrDuration?.visibility = View.GONE
            } else {
                tvStatusIcon?.visibility = View.VISIBLE
                tvStatusOrDuration?.visibility = View.VISIBLE
            }
        }

        // Runs after the remainDays branch and can undo it. For example, with remainDays = -1 and
        // an ASR item, the status views are made visible above and then hidden again here. The
        // split view is only touched inside the inner remainDays check and in the else branch.
        if (item.businessType == FlashBizType.ASR.value || (ddHardwareEnabled && item.sourceId == "dd_hardware")) {
            iconView?.visibility = View.GONE
            if (item.remainDays < 0) {
                splitView?.visibility = View.GONE
                tvStatusIcon?.visibility = View.GONE
                tvStatusOrDuration?.visibility = View.GONE
            }
        } else {
            iconView?.visibility = View.VISIBLE
            splitView?.visibility = View.VISIBLE
        }
    }
}
