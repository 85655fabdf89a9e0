/*
 * Wraps a View that must really be a DtBizListItemView and sets its icon, action title, subtitle
 * and highlight state. Each method casts when called, so a wrong view type fails with
 * ClassCastException only once a setter runs.
 */
package unnamed

import android.view.View
import com.alibaba.android.dingtalkbase.dingui.grouplist.DtBizListItemView

class ListItemHelper(@JvmField val view: View) {
    fun setIcon(iconRes: Int) {
        val view = view as DtBizListItemView
        val iconSize = UiDimens.ICON_SIZE.toFloat()
        view.setIcon(
            IconDrawables.createIconDrawable(
                view.getContext(),
                IconDrawables.IconConfig(iconRes, IconDrawables.GradientStyle.purple(), UiDimens.CONTENT_SIZE),
                iconSize
            )
        )
    }

    /**
     * Null or empty titles are ignored, leaving any earlier title shown.
     */
    fun setActionTitle(title: String?) {
        if (title != null) {
            if (title.isNotEmpty()) {
                (view as DtBizListItemView).setActionTitle(title)
            }
        }
    }

    /**
     * Highlighting turns the action title green and hides the arrow; clearing it restores the
     * level3 color and shows the arrow again.
     */
    fun setHighlighted(highlighted: Boolean) {
        val view = view as DtBizListItemView
        if (highlighted) {
            view.getActionTitle().setTextColor(ResourceUtils.getColor(ColorRes2.ui_common_green1_color))
            view.getRightArrow().setVisibility(View.GONE)
            return
        }
        view.getActionTitle().setTextColor(ResourceUtils.getColor(ColorRes2.ui_common_level3_base_color))
        view.getRightArrow().setVisibility(View.VISIBLE)
    }

    fun setSubtitle(subtitle: String?) {
        if (subtitle != null) {
            if (subtitle.isNotEmpty()) {
                (view as DtBizListItemView).k0(subtitle)
            }
        }
    }
}
