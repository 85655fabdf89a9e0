/*
 * Shows the mail menu's account list as a vertical LinearLayout that wraps a single ListView
 * backed by MailMenuAccountV6ListAdapter. Construction builds the list, attaches one observer to
 * both the account and mail displayers of AccountManager, and forces both to reload. Each change
 * or successful load reruns loadAccounts, which filters the accounts, groups and orders them by
 * organization, hands the flat result to the adapter, and then posts a height update. Item clicks
 * pass the chosen account to the Callback given through setCallback, and unregisterObservers
 * detaches the observer that construction attached.
 */
package com.alibaba.alimei.mail.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ListView
import com.alibaba.alimei.db.model.CMailAccountModel
import com.alibaba.alimei.framework.displayer.SimpleDisplayerObserver
import com.alibaba.alimei.mail.adapter.MailMenuAccountV6ListAdapter
import com.alibaba.alimei.mail.utils.AccountNameUtils
import unnamed.AccountManager
import unnamed.AccountStatus
import unnamed.ColorRes6
import unnamed.CurrentUserResolver
import unnamed.DimensionRes
import unnamed.DrawableRes
import unnamed.LogUtils
import unnamed.MainHandler3
import unnamed.ToastUtils
import unnamed.ViewFinder

/**
 * 邮件菜单中的账号列表
 */
class MailMenuAccountV6ListView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var listView: ListView
    private var callback: Callback? = null

    private var adapter: MailMenuAccountV6ListAdapter? = null

    /**
     * One observer is shared by both displayers, so any change or load on either one rebuilds the
     * whole list; loadAccounts replaces the adapter contents each time, so repeated calls do no
     * harm.
     */
    private val observer = object : SimpleDisplayerObserver() {

        override fun onDataChanged() {
            loadAccounts()
        }

        override fun onLoadSuccess() {
            loadAccounts()
        }
    }

    /**
     * initView must run first because it assigns the lateinit listView, which setItemClickListener
     * then reads.
     */
    init {
        initView(context)
        setItemClickListener()
    }

    fun initView(context: Context) {
        orientation = VERTICAL

        listView = ListView(context).apply {
            setHeaderDividersEnabled(false)
            setFooterDividersEnabled(false)
            setSelector(DrawableRes._ui_private_bottom_sheet_item_bg_press)
            isHorizontalScrollBarEnabled = false
            divider = null
            dividerHeight = 0
            setPadding(context.resources.getDimensionPixelSize(DimensionRes.dp16), context.resources.getDimensionPixelSize(DimensionRes.dp16), context.resources.getDimensionPixelSize(DimensionRes.dp16), context.resources.getDimensionPixelSize(DimensionRes.dp16))
            cacheColorHint = context.resources.getColor(ColorRes6.transparent)
            isVerticalScrollBarEnabled = false
            // Inside apply, the bare name adapter means the ListView's own property, so the view's
            // field is set through the qualified this first, and both then refer to the same
            // adapter instance.
            this@MailMenuAccountV6ListView.adapter = MailMenuAccountV6ListAdapter(context)
            adapter = this@MailMenuAccountV6ListView.adapter
        }

        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Each displayer gets the observer before forceReload is called, so the observer is
        // already attached when that reload starts.
        AccountManager.getAccountDisplayer().registerObserver(observer)
        AccountManager.getAccountDisplayer().forceReload()

        AccountManager.getMailDisplayer().registerObserver(observer)
        AccountManager.getMailDisplayer().forceReload()
    }

    fun setItemClickListener() {
        // The item is looked up by position in the adapter. A null item is ignored, and nothing
        // happens when no callback has been set.
        listView?.setOnItemClickListener { parent, view, position, id ->
            val accountModel = adapter?.getItem(position) as CMailAccountModel?
            if (accountModel != null) {
                callback?.onSwitchAccount(accountModel)
            }
        }
    }

    fun unregisterObservers() {
        AccountManager.getAccountDisplayer().unregisterObserver(observer)
        AccountManager.getMailDisplayer().unregisterObserver(observer)
    }

    fun scheduleRefresh() {
        // Posting defers the reload to the main handler instead of running it inline in the
        // caller.
        MainHandler3.getHandler().post {
            loadAccounts()
        }
    }

    fun loadAccounts() {
        try {
            val list = AccountManager.getAccountDisplayer()
                .getAccountModels(CurrentUserResolver.getCurrentUserId())
            val currentAccount = AccountManager.getAccountDisplayer()
                .currentAccountModel

            // 过滤出需要展示的账号
            val mailAccountList = list.filter {
                if (it != null) {
                    // 如果是当前组织邮箱的主账户
                    if (it.orgId == CurrentUserResolver.getCurrentOrgId() && it.isOrgMasterAccount) {
                        return@filter true
                    } else if (!it.isOrgAccount && !TextUtils.isEmpty(
                            it.accountName
                        ) && AccountNameUtils.isValidAccountName(it.accountName)
                    ) {
                        return@filter true
                    } else {
                        if (it == currentAccount || !TextUtils.isEmpty(it.accountName)) {
                            // In this branch the only exclusion is a nameless non-master org
                            // account, which can reach here only as the current account.
                            return@filter !(!it.isOrgMasterAccount && it.isOrgAccount && TextUtils.isEmpty(it.accountName))
                        } else if (it.isOrgMasterAccount) {
                            val haveShareAccounts = AccountManager.getAccountDisplayer().hasSharedAccounts(
                                CurrentUserResolver.getCurrentUserId(),
                                it.orgId
                            )
                            if (haveShareAccounts) {
                                return@filter true
                            }
                        }
                    }
                }

                return@filter false
            }.toList()

            // groupBy keeps orgIds in the order they first appear, and each group keeps the
            // filtered order.
            val mailAccountListGroupByOrgId = mailAccountList.groupBy { it.orgId }
            for (item in mailAccountListGroupByOrgId) {
                // Each group is sorted in place, so a group's first element becomes its master
                // account whenever the group has one.
                val finalisList = item.value as MutableList
                finalisList.sortWith(AccountOrderComparator())
            }
            // Groups are ordered by their first account: orgId 0 sorts last, then an empty name
            // sorts last, otherwise the lower _id comes first. For example, a group led by _id 3
            // comes before one led by _id 5. LinkedHashMap keeps this order for values.
            val finalList = mailAccountListGroupByOrgId.toMutableMap().toList()
                .sortedWith(Comparator { o1, o2 ->
                    val accountModel1 = o1.second.firstOrNull() // 分组中的第一个账号
                    val accountModel2 = o2.second.firstOrNull() // 分组中的第一个账号

                    val orgId1 = accountModel1?.orgId ?: 0
                    val orgId2 = accountModel2?.orgId ?: 0
                    if (orgId1 == 0L) {
                        return@Comparator 1
                    }
                    if (orgId2 == 0L) {
                        return@Comparator -1
                    }

                    val accountName1 = accountModel1?.accountName
                    val accountName2 = accountModel2?.accountName
                    if (TextUtils.isEmpty(accountName1)) {
                        return@Comparator 1
                    }
                    if (TextUtils.isEmpty(accountName2)) {
                        return@Comparator -1
                    }

                    val id1 = accountModel1?._id ?: 0
                    val id2 = accountModel2?._id ?: 0
                    if (id1 > id2) {
                        return@Comparator 1
                    } else if (id1 < id2) {
                        return@Comparator -1
                    }
                    0
                }).toMap(LinkedHashMap())
                .values

            val finalResultList = mutableListOf<CMailAccountModel>()
            finalList.forEach { item ->
                finalResultList.addAll(item)
            }

            // The groups are flattened in order, and the height update is posted so it runs after
            // the adapter has the new list.
            adapter?.setList(finalResultList)
            // 更新ListView的高度
            MainHandler3.getHandler().post {
                updateListHeight()
            }
        } catch (t: Throwable) {
            // On any failure the error is logged and the adapter keeps its previous list.
            LogUtils.error(
                "MailMenuAccountV6ListView",
                "-1",
                "handleData exception",
                t
            )
        }
    }

    /**
     * 组内排序：主账号在前，其余按 _id 升序
     */
    class AccountOrderComparator : Comparator<CMailAccountModel> {
        /**
         * Master accounts sort first, and the rest sort by ascending _id. For example, _ids 4, 2
         * (master) and 9 become 2, 4, 9.
         */
        override fun compare(arg0: CMailAccountModel, arg1: CMailAccountModel): Int {
            if (arg0.isOrgMasterAccount) {
                return -1
            }
            if (arg1.isOrgMasterAccount) {
                return 1
            }
            if (arg0._id > arg1._id) {
                return 1
            } else if (arg0._id < arg1._id) {
                return -1
            }
            return 0
        }
    }

    /**
     * 更新ListView的高度，不超过屏幕高度减去 48dp
     */
    private fun updateListHeight() {
        // The height is capped at the screen height minus 48dp. With a 2000px screen at density 3,
        // the cap is 2000 − 144 = 1856, so a 2100px list is shown at 1856px.
        val params = listView.layoutParams
        val maxHeight =
            ViewFinder.getScreenHeight(context as Activity) - ToastUtils.dp2px(
                context,
                48f
            )
        val listHeight = ViewFinder.getListViewHeight(listView)

        params?.height = if (listHeight > maxHeight) {
            maxHeight
        } else {
            listHeight
        }
        listView.layoutParams = params
        listView.requestLayout()
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * The status map, keyed by account id string, goes to the adapter unchanged, including null.
     */
    fun updateAccountInfo(accountId2StatusMap: Map<String, AccountStatus>?) {
        adapter?.setAccountCounts(accountId2StatusMap)
    }

    interface Callback {

        fun onSwitchAccount(account: CMailAccountModel?)

        /**
         * onExpand has an empty default body, so implementers only need to provide
         * onSwitchAccount.
         */
        fun onExpand() {}
    }
}
