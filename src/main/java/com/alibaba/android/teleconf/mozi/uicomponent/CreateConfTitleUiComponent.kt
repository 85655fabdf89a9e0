/*
 * Builds the create-conference header, which holds a conference title input and an organization
 * picker, and keeps the chosen organization in the `orgId` of the `CreateConfUiContext` request.
 * `createView` must run before `attach`, because `attach` and every later method use the lateinit
 * views it assigns. `attach` fills the title hint and sets the starting organization from
 * `ContactManager.currentOrg()`. If the request has a conversation id, an asynchronous group
 * lookup may then replace that organization. `attach` also registers for global organization
 * changes, and `onDestroy` unregisters. The `orgSelectedManually` flag lets a user's pick or a
 * group result win over later global organization switches.
 */
package com.alibaba.android.teleconf.mozi.uicomponent

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziGetPreConfGroupOrgInfoRequestModel
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziGetPreConfGroupOrgInfoResultModel
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryOrgLicenseInfoListRequestModel
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryOrgLicenseInfoListResultModel
import com.alibaba.android.mozisdk.mozi.idl.service.MoziFunctionAppService
import com.alibaba.android.mozisdk.mozi.idl.service.MoziPreConfOrgInfoService
import com.alibaba.android.mozisdk.utils.RequestCallback
import com.alibaba.android.teleconf.mozi.dialog.ConfSelectOrgDialog
import com.alibaba.android.teleconf.mozi.dialog.OrgItem
import com.alibaba.android.teleconf.mozi.v3.video.vbackground.VBHelper
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils
import com.alibaba.android.teleconf.org.CurrentOrgService
import com.alibaba.android.teleconf.org.OnCurrentOrgChangeListener
import com.alibaba.doraemon.Doraemon

import unnamed.ActivityUtils
import unnamed.ClickThrottle
import unnamed.ColorRes7
import unnamed.ConfMessageIds
import unnamed.ContactManager
import unnamed.CreateConfUiContext
import unnamed.IdRes2
import unnamed.LayoutRes2
import unnamed.MathUtils
import unnamed.Notifier
import unnamed.OrgGate
import unnamed.PersonalFeatureGate
import unnamed.ResourceUtils
import unnamed.ServiceLocator
import unnamed.ConfStringUtils
import unnamed.TeleLogger

class CreateConfTitleUiComponent(context: Context) : ConfUiComponent(context), OnCurrentOrgChangeListener {
    private lateinit var rootView: View
    private lateinit var titleEdit: EditText
    private lateinit var titleInputLine: View
    private lateinit var orgLayout: View
    private lateinit var orgNameView: TextView
    private lateinit var orgIcon: View
    /**
     * True once the organization was picked in the dialog or taken from the group lookup; while
     * true, `onCurrentOrgChanged` leaves the selection alone. `attach` resets it to false.
     */
    private var orgSelectedManually = false
    fun createView(context: Context, parent: ViewGroup?): View {
        // Inflated with attachToRoot false, so the caller must add the returned view to `parent`
        // itself.
        rootView = LayoutInflater.from(context).inflate(LayoutRes2.tele_conf_et_item_v3, parent, false)
        titleEdit = rootView.findViewById(IdRes2.edit_conf_title)
        titleInputLine = rootView.findViewById(IdRes2.edit_conf_input_line)
        // Called with a limit of 30 and a message string taken from
        // `ConfMessageIds.and_report_more_text_max`.
        ClickThrottle.limitInput(titleEdit, 30, ResourceUtils.getString(ConfMessageIds.and_report_more_text_max))
        orgNameView = rootView.findViewById(IdRes2.edit_org_name)
        orgIcon = rootView.findViewById(IdRes2.btn_select_org)
        orgLayout = rootView.findViewById(IdRes2.select_org_layout)
        return rootView
    }

    /**
     * Stores the organization in the request and shows its name. With `loginUser` true it also
     * writes the id into the session's local extension and updates the background; `session` must
     * then be non-null because of the `!!`. An id that is null or not a number is passed to
     * `updateOrgBackground` as 0.
     */
    private fun updateSelectedOrg(orgId: String?, orgName: String?, selectByUser: Boolean, loginUser: Boolean) {
        orgSelectedManually = selectByUser
        val ui = uiContext as CreateConfUiContext
        val createConfRequest = ui.confRequest()
        createConfRequest?.orgId = orgId
        orgNameView.text = orgName
        if (loginUser) {
            val session = session
            session?.getLocalExtension()?.put("create_conf_selected_org", orgId)
            VBHelper.Companion.updateOrgBackground(Doraemon.getContext(), session!!, orgId?.toLongOrNull() ?: 0L)
        }
    }

    override fun attach(context: ConfUiComponent.UiContext) {
        super.attach(context)
        val ui = uiContext as CreateConfUiContext?
        val request = ui?.confRequest()
        // Sets the request's title as a hint only, not as text, so the `title` property stays
        // empty until the user types.
        if (request != null && request.confTitle != null) {
            titleEdit.hint = request.confTitle
            updateTitleWidth()
        }
        bindTitleListeners(titleEdit)
        // The click listener below is still attached when the layout is hidden; it just cannot be
        // tapped.
        if (!shouldShowOrgLayout()) {
            orgLayout.visibility = View.GONE
        }
        orgLayout.setOnClickListener(View.OnClickListener { v: View? -> onSelectOrgClick(this) })
        orgSelectedManually = false
        // Sets the starting organization synchronously. The group lookup below answers later and
        // can overwrite this value.
        if (OrgGate.isOrgEnabled()) {
            val orgInfo = ContactManager.currentOrg()
            if (orgInfo != null && !TextUtils.isEmpty(orgInfo.orgName)) {
                orgNameView.text = orgInfo.orgName
                val createConfRequest = ui?.confRequest()
                createConfRequest?.orgId = orgInfo.orgId.toString()
            }
        }
        // Only conversation-based creation asks the server for the group's organization. On
        // failure the value set above stays and the error is logged.
        if (!ui?.confRequest()?.conversationId.isNullOrEmpty()) {
            val preConfGroupRequest = MoziGetPreConfGroupOrgInfoRequestModel()
            preConfGroupRequest.requestId = RpcHelper.generateRequestIdV3()
            preConfGroupRequest.cid = ui?.confRequest()?.conversationId
            val service = ServiceLocator.get(MoziPreConfOrgInfoService::class.java)
            service.getPreConferenceGroupOrgInfo(preConfGroupRequest, object : RequestCallback<MoziGetPreConfGroupOrgInfoResultModel?>() {
                override fun onException(s: String?, s1: String?, e: Throwable?) {
                    TeleLogger.e("CreateConfTitleComponent", "getPreConferenceGroupOrgInfo: code = [$s], reason = [$s1], cause = [$e]")
                }

                override fun onLoadSuccess(model: MoziGetPreConfGroupOrgInfoResultModel?) {
                    // The group organization is applied only when the flag is exactly 1 and both
                    // the id and the name are non-empty; any other answer leaves the current
                    // selection unchanged.
                    if (model?.enableUseGroupOrgInfo != null && model.enableUseGroupOrgInfo == 1) {
                        if (!ConfStringUtils.isEmpty(model.orgId) && !ConfStringUtils.isEmpty(model.orgName)) {
                            orgNameView.text = model.orgName
                            val orgId = model.orgId
                            val createConfRequest = ui?.confRequest()
                            createConfRequest?.orgId = orgId.toString()
                            // 已选中新组织，组织切换息不需要修改选中组织
                            orgSelectedManually = true
                        } else {
                            TeleLogger.e("CreateConfTitleComponent", "getPreConferenceGroupOrgInfo: orgId = [" + model.orgId + "], orgName = [" + model.orgName + "]")
                        }
                    }
                }
            })
        }
        // Registered last, after the initial organization is in place; `onDestroy` removes the
        // same listener.
        val session = session
        if (session != null) {
            val service = session.getAPI(CurrentOrgService::class.java)
            service?.addOnCurrentOrgChangeListener(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val session = session
        if (session != null) {
            val service = session.getAPI(CurrentOrgService::class.java)
            service?.removeOnCurrentOrgChangeListener(this)
        }
    }

    /**
     * Ignores the `orgId` argument and reads `ContactManager.currentOrg()` instead. It shows that
     * organization's name but clears the request's `orgId` to null. With a null `orgId`,
     * `selectOrg` falls back to the current organization when it preselects an entry in the
     * dialog.
     */
    override fun onCurrentOrgChanged(orgId: Long) {
        if (orgSelectedManually) {
            // 已手动选择组织，不使用全局组织切换
            return
        }
        val orgInfo = ContactManager.currentOrg()
        if (orgInfo != null && !TextUtils.isEmpty(orgInfo.orgName)) {
            orgNameView.text = orgInfo.orgName
            val ui = uiContext as CreateConfUiContext
            val createConfRequest = ui.confRequest()
            createConfRequest?.orgId = null
        }
    }

    fun setTitleHint(hint: String?) {
        titleEdit.hint = hint
    }

    /**
     * Focus changes recolor the input underline through `onTitleFocusChanged`, and a
     * `TitleTextWatcher` watches every edit.
     */
    fun bindTitleListeners(editText: EditText) {
        editText.onFocusChangeListener = View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            onTitleFocusChanged(this, v, hasFocus)
        }

        // 会场主题输入框受检测
        editText.addTextChangedListener(TitleTextWatcher(editText, this))
    }

    /**
     *  更新会场主题输入框长度
     */
    fun updateTitleWidth() {
        // Measures the typed text, or the hint when the field is empty, adds horizontal padding
        // and caps the result at 200dp. For example, a 150px measure with 10px padding on each
        // side gives 170px; at a density of 2 the cap is 400px, so a 500px measure gives 400px.
        val text = titleEdit.text.toString()
        val measured = if (text.length == 0) titleEdit.hint.toString() else text
        val title = titleEdit.paint.measureText(measured).toInt()
        val dp200 = ActivityUtils.dp2px(context, 200f)
        val width: Int = MathUtils.min(dp200, title + titleEdit.getPaddingLeft() + titleEdit.getPaddingRight())
        val layoutParams = titleInputLine.layoutParams
        layoutParams.width = width
        titleInputLine.layoutParams = layoutParams
    }

    /**
     * The context must be a `DingtalkBaseActivity` for the loading dialog and a `FragmentActivity`
     * for the picker. Every callback path dismisses the loading dialog before doing anything else.
     */
    private fun selectOrg() {
        (context as DingtalkBaseActivity).showLoadingDialog()
        val request = MoziQueryOrgLicenseInfoListRequestModel() // 请求组织实例列表
        request.requestId = RpcHelper.generateRequestIdV3()
        val service = ServiceLocator.get(MoziFunctionAppService::class.java)
        service.queryOrgLicenseInfoList(request, object : RequestCallback<MoziQueryOrgLicenseInfoListResultModel>() {
            override fun onException(s: String?, s1: String?, throwable: Throwable?) {
                (context as DingtalkBaseActivity).dismissLoadingDialog()
                Notifier.get().commonNotify(ConfMessageIds.dt_common_fail_retry_later)
                TeleLogger.e("CreateConfTitleComponent", "queryOrgLicenseInfoList: code = [$s], reason = [$s1], cause = [$throwable]")
            }

            override fun onLoadSuccess(model: MoziQueryOrgLicenseInfoListResultModel) {
                (context as DingtalkBaseActivity).dismissLoadingDialog()
                val ui = uiContext as CreateConfUiContext
                val orgId: String?
                val currentOrg = ContactManager.currentOrg()
                // Turns the arrow to 180° while the dialog is open; selecting or cancelling turns
                // it back to 0°.
                orgIcon.animate().rotation(180f).setDuration(300L).start()
                // Preselects the request's organization. If the request has none, it uses the
                // current organization's id; if there is no current organization, nothing is
                // preselected.
                orgId = if (ui.confRequest()?.orgId == null) {
                    if (currentOrg != null) currentOrg.orgId.toString() else null
                } else {
                    ui.confRequest()?.orgId
                }
                ConfSelectOrgDialog.Companion.show(context as FragmentActivity, orgId, model, object : ConfSelectOrgDialog.SelectCallback {
                    override fun onSelected(selectOrg: OrgItem?) {
                        orgIcon.animate().rotation(0f).setDuration(300L).start()
                        if (selectOrg == null) {
                            TeleLogger.e("CreateConfTitleComponent", "onActivityResult: orgItem = [null]")
                            return
                        }
                        // The broadcast goes out only when the pick differs from the request's
                        // current `orgId`. A null request `orgId` counts as different, so picking
                        // any organization then sends it.
                        if (selectOrg.orgId != ui.confRequest()?.orgId) {
                            LocalBroadcastManager.getInstance(Doraemon.getContext()).sendBroadcast(Intent("mcs_conf_org_changed"))
                        }
                        // Marks the choice as manual, so later global organization switches no
                        // longer override it.
                        updateSelectedOrg(selectOrg.orgId, selectOrg.orgName, true, true)
                    }

                    override fun onCancel() {
                        orgIcon.animate().rotation(0f).setDuration(300L).start()
                    }
                })
            }
        })
    }

    /**
     * Runs `hideKeyboard` on the title field whenever the component starts.
     */
    override fun onStart() {
        hideKeyboard()
    }

    fun clearTitleFocus() {
        titleEdit.clearFocus()
    }

    /**
     * Returns only the typed text; a hint-only title gives an empty string.
     */
    val title: String
        get() = titleEdit.text.toString()

    fun hideKeyboard() {
        ActivityUtils.hideKeyboard(context, titleEdit)
    }

    /**
     * 个人模式，隐藏组织
     */
    fun shouldShowOrgLayout(): Boolean {
        // All three checks must pass: a non-zero current organization id, personal mode not ready,
        // and organization selection enabled for this build flavor.
        return ContactManager.currentOrgId() != 0L && !PersonalFeatureGate.isPersonalReady() && TeleFlavorConfigUtils.isOrgSelectEnabled()
    }

    companion object {
        private fun onSelectOrgClick(component: CreateConfTitleUiComponent) {
            // When the throttle reports a repeat click, the user gets a "too frequent" notice and
            // no request is made.
            if (ClickThrottle.isThrottled()) {
                Notifier.get().commonNotify(ConfMessageIds.dt_conf_click_too_frequently)
                return
            }
            component.selectOrg()
        }

        /**
         * The underline uses the primary theme color while the title has focus and the light line
         * color otherwise.
         */
        private fun onTitleFocusChanged(component: CreateConfTitleUiComponent, view: View?, hasFocus: Boolean) {
            if (hasFocus) {
                component.titleInputLine.setBackgroundColor(ResourceUtils.getColor(ColorRes7.ui_theme_primary1_color))
            } else {
                component.titleInputLine.setBackgroundColor(ResourceUtils.getColor(ColorRes7.ui_common_line_light_color))
            }
        }
    }
}
