package unnamed

import android.view.View
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView
import com.alibaba.android.dingtalkui.widget.DtSwitchView

/**
 * A row of a meeting settings group: the row's view id, its title and subtitle, and the kind of
 * action it ends with (one of DtCommonListItemView's ACTION_ types).
 */
open class ConfSettingItem(
    val id: Int,
    val title: String?,
    val subTitle: String?,
    val actionType: Int
) {
    @JvmField
    var tag: Any? = null

    fun setTag(tag: Any?) {
        this.tag = tag
    }
}

/** A row that opens something on a tap; its action text shows beside the arrow. */
open class ActionItem(
    id: Int,
    title: String?,
    subTitle: String?,
    val actionText: String?,
    val clickListener: View.OnClickListener?
) : ConfSettingItem(id, title, subTitle, DtCommonListItemView.ACTION_TEXT_ARROW)

/** A row with an on/off switch. */
class SwitchItem(
    id: Int,
    title: String?,
    subTitle: String?,
    val isChecked: Boolean,
    val checkedChangeListener: DtSwitchView.OnCheckedChangeListener?
) : ConfSettingItem(id, title, subTitle, DtCommonListItemView.ACTION_SWITCH)

/** An action row with an icon text avatar on its left. */
class AvatarItem(
    id: Int,
    title: String?,
    subTitle: String?,
    val iconText: String?,
    val actionText: String?,
    val clickListener: View.OnClickListener?
) : ConfSettingItem(id, title, subTitle, DtCommonListItemView.ACTION_TEXT_ARROW)

/** The call settings page's and the in-meeting panel's names of [ActionItem]. */
typealias ButtonItem = ActionItem
typealias SafetySettingItem = ActionItem

/** The minutes detail's sheets' name of [ActionItem]. */
typealias ClickableSettingItem = ActionItem
