package unnamed

import android.view.View

/**
 * A titled group of settings rows; a group with [disabledClickListener] is shown dimmed and a
 * tap on it goes to that listener.
 */
class SettingGroup @JvmOverloads constructor(
    val title: String,
    val items: List<ConfSettingItem>,
    val disabledClickListener: View.OnClickListener? = null
)
