/*
 * Shows a panel where the user sets a nickname and password, or only a password, and can
 * optionally opt in to fingerprint login. onCreateView binds the views for one of two layouts
 * chosen by a feature flag, then initView sets up visibility and listeners. On confirm, the nick
 * update and password change run at the same time in the activity's lifecycle scope. checkResults
 * turns failures into the shared nickError and pwdError flags that both renderers read. If both
 * steps succeed, the panel may run fingerprint enrollment and then dismisses its parent dialog.
 * Launcher.newInstance picks a pad or phone container fragment and shows it.
 */
package com.alibaba.android.user.pwd

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalk.userbase.UserProfileManager
import com.alibaba.android.dingtalk.userbase.idl.SwitchNativeBiometricsResponse
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkui.widget.button.DtButton
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.devset.DevSettingActivity
import com.alibaba.android.user.login.fingerprint.FingerprintAuthManager
import com.alibaba.android.user.statistic.LoginStatistics
import com.alibaba.android.user.utils.resumeIfActive
import com.alibaba.android.user.views.AbstractBottomSheetDialogContainerFragment
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT
import com.alibaba.doraemon.statistics.Statistics
import com.alibaba.wukong.auth.AuthService

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import unnamed.AgreementLinks
import unnamed.ApiResult
import unnamed.AppContextHolder2
import unnamed.BiometricsManager
import unnamed.BiometricsPrefs
import unnamed.ColorRes2
import unnamed.ContactFeatureFlags
import unnamed.DeviceUtils
import unnamed.DrawableRes
import unnamed.FeatureSwitch6
import unnamed.IdRes3
import unnamed.LayoutRes
import unnamed.Logger11
import unnamed.ServerEnvironment
import unnamed.StringRes5
import unnamed.ToastUtils
import unnamed.ViewUtils

/**
 * Content fragment for the fill-info dialog. The Launcher companion creates a container fragment,
 * and this panel dismisses that parent DialogFragment when it closes.
 */
class FillInfoPanel : DingtalkBaseFragment() {

    private lateinit var scrollRoot: ScrollView
    private lateinit var title: TextView
    private lateinit var nickLabel: TextView
    private lateinit var nickInput: EditText
    /**
     * These views are held as nullable, but the legacy-layout path dereferences the focus
     * backgrounds with !!, so that layout must contain them.
     */
    private var nickFocusBg: View? = null
    private lateinit var nickWarn: TextView
    private var nickDivider: View? = null
    private lateinit var pwdLabel: TextView
    private lateinit var pwdInput: EditText
    private var pwdFocusBg: View? = null
    private var pwdDivider: View? = null
    private lateinit var pwdWarn: TextView
    private lateinit var confirmBtn: DtButton
    private lateinit var protocolCheckBox: CheckBox
    private lateinit var protocolTextView: TextView

    /**
     * Set by checkResults after a failed submit and cleared when the matching input's focus
     * changes; both renderers read them to choose red or neutral styling.
     */
    private var nickError: Boolean = false
    private var pwdError: Boolean = false

    /**
     * Needs every lateinit view bound first, which is why onCreateView calls it last.
     */
    private fun initView() {
        // Only the bottom-sheet container takes the scroll view; the pad's dialog container has none.
        val containerFragment = parentFragment as? AbstractBottomSheetDialogContainerFragment
        if (containerFragment != null) {
            containerFragment.setScrollView(scrollRoot)
        }

        // With onlyPwd true, the title says "set password" and the nick row and fingerprint opt-in
        // are hidden, so a submit sends only the password.
        val onlyPwd = arguments?.getBoolean("onlyPwd") ?: false
        title.text = title.context.getString(if (onlyPwd) StringRes5.dt_user_set_pwd_title else StringRes5.dt_user_fill_info_title_info)

        pwdInput.transformationMethod = HideReturnsTransformationMethod.getInstance()

        // The opt-in is offered only when both biometrics layers report support and fingerprint
        // login is not already on. isFingerprintLoginEnabled can also reset the stored key as a
        // side effect.
        var protocolVisibility = View.GONE;
        if (BiometricsPrefs.isSupported() &&
            FingerprintAuthManager.getInstance().isSupported() &&
            !(isFingerprintLoginEnabled())
        ) {
            protocolVisibility = View.VISIBLE
        }
        ViewUtils.setVisibilityAll(if (onlyPwd) View.GONE else protocolVisibility,
            protocolCheckBox , protocolTextView)

        ViewUtils.setVisibilityAll(
            if (onlyPwd) View.GONE else View.VISIBLE,
            nickLabel, nickInput, nickFocusBg, nickWarn
        )

        // Pre-fills the current nick so that confirming without edits resubmits the same name
        // rather than an empty one, which awaitNickUpdate would reject.
        nickInput.setText(UserEngineInterface.getInstance().getCurrentNick())

        // Initial render with nothing focused. In v2 the password hint is always shown and the
        // nick hint only on error; the legacy path shows the password hint too.
        if (ContactFeatureFlags.show_user_perfect_info_v2()) {
            applyWarningState(nickDivider, false, nickWarn, false, nickError)
            applyWarningState(pwdDivider, true, pwdWarn, true, pwdError)
        } else {
            applyInputState(nickInput, nickFocusBg!!, nickWarn, false, false, nickError)
            applyInputState(pwdInput, pwdFocusBg!!, pwdWarn, false, true, pwdError)
        }

        // Clearing the error before re-rendering means that touching a field removes its red state
        // until the next failed submit.
        nickInput.setOnFocusChangeListener { v, hasFocus ->
            nickError = false
            onNickFocusChanged(v, hasFocus)
        }
        pwdInput.setOnFocusChangeListener { v, hasFocus ->
            pwdError = false
            onPwdFocusChanged(v, hasFocus)
        }

        protocolTextView.text = buildProtocolText(protocolTextView.context)

        confirmBtn.setOnClickListener {
            // Each value is null when its input is hidden. A null skips that task, and
            // checkResults counts a skipped task as success.
            val nick: String? = if (this.nickInput.visibility == View.VISIBLE) this.nickInput.getText()
                .toString() else null
            val pwd: String? = if (this.pwdInput.visibility == View.VISIBLE) this.pwdInput.getText()
                .toString() else null
            // A hidden checkbox never triggers fingerprint enrollment, even if it was checked
            // earlier.
            val cbChecked: Boolean = if (this.protocolCheckBox.visibility == View.VISIBLE) {
                this.protocolCheckBox.isChecked
            } else false

            ToastUtils.hideSoftInput(
                this.confirmBtn.context,
                this.confirmBtn
            )
            // Only a base-framework activity has the loading dialog and lifecycle scope needed
            // here; from any other host the click does nothing after the keyboard is hidden.
            val activity = this.activity;
            if (activity is DingtalkBaseActivity) {
                // The coroutine is tied to the activity's lifecycle, so it is cancelled if the
                // activity is destroyed mid-request.
                activity.lifecycleScope.launch {
                    Logger11.log("FillInfoPanel", "start fill");
                    activity.showLoadingDialog();

                    // Both async tasks start before either is awaited, so the nick update and
                    // password change run concurrently.
                    val nickTask = if (null != nick) {
                        async {
                            Logger11.log("FillInfoPanel", "updateNick");
                            awaitNickUpdate(activity, nick)
                        }
                    } else {
                        null;
                    };

                    val pwdTask = if (null != pwd) {
                        async {
                            Logger11.log("FillInfoPanel", "fillPwd");
                            changePwd(activity, pwd);
                        }
                    } else {
                        null;
                    };

                    // Awaiting both tasks before dismissing the loading dialog keeps it up until
                    // the slower request finishes.
                    val nickTaskResult = nickTask?.await();
                    val pwdTaskResult = pwdTask?.await();
                    activity.dismissLoadingDialog();

                    // On any failure the panel stays open with red warnings. For example, a
                    // password shorter than 8 characters sets pwdError and the flow stops here.
                    if (!checkResults(nickTaskResult, pwdTaskResult)) {
                        return@launch;
                    }

                    // The enrollment result is only logged; the panel is dismissed and the success
                    // toast shown whether enrollment worked or not.
                    if (cbChecked) {
                        Logger11.log("FillInfoPanel", "enableFingerprint");
                        val enableFingerprintResult = enableFingerprintLogin(activity)
                        Logger11.log(
                            "FillInfoPanel",
                            "enableFingerprintResult: code=[${enableFingerprintResult.code}]"
                        );
                    }

                    (parentFragment as DialogFragment?)?.dismissAllowingStateLoss()
                    DtToastTool.show(
                        confirmBtn.context.getString(if (onlyPwd) StringRes5.dt_common_setting_success else StringRes5.dt_user_fill_info_succ),
                        0
                    )
                }
            }
        }
    }

    /**
     * Builds the opt-in label by formatting the rules text into the title string, then spans a
     * link item over that inserted text so it can be tapped.
     */
    private fun buildProtocolText(context: Context): SpannableStringBuilder {
        val rule = context.getString(StringRes5.dt_biometrics_service_rules)
        val content = context.getString(StringRes5.dt_user_fill_info_enable_fingerprint_protocol_title, rule)

        // The span covers the first occurrence of the rules text inside the formatted content.
        val start = content.indexOf(rule)
        val builder = SpannableStringBuilder(content)
        val item =
                AgreementLinks.LinkItem(
                    4,
                    rule
                )
        item.setUrl("https://market.example/app/msd/m-privacy-center/index.html#/policy/178?dd_enable_replace=true")
        builder.setSpan(item, start, start + rule.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * The view parameter is not used. In v2 the nick warning shows only on error, and its divider
     * colour changes while its visibility does not.
     */
    private fun onNickFocusChanged(view: View, hasFocus: Boolean) {
        if (ContactFeatureFlags.show_user_perfect_info_v2()) {
            applyWarningState(
                nickDivider,
                false,
                nickWarn,
                false,
                nickError
            )
        } else {
            applyInputState(
                nickInput,
                nickFocusBg!!,
                nickWarn,
                hasFocus,
                false,
                nickError
            )
        }
    }

    /**
     * In v2 the password hint and its top divider stay visible, and hasFocus does not change them;
     * only the error flag changes their colours.
     */
    private fun onPwdFocusChanged(view: View, hasFocus: Boolean) {
        if (ContactFeatureFlags.show_user_perfect_info_v2()) {
            applyWarningState(
                pwdDivider,
                true,
                pwdWarn,
                true,
                pwdError
            )
        } else {
            applyInputState(
                pwdInput,
                pwdFocusBg!!,
                pwdWarn,
                hasFocus,
                true,
                pwdError
            )
        }
    }

    /**
     * Legacy renderer. The focus overlay shows only while focused. The border is blue when
     * focused, then red on error, otherwise gray, so focus hides an error border.
     */
    private fun applyInputState(
        inputView: EditText,
        focusView: View,
        warnView: TextView,
        hasFocus: Boolean,
        showHint: Boolean,
        hasError: Boolean
    ) {
        ViewUtils.setVisibilityAll(
            (if (hasFocus) View.VISIBLE else View.GONE),
            focusView
        )
        // Order of checks matters: focused and in error gives blue, since focusing also clears the
        // error flag in the listener.
        inputView.setBackgroundResource(
            if (hasFocus) {
                DrawableRes.bg_corner_10_fg_stroke_blue
            } else if (hasError) {
                DrawableRes.bg_corner_10_fg_stroke_red
            } else {
                DrawableRes.bg_corner_10_fg_stroke_gray
            }
        )

        // The warning line doubles as a hint: visible when a hint is wanted or an error exists,
        // and red only for errors.
        val hasWarnHint = (showHint || hasError);

        ViewUtils.setVisibilityAll(
            if (hasWarnHint) View.VISIBLE else View.GONE,
            warnView
        )
        warnView.setTextColor(
            warnView.context.resources.getColor(
                if (hasError) {
                    ColorRes2.ui_common_red1_color
                } else {
                    ColorRes2.ui_common_level3_base_color
                }
            )
        )
    }

    /**
     * v2 renderer. It shows the warning, and the divider only when hasTopDivider is true, if a
     * hint is wanted or an error exists. It colours both red on error.
     */
    private fun applyWarningState(
        topDivider: View?,
        hasTopDivider: Boolean,
        warnView: TextView,
        hasWarnHint: Boolean,
        hasError: Boolean
    ) {
        val showHint = hasWarnHint || hasError;
        // Passing null for the divider when hasTopDivider is false leaves its visibility
        // untouched. The colour below is still applied to any non-null divider.
        ViewUtils.setVisibilityAll(
            (if (showHint) View.VISIBLE else View.GONE),
            if (hasTopDivider) topDivider else null,
            warnView
        )

        topDivider?.setBackgroundColor(
            topDivider.context.resources.getColor(
                if (hasError) {
                    ColorRes2.ui_theme_danger1_color
                } else {
                    ColorRes2.ui_common_line_light_color
                },
            )
        )

        warnView.setTextColor(
            warnView.context.resources.getColor(
                if (hasError) {
                    ColorRes2.ui_common_red1_color
                } else {
                    ColorRes2.ui_common_level3_base_color
                }
            )
        )
    }

    /**
     * Binds views from the layout picked by getLayoutId. The checkbox id differs between the two
     * layouts, so it is chosen by the same flag.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The !! asserts that the base fragment inflated a root view for the layout id.
        val root = super.onCreateView(inflater, container, savedInstanceState)!!
        root.findViewById<View>(IdRes3.close).setOnClickListener { v -> this.onCloseClick(v) }

        this.scrollRoot = root.findViewById(IdRes3.scroll)
        this.title = root.findViewById(IdRes3.title)

        this.nickLabel = root.findViewById(IdRes3.tv_nick_label)
        this.nickInput = root.findViewById(IdRes3.et_nick)
        this.nickFocusBg = root.findViewById(IdRes3.bg_focus_nick)
        this.nickWarn = root.findViewById(IdRes3.tv_nick_warn)
        this.nickDivider = root.findViewById(IdRes3.divider1);

        this.pwdLabel = root.findViewById(IdRes3.tv_pwd_label)
        this.pwdInput = root.findViewById(IdRes3.et_pwd)
        this.pwdFocusBg = root.findViewById(IdRes3.bg_focus_pwd)
        this.pwdDivider = root.findViewById(IdRes3.divider2);
        this.pwdWarn = root.findViewById(IdRes3.tv_pwd_hint_and_warn)

        this.confirmBtn = root.findViewById(IdRes3.btn_confirm)

        if (ContactFeatureFlags.show_user_perfect_info_v2()) {
            this.protocolCheckBox = root.findViewById(IdRes3.cb_privacy);
        } else {
            this.protocolCheckBox = root.findViewById(IdRes3.cb_protocol)
        }
        this.protocolTextView = root.findViewById(IdRes3.tv_protocol)

        // Runs after every lateinit view is assigned; initView reads all of them.
        this.initView();
        return root
    }

    /**
     * Closing dismisses the container dialog, not just this fragment. With no DialogFragment
     * parent the safe call makes it a no-op.
     */
    fun onCloseClick(v: View) {
        (parentFragment as DialogFragment?)?.dismissAllowingStateLoss()
    }

    /**
     * Bridges the callback-based profile update into a suspend call. Every path resumes exactly
     * once with success or a failure code.
     */
    private suspend fun awaitNickUpdate(activity: DingtalkBaseActivity?, nick: String): ApiResult<Boolean> =
        suspendCoroutine { cp ->
            if (activity == null) {
                cp.resume(ApiResult.failure("Activity Null", null))
                return@suspendCoroutine
            }

            // Fails early with a code such as "profileObj Null" instead of throwing, so
            // checkResults can show the nick error.
            val profileObj = UserEngineInterface.getInstance().getCurrentProfile()
            if (profileObj == null) {
                cp.resume(ApiResult.failure("profileObj Null", null))
                return@suspendCoroutine
            }

            // An empty nick is rejected locally without a request. Whitespace-only input is not
            // caught here.
            if (nick.isEmpty()) {
                cp.resume(ApiResult.failure("Nick Illegal", null))
                return@suspendCoroutine
            }

            // The statistic span is opened here and closed with success or failure in the
            // callback.
            var statId = LoginStatistics.getInstance().genStatisticId("user_info_update", "nick")
            LoginStatistics.getInstance().begin(statId)

            // The shared profile object is changed before the request, and onException puts the
            // old nick back.
            val oldNickName = profileObj.nick
            profileObj.nick = nick

            UserProfileManager.getInstance()
                .updateUserProfile(profileObj, object : ApiEventListener<UserProfileObject?> {
                    // The server response only adds derived fields such as pinyin and
                    // completeness. The nick stays as entered.
                    override fun onDataReceived(t: UserProfileObject?) {
                        if (t != null) {
                            profileObj.nickPinyin = t.nickPinyin
                            profileObj.isDataComplete = t.isDataComplete
                        }

                        // 同步nickname到authservice
                        AuthService.getInstance().setNickname(nick)
                        // Sets the cached profile and also saves it keyed by uid, so later reads
                        // see the new nick.
                        UserEngineInterface.getInstance().setCurrentProfile(profileObj)
                        UserEngineInterface.getInstance().saveProfile(profileObj, profileObj.uid);

                        // Local broadcast so other screens in the process can refresh the
                        // displayed nick.
                        val i: Intent = Intent("com.workapp.PROFILE_NICK_NAME_CHANGED")
                        i.putExtra("newNick", nick)
                        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext())
                            .sendBroadcast(i)

                        LoginStatistics.getInstance().commitSuccess(statId);
                        cp.resume(ApiResult.success(true))
                    }

                    // Restores the optimistic nick change, records the failure, and passes the
                    // server's code and reason to the caller.
                    override fun onException(code: String?, reason: String?) {
                        profileObj.nick = oldNickName
                        LoginStatistics.getInstance().commitFailed(statId, "10000", code)
                        cp.resume(ApiResult.failure(code, reason))
                    }

                    override fun onProgress(id: Any, progress: Int) {
                    }
                })
        }

    /**
     * A null result means the task did not run and counts as success. For example, nick null and
     * pwd failed gives nickError false and pwdError true, and the method returns false.
     */
    private fun checkResults(nickTaskResult: ApiResult<Boolean>?, pwdTaskResult: ApiResult<Boolean>?): Boolean {
        nickError = !(nickTaskResult?.isSuccess ?: true);
        pwdError = !(pwdTaskResult?.isSuccess ?: true);
        // On success the flags are left false, so later focus re-renders show no error.
        if (!nickError && !pwdError) {
            return true;
        }

        Logger11.log(
            "FillInfoPanel",
            "checkResults: nick.code=[${nickTaskResult?.code}, pwd.code=[${pwdTaskResult?.code}]"
        );

        // Re-renders both rows with focus off so the error styling is visible at once.
        if (ContactFeatureFlags.show_user_perfect_info_v2()) {
            applyWarningState(
                nickDivider,
                false,
                nickWarn,
                false,
                nickError,
            );
            applyWarningState(
                pwdDivider,
                true,
                pwdWarn,
                true,
                pwdError,
            );
        } else {
            applyInputState(
                nickInput,
                nickFocusBg!!,
                nickWarn,
                false,
                false,
                nickError,
            );
            applyInputState(
                pwdInput,
                pwdFocusBg!!,
                pwdWarn,
                false,
                true,
                pwdError
            )
        }
        return false
    }

    /**
     * Normalises the password and sends it to the server. On success it clears the need-fill flag
     * and broadcasts the change.
     */
    private suspend fun changePwdV2(context: Context, pwd: String): ApiResult<Boolean> = suspendCoroutine { cp ->
        // Spaces are removed; at least 8 characters must remain
        val trimmedPwd = pwd.trim().replace(" ", "")
        if (trimmedPwd.length < 8) {
            cp.resume(ApiResult.failure("Empty pwd", null))
            return@suspendCoroutine
        }

        // The OAuth URL is set from the developer-settings value before each password request.
        ServerEnvironment.get().setOAuthUrl(DevSettingActivity.oauthUrl)

        UserProfileManager.getInstance().changePwdV2(trimmedPwd, object : ApiEventListener<Void?> {
            // Clearing the need-fill flag here means the user is not asked again after a
            // successful change.
            override fun onDataReceived(t: Void?) {
                UserUtils.setNeedFillPwd(false)
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Intent("action_user_password_changed"))
                cp.resume(ApiResult.success(true))
            }

            // Records a fault statistic and returns the server's code and reason as a failure.
            override fun onException(code: String?, reason: String?) {
                val logger = Doraemon.getArtifact("STATISTICS") as Statistics
                logger.commitFaultEvent(13603)
                cp.resume(ApiResult.failure(code, reason))
            }

            override fun onProgress(id: Any, progress: Int) {
            }
        })
    }

    /**
     * Single entry point used by the confirm flow; it currently just calls changePwdV2.
     */
    private suspend fun changePwd(context: Context, pwd: String): ApiResult<Boolean> {
        return changePwdV2(context, pwd)
    }

    /**
     * Sends the fingerprint token to the server to turn biometrics on. On success it saves the
     * token and IV locally under the current key.
     */
    private suspend fun switchNativeBiometrics(encryptToken: String?, ivDataStr: String?): ApiResult<Boolean> =
        suspendCoroutine { cp ->
            BiometricsManager.getInstance().switchNativeBiometrics(encryptToken, true,
                object : ApiEventListener<SwitchNativeBiometricsResponse?> {
                    override fun onDataReceived(response: SwitchNativeBiometricsResponse?) {
                        // Under the V2 biometrics switch the global enabled flag is also set,
                        // which isFingerprintLoginEnabled reads in that mode.
                        if (FeatureSwitch6.isBiometricsV2()) {
                            BiometricsPrefs.setEnabled(true);
                        }

                        // The key is saved under the same currentKey(null) lookup that
                        // isFingerprintLoginEnabled uses.
                        val key = BiometricsPrefs.currentKey(null);
                        BiometricsPrefs.saveKey(key, encryptToken, ivDataStr);
                        DoraemonUT.uploadClickPropsWithSpmD(
                            null, "turnonsuccess_touchid",
                            null, "turnonsuccess_touchid"
                        );
                        cp.resume(ApiResult.success(true));
                    }

                    override fun onException(code: String?, reason: String?) {
                        cp.resume(ApiResult.failure(code, reason))
                    }

                    override fun onProgress(o: Any, i: Int) {
                    }
                })
        }

    /**
     * Thin alias over switchNativeBiometrics used by enableFingerprintLogin.
     */
    private suspend fun awaitBiometricSwitch(encryptToken: String?, ivDataStr: String?): ApiResult<Boolean> =
        switchNativeBiometrics(encryptToken, ivDataStr);

    /**
     * Two steps in order: a local fingerprint prompt, then the server switch. The first failure is
     * returned with its code and message.
     */
    private suspend fun enableFingerprintLogin(activity: Activity): ApiResult<Boolean> {
        val fingerprintResult = awaitFingerprintInput(activity)
        if (!fingerprintResult.isSuccess) {
            return ApiResult.failure(fingerprintResult.code, fingerprintResult.message)
        }

        // The !! relies on a successful fingerprint result always carrying a FingerInfo, which
        // requestFingerprint provides.
        val fpInfo = fingerprintResult.data!!
        val biometricResult = awaitBiometricSwitch(fpInfo.encryptToken, fpInfo.ivDataStr)
        if (!biometricResult.isSuccess) {
            return ApiResult.failure(biometricResult.code, biometricResult.message)
        }
        return ApiResult.success(true)
    }

    /**
     * Cancellable, so cancelling the lifecycle scope ends the wait; each callback result is passed
     * to resumeIfActive.
     */
    private suspend fun awaitFingerprintInput(activity: Activity): ApiResult<FingerInfo> = suspendCancellableCoroutine { cp ->
        requestFingerprint(activity) { ret -> cp.resumeIfActive(ret) }
    }

    /**
     * Maps each fingerprint callback to an ApiResult with codes "NotEnrolled", "Locked" or
     * "UserCancel", or the error code passed in. It falls back to a generic tip when no message is
     * given.
     */
    private fun requestFingerprint(activity: Activity, function: (ApiResult<FingerInfo>) -> Unit) {
        FingerprintAuthManager.getInstance().startInput(activity, object : FingerprintAuthManager.InputCallback {
            override fun onFingerprintInputNotEnrolled() {
                function(ApiResult.failure("NotEnrolled", activity.getString(StringRes5.dt_local_auth_failed_tips)))
            }

            override fun onFingerprintInputLocked() {
                function(ApiResult.failure("Locked", activity.getString(StringRes5.dt_local_auth_failed_tips)))
            }

            override fun onFingerprintUserCancel() {
                function(ApiResult.failure("UserCancel", null))
            }

            override fun onFingerprintInputSuccess(encryptToken: String?, ivDataStr: String?) {
                function(ApiResult.success(FingerInfo(encryptToken, ivDataStr)))
            }

            override fun onFingerprintInputFailed(errorCode: String?, errorMsg: String?) {
                function(ApiResult.failure(errorCode, errorMsg ?: activity.getString(StringRes5.dt_local_auth_failed_tips)))
            }
        })
    }

    /**
     * Token and IV from a successful fingerprint read, passed on to the server switch and local
     * storage.
     */
    data class FingerInfo(val encryptToken: String?, val ivDataStr: String?)

    /**
     * Apart from answering, this resets the stored key when fingerprints are supported but none
     * are enrolled.
     */
    private fun isFingerprintLoginEnabled(): Boolean {
        val key = BiometricsPrefs.currentKey(null);
        if (FingerprintAuthManager.getInstance().isSupported() && !FingerprintAuthManager.getInstance().hasEnrolledFingerprints()) {
            BiometricsPrefs.resetKey(key);
        }

        /**
         * V2 uses a global flag; otherwise the per-key flag is used. In both cases the auth key
         * must still be valid.
         */
        if (FeatureSwitch6.isBiometricsV2()) {
            return BiometricsPrefs.isEnabledGlobal() && FingerprintAuthManager.getInstance().isKeyValid();
        }
        return BiometricsPrefs.isEnabledFor(key) && FingerprintAuthManager.getInstance().isKeyValid();
    }

    /**
     * Same flag as onCreateView and the renderers, so the layout, checkbox id and styling path
     * always match.
     */
    override fun getLayoutId(): Int {
        return if (ContactFeatureFlags.show_user_perfect_info_v2()) {
            LayoutRes.fragment_user_fill_pwd_panel_v2
        } else {
            LayoutRes.fragment_user_fill_pwd_panel
        };
    }

    /**
     * Creates and shows the dialog. It returns the container fragment, or null when it could not
     * be shown.
     */
    companion object Launcher {
        @JvmStatic
        fun newInstance(activity: Context?, onlyFillPwd: Boolean): Fragment? {
            Logger11.log("FillInfoPanel", "show")
            // A plain Context that is not an AppCompatActivity makes the cast null, and nothing is
            // shown.
            val activity: AppCompatActivity? = activity as? AppCompatActivity
            if (activity != null && ToastUtils.isActivitySafeForDialog(activity)) {
                // Pads get the dialog container and phones the bottom-sheet container; only the
                // bottom sheet takes the scroll view in initView.
                val panel =
                    if (DeviceUtils.isPad(activity)) FillInfoPanelPadContainerFragment()
                    else FillInfoPanelPhoneContainerFragment()
                // The "onlyPwd" key matches the one initView reads.
                val args = Bundle().also {
                    it.putBoolean("onlyPwd", onlyFillPwd)
                }
                panel.arguments = args
                val fm = activity.supportFragmentManager
                panel.show(fm, "FillInfoPanel")
                return panel
            } else {
                Logger11.log(
                    "FillInfoPanel",
                    "show: isActivitySafeForDialog = [false]"
                )
                // Callers must handle null, which means no dialog was shown.
                return null
            }
        }
    }
}
