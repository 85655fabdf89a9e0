/*
 * Presents missed VoIP call records in a bottom sheet dialog and routes taps to record pages. show
 * builds the sheet with an argument bundle; onCreate reads the conversation id and record list
 * from it. onCreateDialog then inflates the layout, wires the header to close the sheet, styles
 * the background and builds the list. setupRecordList groups the records into recordGroups and
 * flattens them for TeleVoipRecordAdapter, and gotoRecordDetail later reads that same map to pass
 * a record's group. Page enter and leave are tracked on resume and pause.
 */
package com.alibaba.android.teleconf.home.voip.missed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkbase.bizframework.presenter.BasePresenter
import com.alibaba.android.teleconf.adapters.BaseRecyclerViewAdapter
import com.alibaba.android.teleconf.data.ConfRecordItem
import com.alibaba.android.teleconf.data.TeleConfRecordObject
import com.alibaba.android.teleconf.home.voip.record.TeleVoipRecordAdapter
import com.alibaba.android.teleconf.home.voip.record.TeleVoipRecordContract
import com.alibaba.android.teleconf.mozi.fragment.BottomSheetDialogFragmentCompat
import com.alibaba.android.teleconf.mozi.statistics.ITrackFragment
import com.alibaba.android.teleconf.mozi.statistics.ITrackProxy
import com.alibaba.android.teleconf.presenters.conf.ConfRecordContract
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.JvmStatic
import unnamed.Analytics
import unnamed.ResourceUtils
import unnamed.TeleLogger
import unnamed.TeleTrackProxyImpl
import unnamed.ToastUtils
import unnamed.TeleViewIds
import unnamed.TeleLayoutIds
import unnamed.TeleDrawableIds
import unnamed.TeleConfRecordUtils
import unnamed.RecordInfoLoader
import unnamed.TeleConfServiceRegistry
import java.util.HashMap

class TeleVoipMissedBottomFragment : BottomSheetDialogFragmentCompat(), TeleVoipRecordContract.View, ITrackFragment {
    /**
     * Paired with trackPageLeave in onPause, so each stretch in which the sheet is resumed is
     * reported as one page visit.
     */
    override fun onResume() {
        super.onResume()
        trackProxy.trackPageEnter()
    }

    override fun onPause() {
        super.onPause()
        trackProxy.trackPageLeave()
    }

    override fun getPageName(): String {
        return "Meetings_Home_MissedCallList"
    }

    override fun getPageSpmCnt(): String {
        return "a21hs.b89059412"
    }

    override fun getPageArgs(): Map<String, String>? {
        return null
    }


    companion object {

        const val TAG = "TeleVoipMissedBottomFragment"

        /**
         * Does nothing when context is not a FragmentActivity, since only that type supplies the
         * support fragment manager; the bundle is expected to carry the conversation_id and
         * conf_records_item_list keys read in onCreate.
         */
        @JvmStatic
        fun show(context: Context, args: Bundle?) {
            if (context is FragmentActivity) {
                val manager = context.supportFragmentManager
                val sheet = TeleVoipMissedBottomFragment()
                sheet.arguments = args
                sheet.show(manager, TAG)
            }
        }

        /**
         * dismissAllowingStateLoss lets the close go through even after the activity has saved its
         * state, where plain dismiss would throw.
         */
        private fun onHeaderClicked(fragment: TeleVoipMissedBottomFragment, v: View) {
            Analytics.trackClick(fragment.getPageSpmCnt(), "close")
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * The drawable goes on the parent container of the inflated view rather than on the view
     * itself, and the window background is made transparent so only that drawable shows behind the
     * content; styling of the parent is skipped if it is not a View.
     */
    fun setupBackground(dialog: BottomSheetDialog, view: View) {
        val parent = view.parent
        if (parent is View) {
            ViewCompat.setBackground(parent, ResourceUtils.getDrawable(TeleDrawableIds.bg_bottom_info))
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Created with this fragment; onResume and onPause use it for page enter and leave tracking.
     */
    private var trackProxy: ITrackProxy = TeleTrackProxyImpl(this)

    private var conversationId: String? = null
    private var records: List<ConfRecordItem>? = null
    private var dataChangeListener: ConfRecordContract.OnFragmentDataChangeListener? = null

    /**
     * Filled by setupRecordList and looked up by record key in gotoRecordDetail, which passes null
     * for a key not in the map.
     */
    private val recordGroups = HashMap<String, MutableList<ConfRecordItem>>()

    /**
     * The data-change listener is taken only from an activity that implements it; otherwise it
     * stays null and gotoRecordDetail passes null business info.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is ConfRecordContract.OnFragmentDataChangeListener) {
            this.dataChangeListener = activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both values are null when the sheet has no arguments or the keys are absent; a null
        // record list leads setupRecordList to show the empty layout.
        conversationId = arguments?.getString("conversation_id")
        records = arguments?.getParcelableArrayList("conf_records_item_list")
    }

    /**
     * The content view is set before setupBackground, so the root view already has a parent
     * container to style.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(context!!)
        val rootView = LayoutInflater.from(context).inflate(TeleLayoutIds.fragment_tele_voip_missed_bottom, null)
        rootView.findViewById<View>(TeleViewIds.voip_missed_bottom_header)?.setOnClickListener {
            onHeaderClicked(this, it)
        }
        dialog.setContentView(rootView)
        setupBackground(dialog, rootView)
        setupRecordList(rootView)
        return dialog
    }

    override fun onRecordClicked(record: TeleConfRecordObject?) {
        if (record == null) {
            return
        }
        // Only items of type InfoItem open a record page; other flattened item types are ignored
        // on click.
        if (TeleConfRecordObject.InfoItemType.InfoItem == record.itemType) {
            TeleLogger.log(TAG, "click record: ${record.recordItem.recordId}")
            TeleConfRecordUtils.startRecordPage(activity, record)
        }
    }

    /**
     * Long press has no action in this sheet.
     */
    override fun onRecordLongClicked(record: TeleConfRecordObject?) {
    }

    fun setupRecordList(view: View?) {
        view ?: return
        val layoutEmpty = view.findViewById<View>(TeleViewIds.voip_missed_layout)
        val recyclerView = view.findViewById<RecyclerView>(TeleViewIds.voip_missed_list_records)
        // Only a null list shows the empty layout; a non-null empty list still shows the recycler,
        // with whatever rows the flatten step yields.
        if (records == null) {
            layoutEmpty.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            layoutEmpty.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
        // Grouping runs before the adapter is built, so the adapter and the info loader both
        // receive the same flattened list that recordGroups was built from.
        TeleConfRecordUtils.fillRecordGroups(recordGroups, records, false, 0, false)
        val data = TeleConfRecordUtils.flattenRecordGroups(recordGroups)
        val adapter: BaseRecyclerViewAdapter<TeleConfRecordObject> = TeleVoipRecordAdapter(this.activity, this)
        adapter.setData(data)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        RecordInfoLoader(this.activity, RecordListCallback(recyclerView)).load(data)
    }

    override fun getAttachedActivity(): Activity? {
        return activity
    }

    override fun showInviteDialog(id: Long, meetingCode: String?) {
        TeleConfRecordUtils.showInviteDialog(activity, id, meetingCode)
    }

    override fun gotoRecordDetail(record: ConfRecordItem?) {
        if (record == null) {
            return
        }
        // The extra argument is the group stored under this record's key in recordGroups, or null
        // if setupRecordList created none for it.
        TeleConfRecordUtils.gotoRecordDetail(activity, conversationId, dataChangeListener?.bizInfo, record, recordGroups[record.recordKey])
    }

    override fun gotoFeedback(meetingId: String?, fromType: Long) {
        TeleConfRecordUtils.gotoFeedback(activity, meetingId, fromType)
    }

    override fun gotoDingDetail(conversationId: String?) {
        TeleConfRecordUtils.gotoDingDetail(activity, conversationId)
    }

    override fun isActive(): Boolean {
        return ToastUtils.isActivityAlive(activity)
    }

    override fun setPresenter(presenter: BasePresenter?) {
        // ignore
    }

    override fun showError(code: String, reason: String) {
        ToastUtils.showError(code, reason)
    }

    /**
     * Loading callbacks have no visible effect here.
     */
    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    /**
     * The sheet shows only the records passed in through arguments, so no further pages are
     * requested.
     */
    override fun isEnableLoadMore(): Boolean {
        return false
    }

    /**
     * Record detail is enabled only when the registry has a record-detail service.
     */
    override fun isRecordDetailEnabled(): Boolean {
        return TeleConfServiceRegistry.getInstance().getRecordDetailService() != null
    }
}
