/*
 * Shows a single row of login shortcut buttons and hides the ones that do not fit. bindButtons
 * wires each inflated TextView and its trailing divider into buttonMap, keyed by Entry. The mode
 * setters choose which entries belong in the row. onMeasure shows those entries, adds up their
 * measured widths, and hides overflow entries one at a time until the row fits. Each state change
 * goes through refreshLayout, so visibility is worked out on the next measure pass rather than
 * when the call is made.
 */
package com.alibaba.android.user.login.v3

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.dingtalkbase.foldable.FoldableUtils
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.lifecycle.LifecycleMonitor

import kotlin.jvm.JvmOverloads

import unnamed.AppStateChecker
import unnamed.ConfigManager
import unnamed.FeatureSwitch6
import unnamed.IdRes3
import unnamed.LayoutResources
import unnamed.LoginStats
import unnamed.ScreenUtils
import unnamed.StringRes5

class LoginBottomButtonsViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class Entry {
        ScanLogin,
        JoinConf,
        ExclusiveLogin,
        SwitchLoginType,
        More,
        AccountLogin,
        OtherVerify,
    }

    /**
     * Pairs a button with the divider after it so both are shown or hidden together; More and
     * AccountLogin have no divider. visible is the planned state worked out in onMeasure, while
     * isTitleShown reads the view itself.
     */
    private class ButtonItem(val title: TextView, val divider: View?) {
        var visible: Boolean = true

        val isTitleShown: Boolean
            get() = title.visibility == View.VISIBLE

        fun applyVisibility(visible: Boolean) {
            title.visibility = if (visible) View.VISIBLE else View.GONE
            divider?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Entries wanted in the row, in display order; any entry with no ButtonItem in buttonMap is
     * skipped when measuring.
     */
    private var entries: List<Entry> = mutableListOf()
    /**
     * Entries that may be hidden for lack of width, in the order they are dropped: JoinConf first,
     * then ExclusiveLogin, then ScanLogin.
     */
    private var overflowEntries: List<Entry> = mutableListOf()
    /**
     * Holds only buttons bound in bindButtons; ScanLogin and JoinConf are absent when their
     * conditions fail, and their views then stay GONE.
     */
    private val buttonMap: MutableMap<Entry, ButtonItem> = mutableMapOf()
    private var isCompactScreen: Boolean
    private var isFoldable: Boolean
    private var isFocusingAccount = false
    private var isOnlyLoginByAccount = false
    private var isThirdPartyLoginMode = false
    private var listener: LoginBottomButtonsView.OnBottomButtonClickListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(LayoutResources.login_bottom_buttons_layout_v2, this, true)
        // Both screen flags are set before bindButtons, which reads them to decide whether
        // ScanLogin is bound and which title it gets.
        isCompactScreen = ScreenUtils.isCompact()
        isFoldable = FoldableUtils.isFoldableScreen((Doraemon.getArtifact(
            "LIFECYCLE"
        ) as LifecycleMonitor).foregroundTopActivity)
        bindButtons()
        refreshLayout()
    }

    /**
     * Reads the actual title visibility, so the result reflects overflow hiding only after a
     * measure pass has run.
     */
    fun getVisibleEntryArray(): List<Entry> {
        return entries.filter { entry ->
            buttonMap[entry]?.isTitleShown == true
        }
    }

    /**
     * Modes are checked in precedence: third-party login wins over account-only, which wins over
     * focusing on an account; with none set, the default list is used. SwitchLoginType is left out
     * whenever the feature switch is on and the app state check passes.
     */
    private fun getPrimaryEntries(): List<Entry> {
        return when {
            isThirdPartyLoginMode -> {
                if (FeatureSwitch6.isEnabled() && AppStateChecker.isActive()) {
                    listOf(Entry.ScanLogin, Entry.ExclusiveLogin, Entry.More)
                } else {
                    listOf(Entry.ScanLogin, Entry.ExclusiveLogin, Entry.SwitchLoginType, Entry.More)
                }
            }
            isOnlyLoginByAccount -> listOf(Entry.AccountLogin)
            isFocusingAccount -> listOf(Entry.OtherVerify, Entry.More)
            else -> getDefaultEntries()
        }
    }

    private fun getOverflowEntries(): List<Entry> {
        return listOf(Entry.JoinConf, Entry.ExclusiveLogin, Entry.ScanLogin)
    }

    private fun getDefaultEntries(): List<Entry> {
        return if (FeatureSwitch6.isEnabled() && AppStateChecker.isActive()) {
            listOf(Entry.ScanLogin, Entry.JoinConf, Entry.ExclusiveLogin, Entry.More)
        } else {
            listOf(Entry.ScanLogin, Entry.JoinConf, Entry.ExclusiveLogin, Entry.SwitchLoginType, Entry.More)
        }
    }

    private fun getChildWidthWithMargins(child: View?): Int {
        // Gone children take no space, so they add 0 to the running width.
        if (child == null || child.visibility == GONE) return 0
        val lp = child.layoutParams as? MarginLayoutParams
        val horizontalMargins = (lp?.leftMargin ?: 0) + (lp?.rightMargin ?: 0)
        return child.measuredWidth + horizontalMargins
    }

    private fun bindButtons() {
        // Starts from the default list whatever the mode flags say; the mode lists take effect
        // only once refreshEntries or a mode setter calls getPrimaryEntries.
        entries = getDefaultEntries()
        overflowEntries = getOverflowEntries()
        buttonMap.clear()
        if (isCompactScreen || isFoldable) {
            val tvScanLogin = findViewById<TextView>(IdRes3.tv_scan_login)
            if (isCompactScreen) {
                tvScanLogin.text = tvScanLogin.context.getString(StringRes5.dt_scan_login_title_v2)
            } else if (isFoldable) {
                tvScanLogin.text = tvScanLogin.context.getString(StringRes5.dt_foldable_scan_login_title)
            }
            tvScanLogin.setOnClickListener {
                // Passes true when the screen is foldable but not compact, and false on a compact
                // screen.
                listener?.onScanLoginClicked(!isCompactScreen)
                if (ContactInterface.getInstance().isLoginClickReportEnabled()) {
                    LoginStats.report(null)
                }
            }
            buttonMap[Entry.ScanLogin] = ButtonItem(tvScanLogin, findViewById(IdRes3.divider0))
        } else {
            // Views left unbound are hidden here once and never touched again by onMeasure, which
            // only toggles items in buttonMap.
            findViewById<TextView>(IdRes3.tv_scan_login).visibility = GONE
            findViewById<View>(IdRes3.divider0).visibility = GONE
        }
        if (UserUtils.isJoinConfEnabled() && ConfigManager.getBoolean(StringRes5.is_support_login_by_video_conf, true)) {
            val tvAddConf = findViewById<TextView>(IdRes3.tv_add_conf)
            tvAddConf.setOnClickListener {
                listener?.onAddConfClicked()
                if (ContactInterface.getInstance().isLoginClickReportEnabled()) {
                    LoginStats.report(null)
                }
            }
            buttonMap[Entry.JoinConf] = ButtonItem(tvAddConf, findViewById(IdRes3.divider1))
        } else {
            findViewById<TextView>(IdRes3.tv_add_conf).visibility = GONE
            findViewById<View>(IdRes3.divider1).visibility = GONE
        }
        val tvExclusive = findViewById<TextView>(IdRes3.tv_exclusive)
        tvExclusive.setOnClickListener {
            listener?.onExclusiveClicked()
            if (ContactInterface.getInstance().isLoginClickReportEnabled()) {
                LoginStats.report(null)
            }
        }
        buttonMap[Entry.ExclusiveLogin] = ButtonItem(tvExclusive, findViewById(IdRes3.divider2))
        val tvSwitchType = findViewById<TextView>(IdRes3.tv_switch_account_type)
        tvSwitchType.setOnClickListener {
            listener?.onSwitchTypeClicked()
            if (ContactInterface.getInstance().isLoginClickReportEnabled()) {
                LoginStats.report(null)
            }
        }
        buttonMap[Entry.SwitchLoginType] = ButtonItem(tvSwitchType, findViewById(IdRes3.divider3))
        val tvOtherVerify = findViewById<TextView>(IdRes3.tv_other_verify)
        tvOtherVerify.setOnClickListener {
            listener?.onOtherVerifyClicked()
        }
        buttonMap[Entry.OtherVerify] = ButtonItem(tvOtherVerify, findViewById(IdRes3.divider4))
        val tvMore = findViewById<TextView>(IdRes3.tv_more)
        tvMore.setOnClickListener {
            listener?.onMoreClicked()
            if (ContactInterface.getInstance().isLoginClickReportEnabled()) {
                LoginStats.report(null)
            }
        }
        buttonMap[Entry.More] = ButtonItem(tvMore, null)
        val tvAccountLogin = findViewById<TextView>(IdRes3.tv_login_by_account)
        tvAccountLogin.setOnClickListener {
            listener?.onLoginByAccountClicked()
            if (ContactInterface.getInstance().isLoginClickReportEnabled()) {
                LoginStats.report(null)
            }
        }
        buttonMap[Entry.AccountLogin] = ButtonItem(tvAccountLogin, null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no usable width, for example a zero-size spec, fitting is skipped and the children
        // keep their current visibility.
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        if (availableWidth <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val initialEntries = entries.mapNotNull { entry -> buttonMap[entry] }
        // Each listed entry is made visible before measuring so its real width is counted; buttons
        // outside the current list are hidden.
        initialEntries.forEach { item ->
            item.visible = true
            item.applyVisibility(true)
        }
        buttonMap.values.filterNot { item -> initialEntries.contains(item) }.forEach { item ->
            item.visible = false
            item.applyVisibility(false)
        }
        var totalWidth = 0
        for (item in initialEntries) {
            measureChildWithPadding(item.title, widthMeasureSpec, heightMeasureSpec)
            totalWidth += getChildWidthWithMargins(item.title)
            item.divider?.let { divider ->
                measureChildWithPadding(divider, widthMeasureSpec, heightMeasureSpec)
                totalWidth += getChildWidthWithMargins(divider)
            }
        }
        // Drop overflow entries in order until the remaining buttons fit the available width.
        val overflowButtons = overflowEntries.mapNotNull { entry -> buttonMap[entry] }
        // Worked example: with 300 px available and ScanLogin 82, JoinConf 92, ExclusiveLogin 72
        // and More 60 (dividers included), the total is 306. JoinConf is dropped, bringing it to
        // 214, which fits, so the loop stops. Overflow entries not in the current list are already
        // marked not visible and are skipped.
        for (overflowItem in overflowButtons) {
            if (totalWidth <= availableWidth) {
                break
            }
            if (overflowItem.visible) {
                totalWidth -= getChildWidthWithMargins(overflowItem.title)
                overflowItem.divider?.let { divider ->
                    totalWidth -= getChildWidthWithMargins(divider)
                }
                overflowItem.visible = false
            }
        }
        // Only now are the planned states applied, so the LinearLayout measure below sees the
        // final set of visible children.
        initialEntries.forEach { item ->
            item.applyVisibility(item.visible)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new size can change how many buttons fit, so another measure pass is requested.
        refreshLayout()
    }

    private fun measureChildWithPadding(child: View, widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // LinearLayout children carry LinearLayout.LayoutParams, a MarginLayoutParams subclass, so
        // this cast holds for the inflated buttons and dividers.
        val lp = child.layoutParams as ViewGroup.MarginLayoutParams
        // The parent padding plus the child's own margins are passed as space already used, as
        // ViewGroup.measureChildWithMargins does when nothing else has been used.
        val widthSpec = getChildMeasureSpec(
            widthMeasureSpec,
            paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin,
            lp.width
        )
        val heightSpec = getChildMeasureSpec(
            heightMeasureSpec,
            paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin,
            lp.height
        )
        child.measure(widthSpec, heightSpec)
    }

    private fun refreshLayout() {
        // requestLayout reruns onMeasure, where button visibility is decided; invalidate redraws
        // the row.
        requestLayout()
        invalidate()
    }

    /** Lays the entries out again for the current modes. */
    fun refreshEntries() {
        entries = getPrimaryEntries()
        refreshLayout()
    }

    fun setOnBottomButtonClickListener(listener: LoginBottomButtonsView.OnBottomButtonClickListener?) {
        this.listener = listener
    }

    /**
     * Each mode setter recomputes the entry list from all current flags before requesting layout.
     */
    fun setIsFocusingAccount(focusingAccount: Boolean) {
        isFocusingAccount = focusingAccount
        entries = getPrimaryEntries()
        refreshLayout()
    }

    fun setIsOnlyLoginByAccount(onlyLoginByAccount: Boolean) {
        isOnlyLoginByAccount = onlyLoginByAccount
        entries = getPrimaryEntries()
        refreshLayout()
    }

    fun setSwitchTypeTitle(resId: Int) {
        // Under this condition SwitchLoginType is in no entry list, so its title is left
        // unchanged.
        if (FeatureSwitch6.isEnabled() && AppStateChecker.isActive()) return
        buttonMap[Entry.SwitchLoginType]?.title?.setText(resId)
        refreshLayout()
    }

    /**
     * Only stores the flag; entries stay as they were until refreshEntries or another mode setter
     * recomputes them, so refreshEntries is needed after this call for third-party mode to change
     * the row.
     */
    fun setThirdPartyLoginMode(thirdPartyLoginMode: Boolean) {
        isThirdPartyLoginMode = thirdPartyLoginMode
        refreshLayout()
    }
}
