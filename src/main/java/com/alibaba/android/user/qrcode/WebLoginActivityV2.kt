/*
 * Drives the confirm screen shown after a login QR code is scanned. The code, title, description
 * and type come from the intent, and onCreate starts fetching the code's login info right away.
 * Confirming either binds the code at once or first switches `pageState` to a security-risk screen
 * with device details and a 3-second countdown. Callback-based `LoginService` calls are wrapped
 * into suspend functions through `suspendCancellableCoroutine`, so the coroutines launched on
 * `lifecycleScope` can await them in sequence. A successful bind finishes the activity, and a
 * failed one shows an error dialog. The activity stays registered with `LoginExtensionManager`
 * from onCreate until onDestroy.
 */
package com.alibaba.android.user.qrcode

import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.dingtalk.openapi.login.extensionpoint.EpLoginNode
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog
import com.alibaba.android.dingtalkui.widget.button.DtButton
import com.alibaba.android.user.UserBaseActivity
import com.alibaba.android.user.idl.models.QrCodeLoginInfoModel
import com.alibaba.android.user.login.extensionpoint.LoginExtensionManager
import com.alibaba.android.user.vip365.avatar.ResultCodes
import com.alibaba.dingtalk.scanbase.QRCodeInterface
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ActivityUtils
import unnamed.ApiListenerWrapper
import unnamed.ApiResult
import unnamed.ConfigValueParser
import unnamed.DeviceUtils
import unnamed.ContactFeatureFlags
import unnamed.LoginFeatureSwitch
import unnamed.Logger2
import unnamed.LoginService
import unnamed.ResourceUtils

class WebLoginActivityV2 : UserBaseActivity() {
    private lateinit var infoPanel: View

    private lateinit var loginTipView: TextView
    private lateinit var cancelButton: DtButton
    private lateinit var loginButton: DtButton

    /**
     * Started eagerly in onCreate and awaited only in onFirstClickLogin, so a slow request
     * overlaps the time the user spends reading the screen. Any later await returns the same
     * stored result without a second request.
     */
    private lateinit var loginInfoRequest: Deferred<ApiResult<QrCodeLoginInfoModel>>

    private lateinit var loginPicView: ImageView

    private lateinit var buttonArea: View

    /**
     * Is 0 when the intent has no type extra. It selects the tip text in onCreate, adds the extra
     * tracking event in bindQrcode, and decides whether onFirstClickLogin goes through the
     * extension node.
     */
    private var loginType: Int = 0

    /**
     * An empty code makes requestLoginInfo fail at once with InvalidParams instead of calling the
     * service.
     */
    private var qrCode: String = ""
    private var title = ""
    private var description = ""


    /**
     * Both button handlers branch on this value. It moves from FIRST_LOGIN to SECOND_CONFIRM only
     * when the fetched info has a non-empty `secureMcmsMsg`, and nothing sets it back.
     */
    private var pageState = PageState.FIRST_LOGIN


    companion object {
        private const val TAG = "WebLoginActivityV2"

        private const val KEY_QR_CODE = "qrcode"

        private const val KEY_QR_TITLE = "title"
        private const val KEY_QR_DESCRIPTION = "desc"
        private const val KEY_LOGIN_TYPE = "type"

        private const val QRCODE_LOGIN_TYPE_QUICK_ORG_AUTH = 1
        private const val QRCODE_LOGIN_TYPE_IPAD = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_login_v2)
        hideToolbar()
        buttonArea = findViewById(R.id.button_area)
        updateButtonWidth()
        loginButton = findViewById(R.id.btn_login)
        cancelButton = findViewById(R.id.btn_cancel)
        loginTipView = findViewById(R.id.tv_login_tip)
        loginPicView = findViewById(R.id.iv_web_login_info)
        infoPanel = findViewById(R.id.login_info_panel)

        val closeIcon = findViewById<View>(R.id.ic_close)
        closeIcon.setOnClickListener {
            finish()
        }

        // Missing extras fall back to empty strings and type 0, so the later isEmpty checks and
        // the `else` branch of the type switch handle them.
        if (intent != null) {
            qrCode = intent.getStringExtra(KEY_QR_CODE) ?: ""
            title = intent.getStringExtra(KEY_QR_TITLE) ?: ""
            description = intent.getStringExtra(KEY_QR_DESCRIPTION) ?: ""
            loginType = intent.getIntExtra(KEY_LOGIN_TYPE, 0)
        }

        // Fetch the login info early so it is ready when the user confirms
        loginInfoRequest = lifecycleScope.async { fetchLoginInfo() }


        when (loginType) {
            QRCODE_LOGIN_TYPE_QUICK_ORG_AUTH -> {
                // The title replaces the button label only when non-empty; otherwise the layout's
                // own label stays.
                if (!TextUtils.isEmpty(title)) {
                    loginButton.text = title
                }
                if (!TextUtils.isEmpty(description)) {
                    loginTipView.text = description
                } else {
                    loginTipView.setText(R.string.oalogin_tip)
                }
            }

            QRCODE_LOGIN_TYPE_IPAD -> {
                loginTipView.text = getString(R.string.dt_ipad_login_tip)
                loginPicView.setBackgroundResource(R.drawable.ipad_login_info)
            }

            else -> loginTipView.setText(R.string.weblogin_tip)
        }

        // Paired with the unregister in onDestroy. The node handling in onFirstClickLogin runs
        // while this registration is active.
        LoginExtensionManager.getInstance().register(this as WebLoginActivityV2)

        loginButton.setOnClickListener {
            onLoginClicked()
        }
        cancelButton.setOnClickListener {
            onCancelClicked()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The screen width can change on rotation, so the fixed-or-full button width is picked
        // again.
        updateButtonWidth()
    }

    override fun onDestroy() {
        LoginExtensionManager.getInstance().unregister(this as WebLoginActivityV2)
        super.onDestroy()
    }

    private fun onIpTipsClick(view: View) {
        ActivityUtils.showToast(this, ResourceUtils.getString(this, R.string.dt_login_ip_error_tips))
    }

    /**
     * Runs after a bind error dialog is dismissed or skipped. Only the exact code string "11019"
     * hands the activity to QRCodeInterface; any other code, or null, does nothing.
     */
    private fun onCodeMatched(code: String?) {
        if (TextUtils.equals(code, "11019")) {
            QRCodeInterface.getInstance().handleCode(this)
        }
    }

    private fun onLoginClicked() {
        when (pageState) {
            PageState.FIRST_LOGIN -> {
                ApiListenerWrapper.getInstance().ctrlClicked("MobileQuickLogin_Confirm")
                Logger2.log(TAG, "MobileQuickLogin_Confirm")
                onFirstClickLogin()
            }

            PageState.SECOND_CONFIRM -> {
                ApiListenerWrapper.getInstance().ctrlClicked("MobileQuickLogin_SecurityRisk_Confirm")
                Logger2.log(TAG, "MobileQuickLogin_SecurityRisk_Confirm")
                // The second confirm binds directly and reuses nothing from the first fetch except
                // the page already shown.
                lifecycleScope.launch { tryBindQrcode() }
            }
        }
    }

    private fun onCancelClicked() {
        when (pageState) {
            PageState.FIRST_LOGIN -> {
                ApiListenerWrapper.getInstance().ctrlClicked("MobileQuickLogin_Cancel")
                Logger2.log(TAG, "MobileQuickLogin_Cancel")
            }

            PageState.SECOND_CONFIRM -> {
                ApiListenerWrapper.getInstance().ctrlClicked("MobileQuickLogin_SecurityRisk_Cancel")
                Logger2.log(TAG, "MobileQuickLogin_SecurityRisk_Cancel")
            }
        }
        // Cancel always closes the screen in both states; the state only changes which event is
        // logged.
        finish()
    }

    /**
     * Switches the page into its risk view: it swaps the image, reveals the info panel and fills
     * device model, system version and IP, each prefixed with its localized label.
     */
    fun showSecondConfirm(qrCodeLoginInfoModel: QrCodeLoginInfoModel) {
        loginPicView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.web_login_info_second_confirm))

        infoPanel.visibility = View.VISIBLE
        loginTipView.setText(R.string.dt_qrcode_scan_login_confirm_title)
        val deviceModelFormat = ResourceUtils.getString(this, R.string.dt_qr_login_device_model)
        val systemVersionFormat = ResourceUtils.getString(this, R.string.dt_qr_login_system_version)
        val locationFormat = ResourceUtils.getString(this, R.string.dt_qr_login_address)

        (findViewById<View>(R.id.tv_login_device_model) as TextView).text = "$deviceModelFormat: ${qrCodeLoginInfoModel.deviceModel}"
        (findViewById<View>(R.id.tv_login_device_version) as TextView).text = "$systemVersionFormat: ${qrCodeLoginInfoModel.systemVersion}"
        val locationTextView = findViewById<TextView>(R.id.tv_login_address)
        locationTextView.text = "$locationFormat: ${qrCodeLoginInfoModel.ip}"

        val ipTips = findViewById<View>(R.id.ic_ip_tips)
        if (ContactFeatureFlags.isWebLoginIpTipsEnabled()) {
            ipTips.visibility = View.VISIBLE
            ipTips.setOnClickListener {
                onIpTipsClick(it)
            }
        } else {
            ipTips.visibility = View.GONE
        }

        // Only the location line turns red, and only when the server flag parses as true;
        // otherwise it keeps the layout's color.
        if (ConfigValueParser.parseBoolean(qrCodeLoginInfoModel.locationAbnormal)) {
            locationTextView.setTextColor(ResourceUtils.getColor(this, R.color.ui_common_red1_color))
        }

        val warnTextView = findViewById<TextView>(R.id.tv_warn_tip)
        warnTextView.text = buildWarnText(qrCodeLoginInfoModel.secureMcmsMsg)

        val spacer = findViewById<View>(R.id.placeholder)
        val layoutParams = spacer.layoutParams
        // Giving the placeholder weight 1 makes it take the leftover vertical space in its
        // LinearLayout. Other parameter types are left unchanged.
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.weight = 1.0f
            spacer.layoutParams = layoutParams
        }
    }

    /**
     * Builds the warning as red `msg`, then the plain comma text, then a red suffix. For example,
     * with msg "A", comma text "B" and suffix "C", the result is "ABC" with "A" and "C" red. `pos`
     * records where each colored part starts, and the EXCLUSIVE_EXCLUSIVE flags keep text appended
     * later from taking on the color.
     */
    fun buildWarnText(msg: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        var pos = 0
        pos = builder.length
        builder.append(msg)
        builder.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor(this, R.color.ui_common_red1_color)),
            pos,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        builder.append(ResourceUtils.getString(this, R.string.dt_login_scan_device_normal_info_with_comma))
        pos = builder.length
        builder.append(ResourceUtils.getString(this, R.string.dt_login_scan_device_normal_info_suffix))
        builder.setSpan(
            ForegroundColorSpan(ResourceUtils.getColor(this, R.color.ui_common_red1_color)),
            pos,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return builder
    }

    /**
     * Suspends until BindCallback resumes it with success or error, so callers read the bind
     * outcome as a plain return value.
     */
    suspend fun doBindQrcode(): ApiResult<Unit> = suspendCancellableCoroutine { continuation ->
        bindQrcode(continuation)
    }

    private fun bindQrcode(continuation: Continuation<ApiResult<Unit>>) {
        if (loginType == QRCODE_LOGIN_TYPE_QUICK_ORG_AUTH) {
            ApiListenerWrapper.getInstance().ctrlClicked("org_management_setting_scan")
        }
        // The device's unique id is sent with the scanned code. The result arrives only through
        // BindCallback.
        LoginService.getInstance().bindV2(qrCode, DeviceUtils.getUniqueId(applicationContext), BindCallback(continuation))
    }

    private fun updateButtonWidth() {
        // Returns without change when the area is not inside a LinearLayout. For example, a screen
        // wider than 480dp gets a fixed 311dp button area, while a 480dp or narrower screen fills
        // the width.
        val layoutParams = buttonArea.layoutParams as? LinearLayout.LayoutParams ?: return
        if (ActivityUtils.getScreenWidth(this) > ActivityUtils.dp2px(this, 480f)) {
            layoutParams.width = ActivityUtils.dp2px(this, 311f)
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    private fun showErrorDialog(code: String?, message: String?) {
        // Every exit path (no message, activity gone, positive button, cancel) ends by running
        // this same check of the error code.
        val r = Runnable {
            onCodeMatched(code)
        }

        // With no message or a dead activity there is nothing to show a dialog on, so the code
        // check runs at once.
        if (StringUtils.isEmpty(message) || !ActivityUtils.isActivityAlive(this)) {
            r.run()
            return
        }

        val builder = DDAppCompatAlertDialog.Builder(this)
        builder
            .setMessage(message)
            .setPositiveButton(R.string.sure) { dialog, which -> r.run() }
            .setOnCancelListener {
                r.run()
            }
        builder.show()
    }

    private fun onFirstClickLogin() {
        // Offline taps stop here with a toast, before any loading dialog or extension node runs.
        if (!ActivityUtils.isNetworkAvailable(this)) {
            ActivityUtils.showToast(this, ResourceUtils.getString(this, R.string.network_error))
            return
        }


        // Wrapped in a lambda so it can either run at once or be handed to the extension node for
        // later.
        val loginAction: () -> Job = {
            lifecycleScope.launch {
                showLoadingDialog()
                // Usually returns immediately, because the request began in onCreate. It waits
                // only when the fetch is still in flight.
                val result = loginInfoRequest.await()
                dismissLoadingDialog()
                // The user may have closed the screen during the wait, so the page must not be
                // updated after that.
                if (isFinishing || isDestroyed) {
                    return@launch
                }
                val model = result.data

                // A null model (failed or empty fetch) or a blank warning skips the risk page and
                // binds directly, so fetch errors never block the login.
                if (model != null && !model.secureMcmsMsg.isNullOrEmpty()) {
                    pageState = PageState.SECOND_CONFIRM
                    showSecondConfirm(model)
                    startCountDown()
                } else {
                    tryBindQrcode()
                }
            }
        }

        // Only the plain web-login type, and only with the switch on, goes through the Scan node.
        // The lambda is passed in a LoginNodeCallback instead of being run here.
        if (loginType == 0 && LoginFeatureSwitch.isRealmAndLoginAuthPluginEnabled()) {
            LoginExtensionManager.getInstance().handleNode(EpLoginNode.NodeType.Scan, null, LoginNodeCallback(loginAction))
        } else {
            loginAction()
        }
    }

    private suspend fun fetchLoginInfo(): ApiResult<QrCodeLoginInfoModel> = suspendCancellableCoroutine { continuation ->
        requestLoginInfo(continuation)
    }

    /**
     * Exactly one path resumes the continuation: the service callback when a code exists, or an
     * immediate InvalidParams failure when it is empty.
     */
    fun requestLoginInfo(continuation: Continuation<ApiResult<QrCodeLoginInfoModel>>) {
        if (!TextUtils.isEmpty(qrCode)) {
            LoginService.getInstance().getLoginInfo(qrCode, LoginInfoCallback(continuation))
        } else {
            continuation.resume(ApiResult.failure<QrCodeLoginInfoModel>(ResultCodes.InvalidParams, null))
        }
    }

    /**
     * The loading dialog covers only the bind call. Success closes the activity, and failure
     * passes the server code and message to showErrorDialog.
     */
    suspend fun tryBindQrcode() {
        showLoadingDialog()
        val result = doBindQrcode()
        dismissLoadingDialog()
        if (result.isSuccess) {
            finish()
        } else {
            showErrorDialog(result.code, result.message)
        }
    }

    /**
     * Keeps the confirm button disabled for about three seconds. The label shows "(3…)", "(2…)",
     * "(1…)" at one-second steps, then the plain label returns and the button is enabled. Since
     * the loop runs on `lifecycleScope`, destroying the activity cancels it.
     */
    fun startCountDown() {
        lifecycleScope.launch {
            val confirmText = ResourceUtils.getString(this@WebLoginActivityV2, R.string.dt_qrcode_scan_login_confirm_button_title)
            val second = ResourceUtils.getString(this@WebLoginActivityV2, R.string.calendar_second)
            loginButton.isEnabled = false
            for (i in 3 downTo 1) {
                loginButton.text = "$confirmText ($i$second)"
                delay(1000)
            }
            loginButton.isEnabled = true
            loginButton.text = confirmText
        }
    }

    /**
     * Turns the void bind response into a successful result with no data, and any exception into
     * an error result carrying the server code and reason. Progress events are ignored.
     */
    private class BindCallback(private val continuation: Continuation<ApiResult<Unit>>) : ApiEventListener<Void> {
        override fun onDataReceived(data: Void?) {
            continuation.resume(ApiResult.success(null))
        }

        override fun onException(errorCode: String?, reason: String?) {
            continuation.resume(ApiResult.error(errorCode, reason))
        }

        override fun onProgress(data: Any?, progress: Int) {}
    }

    /**
     * Passes the model through even when it is null. onFirstClickLogin then treats a null model as
     * "no warning" and binds directly.
     */
    private class LoginInfoCallback(private val continuation: Continuation<ApiResult<QrCodeLoginInfoModel>>) :
        ApiEventListener<QrCodeLoginInfoModel> {
        override fun onDataReceived(data: QrCodeLoginInfoModel?) {
            continuation.resume(ApiResult.success(data))
        }

        override fun onException(errorCode: String?, reason: String?) {
            continuation.resume(ApiResult.error(errorCode, reason))
        }

        override fun onProgress(data: Any?, progress: Int) {}
    }
}
