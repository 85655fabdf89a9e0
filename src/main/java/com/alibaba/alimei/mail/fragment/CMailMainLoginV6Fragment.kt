/*
 * Shows a mail login screen inside a drawer host and sets up the login form it inherits from
 * fragment arguments. onCreate reads the arguments. onActivityCreated then binds the action bar
 * and drawer, fills in the placeholder, tips, help link, domain suffix and extra params from the
 * login choice, creates the presenter and the account list, and asks the IM service for the
 * organisation login mode. However that request ends, the stored account is turned into login
 * settings, pushed through the inherited setters and committed. The presenter reports back through
 * ContractViewImpl, which forwards account and page switches to the wrapper listener.
 */
package com.alibaba.alimei.mail.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.FragmentActivity
import com.alibaba.alimei.db.model.CMailAccountModel
import com.alibaba.alimei.idl.model.CMailLoginTypeEnum
import com.alibaba.alimei.idl.model.DingMailAccountModel
import com.alibaba.alimei.idl.model.OrgEmailLoginMode
import com.alibaba.alimei.mail.mvp.CMailMainBaseContract
import com.alibaba.alimei.mail.utils.MailLoginTrace
import com.alibaba.alimei.mail.widget.CMailMainActionBarView
import com.alibaba.alimei.mail.widget.MailMenuAccountV6ListView
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.widgets.views.drawerlayout.DtDrawerLayout
import com.alibaba.android.dingtalkui.popuplist.DtDropMenuAdapter
import com.alibaba.android.dingtalkui.popuplist.DtListPopupWindow
import unnamed.AddressUtils
import unnamed.ImService
import unnamed.LayoutIds2
import unnamed.LogUtils
import unnamed.MailAccountConverter
import unnamed.MailFeatureSwitch
import unnamed.MailMainPresenter
import unnamed.NewMailCount
import unnamed.StringRes3
import unnamed.ToastUtils
import unnamed.ViewIds2

class CMailMainLoginV6Fragment : MailLoginNativeFragment() {
    private var accountModel: CMailAccountModel? = null
    private var drawerLayout: DtDrawerLayout? = null
    private var actionBarView: CMailMainActionBarView? = null
    private var presenter: CMailMainBaseContract.IPresenter? = null
    private var wrapperListener: CMailMainWrapperListener? = null
    private var accountName: String? = null
    private var navToMailList = false
    private var bindAlertMessage: String? = null
    /**
     * A LinkedHashMap keeps insertion order. This code writes only the "type" key, and the same
     * map instance is handed to setExtraParams.
     */
    private var extraParams: MutableMap<String, String> = LinkedHashMap()
    private var switchAccountEnabled = true
    /**
     * Stays null until the org login mode request delivers data. If the request fails it keeps its
     * previous value.
     */
    private var orgLoginMode: OrgEmailLoginMode? = null
    private var accountListView: MailMenuAccountV6ListView? = null
    private var showBack = true

    /**
     * Adapts presenter callbacks to this fragment's views and to the wrapper listener. Before
     * setWrapperListener is called, or after onDestroy, every forwarded call is a no-op.
     */
    private inner class ContractViewImpl : CMailMainBaseContract.IView {
        override fun getActivity(): DingtalkBaseActivity? {
            // The cast passes a null activity through as null. An attached activity of any other
            // type throws ClassCastException.
            return this@CMailMainLoginV6Fragment.getActivity() as DingtalkBaseActivity?
        }

        override fun isActive(): Boolean {
            return ToastUtils.isActivityAlive(this@CMailMainLoginV6Fragment.getActivity())
        }

        override fun onAcountFolderPopupWindowShowOrHide(show: Boolean) {
            actionBarView?.setArrowStatus(show)
        }

        /**
         * Each navigation callback switches the page first and then reports the model, so the
         * listener sees the page change before the model change.
         */
        override fun gotoLoginPage(cMailAccountModel: CMailAccountModel) {
            wrapperListener?.switchToLoginPage(cMailAccountModel)
            wrapperListener?.onAccountModelChanged(cMailAccountModel)
        }

        override fun switchAccount(cMailAccountModel: CMailAccountModel) {
            wrapperListener?.switchToAccount(cMailAccountModel)
            wrapperListener?.onAccountModelChanged(cMailAccountModel)
        }

        override fun switchToGuidPage(cMailAccountModel: CMailAccountModel) {
            wrapperListener?.switchToGuidPage(cMailAccountModel)
            wrapperListener?.onAccountModelChanged(cMailAccountModel)
        }

        override fun getCMailAccountModel(): CMailAccountModel? {
            return accountModel
        }

        /**
         * Does nothing until initData has created the account list view.
         */
        override fun showNewMailCount(map: Map<String, NewMailCount>?) {
            accountListView?.updateAccountInfo(map)
        }
    }

    /**
     * Must run after initView and initData, because the action bar and account list are null
     * before then and their listeners would be silently skipped.
     */
    private fun setupListeners() {
        actionBarView?.setBackClickListener(View.OnClickListener { onBackClick(it) })
        actionBarView?.setTitleClickListener(View.OnClickListener { onTitleClick(it) })
        accountListView?.setCallback(object : MailMenuAccountV6ListView.Callback {
            override fun onSwitchAccount(cMailAccountModel: CMailAccountModel?) {
                // A null selection from the list is ignored and does not reach the presenter.
                if (cMailAccountModel != null) {
                    presenter?.handleAccountModel(cMailAccountModel)
                }
            }
        })
    }

    private fun onMoreActionClick(v: View) {
        showMorePopupWindow(v)
    }

    private fun onMorePopupItemClick(
        listPopupWindow: DtListPopupWindow,
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The popup is dismissed before the item is examined, so it closes whatever was tapped.
        listPopupWindow.dismiss()
        val item = parent.getItemAtPosition(position) as DtDropMenuAdapter.MenuItem
        val itemId: Int = item.menuId
        // 63 is the menu id given to the only item built in showMorePopupWindow, so tapping that
        // item opens the settings page.
        if (itemId == 63) {
            presenter?.gotoSettingPage()
        }
    }

    private fun onBackClick(v: View?) {
        getActivity()?.finish()
    }

    private fun onTitleClick(v: View?) {
        presenter?.showAccountFolderPopupWindow(accountListView, v)
    }

    /**
     * Each listed choice sets the placeholder, the bind alert message, the domain suffix, a "type"
     * entry in extraParams and the trace domain type. Tips and helpUrl are set only in some
     * branches, so the others keep the inherited values. For example, the onCreate default of 100
     * falls into the else branch, which writes no "type" entry and leaves tips untouched.
     */
    private fun applyLoginTypeConfig(loginChoose: Int) {
        when (loginChoose) {
            7 -> {
                extraParams["type"] = "163orgmail"
                accountPlaceholder = getString(StringRes3.dt_mail_login_account_placeholder_common)
                bindAlertMessage = getString(StringRes3.dt_cmail_login_bind_alert_message)
                domainSuffix = null
                MailLoginTrace.getInstance().setDomainType(MailLoginTrace.DomainType.NETEASE_EN)
            }
            5 -> {
                accountPlaceholder = getString(StringRes3.dt_mail_login_account_placeholder_126)
                helpUrl = "https://alimarket.m.taobao.com/markets/dingtalk/openIMAP_163"
                extraParams["type"] = "126mail"
                bindAlertMessage = getString(StringRes3.dt_cmail_login_bind_alert_message_126)
                // Only choices 5, 4 and 2 set a fixed domain suffix. Every other branch clears it
                // to null.
                domainSuffix = "@126.com"
                MailLoginTrace.getInstance().setDomainType(MailLoginTrace.DomainType.NETEASE_126)
            }
            4 -> {
                accountPlaceholder = getString(StringRes3.dt_mail_login_account_placeholder_prefix)
                tips = getString(StringRes3.dt_cmail_login_tips_common)
                helpUrl = "https://alimarket.m.taobao.com/markets/dingtalk/openIMAP_163"
                extraParams["type"] = "163mail"
                bindAlertMessage = getString(StringRes3.dt_cmail_login_bind_alert_message_163)
                domainSuffix = "@163.com"
                MailLoginTrace.getInstance().setDomainType(MailLoginTrace.DomainType.NETEASE_163)
            }
            6 -> {
                accountPlaceholder = getString(StringRes3.dt_mail_login_account_placeholder_common)
                tips = getString(StringRes3.dt_cmail_login_tips_common)
                helpUrl = "https://alimarket.m.taobao.com/markets/dingtalk/openIMAP"
                extraParams["type"] = "other"
                bindAlertMessage = getString(StringRes3.dt_cmail_login_bind_alert_message_other)
                domainSuffix = null
                MailLoginTrace.getInstance().setDomainType(MailLoginTrace.DomainType.OTHER)
            }
            3 -> {
                accountPlaceholder = getString(StringRes3.dt_mail_login_account_placeholder_common)
                tips = getString(StringRes3.dt_cmail_login_tips_tecentEnt)
                helpUrl = "https://alimarket.m.taobao.com/markets/dingtalk/tencent_mail_faq"
                extraParams["type"] = "qqorgmail"
                bindAlertMessage = getString(StringRes3.dt_cmail_login_bind_alert_message_tecentqq)
                domainSuffix = null
                MailLoginTrace.getInstance().setDomainType(MailLoginTrace.DomainType.TENcENT_EN)
            }
            1 -> {
                accountPlaceholder = getString(StringRes3.dt_mail_login_account_placeholder_common)
                extraParams["type"] = "alimail"
                bindAlertMessage = getString(StringRes3.dt_cmail_login_bind_alert_message)
                // Unlike the other branches, choice 1 explicitly clears tips.
                tips = null
                domainSuffix = null
                MailLoginTrace.getInstance().setDomainType(MailLoginTrace.DomainType.ALIMAIL)
            }
            2 -> {
                accountPlaceholder = getString(StringRes3.dt_mail_login_account_placeholder_qqnum)
                tips = getString(StringRes3.dt_cmail_login_tips_tecent)
                helpUrl = "https://alimarket.m.taobao.com/markets/dingtalk/openIMAP_qq"
                extraParams["type"] = "qqmail"
                bindAlertMessage = getString(StringRes3.dt_cmail_login_bind_alert_message_qq)
                domainSuffix = "@qq.com"
                MailLoginTrace.getInstance().setDomainType(MailLoginTrace.DomainType.QQ)
            }
            else -> {
                accountPlaceholder = getString(StringRes3.dt_mail_login_account_placeholder_common)
                helpUrl = "https://alimarket.m.taobao.com/markets/dingtalk/openIMAP"
                bindAlertMessage = getString(StringRes3.dt_cmail_login_bind_alert_message_other)
                domainSuffix = null
            }
        }
    }

    /**
     * Called from initView and whenever the fragment becomes visible. It does nothing while the
     * wrapper has not supplied a drawer.
     */
    private fun updateDrawerLockMode() {
        drawerLayout?.addContent(View(getActivity()))
        // Keep the start drawer locked closed on the login page
        drawerLayout?.setDrawerLockMode(1, 8388611)
    }

    /**
     * Builds a DingMailAccountModel from the stored account and hands it to initLoginFragment. For
     * example, a stored account with a non-empty name whose login type is declared before
     * THIRD_PARTY_MAIL_LOGIN gets aliMail = true.
     */
    private fun initMailLoginFragment() {
        if (accountModel != null) {
            val accountName: String? = accountModel!!.accountName
            if (!TextUtils.isEmpty(accountName)) {
                val memberValue: DingMailAccountModel = DingMailAccountModel()
                val loginType: CMailLoginTypeEnum = accountModel!!.loginType
                // Enum compareTo follows declaration order, so this is true only for login types
                // declared before THIRD_PARTY_MAIL_LOGIN.
                memberValue.aliMail = loginType.compareTo(CMailLoginTypeEnum.THIRD_PARTY_MAIL_LOGIN) < 0
                memberValue.mail = accountName
                memberValue.canAutoLogin =
                    accountModel!!.loginType.compareTo(CMailLoginTypeEnum.ONE_CLICK_LOGIN) <= 0
                memberValue.orgId = accountModel!!.orgId
                memberValue.orgName = accountModel!!.orgName
                initLoginFragment(accountName, memberValue)
            } else {
                // A blank account name still builds the form, but with no prefilled account and no
                // account model.
                initLoginFragment(null, null)
            }
            return
        }
        // With no stored account, nothing is committed and only a log line is written.
        LogUtils.log("MailLoginBaseFragment", "[initMailLoginFragment] fail for cmailAccountModel null")
    }

    /**
     * Copies every prepared field into the inherited setters and calls commitFragment last, so the
     * commit sees all of them. The account model is converted only when one was built.
     */
    private fun initLoginFragment(accountName: String?, dingMailAccountModel: DingMailAccountModel?) {
        this.setActivity(getActivity() as DingtalkBaseActivity?)
        this.setAccount(accountName, null)
        this.setLoginChoose(loginChoose)
        this.setNavToMailList(navToMailList)
        this.setAccountType(null)
        this.setAccountPlaceholder(accountPlaceholder)
        this.setTips(tips)
        this.setHelpUrl(helpUrl)
        this.setExtraParams(extraParams)
        this.setBindAlertMessage(bindAlertMessage)
        this.setAccountModel(if (dingMailAccountModel != null) MailAccountConverter.convert(dingMailAccountModel) else null)
        this.setAccountName(accountName)
        this.setAccountEditable(true)
        this.setDomainSuffix(domainSuffix)
        this.setOrgLoginMode(orgLoginMode)
        this.setShowAddAccountEntry(shouldShowAddAccountEntry())
        this.setSwitchAccountEnabled(switchAccountEnabled)
        this.setAllowOrgLogin(shouldAllowOrgLogin())
        commitFragment()
    }

    /**
     * Returns false for a stored account with a pre-third-party login type, for choice 11, or when
     * the feature switch is on. Otherwise it returns false only for choices 1 and 8. For example,
     * no stored account with choice 4 gives true, and choice 1 gives false.
     */
    private fun shouldShowAddAccountEntry(): Boolean {
        if (accountModel != null) {
            val loginType: CMailLoginTypeEnum = accountModel!!.loginType
            if (loginType.compareTo(CMailLoginTypeEnum.THIRD_PARTY_MAIL_LOGIN) < 0 || loginChoose == 11 || MailFeatureSwitch.isEnabled()) {
                return false
            }
        }
        return loginChoose != 1 && loginChoose != 8
    }

    private fun shouldAllowOrgLogin(): Boolean {
        // Accounts that already belong to an organisation never get the org login option.
        if (accountModel != null && accountModel!!.isOrgAccount) {
            return false
        }
        // Org login is allowed only when AddressUtils reports support. In that case a null mode
        // allows it, a forced mode blocks it and a non-forced mode allows it.
        return if (AddressUtils.isOrgLoginSupported()) if (orgLoginMode != null) !orgLoginMode!!.isForce else true else false
    }

    /**
     * Builds a one-item menu anchored to the tapped view. Item clicks go to onMorePopupItemClick,
     * which receives this popup so it can dismiss it.
     */
    private fun showMorePopupWindow(v: View) {
        val activity: Context? = getActivity()
        if (activity == null) {
            LogUtils.log("MailLoginBaseFragment", "showMorePopupWindow fail for activity is null")
            return
        }
        val listPopupWindow: DtListPopupWindow = DtListPopupWindow(activity)
        val itemList: MutableList<DtDropMenuAdapter.MenuItem> = ArrayList<DtDropMenuAdapter.MenuItem>()
        val title: String = getString(StringRes3.dt_ding_common_settings)
        itemList.add(
            DtDropMenuAdapter.MenuItem(
                63,
                title,
                0, getString(StringRes3.ding_icons_Setting_L_outlined), 0, false
            )
        )
        listPopupWindow.setAdapter(DtDropMenuAdapter(getContext(), itemList))
        listPopupWindow.setAnchorView(v)
        listPopupWindow.setOnItemClickListener(
            AdapterView.OnItemClickListener { parent, view, position, id ->
                onMorePopupItemClick(
                    listPopupWindow,
                    parent,
                    view,
                    position,
                    id
                )
            })
        listPopupWindow.show()
    }

    private fun initData() {
        // The presenter is created before the account list view, so presenter calls made while
        // this method runs see a null list.
        presenter = MailMainPresenter(ContractViewImpl())
        val activity: FragmentActivity? = getActivity()
        accountListView = if (activity != null) MailMenuAccountV6ListView(activity) else null
        actionBarView?.setTitle(accountModel?.accountName ?: "")
        if (actionBarView != null) {
            actionBarView!!.showSearch(false)
        }

        if (actionBarView != null) {
            actionBarView!!.setAction1IconFont(getString(StringRes3.ding_icons_More_L_outlined))
        }

        if (actionBarView != null) {
            actionBarView!!.setAction1ClickListener(View.OnClickListener { onMoreActionClick(it) })
        }

        accountName = accountModel?.accountName
        // Both the data and the exception callbacks call initMailLoginFragment, so the login form
        // is built whether or not the mode was fetched. On failure, orgLoginMode keeps its earlier
        // value.
        ImService.getInstance().fetchOrgEmailLoginMode(object : ApiEventListener<OrgEmailLoginMode> {
            override fun onProgress(o: Any?, i: Int) {}
            override fun onDataReceived(data: OrgEmailLoginMode?) {
                orgLoginMode = data
                initMailLoginFragment()
            }

            override fun onException(code: String?, reason: String?) {
                LogUtils.log("MailLoginBaseFragment", "[initData] fail for code: $code, reason: $reason")
                initMailLoginFragment()
            }
        })
        // The presenter receives the raw fragment arguments, and it gets them after the org login
        // mode request has been issued.
        presenter?.onCreate(getArguments())
    }

    private fun initView() {
        // rootView must already exist here. A view of another type under this id would make the
        // cast throw.
        actionBarView = findView(rootView, ViewIds2.action_bar) as CMailMainActionBarView?
        actionBarView?.initActionBar(this.showBack)
        // The drawer comes from the wrapper listener, so setWrapperListener must be called before
        // onActivityCreated or the drawer is never locked.
        drawerLayout = wrapperListener?.drawerLayout
        updateDrawerLockMode()
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.alm_fragment_mail_main_login_v6
    }

    /**
     * Order matters. applyLoginTypeConfig must fill the form fields before initData starts the
     * request whose callbacks read them, and setupListeners needs the views created by the two
     * steps before it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        applyLoginTypeConfig(loginChoose)
        initData()
        setupListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "show_back" key yields false, not the field default of true. The field default
        // applies only when there are no arguments at all.
        showBack = getArguments()?.getBoolean("show_back", false) ?: showBack
        accountModel = getArguments()?.getParcelable("account_model")
        accountName = getArguments()?.getString("account_name")
        navToMailList = getArguments()?.getBoolean("intent_key_nav_to_mail_list") ?: navToMailList
        // Without a "mail_login_choose" argument the choice is 100, which takes the else branch of
        // applyLoginTypeConfig.
        loginChoose = getArguments()?.getInt("mail_login_choose", 100) ?: 100
        // A missing key keeps switching enabled.
        switchAccountEnabled = getArguments()?.getBoolean("key_switch_account", true) ?: switchAccountEnabled
    }

    /**
     * The wrapper reference is dropped first, so any presenter callback arriving during teardown
     * no longer reaches it.
     */
    override fun onDestroy() {
        super.onDestroy()
        wrapperListener = null
        accountListView?.unregisterObservers()
        presenter?.onDestroy()
    }

    /**
     * The drawer lock is reapplied each time the fragment becomes visible to the user.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            updateDrawerLockMode()
        }
    }

    fun setWrapperListener(listener: CMailMainWrapperListener?) {
        this.wrapperListener = listener
    }

    /**
     * Uses the stored account's organisation when there is one and falls back to the inherited
     * value otherwise.
     */
    public override fun getOrgId(): Long {
        return if (accountModel != null) accountModel!!.orgId else super.getOrgId()
    }

    /**
     * Always reports that back navigation is allowed.
     */
    override fun canGoBack(): Boolean {
        return true
    }
}
