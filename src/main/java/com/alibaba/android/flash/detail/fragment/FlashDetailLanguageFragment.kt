/*
 * Shows a language picker for a detail screen and writes the chosen language or bilingual setting
 * back through detailPresenter before closing its dialog. Items come from the cached
 * detailData.languages, or from a listLanguages RPC when that cache is null or empty; both paths
 * build LanguageItem rows and hand them to setupList. initView must run before initData, because
 * setupList attaches the adapter to the recyclerView that initView looks up. When the commerce
 * flag is on, rows whose commerceStatus is not 1 are greyed out and cannot be chosen, and commerce
 * changes trigger a full reload.
 */
package com.alibaba.android.flash.detail.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkui.widget.DtSwitchView
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.android.flash.commerce.FlashDetailCommerceListener
import com.alibaba.android.flash.commerce.FlashSnackCommerceView
import com.alibaba.android.flash.idl.model.MinutesLanguageRequestModel
import com.alibaba.android.flash.idl.model.MinutesLanguageResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.adapters.BaseRecyclerViewAdapter
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl
import com.alibaba.android.teleconf.presenters.conf.ConfContract.ConfAction
import com.alibaba.android.teleconf.sdk.idl.MinutesLanguageModel
import unnamed.ApiError
import unnamed.ColorRes
import unnamed.ConferenceFlags
import unnamed.FlashLogger
import unnamed.FlashMinutesRpc
import unnamed.LayoutRes
import unnamed.ResourceUtils
import unnamed.StringRes
import unnamed.ToastUtils
import unnamed.TrackUtils
import unnamed.ViewIds

class FlashDetailLanguageFragment: FlashDetailBaseFragment(), FlashDetailCommerceListener {

    companion object {
        fun show(fragmentManager: FragmentManager?, bundle: Bundle?) {
            FlashDetailCommonContainerFragment.show(
                fragmentManager, FlashDetailLanguageFragment::class.java, bundle, "FlashDetailLanguageFragment", true)
        }
    }

    /**
     * View
     */
    private var recyclerView: RecyclerView? = null
    private var bilingualSwitch: DtSwitchView? = null

    private var adapter: LanguageAdapter? = null

    // 语言列表
    private val translateList: MutableList<LanguageItem> = mutableListOf()

    /**
     * Read once when the fragment is built. It controls the snack, the row colours, blocked taps
     * and listener registration; registration and removal test this same value, so they always
     * pair up.
     */
    private val bilingualEnabled: Boolean = ConferenceFlags.isFlashTransTextCommerceEnabled()

    /**
     * A row is selected when its langKey equals detailData.selectLan; if none matches, the first
     * row is used. Example: keys [en, ja] with selectLan "fr" gives en selected. A null input
     * gives an empty list with nothing selected.
     */
    private fun buildLanguageItems(languages: List<MinutesLanguageModel>?): MutableList<LanguageItem> {
        val items: MutableList<LanguageItem> = mutableListOf()

        var isSelectedSet = false

        languages?.forEach {
            val type = it.langKey
            val display = it.langText
            val info = it.tips
            val isSelected = it.langKey == detailData?.selectLan
            if (isSelected) {
                isSelectedSet = true
            }
            items.add(LanguageItem(type, display, info, isSelected, it.commerceStatus))
        }

        // 找不到选中项，默认第 1 项选中
        if (items.isNotEmpty() && !isSelectedSet) {
            items[0].select = true
        }

        return items
    }

    private fun setupList() {
        FlashLogger.log("FlashDetailLanguageFragment", "onDataReady, translateList.size: " + translateList.size)

        // 商业化Snack
        if (bilingualEnabled) {
            val langResponse = detailData?.languageSupportModel
            // Shown only when the response text is non-empty; a null languageSupportModel, as when
            // the list came from the cache without an RPC, hides it.
            val commerceView = view?.findViewById<FlashSnackCommerceView>(ViewIds.commerce_view)
            if (langResponse?.text.isNullOrEmpty()) {
                commerceView?.visibility = View.GONE
            } else {
                commerceView?.visibility = View.VISIBLE
                commerceView?.bindData(
                    langResponse?.text,
                    langResponse?.buttonText,
                    langResponse?.jumpUrl
                )
            }
        }

        // A fresh adapter is made on every call, so a reload through onCommerceDataChanged
        // replaces the previous one. The click handler reads the field set below rather than this
        // local.
        val adapter = LanguageAdapter(context)
        adapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // Drops clicks whose position is outside the current data, so the getItem lookup
                // below cannot go out of range.
                if (position < 0 || position >= (this@FlashDetailLanguageFragment.adapter?.itemCount ?: 0)) {
                    return
                }
                this@FlashDetailLanguageFragment.adapter?.getItem(position)?.let {
                    // 不可点击
                    if (bilingualEnabled && it.commerceStatus != 1) {
                        val toastText = detailData?.languageSupportModel?.toastText
                        ToastUtils.showToast(toastText)
                        return
                    }

                    // Passes a language and a null bilingual value; the switch listener in
                    // initView does the reverse.
                    detailPresenter?.updateSelectLanAndBilingual(it.type, null)
                    TrackUtils.track("lang-select", "language", it.type)
                    onBackPressed()
                }
            }

            override fun onItemClick(v: View?, position: Int, action: ConfAction?) {

            }

        })
        this.adapter = adapter
        recyclerView?.adapter = adapter
        adapter.setDataList(translateList)
    }

    private fun initData() {
        // Uses the cached list when it builds at least one row; a null or empty cache falls
        // through to the RPC.
        detailData?.languages?.let {
            translateList.clear()
            translateList.addAll(buildLanguageItems(it))
            if (translateList.isNotEmpty()) {
                setupList()
                return
            }
        }

        FlashLogger.log("FlashDetailLanguageFragment", "initData, request minutesSupportLanguages")
        val req = MinutesLanguageRequestModel()
        // The request always asks with source language "zh" and asks for the source to be returned
        // as well.
        req.sourceLang = "zh"
        req.needReturnSource = true
        FlashMinutesRpc.listLanguages(req, object : DDCallback<MinutesLanguageResponseModel> {
            override fun onSuccess(js: MinutesLanguageResponseModel?) {
                // Stored even when languages is null, so the snack text and toastText come from
                // this response.
                detailData?.languageSupportModel = js
                js?.languages?.let {
                    // Caching the list here lets later initData calls skip the RPC. An empty list
                    // still reaches setupList and shows no rows, while a null list goes to onFail.
                    detailData?.languages = it
                    translateList.clear()
                    translateList.addAll(buildLanguageItems(it))
                    setupList()
                    return
                }

                onFail(null)
            }

            override fun onFail(js: ApiError?) {
                // A failure shows a toast and closes the picker, so the user never sees an empty
                // screen.
                ToastUtils.showToastRes(StringRes.dt_flash_minutes_request_fail)
                onBackPressed()
            }
        })
    }

    private fun initView() {
        val tvTitle = rootView.findViewById<TextView>(ViewIds.tv_title)
        tvTitle?.text = ResourceUtils.getString(context, StringRes.dt_conf_mozi_translation_subtitle_listen)

        val tvClose = rootView.findViewById<View>(ViewIds.tv_close)
        tvClose?.setOnClickListener { onBackPressed() }

        recyclerView = rootView?.findViewById(ViewIds.view_recycler)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        bilingualSwitch = rootView?.findViewById(ViewIds.switch_bilingual)
        // The saved state is applied before the listener is attached at the next step, so this
        // initial set does not send an update or close the dialog.
        detailData?.let {
            bilingualSwitch?.isChecked = it.isBilingual
        }
        bilingualSwitch?.setOnCheckedChangeListener { _, isChecked: Boolean ->
            detailPresenter?.updateSelectLanAndBilingual(null, isChecked)
            TrackUtils.track("bilingual-select", "switch_value", isChecked.toString())
            onBackPressed()
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_flash_detail_language
    }

    /**
     * Views first, then data, then the commerce listener, so a commerce callback always finds the
     * list already wired.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initView()
        initData()

        if (bilingualEnabled) {
            detailPresenter?.getCommerceManager()?.addListener(this)
        }
    }

    /**
     * Unregisters under the same flag check used in onActivityCreated.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (bilingualEnabled) {
            detailPresenter?.getCommerceManager()?.removeListener(this)
        }
    }

    /**
     * Only dismisses when the parent fragment implements IDialogFragmentControl; otherwise it does
     * nothing.
     */
    fun onBackPressed() {
        (parentFragment as? IDialogFragmentControl)?.dismissDialogFragment()
    }

    override fun onCommerceDataChanged() {
        initData()
    }

    override fun onGetCommerceAlertMsg(title: String, desc: String, buttonText: String) {

    }

    /**
     * select is mutable so buildLanguageItems can mark the first row after the loop when no key
     * matched.
     */
    data class LanguageItem(
        val type: String,
        val display: String,
        val info: String?,
        var select: Boolean,
        val commerceStatus: Int?
    )

    inner class LanguageViewHolder(itemView: View): BaseRecyclerViewAdapter.BaseViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(ViewIds.tv_content)
        val infoView: TextView = itemView.findViewById(ViewIds.tv_info)
        val checkView: TextView = itemView.findViewById(ViewIds.tv_check)
        val lineView: View = itemView.findViewById(ViewIds.tv_line)

        /**
         * A null item leaves the row showing whatever it was last bound to.
         */
        fun bind(item: LanguageItem?, isLast: Boolean) {
            item ?: return

            titleView.text = item.display
            if (item.info.isNullOrEmpty()) {
                infoView.visibility = View.GONE
            } else {
                infoView.visibility = View.VISIBLE
                infoView.setOnClickListener {
                    DtToastTool.show(item.info, Toast.LENGTH_SHORT)
                }
            }
            checkView.visibility = if (item.select) View.VISIBLE else View.GONE
            // The divider is hidden only on the last row.
            lineView.visibility = if (isLast) View.GONE else View.VISIBLE

            // 按商业化状态设置标题颜色
            if (bilingualEnabled) {
                val curCmStatus = item.commerceStatus
                // A status of 1 gets the level1 colour; null or any other value gets the dimmer
                // level4 colour.
                val colorRes = if (curCmStatus != 1)
                    ColorRes.ui_common_level4_base_color
                else
                    ColorRes.ui_common_level1_base_color

                // context here is the enclosing fragment's, because this is an inner class.
                titleView.setTextColor(context!!.resources.getColor(colorRes))
            }
        }
    }


    inner class LanguageAdapter(val context: Context?): BaseRecyclerViewAdapter<LanguageItem>(context) {
        override fun onBindViewHolder(holder: BaseRecyclerViewAdapter.BaseViewHolder, position: Int) {
            // Ignores positions beyond the current item count.
            if (position >= itemCount) {
                return
            }

            if (holder !is LanguageViewHolder) {
                return
            }

            dataList?.let {
                // The row's position is also stored as its plain tag.
                holder.bind(it[position], position == itemCount - 1)
                holder.itemView.tag = position
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewAdapter.BaseViewHolder {
            val itemView = LayoutInflater.from(context).inflate(LayoutRes.view_flash_record_language_choose_item, parent, false)
            val vh = LanguageViewHolder(itemView)
            // The adapter itself handles row clicks. The holder is stored under a keyed tag,
            // separate from the position tag set in onBindViewHolder.
            itemView.setOnClickListener(this)
            itemView.setTag(ViewIds.flash_record_recycler_item_view_holder, vh)

            return vh
        }

        fun getItem(position: Int): LanguageItem? {
            // Out-of-range positions are not checked here; the click handler checks the bounds
            // before calling.
            return dataList?.get(position)
        }
    }

}
