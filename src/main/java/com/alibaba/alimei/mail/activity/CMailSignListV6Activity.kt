/*
 * Shows an account's mail signatures and signature templates in an expandable list. For org
 * admins, a header lists the organizations whose shared signature can be turned on or off for all
 * members. The account name comes from the launching intent. AccountManager loads the signatures,
 * and the inner observer pushes them into a LiveData that feeds the list adapter and records the
 * enabled signature. Picking a group saves the selection, and pressing back sends signature state
 * to ImService. Admin toggles go through a confirmation dialog, then to ImService with the enable
 * or close callback classes, which hide the loading dialog.
 */
package com.alibaba.alimei.mail.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.alimei.framework.displayer.SimpleDisplayerObserver
import com.alibaba.alimei.idl.model.MailAdminOrgModel
import com.alibaba.alimei.mail.account.MultiMailManager
import com.alibaba.alimei.mail.adapter.AdminOptionModels.AdminOption
import com.alibaba.alimei.mail.adapter.MailSignAdminOptionV2ListAdapter
import com.alibaba.alimei.mail.adapter.MailSignListAdapterV6
import com.alibaba.alimei.restfulapi.utils.CollectionUtils
import com.alibaba.alimei.utils.AnimatorUtils
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog
import com.alibaba.android.dingtalkbase.widgets.views.RimetListEmptyView
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.dingtalk.launcherbase.MainModuleInterface
import unnamed.AccountManager
import unnamed.ActionTracker
import unnamed.AppContextHolder
import unnamed.AttachmentOpener
import unnamed.ColorIds
import unnamed.CurrentUserResolver
import unnamed.ImService
import unnamed.LayoutIds
import unnamed.MailFeatureSwitch
import unnamed.MailLogger
import unnamed.MailNavigator
import unnamed.MailSignatureWrapper
import unnamed.MainHandler
import unnamed.SignatureDo
import unnamed.StringIds
import unnamed.UrlEncoder
import unnamed.ViewFinder
import unnamed.ViewIds

class CMailSignListV6Activity : MailBaseActivity() {

    /**
     * Static forwarders that let lambdas, listeners and the separate callback classes reach the
     * activity's private members and methods.
     */
    companion object {

        @JvmStatic
        private fun onSwitchAllConfirmed(receivePush: Boolean, activity: CMailSignListV6Activity, orgType: Int, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            if (receivePush) {
                activity.enableOrgSignature(activity.pendingOrgId, orgType)

                ActionTracker.trackTurnOnAllConfirm()
            } else {
                activity.disableOrgSignature(activity.pendingOrgId, orgType)

                ActionTracker.trackTurnOffAllConfirm()
            }
        }

        @JvmStatic
        private fun onSwitchAllCancelled(activity: CMailSignListV6Activity, dialog: DialogInterface, which: Int) {
            val adminOptionAdapter = activity.adminOptionAdapter
            adminOptionAdapter?.notifyDataSetChanged()
            dialog.dismiss()
        }

        @JvmStatic
        private fun applySignatureList(activity: CMailSignListV6Activity, signatureList: List<MailSignatureWrapper>?) {
            activity.signListAdapter?.setItems(signatureList)

            activity.adminOptionAdapter?.notifyDataSetChanged()
        }

        @JvmStatic
        private fun onSignGroupClick(activity: CMailSignListV6Activity, groupView: ExpandableListView, v: View, groupPosition: Int, id: Long): Boolean {
            activity.selectSignature(groupPosition)

            activity.signListAdapter?.getSignatureList()?.forEachIndexed { index: Int, _: MailSignatureWrapper ->
                if (index != groupPosition) {
                    activity.signExpandableListView?.collapseGroup(index)
                }
            }
            return true
        }

        @JvmStatic
        private fun onSignGroupExpanded(activity: CMailSignListV6Activity, groupPosition: Int) {
            activity.selectSignature(groupPosition)
        }

        @JvmStatic
        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        private fun getAccountName(activity: CMailSignListV6Activity): String? {
            return activity.accountName
        }

        @JvmStatic
        internal fun getAdminOptionAdapter(activity: CMailSignListV6Activity): MailSignAdminOptionV2ListAdapter? {
            return activity.adminOptionAdapter
        }

        @JvmStatic
        private fun getOrgId(activity: CMailSignListV6Activity): Long {
            return activity.orgId
        }

        @JvmStatic
        private fun getSignListLiveData(activity: CMailSignListV6Activity): MutableLiveData<List<MailSignatureWrapper>> {
            return activity.signListLiveData
        }

        @JvmStatic
        private fun refreshAdminOptions(activity: CMailSignListV6Activity) {
            activity.updateAdminOptions()
        }

        @JvmStatic
        private fun setPendingOrgId(activity: CMailSignListV6Activity, pendingOrgId: Long) {
            activity.pendingOrgId = pendingOrgId
        }

        @JvmStatic
        private fun setOrgSignature(activity: CMailSignListV6Activity, orgSignature: SignatureDo?) {
            activity.orgSignature = orgSignature
        }

        @JvmStatic
        private fun onSignatureSyncReceived(activity: CMailSignListV6Activity) {
            activity.syncSignatureStatusToServer()
        }

        @JvmStatic
        private fun handleAdminOptionOpened(activity: CMailSignListV6Activity, adminOption: AdminOption?, receivePush: Boolean) {
            activity.onAdminOptionOpened(adminOption, receivePush)
        }
    }

    /**
     * Filled only by SignatureDataObserver; initData observes it with the activity's lifecycle, so
     * the adapter is updated only while the screen is active.
     */
    private val signListLiveData: MutableLiveData<List<MailSignatureWrapper>> = MutableLiveData()
    private var signatureChangedReceiver: BroadcastReceiver? = null

    private var adminOptionHeaderView: View? = null
    private var signExpandableListView: ExpandableListView? = null
    private var adminOptionListView: ListView? = null
    private var signListAdapter: MailSignListAdapterV6? = null
    private var adminOptionAdapter: MailSignAdminOptionV2ListAdapter? = null

    private var previewMenuItem: MenuItem? = null
    private var emptyView: RimetListEmptyView? = null
    /**
     * Set once from the intent in readAccountName; onCreate finishes the activity when it is null
     * or empty.
     */
    private var accountName: String? = null
    /**
     * Filled by updateAdminOptions from the org account or, failing that, the plain mail account;
     * 0 when neither is found.
     */
    private var orgId: Long = 0

    /**
     * Org chosen through the admin switch; -1 until then, which the org-signature requests reject
     * with their org >= 0 check.
     */
    private var pendingOrgId: Long = -1
    private var selectedSignature: SignatureDo? = null
    /**
     * The enabled signature found in the last refresh, or null; onAdminOptionOpened uses it to
     * choose between the switch dialog and a tip.
     */
    private var orgSignature: SignatureDo? = null

    /**
     * Item id that onOptionsItemSelected matches to open the preview.
     */
    private val previewMenuId = 0

    private val dataObserver = SignatureDataObserver()

    private fun getSignLists(): LiveData<List<MailSignatureWrapper>> {
        return signListLiveData
    }

    private fun initView() {
        signExpandableListView = retrieveView(ViewIds.sign_list) as ExpandableListView?
        signExpandableListView?.setSelector(ColorIds.transparent)

        emptyView = retrieveView(ViewIds.list_empty_view) as RimetListEmptyView?
        signListAdapter = MailSignListAdapterV6(this, accountName, signExpandableListView, object : MailSignListAdapterV6.Listener {
            override fun onNavToSignDetail(model: MailSignatureWrapper) {
                if (model.isSignature()) {
                    model.signatureDo?.let { signatureDo ->
                        if (signatureDo.isEnabled) {
                            ActionTracker.trackEnabledSignatureDetailClick()

                            AttachmentOpener.openSignatureEditor(this@CMailSignListV6Activity, getAccountName(this@CMailSignListV6Activity), "CMailSignListV6Activity")
                            return
                        }
                    }
                }

                if (model.isTemplate()) {
                    // The query carries the corp id derived from orgId, the locale as
                    // language_country (for example "en_US" for English, United States) and the
                    // template id, each URL-encoded before appending.
                    val urlBuilder = StringBuilder()
                            .append("https://webmail.example/mail/entries/v5.1?pagename=signatureEditor&corpId=")
                            .append(UrlEncoder.encode(CurrentUserResolver.getCorpId(getOrgId(this@CMailSignListV6Activity))))
                            .append("&")
                            .append("lang=")
                            .append(
                                    UrlEncoder.encode(
                                            AppContextHolder.get().config.locale.let { locale ->
                                                "${locale.language}_${locale.country}"
                                            }
                                    )
                            )
                            .append("&")
                            .append("templateId=")
                            .append(UrlEncoder.encode(model.tilingModel?.templateId))
                    MainModuleInterface.getInstance().openUrl(this@CMailSignListV6Activity, Uri.parse(urlBuilder.toString()), null)
                }
            }

            override fun onSwitchTemplate(model: MailSignatureWrapper) {
                if (model.isSignature()) {
                    model.signatureDo?.let { signatureDo ->
                        if (signatureDo.isEnabled) {
                            ActionTracker.trackEnabledSignatureTemplateSwitch()

                            model.signatureDo?.let { signature ->
                                AttachmentOpener.openSignatureTemplate(this@CMailSignListV6Activity, getAccountName(this@CMailSignListV6Activity), signature.signatureId, -1L)
                            }
                            return
                        }
                    }
                }

                if (model.isTemplate()) {
                    MailNavigator.navigateToMailSignConfig(this@CMailSignListV6Activity, getAccountName(this@CMailSignListV6Activity), model.getSignatureSelectId())
                }
            }
        })

        // Turning an admin switch stores the org as pendingOrgId and redraws the rows. A null
        // option only redraws them.
        adminOptionAdapter = MailSignAdminOptionV2ListAdapter(this, object : MailSignAdminOptionV2ListAdapter.Listener {
            override fun onOpenSignatureByAdmin(adminOption: AdminOption?, receivePush: Boolean) {
                adminOption?.let {
                    handleAdminOptionOpened(this@CMailSignListV6Activity, adminOption, receivePush)
                    setPendingOrgId(this@CMailSignListV6Activity, adminOption.orgId)
                }

                getAdminOptionAdapter(this@CMailSignListV6Activity)?.notifyDataSetChanged()
            }

            override fun getAccountName(): String {
                return CMailSignListV6Activity.getAccountName(this@CMailSignListV6Activity)!!
            }
        })

        // The admin option list lives in a header view of the signature list, so both scroll
        // together; the header must be added before setAdapter is called on the list.
        adminOptionHeaderView = View.inflate(this, LayoutIds.cmail_sign_header_v2, null)
        adminOptionListView = adminOptionHeaderView?.let { ViewFinder.findViewById(it, ViewIds.admin_option_list) as ListView? }
        adminOptionListView?.adapter = adminOptionAdapter

        signExpandableListView?.setGroupIndicator(null)
        signExpandableListView?.addHeaderView(adminOptionHeaderView)
        signExpandableListView?.setAdapter(signListAdapter)
    }

    /**
     * The observer is registered before executeLoad so the load-success callback is not missed.
     * Admin orgs are fetched in parallel and fill the header when they arrive.
     */
    private fun initData() {
        AccountManager.get(accountName).registerObserver(dataObserver)
        AccountManager.get(accountName).executeLoad(true, null)
        loadAdminOrgs()

        mActionBar?.setTitle(StringIds.dt_mail_mailsetting_mailsignature_label)
        getSignLists().observe(this) { applySignatureList(this, it) }
    }

    private fun registerSignatureReceiver() {
        // Besides the receiver, this also wires the group click and expand listeners, so it must
        // run after initView has created the list.
        signExpandableListView?.setOnGroupClickListener { groupView, v, groupPosition, id: Long ->
            onSignGroupClick(this, groupView, v, groupPosition, id)
        }

        signExpandableListView?.setOnGroupExpandListener { groupPosition: Int ->
            onSignGroupExpanded(this, groupPosition)
        }

        // The receiver is built once and reused; onDestroy unregisters it. A matching broadcast
        // reloads signatures, and the observer's load callback then refreshes the list.
        if (signatureChangedReceiver == null) {
            signatureChangedReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if ("action_mail_signature_changed".equals(intent?.action, ignoreCase = true)) {
                        AccountManager.get(getAccountName(this@CMailSignListV6Activity))
                                .executeLoad(true, null)
                    }
                }
            }
        }
        signatureChangedReceiver?.let {
            val intentFilter = IntentFilter("action_mail_signature_changed")
            LocalBroadcastManager.getInstance(this.applicationContext).registerReceiver(it, intentFilter)
        }
    }

    private fun loadAdminOrgs() {
        MultiMailManager.getInstance().fetchMailAdminOrgModels(object : ApiEventListener<List<MailAdminOrgModel>> {
            // The received models are not used here. updateAdminOptions reads them back from
            // MultiMailManager on the main thread, and nothing happens once the activity is
            // destroyed.
            override fun onDataReceived(mailAdminOrgModels: List<MailAdminOrgModel>?) {
                if (isDestroyed()) {
                    return
                }

                MainHandler.get().post {
                    refreshAdminOptions(this@CMailSignListV6Activity)
                }
            }

            // Failures are only logged; the admin header keeps whatever it showed before.
            override fun onException(code: String?, reason: String?) {
                MailLogger.info("CMailSignListV6Activity", StringUtils.concat("tryGetMailSignatureStatusModels fail code: ", code, ", reason: ", reason))
            }

            override fun onProgress(info: Any?, progress: Int) {
            }
        })
    }

    /**
     * Without an account name, finish is called before any view or observer is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!readAccountName()) {
            finish()
            return
        }
        setContentView(LayoutIds.alm_cmail_fragment_mail_sign_list_v6)
        ActionTracker.trackSignListShown()

        initView()
        registerSignatureReceiver()
        initData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        previewMenuItem = menu.add(0, previewMenuId, 0, getString(StringIds.dt_mail_preview))
        previewMenuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == previewMenuId) {
            AttachmentOpener.openPreview(this, accountName, null, null, null, null, null, null)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()

        AccountManager.get(accountName).unregisterObserver(dataObserver)
        signatureChangedReceiver?.let { LocalBroadcastManager.getInstance(this.applicationContext).unregisterReceiver(it) }
        signListAdapter?.clearWebViews()
    }

    /**
     * Pushes signature changes to ImService on each back press before the activity closes.
     */
    override fun onBackPressed() {
        updateSignatureToServer()
        super.onBackPressed()
    }

    /**
     * Shows the loading dialog only when a request is actually sent; the callback hides it on
     * success or failure unless the activity is already destroyed. A negative org or type sends
     * nothing.
     */
    private fun enableOrgSignature(org: Long, type: Int) {
        if (org >= 0 && type >= 0) {
            showLoadingDialogV2(1000L)

            val callback = EnableOrgSignatureCallback(org, this)
            ImService.get().enableOrgSignature(org, type, callback)
        }
    }

    private fun disableOrgSignature(org: Long, type: Int) {
        if (org >= 0 && type >= 0) {
            showLoadingDialogV2(1000L)

            val callback = CloseOrgSignatureCallback(org, this)
            ImService.get().disableOrgSignature(org, type, callback)
        }
    }

    /**
     * The dialog is made non-cancelable below, so only the confirm or cancel handler can close it;
     * the title and message switch between the turn-on and turn-off texts.
     */
    private fun showSwitchAllDialog(orgType: Int, receivePush: Boolean) {
        if (receivePush) {
            ActionTracker.trackTurnOnAllClick()
        } else {
            ActionTracker.trackTurnOffAllClick()
        }

        val builder = DDAppCompatAlertDialog.Builder(this)
        builder.setTitle(if (!receivePush) StringIds.dt_mail_enterprise_signature_turn_off_all else StringIds.dt_mail_enterprise_signature_turn_on_all)
        builder.setMessage(getString(if (!receivePush) StringIds.dt_mail_enterprise_signature_turn_off_all_des else StringIds.dt_mail_enterprise_signature_turn_on_all_des))
        builder.setPositiveButton(getString(StringIds.sure)) { dialog, which -> onSwitchAllConfirmed(receivePush, this, orgType, dialog, which) }
        builder.setNegativeButton(getString(StringIds.cancel)) { dialog, which -> onSwitchAllCancelled(this, dialog, which) }
        val dialog = builder.show()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
    }

    private fun showTipDialog(messageId: Int) {
        val builder = DDAppCompatAlertDialog.Builder(this)
        builder.setMessage(messageId)
        builder.setPositiveButton(getString(StringIds.sure)) { dialog, which -> dismissDialog(dialog, which) }
        builder.show()
    }

    /**
     * For a signature entry, the entry is saved as the selected signature, tracked by enabled
     * state, and its isSelected flag is set while every other signature entry's flag is cleared.
     * For any entry, signature or template, its select id goes to AccountManager, then the list
     * redraws.
     */
    private fun selectSignature(index: Int) {
        (signListAdapter?.getGroup(index) as MailSignatureWrapper?)?.let { model ->

            // select signature wrapper
            if (model.isSignature()) {

                // select signature do
                selectedSignature = model.signatureDo
                MultiMailManager.getInstance().saveSelectedSignature(accountName, selectedSignature)

                // measure signature
                model.signatureDo?.let { signature ->
                    if (signature.isEnabled) {
                        ActionTracker.trackEnabledSignatureSelected()
                        ActionTracker.trackEnabledSignatureClick()

                        MailFeatureSwitch.setFeature("1")
                    } else {
                        ActionTracker.trackDisabledSignatureSelected()
                        ActionTracker.trackDisabledSignatureClick()
                    }
                }

                // set select flag
                signListAdapter?.getSignatureList()?.let {
                    for (signatureWrapper in (it)) {
                        if (signatureWrapper.isSignature()) {
                            signatureWrapper.signatureDo?.let { signature ->
                                signature.isSelected = signature == selectedSignature
                            }
                        }
                    }
                }
            }
        }

        // save select signature id
        signListAdapter?.let {
            val group = it.getGroup(index) as MailSignatureWrapper
            AccountManager.get(accountName).setSignatureSelect(group.getSignatureSelectId())
        }

        // update ui
        signListAdapter?.notifyDataSetChanged()
    }

    /**
     * If the adapter has loaded, only the first signature entry whose isEnabled is false is synced
     * and the method returns; its success then pushes the merged status. For example, entries
     * [enabled X, disabled A, disabled B] send only A. When every signature is enabled, nothing is
     * sent. Before loading finishes, the status is pushed directly.
     */
    private fun updateSignatureToServer() {
        signListAdapter?.let { adapter ->
            if (adapter.isLoaded()) {
                adapter.getSignatureList().forEach { model ->
                    if (model.isSignature()) {
                        model.signatureDo?.let { signature ->
                            if (!signature.isEnabled) {
                                syncSignatureToServer(signature)
                                return
                            }
                        }
                    }
                }
            } else {
                syncSignatureStatusToServer()
            }
        } ?: kotlin.run {
            MailLogger.info("CMailSignListV6Activity", "updateSignatureToServer fail for signatureListAdapter null")
        }
    }

    /**
     * Needs a prior selection: selectedSignature is set only by selectSignature, so nothing is
     * sent until the user picks a signature. Every signature entry's SignatureDo is merged into
     * one update, sent without a callback; templates are left out.
     */
    private fun syncSignatureStatusToServer() {
        if (selectedSignature == null) {
            MailLogger.info("CMailSignListV6Activity", "syncSignatureStatusToServer fail for selected signature empty")
            return
        }

        signListAdapter?.let { adapter ->
            adapter.getSignatureList()
                    .filter { it.isSignature() }
                    .mapNotNull { it.signatureDo }
                    .let {
                        if (!CollectionUtils.isEmpty(it))
                            ImService.get().updateSignatures(SignatureDo.merge(it), null)
                    }
        } ?: kotlin.run {
            MailLogger.info("CMailSignListV6Activity", "syncSignatureStatusToServer fail for signatureAdapter empty")
        }
    }

    private fun syncSignatureToServer(updateSignatureDo: SignatureDo?) {
        // A null signature is logged and nothing is sent.
        updateSignatureDo ?: kotlin.run {
            MailLogger.info("CMailSignListV6Activity", "syncSignatureToServer fail for signDo null")
            return
        }

        ImService.get().syncSignature(updateSignatureDo.toJson(), object : ApiEventListener<Void?> {
            override fun onDataReceived(result: Void?) {
                // After the single signature syncs, the merged status of all signatures is pushed
                // as well.
                onSignatureSyncReceived(this@CMailSignListV6Activity)
            }

            override fun onException(code: String?, reason: String?) {
                MailLogger.error("CMailSignListV6Activity", "code: $code", "reason: $reason, syncSignatureToServer onException fail for activity is destroyed")

                DtToastTool.showToast(reason, Toast.LENGTH_SHORT)
            }

            override fun onProgress(info: Any?, progress: Int) {}
        })
    }

    /**
     * An enabled orgSignature leads to the switch-all dialog with its org type. Otherwise the rows
     * are redrawn and a tip explains that a signature must be turned on first. With no
     * orgSignature at all, a tip says there is no enterprise signature.
     */
    private fun onAdminOptionOpened(adminOption: AdminOption?, receivePush: Boolean) {
        orgSignature?.run {
            if (isEnabled) {
                showSwitchAllDialog(orgType, receivePush)
            } else {
                adminOptionAdapter?.notifyDataSetChanged()
                showTipDialog(StringIds.dt_mail_enterprise_signature_turn_on_tips)
            }
        } ?: kotlin.run {
            showTipDialog(StringIds.dt_mail_no_enterprise_signature)
        }
    }

    private fun readAccountName(): Boolean {
        accountName = intent?.getStringExtra("account_name")
        return !TextUtils.isEmpty(accountName)
    }

    /**
     * Admin options come from the cached admin org models, keeping only the model for this
     * account's orgId and only when the current user administers it. The header container is shown
     * with a height animation when the adapter has items and hidden otherwise.
     */
    private fun updateAdminOptions() {
        val accountModel = AccountManager.getDatabase().getCMailOrgAccountByAccountName(CurrentUserResolver.getCurrentAccountName(), accountName)
                ?: AccountManager.getDatabase().getCMailAccountByAccountName(CurrentUserResolver.getCurrentAccountName(), accountName)
        orgId = accountModel?.orgId ?: 0

        val profile = CurrentUserResolver.getUserProfile()
        val orgEmployees = profile?.orgEmployees
        // Users with no org employees return here, before the adapter or header visibility are
        // changed.
        if (orgEmployees == null || orgEmployees.isEmpty()) {
            return
        }

        (MultiMailManager.getInstance().getMailAdminOrgModels()
                ?.filter { it.orgId == orgId && CurrentUserResolver.isOrgAdmin(orgId) }
                ?.map { AdminOption(it.orgId, it.orgName, "") }
                ?: emptyList())
                .let {
                    adminOptionAdapter?.items = it
                }
        val container = retrieveView(adminOptionHeaderView, ViewIds.admin_option_common_container)
        val isVisible = adminOptionAdapter?.isEmpty == false
        container?.visibility = if (isVisible) View.VISIBLE else View.GONE
        AnimatorUtils.toggleHeight(container, isVisible)
    }

    /**
     * Called by AccountManager for the signature data of this account; both load success and later
     * data changes rebuild the list and orgSignature the same way.
     */
    inner class SignatureDataObserver : SimpleDisplayerObserver() {

        private fun refreshSignatures() {
            val signatureList = AccountManager.get(getAccountName(this@CMailSignListV6Activity)).allDatas
            getSignListLiveData(this@CMailSignListV6Activity).value = signatureList

            // The last enabled signature entry wins. For example, with [enabled A, disabled B,
            // enabled C], orgSignature becomes C, and with no enabled entry it becomes null.
            var orgSignature: SignatureDo? = null
            for (signature in signatureList) {
                if (signature.isSignature() && signature.signatureDo?.isEnabled == true) {
                    orgSignature = signature.signatureDo
                }
            }
            setOrgSignature(this@CMailSignListV6Activity, orgSignature)
        }

        override fun onDataChanged() {
            refreshSignatures()
        }

        override fun onLoadSuccess() {
            refreshSignatures()
        }
    }
}
