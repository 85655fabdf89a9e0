/*
 * Base row view for a recorded item. During construction it inflates the subclass's layout, looks
 * up the shared child views and then calls the onInflated hook. setData fills the title, creator,
 * create time, a status line and an optional selection mark. The status block runs before the
 * remaining-days block, so an item with zero days left has every status color replaced by the
 * expired grey.
 */
package com.alibaba.android.flash.home.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.flash.home.present.FlashItemData

import kotlin.jvm.JvmOverloads

import unnamed.DrawableIds
import unnamed.ResourceUtils
import unnamed.TimeFormatters
import unnamed.StringRes4
import unnamed.ColorRes5
import unnamed.ConferenceFlags
import unnamed.ViewIds4

abstract class FlashDataItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var selectView: TextView? = null
    private var titleView: TextView? = null
    private var remainView: TextView? = null
    private var nickView: TextView? = null
    private var createTimeView: TextView? = null
    var tvStatusIcon: TextView? = null
    var tvStatusOrDuration: TextView? = null

    /**
     * This is declared above the init block so that it is already set when initViews reads it;
     * below the block it would still be false during inflation.
     */
    val optUi = ConferenceFlags.isCommonBugFixEnabled()

    init {
        initViews()
    }

    /**
     * This is called from the base constructor before a subclass's own properties are initialized,
     * so the returned id must not depend on them.
     */
    abstract fun getLayoutId(): Int

    open fun setData(item: FlashItemData) {
        // Outside selection mode the mark is hidden. Inside it the mark stays visible and only its
        // text changes, showing the check glyph when selected and an empty string otherwise.
        if (item.selectState) {
            selectView?.visibility = View.VISIBLE
            selectView?.isSelected = item.selected
            selectView?.text = if (item.selected) resources.getString(StringRes4.icon_right_thick) else ""
        } else {
            selectView?.visibility = View.GONE
        }
        titleView?.text = item.title

        nickView?.text = item.creatorName

        if (optUi) {
            createTimeView?.text = TimeFormatters.formatter.formatOptCreateTime(item.createTimeStamp)
        } else {
            createTimeView?.text = TimeFormatters.formatter.formatCreateTime(item.createTimeStamp)
        }

        val normalColor = ResourceUtils.getColor(context, ColorRes5.ui_common_level3_base_color)
        val warnColor = ResourceUtils.getColor(context, ColorRes5.ui_theme_danger1_color)

        // Each status picks an icon glyph, a label and colors. Any value other than 1, 2 or 3
        // falls to the else branch, which shows the duration instead of a label.
        when (item.status) {
            3 -> {
                tvStatusIcon?.text = resources.getString(StringRes4.ding_icons_Warning_L_outlined)
                tvStatusIcon?.setTextColor(warnColor)
                tvStatusOrDuration?.text = resources.getString(StringRes4.dt_flash_minutes_transcribe_fail_tips)
                tvStatusOrDuration?.setTextColor(warnColor)
            }
            2 -> {
                tvStatusIcon?.text = resources.getString(StringRes4.ding_icons_SpinLoading_L_outlined)
                tvStatusIcon?.setTextColor(normalColor)
                tvStatusOrDuration?.text = resources.getString(StringRes4.dt_flash_minutes_live_converting)
                tvStatusOrDuration?.setTextColor(normalColor)
            }
            1 -> {
                tvStatusIcon?.text = resources.getString(StringRes4.ding_icons_Finish_L_outlined)
                // Here the icon takes the danger color while the label keeps the normal color.
                tvStatusIcon?.setTextColor(warnColor)
                tvStatusOrDuration?.text = resources.getString(StringRes4.dt_flash_minutes_recording)
                tvStatusOrDuration?.setTextColor(normalColor)
            }
            else -> {
                tvStatusIcon?.text = resources.getString(StringRes4.ding_icons_Pause_L_outlined)
                tvStatusIcon?.setTextColor(normalColor)
                if (optUi) {
                    tvStatusOrDuration?.text = TimeFormatters.formatter.formatOptDuration(item.duration)
                } else {
                    // The legacy formatter gets the duration divided by 1000, so 90000 is passed
                    // as 90, while the optUi formatter above receives the raw value.
                    tvStatusOrDuration?.text = TimeFormatters.formatter.formatDuration(item.duration / 1000)
                }
                tvStatusOrDuration?.setTextColor(normalColor)
            }
        }

        // Zero shows the expired label and greys every text view, overriding the status colors set
        // above. A negative count hides the label. A positive count shows it with the day count
        // filled into the expire-days string.
        if (item.remainDays == 0) {
            remainView?.visibility = View.VISIBLE
            remainView?.text = resources.getString(StringRes4.dt_flash_minutes_expired)
            remainView?.setBackgroundResource(DrawableIds.bg_flash_data_item_view_expired)
            val expiredColor = ResourceUtils.getColor(context, ColorRes5.ui_common_level4_base_color)
            remainView?.setTextColor(expiredColor)
            titleView?.setTextColor(expiredColor)
            nickView?.setTextColor(expiredColor)
            createTimeView?.setTextColor(expiredColor)
            tvStatusIcon?.setTextColor(expiredColor)
            tvStatusOrDuration?.setTextColor(expiredColor)
        } else {
            if (item.remainDays < 0) {
                remainView?.visibility = View.GONE
            } else {
                // 即过期
                remainView?.visibility = View.VISIBLE
                remainView?.text = resources.getString(StringRes4.dt_flash_minutes_expire_days, item.remainDays)
                remainView?.setBackgroundResource(DrawableIds.bg_flash_data_item_view_remain)
                remainView?.setTextColor(ResourceUtils.getColor(context, ColorRes5.ui_theme_danger1_color))
            }
            // These lines restore colors that an earlier expired bind may have greyed. The status
            // colors keep whatever the when block set.
            titleView?.setTextColor(ResourceUtils.getColor(context, ColorRes5.ui_common_level1_base_color))
            val infoColor = ResourceUtils.getColor(context, ColorRes5.ui_common_level2_base_color)
            nickView?.setTextColor(infoColor)
            createTimeView?.setTextColor(infoColor)
        }
    }

    /**
     * This hook runs at the end of initViews, after all view lookups, and so it also runs during
     * base construction.
     */
    open fun onInflated() {}

    protected open fun initViews() {
        LayoutInflater.from(context).inflate(getLayoutId(), this)
        // Only the legacy mode sets the default row background here. optUi is read once per view,
        // so a later change to the flag does not restyle views that already exist.
        if (!optUi) {
            setBackgroundResource(DrawableIds.bg_flash_data_item_view)
        }
        selectView = findViewById(ViewIds4.view_select)
        titleView = findViewById(ViewIds4.tv_title)
        remainView = findViewById(ViewIds4.tv_remain)
        nickView = findViewById(ViewIds4.tv_nick)
        createTimeView = findViewById(ViewIds4.tv_create_time)
        tvStatusIcon = findViewById(ViewIds4.tv_status_icon)
        tvStatusOrDuration = findViewById(ViewIds4.tv_status_or_duration)
        onInflated()
    }
}
