/*
 * Binds menu actions into rows of a translate tool popup list, picking the V6 or older row layout
 * from the mail feature switch at construction. Each row shows an icon from a resource ID or icon
 * text, plus a description. The action type chooses the divider and whether the row is styled as
 * disabled. Under V6, the first and last rows get extra vertical padding, and disabled rows get a
 * transparent item background.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView

class TranslateToolAdapter(context: Context, data: List<MenuAction>) :
    BaseListAdapter<MenuAction>(
        context,
        if (MailFeatureSwitch.isMailV6Enabled()) LayoutIds.cmail_translate_tool_popup_list_item_v6 else LayoutIds.cmail_translate_tool_popup_list_item,
        data
    ) {
    /**
     * Read once per adapter; convert uses it to decide V6 padding and background handling.
     */
    private val isV6Layout: Boolean = MailFeatureSwitch.isMailV6Enabled()

    override fun convert(helper: BaseAdapterHelper, item: MenuAction) {
        val iconFontTextView: IconFontTextView? = helper.getView(ViewIds.icon)
        val desTv = helper.getView<TextView>(ViewIds.description)
        if (iconFontTextView != null) {
            val icon = item.iconRes
            val iconText = item.iconText
            // The icon resource wins over the icon text. With neither (resource ≤ 0 and empty
            // text), the icon view is hidden.
            if (icon <= 0 && TextUtils.isEmpty(iconText)) {
                iconFontTextView.visibility = View.GONE
            } else {
                if (icon > 0) {
                    iconFontTextView.setText(icon)
                } else {
                    iconFontTextView.text = iconText
                }
                iconFontTextView.visibility = View.VISIBLE
            }
        }
        if (desTv != null) {
            desTv.text = item.description
        }
        var view = helper.getView<View>(ViewIds.line)
        // The divider line is shown only for type 63 rows.
        view?.visibility = if (item.type == 63) View.VISIBLE else View.GONE

        // Type 66 rows get a level3 color at 16sp and a disabled row view; all others get level1
        // at 17sp and are enabled. Both branches set every property, so a recycled view never
        // keeps the previous row's styling.
        if (item.type == 66) {
            desTv?.setTextColor(context.resources.getColor(ColorRes.ui_common_level3_base_color))
            desTv?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
            view = helper.convertView
            view?.isEnabled = false
        } else {
            desTv?.setTextColor(context.resources.getColor(ColorRes.ui_common_level1_base_color))
            desTv?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f)
            view = helper.convertView
            view?.isEnabled = true
        }

        if (isV6Layout) {
            view = helper.convertView
            // Example with 5 rows: position 0 gets dp8 top padding, position 4 gets dp8 bottom
            // padding, and positions 1–3 get zero vertical padding. A single row matches position
            // 0 first and gets only top padding.
            if (helper.position == 0 || helper.position == count - 1) {
                val verticalPadding = context.resources.getDimensionPixelSize(DimensionRes.dp8)
                if (helper.position == 0) {
                    view?.setPadding(view.paddingLeft, verticalPadding, view.paddingRight, 0)
                } else {
                    view?.setPadding(view.paddingLeft, 0, view.paddingRight, verticalPadding)
                }
            } else {
                view?.setPadding(view?.paddingLeft ?: 0, 0, view?.paddingRight ?: 0, 0)
            }
            // Disabled rows, set in the type 66 branch above, get the bg_item background color set
            // to 0.
            if (helper.convertView?.isEnabled == false) {
                helper.setBackgroundColor(ViewIds.bg_item, 0)
            }
        }
    }
}
