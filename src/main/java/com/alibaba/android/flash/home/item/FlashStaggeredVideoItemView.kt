/*
 * Renders one video entry of the staggered flash home list on FlashDataItemView, showing a cover
 * image, a duration label and a summary. initViews finds the child views and must run before
 * setData. setData calls the parent binding first. It then sets the duration text, the summary
 * color by remainDays, the cover source and the status visibility by status.
 */
package com.alibaba.android.flash.home.item

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import unnamed.ColorRes5
import unnamed.DisplayUtils
import unnamed.DrawableIds
import unnamed.DurationFormatter
import unnamed.ResourceUtils
import unnamed.TooltipLayoutRes
import unnamed.ViewIds4

class FlashStaggeredVideoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlashDataItemView(context, attrs, defStyleAttr) {

    private var coverView: ImageView? = null
    private var durationView: TextView? = null
    private var summaryView: TextView? = null

    override fun getLayoutId(): Int {
        return TooltipLayoutRes.view_flash_staggered_video_item
    }

    override fun initViews() {
        super.initViews()
        if (optUi) {
            setBackgroundResource(DrawableIds.bg_flash_data_item_view)
        }

        val padding = DisplayUtils.dp2px(context, 12f)
        setPadding(padding, padding, padding, padding)

        summaryView = findViewById(ViewIds4.tv_summary)
        durationView = findViewById(ViewIds4.tv_duration)
        coverView = findViewById(ViewIds4.iv_cover)
    }

    override fun setData(item: FlashItemData) {
        super.setData(item)

        if (item.duration > 0) {
            durationView?.visibility = View.VISIBLE
            // The same value goes to formatMillis when optUi is set, or is divided by 1000 for
            // formatSeconds otherwise; for example, 65000 becomes 65.
            durationView?.text = if (optUi) DurationFormatter.formatMillis(item.duration) else DurationFormatter.formatSeconds(item.duration / 1000)
        } else {
            durationView?.visibility = View.GONE
        }

        if (item.summary.isNotEmpty()) {
            summaryView?.visibility = View.VISIBLE
            summaryView?.text = item.summary

            // A remainDays of 0 gets the muted level4 color, while any other value, negatives
            // included, gets level3.
            val color = if (item.remainDays == 0) {
                ColorRes5.ui_common_level4_base_color
            } else {
                ColorRes5.ui_common_level3_base_color
            }
            summaryView?.setTextColor(ResourceUtils.getColor(context, color))
        } else {
            summaryView?.visibility = View.GONE
        }

        if (item.cover.isNotEmpty()) {
            // The cover is loaded through the image service fetched from Doraemon under the IMAGE
            // key. A black rectangle with 8dp rounded corners is set as the background behind the
            // image.
            val imageMagician = Doraemon.getArtifact("IMAGE") as ImageMagician
            imageMagician.setImageDrawable(coverView, item.cover, null)
            val bg = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = DisplayUtils.dp2px(context, 8f).toFloat()
                setColor(0xff000000.toInt())
            }
            coverView?.background = bg
        } else {
            // Without a cover the bundled default cover is shown, and the background is not set in
            // this branch.
            coverView?.setImageResource(DrawableIds.icon_flash_video_default_cover)
        }

        // Status 4 hides both status views, and every other value shows them.
        if (item.status == 4) {
            tvStatusIcon?.visibility = View.GONE
            tvStatusOrDuration?.visibility = View.GONE
        } else {
            tvStatusIcon?.visibility = View.VISIBLE
            tvStatusOrDuration?.visibility = View.VISIBLE
        }
    }
}
