/*
 * Shows a bottom dialog that lists missed call records passed in through the fragment arguments.
 * show() creates the fragment only when the host is a FragmentActivity. onCreate reads the record
 * list and registers a content callback, which inflates the layout and sets up the RecyclerView.
 * The adapter binds each record by its position, shapes the row's background by where the row sits
 * in the list, and opens the record's page on tap. Page enter and leave tracking follow onResume
 * and onPause, and the ITrackFragment overrides supply the page identity.
 */
package com.alibaba.android.teleconf.home.voip.missed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkui.dialog.CommonDialogParams
import com.alibaba.android.dingtalkui.dialog.DtBottomCommonDialogFragment
import com.alibaba.android.dingtalkui.dialog.interfaces.IBottomDialog
import com.alibaba.android.teleconf.data.ConfRecordItem
import com.alibaba.android.teleconf.data.TeleConfRecordObject
import com.alibaba.android.teleconf.mozi.statistics.ITrackFragment
import com.alibaba.android.teleconf.mozi.statistics.ITrackProxy
import com.alibaba.android.teleconf.presenters.conf.ConfRecordContract.OnFragmentDataChangeListener
import com.alibaba.android.teleplugin.home.video.viewhoder.HomeBaseViewHolder
import com.alibaba.android.teleplugin.home.video.viewhoder.MissedCallRecordViewHolder
import com.alibaba.android.teleplugin.home.video.viewhoder.OnItemClickListener
import unnamed.Analytics
import unnamed.DrawableIds
import unnamed.LayoutIds
import unnamed.ResourceIds
import unnamed.TeleConfRecordUtils
import unnamed.TeleLogger
import unnamed.TeleTrackProxyImpl
import unnamed.ViewIds

class TeleVoipMissedBottomFragmentV2: DtBottomCommonDialogFragment(), ITrackFragment {
    private var conversationId: String ?= null
    private var recordItems: List<ConfRecordItem>?= null // 记录的列表
    private var groupedRecords: List<TeleConfRecordObject> ?= null // 列表，但是经过分组
    private var dataChangeListener: OnFragmentDataChangeListener? = null
    /**
     * Filled from recordItems when the list is set up, and then flattened into groupedRecords.
     */
    private val recordGroups: HashMap<String, List<ConfRecordItem>> = HashMap()
    private var trackProxy: ITrackProxy = TeleTrackProxyImpl(this)

    companion object {
        @JvmStatic
        fun show(context: Context, bundle: Bundle?) {
            // Any other Context type is ignored without notice, so no dialog appears.
            if (context is FragmentActivity) {
                val fragment = TeleVoipMissedBottomFragmentV2()
                fragment.arguments = bundle
                fragment.show(context.supportFragmentManager, "TeleVoipMissedBottomFragment")
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The listener is set only when the host activity implements the interface; otherwise it
        // stays null.
        if (activity is OnFragmentDataChangeListener) {
            dataChangeListener = activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        conversationId = arguments?.getString("conversation_id")
        // A missing argument leaves recordItems null, and the adapter then reports zero rows.
        recordItems = arguments?.getParcelableArrayList<ConfRecordItem>("conf_records_item_list")
        val params = CommonDialogParams(context)
        // The title has to be on params before initDialog receives them.
        params.title = context?.getString(ResourceIds.dt_conference_missed_call_title) // 提前设置Title
        initDialog(params, object : IBottomDialog {
            override fun setupContentView(context: Context?, parent: View?) {
                (parent?.parent as View?)?.setBackgroundResource(DrawableIds.bg_rect_solid_common_bg_corner_20)
                val group = parent as ViewGroup?
                val rootView =
                    LayoutInflater.from(getContext()).inflate(LayoutIds.fragment_tele_voip_missed_bottom_v2, group, false)
                setupRecordList(rootView)
                group?.addView(rootView)
            }
        })
    }

    private fun setupRecordList(rootView: View?) {
        if (rootView == null) {
            return
        }
        val mRecordList = rootView.findViewById<RecyclerView>(ViewIds.voip_missed_list_records)
        // Groups are written into the shared recordGroups map before they are flattened on the
        // next line.
        TeleConfRecordUtils.fillRecordGroups(recordGroups, recordItems, false, 0, false)
        groupedRecords = TeleConfRecordUtils.flattenRecordGroups(recordGroups)
        mRecordList.layoutManager = LinearLayoutManager(mRecordList.context, RecyclerView.VERTICAL, false)
        // The adapter indexes recordItems by position and does not read groupedRecords.
        mRecordList.adapter = RecordAdapter() // 这里不用groupedRecords
        mRecordList.adapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        // Paired with trackPageEnter in onResume, so every visible stretch of the page is tracked
        // as one enter followed by one leave.
        trackProxy.trackPageLeave()
    }

    override fun onResume() {
        super.onResume()
        trackProxy.trackPageEnter()
    }

    override fun getAttachedActivity(): Activity? {
        return activity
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

    inner class RecordAdapter : RecyclerView.Adapter<MissedCallRecordViewHolder>() {
        override fun onBindViewHolder(holder: MissedCallRecordViewHolder, position: Int) {
            val isFirst = (position == 0)
            val isLast = (position == itemCount - 1)
            // Padding is applied before the null check, so a row still gets its spacing when no
            // record exists at that position.
            holder.updatePadding(isFirst, isLast, false)
            recordItems?.getOrNull(position)?.also { item ->
                holder.bind(item)

                // The background follows the row's place in the list. With 3 rows, position 0 gets
                // top corners, 1 gets the plain selector and 2 gets bottom corners. A single row
                // is both first and last, so it gets corners on all sides.
                when {
                    isFirst && isLast -> holder.itemView.setBackgroundResource(DrawableIds.bg_rect_solid_fg_z1_corner_20)
                    isFirst -> holder.itemView.setBackgroundResource(DrawableIds.bg_rect_solid_fg_z1_top_corner_20)
                    isLast -> holder.itemView.setBackgroundResource(DrawableIds.bg_rect_solid_fg_z1_bottom_corner_20)
                    else -> holder.itemView.setBackgroundResource(DrawableIds.bg_color_fg_z1_selector_drawable)
                }

                holder.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(v: View?, viewHolder: HomeBaseViewHolder<*>?) {
                        Analytics.trackEvent("tapRecord")
                        TeleLogger.d("TeleVoipMissedBottomFragment", "click record: ${item.recordId}")
                        openRecord(item)
                    }

                    override fun onItemLongClick(v: View?, viewHolder: HomeBaseViewHolder<*>?): Boolean {
                        // Returning false leaves the long press unconsumed.
                        return false
                    }
                })
            }
        }

        override fun getItemCount(): Int {
            return recordItems?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissedCallRecordViewHolder {
            return MissedCallRecordViewHolder(parent)
        }
    }

    private fun openRecord(item: ConfRecordItem) {
        // The tapped item is wrapped as an InfoItem-typed record object, because that is the form
        // startRecordPage accepts.
        val recordObject = TeleConfRecordObject(TeleConfRecordObject.InfoItemType.InfoItem)
        recordObject.recordItem = item
        TeleConfRecordUtils.startRecordPage(activity, recordObject)
    }
}
