package unnamed

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.user.login.global.AccountTypeUtil

/**
 * The switch between signing in by mobile number and by email address, shown at the top of the
 * sign-in form: its label names the other kind, and a tap switches to it.
 */
class LoginAccountSwitcher(private val activity: Activity) {
    private var currentType: (() -> AccountTypeUtil.AccountType?)? = null
    private var onSwitch: (() -> Unit)? = null
    private var label: TextView? = null

    fun setup(currentType: () -> AccountTypeUtil.AccountType?, onSwitch: () -> Unit) {
        this.currentType = currentType
        this.onSwitch = onSwitch
    }

    fun attach() {
        val panel = activity.findViewById<ViewGroup?>(IdRes.normal_login_panel_container) ?: return
        val view = TextView(activity)
        view.setOnClickListener { onSwitch?.invoke() }
        panel.addView(view, 0)
        label = view
        refresh()
    }

    fun refresh() {
        val type = currentType?.invoke()
        label?.setText(if (AccountTypeUtil.isEmail(type)) StringRes.dd_cmail_account else StringRes.dt_login_type_mail_menu)
    }
}
