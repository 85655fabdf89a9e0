/*
 * Shows an account's own address together with its aliases as a selectable list and reports the
 * chosen address through a Callback. setAccountName must be called first: it builds the ListView
 * and adapter, registers an observer on the account displayer and forces a reload. It also binds
 * the item click handler. When the displayer reports a load or a data change, the observer
 * rebuilds the list from the displayer's alias set. unregisterObserver detaches the observer from
 * the displayer of the current accountName.
 */
package com.alibaba.alimei.mail.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import com.alibaba.alimei.framework.displayer.SimpleDisplayerObserver
import com.alibaba.alimei.mail.adapter.CMailAccountAliasAdapter
import java.util.concurrent.CopyOnWriteArraySet
import unnamed.ColorIds
import unnamed.ColorRes6
import unnamed.DimensionRes
import unnamed.ListsKt
import unnamed.MailApiProvider

class MailAliasListView : LinearLayout {
    private var accountName: String = ""
    private var adapter: CMailAccountAliasAdapter? = null
    private var listView: ListView? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val observer = AliasObserver()

    private inner class AliasObserver : SimpleDisplayerObserver() {
        override fun onLoadSuccess() {
            refreshAliases()
        }

        override fun onDataChanged() {
            refreshAliases()
        }
    }

    // The account's own address is always listed along with its aliases.
    fun refreshAliases() {
        // The set removes duplicates, so an account name that is already an alias is listed once;
        // with aliases {a@x, b@x} and account a@x, the list holds two entries.
        val aliases = CopyOnWriteArraySet(MailApiProvider.getAccountDisplayer(accountName).aliasSet).apply { add(accountName) }
        // Before setAccountName has run the adapter is null, so this does nothing.
        adapter?.setDataList(aliases.toList())
    }

    fun unregisterObserver() {
        MailApiProvider.getAccountDisplayer(accountName).unregisterObserver(observer)
    }

    interface Callback {
        fun onClick(addr: String)
    }

    private var callback: Callback? = null

    /**
     * initListView must run before bindItemClickListener, since the click handler is set on the
     * ListView that initListView creates.
     */
    fun setAccountName(accountName: String) {
        this.accountName = accountName
        initListView(context)
        bindItemClickListener()
    }

    fun initListView(context: Context) {
        this.orientation = LinearLayout.VERTICAL
        listView = ListView(context)
        listView?.setHeaderDividersEnabled(false)
        listView?.setFooterDividersEnabled(false)
        listView?.setSelector(ColorIds._ui_private_bottom_sheet_item_bg_press)
        listView?.setHorizontalScrollBarEnabled(false)
        listView?.setDivider(null)
        listView?.setDividerHeight(0)
        val padding = context.resources.getDimensionPixelSize(DimensionRes.dp16)
        listView?.setPadding(padding, padding, padding, padding)
        listView?.setCacheColorHint(context.resources.getColor(ColorRes6.transparent))
        listView?.setVerticalScrollBarEnabled(false)

        adapter = CMailAccountAliasAdapter(context)
        adapter?.setSelectedAlias(accountName)
        listView?.setAdapter(adapter)
        // Until the displayer has loaded, the list holds only the account name, which is also the
        // preselected entry.
        adapter?.setDataList(ListsKt.listOf(accountName))

        addView(listView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)

        // The observer is registered before forceReload so the reload's result reaches
        // onLoadSuccess.
        MailApiProvider.getAccountDisplayer(accountName).registerObserver(observer)
        MailApiProvider.getAccountDisplayer(accountName).forceReload()
    }

    fun bindItemClickListener() {
        listView?.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            val item = adapter?.getItem(position) as String?
            if (item != null) {
                adapter?.setSelectedAlias(item)
                callback?.onClick(item)
            }
        }
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * A null address leaves the current selection unchanged.
     */
    fun setDefaultSenderMail(defaultSenderMail: String?) {
        if (defaultSenderMail != null) {
            adapter?.setSelectedAlias(defaultSenderMail)
        }
    }
}
