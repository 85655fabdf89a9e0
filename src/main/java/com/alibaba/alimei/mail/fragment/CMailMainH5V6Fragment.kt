/*
 * Hosts the mail main screen as an H5 page with a native action bar, an account list and a message
 * channel to the page. onCreate reads the arguments; onActivityCreated then builds the views,
 * creates the presenter and wires the listeners and channel, in that order. The page sends
 * "switchMail" or "showOrgMailSelectPannel" events, which are posted to the main handler and
 * turned into presenter calls; a switch attempt always answers with "switchMailResult". The
 * presenter reports back through ViewImpl, which forwards account changes to wrapperListener, and
 * onDestroy releases the channel, observers and presenter.
 */
package com.alibaba.alimei.mail.fragment

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.alibaba.alimei.db.model.CMailAccountModel
import com.alibaba.alimei.mail.mvp.CMailMainBaseContract
import com.alibaba.alimei.mail.widget.CMailMainActionBarView
import com.alibaba.alimei.mail.widget.MailMenuAccountV6ListView
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.views.drawerlayout.DtDrawerLayout
import com.alibaba.android.dingtalkui.popuplist.DtDropMenuAdapter
import com.alibaba.android.dingtalkui.popuplist.DtListPopupWindow
import com.alibaba.fastjson.JSONObject
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber
import unnamed.AccountManager
import unnamed.ColorRes6
import unnamed.CurrentUserResolver
import unnamed.H5Channel
import unnamed.LayoutIds2
import unnamed.MailLogUtils
import unnamed.MailMainPresenter
import unnamed.MainHandler4
import unnamed.NewMailCount
import unnamed.StringRes3
import unnamed.ToastUtils
import unnamed.ViewIds2

class CMailMainH5V6Fragment : MailH5Fragment() {

    /**
     * Read from the "account_model" argument and may stay null; the presenter reads it through
     * ViewImpl.getCMailAccountModel.
     */
    private var accountModel: CMailAccountModel? = null
    /**
     * Taken from wrapperListener in initView, so it stays null if setWrapperListener was not
     * called before onActivityCreated, and setupDrawer then does nothing.
     */
    private var drawerLayout: DtDrawerLayout? = null
    private var actionBarView: CMailMainActionBarView? = null
    private var presenter: CMailMainBaseContract.IPresenter? = null
    private var wrapperListener: CMailMainWrapperListener? = null
    private var channel: H5Channel? = null
    private var subscriber: IUniSubscriber? = null
    private var accountListView: MailMenuAccountV6ListView? = null
    private var bottomSafeArea = 0
    /**
     * Stays true only when the fragment has no arguments at all; see onCreate.
     */
    private var showBack = true

    // Gives the drawer an empty content view and keeps it locked closed
    fun setupDrawer() {
        // setUserVisibleHint can run before initView has filled drawerLayout, hence the null
        // checks.
        if (drawerLayout != null) {
            drawerLayout!!.addContent(View(activity))
        }
        if (drawerLayout != null) {
            drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START)
        }
    }

    fun initView() {
        // The nullable cast lets a missing view leave actionBarView null, so every later call on
        // it is skipped instead of failing.
        actionBarView = retrieveView(mFragmentView, ViewIds2.action_bar) as CMailMainActionBarView?

        actionBarView?.initActionBar(showBack)
        val immerseContainer = retrieveView(mFragmentView, ViewIds2.immerse_container_id)
        // Only the bottom padding changes: with bottomSafeArea 34 the container keeps its left,
        // top and right padding and gets 34 at the bottom.
        immerseContainer.setPadding(
            immerseContainer.paddingLeft, immerseContainer.paddingTop,
            immerseContainer.paddingRight, bottomSafeArea
        )
        immerseContainer.setBackgroundColor(resources.getColor(ColorRes6.ui_common_fg_color))
        drawerLayout = wrapperListener?.drawerLayout
    }

    private fun initData() {
        // The presenter talks back to this fragment only through ViewImpl.
        presenter = MailMainPresenter(ViewImpl())
        // The account list needs an attached activity; while it is null, the title and panel
        // events pass a null list to the presenter.
        accountListView = if (activity != null) MailMenuAccountV6ListView(activity!!) else null
        actionBarView?.setTitle(getString(StringRes3.dt_cmail_open_dingtalk_org_mail))
        actionBarView?.showSearch(false)
        actionBarView?.setAction1IconFont(getString(StringRes3.ding_icons_More_L_outlined))
        // The first action button opens the more menu built in showMorePopupWindow.
        actionBarView?.setAction1ClickListener(View.OnClickListener { onActionButtonClick(this, it) })
        // Runs after the action bar and accountListView are set, so any ViewImpl callback it
        // triggers finds them.
        presenter?.onCreate(arguments)
    }

    fun showMorePopupWindow(view: View) {
        if (activity == null) {
            MailLogUtils.log("MailLoginBaseFragment", "showMorePopupWindow fail for activity is null")
            return
        }
        val popupWindow = DtListPopupWindow(activity!!)
        val items: MutableList<DtDropMenuAdapter.MenuItem> = ArrayList()
        // The single menu entry; onMoreMenuItemClick reacts only to its id, 63.
        items.add(
            DtDropMenuAdapter.MenuItem(
                63,
                getString(StringRes3.dt_ding_common_settings),
                0,
                getString(StringRes3.ding_icons_Setting_L_outlined),
                0,
                false
            )
        )
        popupWindow.setAdapter(DtDropMenuAdapter(context, items))
        popupWindow.setAnchorView(view)
        // Each click is routed to the companion handler, which dismisses the popup first.
        popupWindow.setOnItemClickListener { parent, itemView, position, id ->
            onMoreMenuItemClick(
                popupWindow,
                this,
                parent,
                itemView,
                position,
                id
            )
        }
        popupWindow.show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must come first because initData configures actionBarView, and bindListeners
        // needs the presenter and accountListView made in initData.
        initView()
        initData()
        bindListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean's own default is false, so arguments without "show_back" turn the back button
        // off; only null arguments keep the field's true.
        showBack = arguments?.getBoolean("show_back", false) ?: showBack
        bottomSafeArea = arguments?.getInt("bottom_safe_area", 0) ?: bottomSafeArea
        // Null when absent; nothing here supplies another account.
        accountModel = arguments?.getParcelable("account_model")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener makes any late ViewImpl callback a no-op.
        wrapperListener = null
        channel?.destroy()
        accountListView?.unregisterObservers()
        presenter?.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs on every switch to visible, not just the first.
        if (isVisibleToUser) {
            setupDrawer()
        }
    }

    fun bindListeners() {
        actionBarView?.setBackClickListener(View.OnClickListener { onBackClick(this, it) })
        actionBarView?.setTitleClickListener(View.OnClickListener { onTitleClick(this, it) })
        // A null account from the list is ignored; a real one goes to the presenter just like a
        // switch from the H5 page.
        accountListView?.setCallback(object : MailMenuAccountV6ListView.Callback {
            override fun onSwitchAccount(accountModel: CMailAccountModel?) {
                if (accountModel != null) {
                    presenter?.handleAccountModel(accountModel)
                }
            }
        })
        channel = H5Channel("cmail_channel")
        // Every event is forwarded with all its fields, but only type and data are used later.
        this.subscriber = IUniSubscriber { objectName, type, success, extra, data ->
            onChannelMessage(
                this,
                objectName,
                type,
                success,
                extra,
                data
            )
        }
        channel?.addEvent("switchMail")
        channel?.addEvent("showOrgMailSelectPannel")
        // Registration comes after both events are added.
        channel?.register(subscriber!!)
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.alm_fragment_mail_main_h5_v6
    }

    override fun isHandleBackEnabled(): Boolean {
        // Back presses are not handled here; the action bar back button finishes the activity
        // instead.
        return false
    }

    /**
     * Each switch method first routes the page through wrapperListener, or loads the guide URL in
     * this H5 view, then reports the new account via onAccountModelChanged.
     */
    inner class ViewImpl : CMailMainBaseContract.IView {
        override fun gotoLoginPage(accountModel: CMailAccountModel) {
            wrapperListener?.switchToLoginPage(accountModel)
            wrapperListener?.onAccountModelChanged(accountModel)
        }

        override fun switchAccount(accountModel: CMailAccountModel) {
            wrapperListener?.switchToAccount(accountModel)
            wrapperListener?.onAccountModelChanged(accountModel)
        }

        override fun switchToGuidPage(accountModel: CMailAccountModel) {
            loadUrl(accountModel.promptPageUrl)
            wrapperListener?.onAccountModelChanged(accountModel)
        }

        override fun getActivity(): DingtalkBaseActivity? {
            // Null when the fragment is detached; the cast assumes the host is a
            // DingtalkBaseActivity.
            return this@CMailMainH5V6Fragment.activity as DingtalkBaseActivity?
        }

        override fun getCMailAccountModel(): CMailAccountModel? {
            return accountModel
        }

        override fun isActive(): Boolean {
            return ToastUtils.isActivityAlive(this@CMailMainH5V6Fragment.activity)
        }

        override fun onAcountFolderPopupWindowShowOrHide(flag: Boolean) {
            actionBarView?.setArrowStatus(flag)
        }

        override fun showNewMailCount(newMailCountMap: Map<String, NewMailCount>?) {
            accountListView?.updateAccountInfo(newMailCountMap)
        }
    }

    fun setWrapperListener(wrapperListener: CMailMainWrapperListener?) {
        this.wrapperListener = wrapperListener
    }

    companion object {
        private fun handleH5Message(fragment: CMailMainH5V6Fragment, type: String, data: JSONObject?) {
            // Messages are posted to the main thread, so one can arrive after the fragment is
            // gone.
            if (fragment.isDestroyed) {
                return
            }
            // For data with orgId "123" the lookup uses 123 for the current user; orgId "abc"
            // becomes -1 and email may be null.
            if ("switchMail" == type) {
                val email: String? = data?.getString("email")
                val orgIdText = data?.getString("orgId")
                // A missing or non-numeric orgId or a null payload looks up with org id -1.
                val orgId = orgIdText?.toLongOrNull() ?: -1L
                val accountModel = AccountManager.getAccountApi().getCMailAccountByOrgIdAndAccountName(
                    CurrentUserResolver.getCurrentUid(),
                    orgId,
                    email
                )
                val dataObj = JSONObject()
                if (accountModel != null) {
                    fragment.presenter?.handleAccountModel(accountModel)
                    dataObj.put("success", true)
                } else {
                    dataObj.put("success", false)
                }
                // Published in both cases so the page always gets an answer with the success flag.
                fragment.channel?.publish("switchMailResult", dataObj)
            } else if ("showOrgMailSelectPannel" == type) {
                // Opens the same account panel as a title tap, but anchored to the whole action
                // bar instead of the tapped view.
                fragment.presenter?.showAccountFolderPopupWindow(
                    fragment.accountListView,
                    fragment.actionBarView
                )
            }
        }

        // Channel callbacks are handled on the main thread
        private fun onChannelMessage(
            fragment: CMailMainH5V6Fragment,
            objectName: String,
            type: String,
            success: Boolean,
            extra: String,
            data: JSONObject?
        ) {
            // Dispatching is deferred to the main thread; objectName, success and extra are
            // dropped.
            MainHandler4.getHandler().post {
                handleH5Message(fragment, type, data)
            }
        }

        private fun onBackClick(fragment: CMailMainH5V6Fragment, view: View) {
            val activity = fragment.activity
            // Nothing happens once the fragment is detached from its activity.
            activity?.finish()
        }

        private fun onTitleClick(fragment: CMailMainH5V6Fragment, view: View) {
            fragment.presenter?.showAccountFolderPopupWindow(
                fragment.accountListView,
                view
            )
        }

        private fun onActionButtonClick(fragment: CMailMainH5V6Fragment, view: View) {
            fragment.showMorePopupWindow(view)
        }

        private fun onMoreMenuItemClick(
            popupWindow: DtListPopupWindow,
            fragment: CMailMainH5V6Fragment,
            parent: AdapterView<*>,
            view: View,
            position: Int,
            id: Long
        ) {
            popupWindow.dismiss()
            // Assumes the adapter holds only MenuItem objects, which showMorePopupWindow ensures.
            val item = parent.getItemAtPosition(position) as DtDropMenuAdapter.MenuItem
            // 63 is the settings entry added in showMorePopupWindow
            if (63 == item.menuId) {
                fragment.presenter?.gotoSettingPage()
            }
        }
    }
}
