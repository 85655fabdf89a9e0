/*
 * Builds an add-friend screen whose layout and entry rows depend on feature flags and remote
 * config. onCreate derives two mode flags, picks one of four layouts, then runs a fixed series of
 * setup methods; each finds a row, decides whether it is visible and attaches a click handler that
 * navigates elsewhere. In simple mode it also shows the current user's QR code, fetched by RPC and
 * drawn asynchronously, switching between the loading, image and retry views so that only one of
 * them is visible. The fetched QR result and its user key live in companion fields, so a later
 * instance can show the code before its own fetch returns. A local broadcast receiver and a config
 * observer are added in onCreate and removed in onDestroy.
 */
package com.alibaba.android.user.contact.activities

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.dingtalk.personalbase.PersonalInterface
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkui.button.DtSearchButton
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView
import com.alibaba.android.user.UserBaseActivity
import com.alibaba.android.user.contact.utils.OrgPermissionUtils
import com.alibaba.android.user.contact.utils.QRCodeUtils
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.widget.EasySpannableTextView
import com.alibaba.dingtalk.scanbase.QRCodeInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.navigator.Navigator

import unnamed.BaseRpcCallback
import unnamed.ClickableColorSpan
import unnamed.ColorRes
import unnamed.ConfigObserver
import unnamed.ContactFeatureFlags
import unnamed.FeatureToggles
import unnamed.CorpIdManager
import unnamed.DeviceFeatureUtils
import unnamed.DrawableRes
import unnamed.EduOrgChecker
import unnamed.IdRes
import unnamed.JumpHelper
import unnamed.LayoutRes
import unnamed.Logger
import unnamed.MainHandler
import unnamed.NameTruncator
import unnamed.PageNavigator
import unnamed.ResourceUtils
import unnamed.SpmTracker
import unnamed.StringRes
import unnamed.ToastUtils
import unnamed.UserQrCodeLoader
import unnamed.UserQrCodeObject

/**
 * 简约添加好友页
 */
class BriefAddFriendActivity : UserBaseActivity() {

    /**
     * Set once in onCreate and true when the new-page flag, isNewUiStyle or hasExtraFlag holds. It
     * gates the QR section, the config observer, the exchange-card row, the combined
     * create-or-join row and the forced face-to-face row.
     */
    private var isSimpleMode: Boolean = false

    /**
     * True whenever isNewUiStyle is, or in simple mode with the second new-page flag. It selects
     * the v3/v4 layouts, makes showMyDingTalkId return early and shrinks the QR bitmap from 160dp
     * to 114dp.
     */
    private var isCompactLayout: Boolean = false

    private var hasExtraFlag: Boolean = false

    /**
     * Re-read from remote config on every updateQrCodeVisibility call. It decides whether the QR
     * frame and ID line are shown or the disabled tip is shown instead.
     */
    private var isAddFriendFromQrCodeEnabled: Boolean = false

    /**
     * Evaluated when the instance is constructed, before onCreate, so it stays fixed for this
     * activity. When true it forces both isSimpleMode and isCompactLayout to true.
     */
    private val isNewUiStyle = ContactFeatureFlags.isContactUiOptEnabled()

    private inner class ConfigChangeListener : ConfigObserver {

        // Ignores the key and value it is given and posts a full visibility refresh to the main
        // handler, so the view changes run on the UI thread whatever thread delivers the change.
        override fun onChanged(key: String?, defValue: String?) {
            MainHandler.getHandler().post { updateQrCodeVisibility() }
        }
    }

    /**
     * A single instance, so the object passed to registerObserver in onCreate is the same one
     * later passed to unregisterObserver in onDestroy.
     */
    private val configChangeListener = ConfigChangeListener()

    /**
     * Bound only by initQrCodeViews, which runs only in simple mode. showQrCode, showQrCodeLoading
     * and showRetryState read these properties, so calling them before binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ivQrCodeView: ImageView
    private lateinit var qrCodeLoadingView: LottieAnimationView
    private lateinit var llRetryView: View

    /**
     * The mode flags must be computed before setContentView because they choose the layout. All
     * setup methods must run after it because they look up views in that layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Example: new-page flag true, second flag false, new UI false gives simple=true and
        // compact=false, so layout v2 is used. If new UI is true, both flags are true and layout
        // v4 is used.
        isSimpleMode = ContactFeatureFlags.isNewAddFriendActivityEnabled() || isNewUiStyle || hasExtraFlag
        isCompactLayout = (isSimpleMode && ContactFeatureFlags.isNewAddFriendActivityEnabled2()) || isNewUiStyle

        // Layout choice: compact with new UI uses v4, compact alone uses v3, simple alone uses v2,
        // and neither uses the original layout.
        if (isCompactLayout) {
            setContentView(if (isNewUiStyle) LayoutRes.activity_brief_add_friend_v4 else LayoutRes.activity_brief_add_friend_v3)
        } else {
            setContentView(if (isSimpleMode) LayoutRes.activity_brief_add_friend_v2 else LayoutRes.activity_brief_add_friend)
        }

        // In simple mode the status bar takes the foreground color under the new UI and the
        // background color otherwise. The toolbar then either matches that color or is made
        // transparent.
        if (isSimpleMode) {
            setStatusBarColor(
                ResourceUtils.getColor(
                    this,
                    if (isNewUiStyle) ColorRes.ui_common_fg_color else ColorRes.ui_common_bg_color
                )
            )
            if (isNewUiStyle) {
                // Reads the window's current status bar color so that the navigation bar and
                // toolbar match what was just applied.
                window?.navigationBarColor = window.statusBarColor
                mToolbar?.setBackgroundColor(window.statusBarColor)
            } else {
                mToolbar?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            }
        }

        setTitle(if (isNewUiStyle) StringRes.dt_contact_create_and_add_title else StringRes.add_friend)
        this.hideToolbarDivide()

        // Card-recognition broadcasts are filtered by the same identify string that the scan row
        // puts in its extras. That is how results from a scan started on this page get back here.
        registerCardRecognizeReceiver()

        setupSearchButton()
        setupMyNameQrCode()
        setupF2fCreateGroupItem()
        setupScanQrCodeItem()
        setupLocalContactItem()
        setupExchangeCardItem()
        setupCreateOrgItems()
        setupAddEmployeeItem()

        // initQrCodeViews binds the lateinit views and starts the fetch, so it must come before
        // anything that changes the QR state. updateQrCodeVisibility runs last so that it can
        // override the ID-line visibility set by showMyDingTalkId.
        if (isSimpleMode) {
            GaeaConfigInterface.getInstance().registerObserver("contact", "add_friend_from_qr_code", configChangeListener)
            initQrCodeViews()
            showMyDingTalkId()
            setupQrCodeDisableTips()
            updateQrCodeVisibility()
        }
    }

    override fun onDestroy() {
        // Unregisters the same receiver and listener instances that were registered in onCreate,
        // before super.onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cardRecognizeReceiver)
        GaeaConfigInterface.getInstance().unregisterObserver("contact", "add_friend_from_qr_code", configChangeListener)
        super.onDestroy()
    }

    /**
     * Always shown. Under the new UI it switches to the transparent cell background, as the other
     * rows here do.
     */
    private fun setupLocalContactItem() {
        val listItemView: DtCommonListItemView = findViewById(IdRes.item_add_local_contact)
        listItemView.visibility = View.VISIBLE
        listItemView.setOnClickListener {
            PageNavigator.openLocalContacts(this)
        }
        if (isNewUiStyle) {
            listItemView.setBackgroundResource(DrawableRes.ui_common_transparent_cell_bg)
        }
    }

    /**
     * The new UI splits the entry into separate create and join rows. Otherwise one combined row
     * is used, and it is hidden unless in simple mode. For education orgs the create row gets
     * school/class wording, and the join row is hidden under the new UI. The non-education
     * subtitle template is formatted with a literal percent sign as its argument.
     */
    private fun setupCreateOrgItems() {
        if (isNewUiStyle) {
            // These lookups are nullable and every call goes through ?., so a layout without these
            // ids leaves both rows untouched.
            val createOrgItem: DtCommonListItemView? = findViewById(IdRes.item_create_org)
            val isMedicalEdu = EduOrgChecker.getInstance().isEduOrg()
            if (isMedicalEdu) {
                createOrgItem?.setTitleText(ResourceUtils.getString(StringRes.dt_create_school_or_class))
                createOrgItem?.setSubtitleText(ResourceUtils.getString(StringRes.dt_add_team_edu_subtitle))
            } else {
                createOrgItem?.setTitleText(ResourceUtils.getString(StringRes.dt_contact_create_group))
                createOrgItem?.setSubtitleText(String.format(ResourceUtils.getString(StringRes.dt_add_friend_join_and_create_sub_title), "%"))
            }
            createOrgItem?.setOnClickListener {
                PageNavigator.openCreateOrg(this, 452)
            }
            createOrgItem?.setBackgroundResource(DrawableRes.ui_common_transparent_cell_bg)
            val joinOrgItem: DtCommonListItemView? = findViewById(IdRes.item_join_org)
            joinOrgItem?.visibility = if (isMedicalEdu) View.GONE else View.VISIBLE
            joinOrgItem?.setOnClickListener {
                PageNavigator.openJoinOrg(this, 452)
            }
            joinOrgItem?.setBackgroundResource(DrawableRes.ui_common_transparent_cell_bg)
        } else {
            val createTeamItem = findViewById<DtCommonListItemView>(IdRes.item_create_or_join_org)
            if (!isSimpleMode) {
                createTeamItem?.visibility = View.GONE
                return
            }
            createTeamItem?.visibility = View.VISIBLE
            val isMedicalEdu = EduOrgChecker.getInstance().isEduOrg()
            if (isMedicalEdu) {
                createTeamItem.setTitleText(ResourceUtils.getString(StringRes.dt_create_school_or_class))
                createTeamItem.setSubtitleText(ResourceUtils.getString(StringRes.dt_add_team_edu_subtitle))
            } else {
                createTeamItem.setTitleText(ResourceUtils.getString(StringRes.dt_org_menu_create_team_title))
                createTeamItem.setSubtitleText(String.format(ResourceUtils.getString(StringRes.dt_add_friend_join_and_create_sub_title), "%"))
            }
            createTeamItem.setOnClickListener {
                JumpHelper.openCreateOrJoinOrg(this, 452)
            }
        }
    }

    /**
     * Guards are checked in order and the first match hides the row and returns: simple mode, name
     * cards disabled, or the offline exchange entry enabled. Only a row that passes all three gets
     * a click handler.
     */
    private fun setupExchangeCardItem() {
        if (isSimpleMode) {
            findViewById<DtCommonListItemView>(IdRes.item_exchange_card).visibility = View.GONE
            return
        }

        if (!ContactFeatureFlags.isNameCardEnabled()) {
            findViewById<DtCommonListItemView>(IdRes.item_exchange_card).visibility = View.GONE
            return
        }

        if (FeatureToggles.isOfflineExchangeCardEntryEnabled()) {
            findViewById<DtCommonListItemView>(IdRes.item_exchange_card)?.visibility = View.GONE
            return
        }

        findViewById<DtCommonListItemView>(IdRes.item_exchange_card).setOnClickListener {
            SpmTracker.getInstance().uploadClickPropsWithSpmD("addbutton_MaiCard")
            ContactInterface.getInstance().openExchangeCard(this, Bundle())
        }
        if (isNewUiStyle) {
            findViewById<DtCommonListItemView>(IdRes.item_exchange_card).setBackgroundResource(DrawableRes.ui_common_transparent_cell_bg)
        }
    }

    private fun setupF2fCreateGroupItem() {
        val f2fCreateGroupItem: DtCommonListItemView = findViewById(IdRes.item_f2f_create_group)
        // The result is a nullable Boolean taken from the launch extra, defaulting to false. With
        // a null intent it is null, and null == false is false, so the row stays visible unless
        // the device check hides it.
        var isSupportF2f = intent?.getBooleanExtra("show_header_f2f_create_group", false)
        // Simple mode always offers the face-to-face entry, whatever the extra says.
        if (isSimpleMode) {
            isSupportF2f = true
        }

        if (isNewUiStyle) {
            f2fCreateGroupItem.setBackgroundResource(DrawableRes.ui_common_transparent_cell_bg)
        }
        f2fCreateGroupItem.visibility = if (isSupportF2f == false || DeviceFeatureUtils.shouldHideF2fCreateGroup()) View.GONE else View.VISIBLE
        f2fCreateGroupItem.setOnClickListener {
            val spmParams: MutableMap<String, String> = LinkedHashMap()
            spmParams["type"] = "2"
            SpmTracker.getInstance().ctrlClicked("f2f_create_group_clicked", spmParams)

            // 当面建群
            IMInterface.getInstance().startF2fCreateGroup(this@BriefAddFriendActivity)
        }
    }

    /**
     * Each failed precondition logs its reason and leaves the row in its layout default state. The
     * row is made visible only after these all pass: the gray flag, mainland China, an org_id
     * extra, the user managing that org, the org not being ecological, a non-empty org name and a
     * non-empty corpId.
     */
    private fun setupAddEmployeeItem() {
        if (!ContactFeatureFlags.isV8AddEmployeeEnabled()) {
            logInviteEmployeeSkip("gray disabled")
            return
        }
        if (!ToastUtils.isMainlandChina()) {
            logInviteEmployeeSkip("not mainland china")
            return
        }
        if (intent == null || !intent.hasExtra("org_id")) {
            logInviteEmployeeSkip("null targetOrgId")
        } else {
            // The -1 default is never used here, because hasExtra has already confirmed the key
            // exists.
            val targetOrgId = intent.getLongExtra("org_id", -1)
            if (!OrgPermissionUtils.isOrgManager(targetOrgId)) {
                logInviteEmployeeSkip("self not manager")
                return
            }
            if (UserUtils.isEcologicalOrg(targetOrgId)) {
                logInviteEmployeeSkip("ecological org")
                return
            }
            val orgName = ContactInterface.getInstance().getOrgInfo(targetOrgId).orgName
            if (orgName.isNullOrEmpty()) {
                logInviteEmployeeSkip("orgName is null")
                return
            }
            val corpId = CorpIdManager.getInstance().getCorpId(targetOrgId)
            if (corpId.isNullOrEmpty()) {
                logInviteEmployeeSkip("corpId is null")
            } else {
                val addEmployeeItem: DtCommonListItemView = findViewById(IdRes.item_add_employee)
                if (isNewUiStyle) {
                    addEmployeeItem.setBackgroundResource(DrawableRes.ui_common_transparent_cell_bg)
                }
                addEmployeeItem.visibility = View.VISIBLE

                // The same corpId map is sent with the exposure event now and with the click event
                // later.
                val spmParams: Map<String, String> = mapOf("corpId" to corpId)
                SpmTracker.getInstance().exposureManual("Contacts", "addMemberShow", spmParams)

                // The subtitle and click handler are set only if truncation yields non-empty text.
                val orgNameTruncated = NameTruncator().truncate(orgName)
                if (orgNameTruncated.isNullOrEmpty()) {
                    logInviteEmployeeSkip("orgNameTruncated is null")
                } else {
                    addEmployeeItem.setSubtitleText(getString(StringRes.dt_contact_add_member_desc, orgNameTruncated))
                    addEmployeeItem.setOnClickListener {
                        SpmTracker.getInstance().ctrlClicked("Contacts", "addMemberClick", spmParams)

                        PageNavigator.openAddEmployee(
                            it.context, corpId, -1L,
                            "contactAddFriend", 9999,
                            "contact-addFriend-add",
                            "", null
                        )
                    }
                }
            }
        }
    }

    /**
     * The scan extras carry the activity identify string that cardRecognizeReceiver compares
     * against, linking camera card results back to this page.
     */
    private fun setupScanQrCodeItem() {
        val scanQrcode: DtCommonListItemView = findViewById(IdRes.item_scan_qrcode)
        scanQrcode.visibility = View.VISIBLE
        scanQrcode.setOnClickListener {
            val extra = Bundle()
            extra.putInt("intent_key_scan_only_show_one", 0)
            extra.putString("activity_identify", "BriefAddFriendActivity")
            QRCodeInterface.getInstance().startScan(this, extra)
        }
        if (isNewUiStyle) {
            scanQrcode.setBackgroundResource(DrawableRes.ui_common_transparent_cell_bg)
        }
    }

    /**
     * The hint text is changed only when personal search is enabled and email search is disabled.
     * A click resolves the NAVIGATOR artifact and opens a fixed search page.
     */
    private fun setupSearchButton() {
        val searchBtn: DtSearchButton = findViewById(IdRes.view_search)
        searchBtn.visibility = View.VISIBLE

        if (PersonalInterface.getInstance().isPersonalSearchEnabled() && PersonalInterface.getInstance().isEmailSearchDisabled()) {
            searchBtn.setText(StringRes.dt_search_for_phone_or_ding_number_without_email)
        }
        searchBtn.setOnClickListener {
            (Doraemon.getArtifact("NAVIGATOR") as Navigator).from(this).to("https://qr.app.example/search_mobile_contacts.html")
        }
    }

    /**
     * The cache is dropped when there is no current user key or it differs from the key stored
     * with the cache. Example: cache key "123" and current user "123" shows the cached code at
     * once; any other user sees the loading animation. A fresh fetch is always started either way.
     */
    private fun initQrCodeViews() {
        ivQrCodeView = findViewById(IdRes.iv_qrcode)
        qrCodeLoadingView = findViewById(IdRes.lottie_loading)
        llRetryView = findViewById(IdRes.ll_retry)

        val userKey = currentUserQrCacheKey()
        if (userKey == null || userKey != cachedUserQrCodeKey) {
            cachedUserQrCodeObject = null
        }
        if (cachedUserQrCodeObject != null) {
            showQrCode(cachedUserQrCodeObject!!.qrCodeUrl)
        } else {
            showQrCodeLoading()
        }
        loadUserQrCodeInfo()
    }

    /**
     * The legacy "my QR code" row appears only outside simple mode, where the inline QR section is
     * absent. Its label is the string resource followed by ": ".
     */
    private fun setupMyNameQrCode() {
        if (isSimpleMode) {
            findViewById<LinearLayout>(IdRes.ll_my_name_qrcode).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(IdRes.ll_my_name_qrcode).visibility = View.VISIBLE
            val myNameQrCodeTextView: TextView = findViewById(IdRes.my_name_qrcode)
            myNameQrCodeTextView.text =
                StringUtils.concat(getString(StringRes.dt_user_my_qr_code), ": ")
            findViewById<LinearLayout>(IdRes.ll_my_name_qrcode).setOnClickListener { PageNavigator.openMyQrCode(this@BriefAddFriendActivity) }
        }
    }

    /**
     * Sets the disabled tip text, then appends a clickable "open" span drawn in the blue1 color
     * that opens the QR add-friend setting.
     */
    private fun setupQrCodeDisableTips() {
        val tvTips: EasySpannableTextView = findViewById(IdRes.tv_qrcode_disable_tips)
        tvTips.setText(StringRes.dt_qrcode_disable_tips)
        val currentClickableSpan = object : ClickableColorSpan() {
            override fun onClick(v: View) {
                ContactInterface.getInstance().openQrCodeAddFriendSetting(this@BriefAddFriendActivity)
            }

            override fun getLinkColor(ds: TextPaint) = ResourceUtils.getColor(this@BriefAddFriendActivity, ColorRes.ui_common_blue1_color)
        }
        tvTips.appendClickableText(
            ResourceUtils.getString(this, StringRes.dt_common_to_open),
            currentClickableSpan
        )
    }

    /**
     * Compact layouts skip the ID line. Without a current profile it returns before touching the
     * view, leaving the layout's default visibility.
     */
    private fun showMyDingTalkId() {
        if (isCompactLayout) {
            return
        }

        val tvMyDingtalkId: TextView = findViewById(IdRes.tv_my_dingtalk_id)
        val user = UserEngineInterface.getInstance().getCurrentUserProfile() ?: return
        tvMyDingtalkId.visibility = View.VISIBLE
        tvMyDingtalkId.text =
            String.format(
                ResourceUtils.getString(this, StringRes.dt_contact_friend_my_dingtalk_id),
                user.dingTalkId
            )
    }

    /**
     * Logs the elapsed time from the start of the request to a successful response. A null payload
     * goes to the retry state even if a cached code is on screen.
     */
    private fun loadUserQrCodeInfo() {
        val startTime = SystemClock.elapsedRealtime()
        Logger.log(TAG, "queryUserQrCodeInfo start")
        UserQrCodeLoader.queryUserQrCodeInfo(object : BaseRpcCallback<UserQrCodeObject>() {

            override fun onLoadSuccess(userQrCodeObject: UserQrCodeObject?) {
                if (userQrCodeObject == null) {
                    Logger.log(TAG, "queryUserQrCodeInfo error: userQrCodeObject is null")
                    showRetryState()
                    return
                }

                // Stores the result and the current user key together, so the next initQrCodeViews
                // can check the cached code belongs to the same user.
                cachedUserQrCodeObject = userQrCodeObject
                cachedUserQrCodeKey = currentUserQrCacheKey()
                val elapsedTime = SystemClock.elapsedRealtime() - startTime
                Logger.log(TAG, "queryUserQrCodeInfo end, cost = $elapsedTime")

                showQrCode(userQrCodeObject.qrCodeUrl)
                // The image becomes clickable only after a successful load; it opens the full user
                // QR page.
                ivQrCodeView.setOnClickListener { ContactInterface.getInstance().openUserQrCode(this@BriefAddFriendActivity) }
            }

            override fun onException(code: String?, reason: String?, e: Throwable?) {
                Logger.log(TAG, reason)
                // When a cached code is already shown, a failed refresh keeps it on screen instead
                // of switching to retry.
                if (cachedUserQrCodeObject == null) {
                    showRetryState()
                }
            }
        })
    }

    /**
     * The cache key is the current profile's dingTalkId as a string, and null when there is no
     * profile or no id.
     */
    private fun currentUserQrCacheKey(): String? =
        UserEngineInterface.getInstance().getCurrentUserProfile()?.dingTalkId?.toString()

    private fun registerCardRecognizeReceiver() {
        val intentFilter = IntentFilter("com.workapp.recognize.card.from.camera")
        LocalBroadcastManager.getInstance(this).registerReceiver(cardRecognizeReceiver, intentFilter)
    }

    /**
     * Does nothing outside simple mode. It is called once from onCreate and again whenever the
     * watched config entry changes. When enabled it shows the ID line and QR frame and hides the
     * tip; otherwise it does the reverse, independently of showMyDingTalkId.
     */
    private fun updateQrCodeVisibility() {
        if (!isSimpleMode) {
            return
        }

        isAddFriendFromQrCodeEnabled =
            GaeaConfigInterface.getInstance().getBoolean("contact", "add_friend_from_qr_code", true, false)

        val flQrcode: View = findViewById(IdRes.fl_qrcode)
        val tvMyDingtalkId: TextView = findViewById(IdRes.tv_my_dingtalk_id)
        val tvTips: EasySpannableTextView = findViewById(IdRes.tv_qrcode_disable_tips)
        if (isAddFriendFromQrCodeEnabled) {
            tvMyDingtalkId.visibility = View.VISIBLE
            flQrcode.visibility = View.VISIBLE
            tvTips.visibility = View.GONE
        } else {
            tvMyDingtalkId.visibility = View.GONE
            flQrcode.visibility = View.GONE
            tvTips.visibility = View.VISIBLE
        }
    }

    /**
     * A null url only logs, leaving the current loading or retry state. The bitmap is square,
     * 114dp or 160dp converted to pixels. The image view is shown before the asynchronous bitmap
     * arrives, and the callback hides loading again and sets the image.
     */
    private fun showQrCode(url: String?) {
        if (url == null) {
            Logger.log(TAG, "showQrCode error: url is null")
            return
        }

        val qrCodeSize = ToastUtils.dp2px(this, if (isCompactLayout) 114f else 160f)
        llRetryView.visibility = View.GONE
        qrCodeLoadingView.visibility = View.GONE
        ivQrCodeView.visibility = View.VISIBLE
        QRCodeUtils.generateQrBitmapAsync(
            url,
            qrCodeSize,
            qrCodeSize,
            object : QRCodeUtils.BitmapCallback {
                override fun onBitmapGenerated(bitmap: Bitmap) {
                    qrCodeLoadingView.visibility = View.GONE
                    ivQrCodeView.setImageBitmap(bitmap)
                }
            }
        )
    }

    /**
     * Shows only the loading animation and loops it indefinitely until another state hides it.
     */
    private fun showQrCodeLoading() {
        qrCodeLoadingView.visibility = View.VISIBLE
        ivQrCodeView.visibility = View.GONE
        llRetryView.visibility = View.GONE
        qrCodeLoadingView.setRepeatCount(ValueAnimator.INFINITE)
        qrCodeLoadingView.playAnimation()
    }

    /**
     * Shows only the retry view. Each call replaces the click listener, and a click returns to
     * loading and starts a new fetch.
     */
    private fun showRetryState() {
        qrCodeLoadingView.visibility = View.GONE
        ivQrCodeView.visibility = View.GONE
        llRetryView.visibility = View.VISIBLE
        llRetryView.setOnClickListener {
            showQrCodeLoading()
            loadUserQrCodeInfo()
        }
    }

    /**
     * Acts only on the card-recognition action carrying this activity's identify string, and
     * forwards the possibly null result extra to the contact module.
     */
    private val cardRecognizeReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if ("com.workapp.recognize.card.from.camera" == intent.action) {
                    val activityIdentify: String? = intent.getStringExtra("activity_identify")
                    if (TextUtils.equals(activityIdentify, "BriefAddFriendActivity")) {
                        val extra: String? = intent.getStringExtra("recognize_card_result")
                        ContactInterface.getInstance().handleRecognizeCardResult(this@BriefAddFriendActivity, extra)
                    }
                }
            }
        }

    /**
     * The companion fields outlive any single activity instance, so the QR cache is shared across
     * instances within the process.
     */
    companion object {
        private const val TAG = "BriefAddFriendActivity"

        /**
         * Written only by a successful non-null fetch, and cleared by initQrCodeViews when the
         * user key does not match.
         */
        private var cachedUserQrCodeObject: UserQrCodeObject? = null

        /**
         * The user the cached QR query belongs to.
         */
        private var cachedUserQrCodeKey: String? = null

        /**
         * Prefixes each reason with "initInviteEmployee:" so all add-employee skip reasons share
         * one log pattern.
         */
        fun logInviteEmployeeSkip(msg: String) {
            Logger.log(TAG, "initInviteEmployee: $msg")
        }
    }
}
