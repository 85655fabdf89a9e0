/*
 * Builds a third-party login panel and switches the screen between it and the activity's existing
 * root view. initView inflates the panel and adds it as a sibling of the root view. It then wires
 * the bottom buttons, fills each login row through setupLoginItem and sets the language label.
 * Finally it calls switchMode to show the panel without animation. switchMode records loginMode
 * and either flips visibility at once or passes both views to an animator. Both setupLoginItem and
 * switchMode use the views stored by initView, so initView must run first; before it,
 * setupLoginItem does nothing.
 */
package com.alibaba.android.user.login.v3

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.user.contact.utils.OrgPermissionUtils
import com.alibaba.android.user.login.factor.LoginFactor
import com.alibaba.android.user.settings.dingtalkx.biz.getResString
import unnamed.ColorRes2
import unnamed.DrawableRes
import unnamed.DrawableSource
import unnamed.FeatureSwitch
import unnamed.IdRes3
import unnamed.LayoutRes
import unnamed.LoginUtils
import unnamed.PageNavigator
import unnamed.StringRes5
import unnamed.UiDimens

class LoginThirdPartyManager {

    /**
     * Parent of the activity's root_view, which receives the inflated panel as an extra full-size
     * child.
     */
    private var parentContainer: ViewGroup? = null

    /**
     * The inflated third-party panel; null until initView runs, and setupLoginItem skips all work
     * while it is null.
     */
    private var thirdPartyView: View? = null

    /**
     * The activity's root_view, shown in common mode and hidden in third-party mode.
     */
    private var commonView: View? = null

    private var activity: Activity? = null

    /**
     * Animator from the last animated switch; switchMode ends it before creating the next one, so
     * two switches never run at once.
     */
    private var modeAnimator: AnimatorSet? = null

    // 当前登录模式，默认第三方登录
    var loginMode: LoginMode = LoginMode.MODE_THIRD_PARTY
        private set

    /**
     * Formats the method name into the string resource and bolds only its first occurrence in the
     * result; for example, if the text were "Use LINE", the span would cover indices 4 to 8.
     */
    fun createLoginMethodText(activity: Activity, methodName: String): SpannableStringBuilder {
        val fullText = activity.getString(StringRes5.dt_third_party_login_method, methodName)
        return SpannableStringBuilder(fullText).apply {
            setSpan(StyleSpan(Typeface.BOLD),
                    fullText.indexOf(methodName, ignoreCase = false),
                    fullText.indexOf(methodName, ignoreCase = false) + methodName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    @SuppressLint("InflateParams", "UseCompatLoadingForDrawables")
    fun initView(activity: Activity,
                 bottomButtonClickListener: LoginBottomButtonsView.OnBottomButtonClickListener?,
                 loginSelect: (factorModel: FidoFactorModel, loginArgs: LoginContract.Controller.LoginOptions) -> Unit) {
        this.activity = activity

        // Inflated with no parent, so its layout params come from the addView call below rather
        // than from the layout's root.
        val view = LayoutInflater.from(activity).inflate(LayoutRes.layout_sign_up_third_party, null).also {
            this.thirdPartyView = it
        }

        // 添加登录方式List View
        val rootView = activity.findViewById<View>(IdRes3.root_view)
        // The cast requires root_view to have a ViewGroup parent; the panel is placed next to the
        // root view in that parent, filling it in both directions.
        parentContainer = rootView.parent as ViewGroup
        parentContainer?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // Kept so switchMode can hide or show the original screen as the common-mode view.
        commonView = rootView

        // 底导
        val bottomButtons = view.findViewById<LoginBottomButtonsViewV2>(IdRes3.bottom_btns)
        bottomButtons.setThirdPartyLoginMode(true)
        // Only the more, register and exclusive buttons do anything. Register and exclusive first
        // switch to the common view with animation, then notify the caller's listener. All other
        // callbacks are empty.
        bottomButtons.setOnBottomButtonClickListener(object : LoginBottomButtonsView.OnBottomButtonClickListener {
            override fun onMoreClicked() {
                bottomButtonClickListener?.onMoreClicked()
            }

            override fun onSwitchTypeClicked() {
            }

            override fun onRegisterClicked() {
                switchMode(isThirdParty = false, isAnimEnabled = true)
                bottomButtonClickListener?.onRegisterClicked()
            }

            override fun onExclusiveClicked() {
                switchMode(isThirdParty = false, isAnimEnabled = true)
                bottomButtonClickListener?.onExclusiveClicked()
            }

            override fun onAddConfClicked() {
            }

            override fun onLoginByAccountClicked() {
            }

            override fun onScanLoginClicked(isCheck: Boolean) {
            }

            override fun onOtherVerifyClicked() {
            }

            override fun onAttendanceClicked() {
            }
        })

        // 登录方式列表
        val factor = LoginContract.Controller.LoginOptions()
        // One options object with thirdPartyLogin set is shared by all four provider rows; each
        // click passes it to loginSelect together with that provider's factor model.
        factor.thirdPartyLogin = true

        // Each provider row is visible only when its feature switch is on; a hidden row still gets
        // its icon, title and listener.
        setupLoginItem(IdRes3.view_login_line,
                FeatureSwitch.isLineLoginEnabled(),
                activity.resources.getDrawable(DrawableRes.icon_login_third_party_line),
                createLoginMethodText(activity, "LINE")) {
            loginSelect(LoginUtils.toFactorModel(LoginFactor.line), factor)
        }

        setupLoginItem(IdRes3.view_login_google,
                FeatureSwitch.isGoogleLoginEnabled(),
                activity.resources.getDrawable(DrawableRes.icon_login_third_party_google),
                createLoginMethodText(activity, "Google")) {
            loginSelect(LoginUtils.toFactorModel(LoginFactor.google), factor)
        }

        setupLoginItem(IdRes3.view_login_tiktok,
                FeatureSwitch.isTikTokLoginEnabled(),
                activity.resources.getDrawable(DrawableRes.icon_login_third_party_tiktok),
                createLoginMethodText(activity, "TikTok")) {
            loginSelect(LoginUtils.toFactorModel(LoginFactor.tiktok), factor)
        }

        setupLoginItem(IdRes3.view_login_facebook,
                FeatureSwitch.isFacebookLoginEnabled(),
                activity.resources.getDrawable(DrawableRes.icon_login_third_party_facebook),
                createLoginMethodText(activity, "Facebook")) {
            loginSelect(LoginUtils.toFactorModel(LoginFactor.facebook), factor)
        }

        // 其他登录方式
        setupLoginItem(IdRes3.btn_login_email_or_mobile,
                true,
                DrawableSource(activity.getString(StringRes5.ding_icons_Me_L_outlined),
                        activity.resources.getColor(ColorRes2.ui_common_level1_base_color)).apply {
                    // The icon for the email or mobile row is built from a string resource and a
                    // color, then sized to ICON_SIZE in both directions.
                    setWidth(UiDimens.ICON_SIZE)
                    setHeight(UiDimens.ICON_SIZE)
                },
                SpannableStringBuilder(getResString(StringRes5.dt_third_party_login_normal))) {
            // This row is always visible and does not call loginSelect; it only returns to the
            // common view with animation.
            switchMode(isThirdParty = false, isAnimEnabled = true)
        }

        // 多语言
        val moreLanguage = view.findViewById<TextView>(IdRes3.tv_third_party_login_current_language)
        // Shows the display name mapped to the current locale, or the generic multi-language text
        // when no locale is set.
        val mapLanguage = StringUtils.parseLinkedHashMap(OrgPermissionUtils.localeMapResId())
        if (OrgPermissionUtils.currentLocale().isNullOrEmpty()) {
            moreLanguage.setText(StringRes5.dt_multiple_language_login)
        } else {
            moreLanguage.text = mapLanguage[OrgPermissionUtils.currentLocale()]
        }
        // Tapping the language row opens the language settings page for this activity.
        view.findViewById<View>(IdRes3.ll_third_party_login_display_language).setOnClickListener {
            PageNavigator.toLanguageSettings(activity)
        }

        // Runs last, once both thirdPartyView and commonView are assigned, so the panel is shown
        // and the root view hidden without animation.
        switchMode(isThirdParty = true, isAnimEnabled = false)
    }

    /**
     * Looks up the row by id inside the panel, sets its visibility from isEnable, and puts the
     * icon and title into its img_login_icon and tv_login_title children. It also attaches the
     * click listener.
     */
    fun setupLoginItem(id: Int,
                       isEnable: Boolean,
                       icon: Drawable,
                       title: SpannableStringBuilder,
                       listener: View.OnClickListener) {
        thirdPartyView?.let { view ->
            val itemView = view.findViewById<View>(id)
            itemView.visibility = if (isEnable) View.VISIBLE else View.GONE
            val iconImg: ImageView = itemView.findViewById(IdRes3.img_login_icon)
            val titleTv: TextView = itemView.findViewById(IdRes3.tv_login_title)

            iconImg.setImageDrawable(icon)
            titleTv.text = title
            itemView.setOnClickListener(listener)
        }
    }

    /**
     * Chooses views from the flag; for example, isThirdParty = false gives MODE_COMMON, hides
     * thirdPartyView and shows commonView. loginMode changes before any animation starts, so
     * isThirdPartyMode reports the target mode at once.
     */
    fun switchMode(isThirdParty: Boolean, isAnimEnabled: Boolean) {
        val mode = if (isThirdParty) LoginMode.MODE_THIRD_PARTY else LoginMode.MODE_COMMON
        val hideView = if (isThirdParty) commonView else thirdPartyView
        val showView = if (isThirdParty) thirdPartyView else commonView

        if (this.loginMode != mode) {
            this.loginMode = mode
        }

        if (isAnimEnabled) {
            // On the first animated switch modeAnimator is null and nothing is ended.
            modeAnimator?.end()
            // 启动动画
            modeAnimator = LoginUtils.createSwitchAnimator(showView, hideView, isThirdParty)
        } else {
            // The safe calls skip a view that initView has not set yet.
            showView?.visibility = View.VISIBLE
            hideView?.visibility = View.GONE
        }
    }

    /**
     * True only for MODE_THIRD_PARTY, which is also the initial value of loginMode.
     */
    fun isThirdPartyMode(): Boolean {
        return loginMode == LoginMode.MODE_THIRD_PARTY
    }

    enum class LoginMode {
        MODE_THIRD_PARTY,
        MODE_COMMON
    }

}
