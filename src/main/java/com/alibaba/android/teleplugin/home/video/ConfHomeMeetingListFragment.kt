/*
 * Shows a conference home list, with schedules and call history drawn by one adapter in a
 * RecyclerView that has a sticky header, refreshed by pull-to-refresh and on every resume.
 * requestConfList asks the history panel to refresh, and the IConfHomeView callbacks
 * refreshHistoryList and refreshScheduleList pass the resulting lists to the adapter. Two feature
 * flags, each read once, change behaviour: weak-net optimization posts adapter updates through
 * mainHandler, keeps the spinner off and turns off predictive animations, and the
 * missed-notification guide suspends and resumes the adapter. A local broadcast receiver,
 * registered in onCreate and removed in onDestroy, starts calls for people picked from contacts.
 */
package com.alibaba.android.teleplugin.home.video

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.teleconf.data.ConfRecordItem
import com.alibaba.android.teleconf.home.history.ConfHistoryType
import com.alibaba.android.teleconf.operation.BizCallStarter
import com.alibaba.android.teleconf.widget.HeaderItemDecoration
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource

import unnamed.Colors
import unnamed.ConfCallHelper
import unnamed.ConfHistoryPanel
import unnamed.ConferenceFlags
import unnamed.Drawables
import unnamed.Ids
import unnamed.IntentExtras
import unnamed.Layouts
import unnamed.Logger4
import unnamed.ResourceUtils
import unnamed.ScheduleItem
import unnamed.SpmTracker

@RegisterPlugin("tele_conf_meeting_list_fragment")
class ConfHomeMeetingListFragment : DingtalkBaseFragment(), IConfHomeView {
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Assigned in onViewCreated; onStart and onStop use it unchecked, so they rely on the view
     * having been created first, while setUserVisibleHint checks isInitialized before touching it.
     */
    private lateinit var recyclerAdapter: ConfHomeListAdapterV2
    /**
     * Resized to match the current sticky header view and given to the adapter as its spinner
     * anchor.
     */
    private lateinit var headerAnchorView: View
    private var contactChooseReceiver: BroadcastReceiver? = null
    /**
     * Taken from the "source" argument in onCreate; stays false when there are no arguments.
     */
    var fromSource = false

    /**
     * Created only in onViewCreated, so every lifecycle forward uses a safe call and does nothing
     * before then.
     */
    private var historyPanel: ConfHistoryPanel? = null

    /**
     * Carries posted adapter updates while weak-net optimization is on; onStop removes everything
     * still pending.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each flag is read on first use and then cached for the fragment's lifetime, so a change to
     * the flag does not reach an existing fragment.
     */
    private val weakNetOptimizeLazy = lazy {
        ConferenceFlags.enableConfHomeWeakNetOptimizeV2()
    }

    private val missedNotificationGuideLazy = lazy {
        ConferenceFlags.enableMissedNotificationSettingGuide()
    }

    /**
     * The status is ignored unless weak-net optimization is on.
     */
    override fun changeListState(status: Int) {
        if (isWeakNetOptimizeEnabled()) {
            recyclerAdapter.setAdapterState(status)
        }
    }

    override fun handleTimeout() {
        if (isWeakNetOptimizeEnabled()) {
            recyclerAdapter.handleTimeout()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onViewCreated runs before onActivityCreated, so the panel already exists when this flag
        // is on.
        if (ConferenceFlags.enableHistoryInitOnActivityCreated()) {
            historyPanel?.onActivityCreated()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        contactChooseReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if ("com.workapp.choose.people.from.contact" != intent.getAction()) {
                    return
                }

                // chooseMode defaults to -1 when the extra is missing, which matches no branch
                // below, so nothing starts.
                val activityIdentify = IntentExtras.getStringExtra(intent, "activity_identify")
                val chooseMode = intent.getIntExtra("choose_mode", -1)
                val selectedUserList: ArrayList<UserIdentityObject>? =
                    intent.getParcelableArrayListExtra("choose_user_identities")
                // A null or empty selection returns here, so every branch below has at least one
                // user.
                if (selectedUserList.isNullOrEmpty()) {
                    return
                }

                // For a plain call, mode 0 calls the whole selection, while mode 1 quick-calls
                // only the first selected user.
                if (TextUtils.equals("CONF_RECORD_ACTIVITY_CREATE_CALL", activityIdentify)) {
                    if (chooseMode == 0) {
                        SpmTracker.getInstance().ctrlClicked("phone_makecall_seleccallee_click")
                        ConfCallHelper.startCall(getContext(), selectedUserList, null)
                    } else if (1 == chooseMode) {
                        BizCallStarter.getInstance().quickCall(activity, selectedUserList.get(0), TelQuickStartSource.LOCAL_CONTACT)
                    }
                } else if (TextUtils.equals("CONF_RECORD_ACTIVITY_CREATE_VOIP_CALL", activityIdentify)) {
                    // The VoIP call path reacts only to mode 1.
                    if (1 == chooseMode) {
                        ConfCallHelper.startCall(getContext(), selectedUserList, null)
                    }
                } else if (TextUtils.equals("CONF_RECORD_ACTIVITY_CREATE_CONF_CALL", activityIdentify)) {
                    if (chooseMode == 0) {
                        val args = Bundle()
                        args.putBoolean("conference_from_home", true)
                        args.putString("conversation_id", "")
                        // Conference calls run only in mode 0 and pass an empty conversation id
                        // with the from-home marker.
                        ConfCallHelper.startConfCall(getContext(), selectedUserList, args)
                    }
                } else if (TextUtils.equals("CONF_RECORD_ACTIVITY_CREATE_VOIP_CONF", activityIdentify)) {
                    if (chooseMode == 0) {
                        val args = Bundle()
                        args.putBoolean("conference_from_home", true)
                        args.putString("conversation_id", "")
                        args.putInt("conf_type", 2)
                        ConfCallHelper.startVoipConf(getContext(), selectedUserList, args)
                    }
                } else if (TextUtils.equals("CONF_RECORD_ACTIVITY_CREATE_VIDEO_CALL", activityIdentify)
                    || TextUtils.equals("CONF_RECORD_ACTIVITY_CREATE_VIDEO_CALL_OLD", activityIdentify)
                ) {
                    // Both video identifiers share this branch; the OLD one also sets
                    // k_use_old_conf_engine before starting.
                    if (chooseMode == 0) {
                        val args = Bundle()
                        args.putString("message", "conf_caller")
                        args.putInt("conf_video_to_user_type", 1)
                        args.putBoolean("conf_video_auto", true)
                        args.putBoolean("conf_video_3g_remind_flag", true)
                        if (TextUtils.equals("CONF_RECORD_ACTIVITY_CREATE_VIDEO_CALL_OLD", activityIdentify)) {
                            args.putBoolean("k_use_old_conf_engine", true)
                        }
                        ConfCallHelper.startVideoCall(getActivity(), selectedUserList, args)
                    }
                }
            }
        }
        // The filter holds the same action the receiver checks, and LocalBroadcastManager delivers
        // only broadcasts sent in this process.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            contactChooseReceiver!!, IntentFilter("com.workapp.choose.people.from.contact")
        )
        arguments?.let {
            fromSource = it.getBoolean("source", false)
        }
    }

    override fun onDestroy() {
        // The receiver is unregistered only while a context is still attached, but the reference
        // is cleared either way.
        if (contactChooseReceiver != null) {
            context?.let {
                LocalBroadcastManager.getInstance(it).unregisterReceiver(contactChooseReceiver!!)
            }
            contactChooseReceiver = null
        }
        historyPanel?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        historyPanel?.onPause()
        if (isMissedNotificationGuideEnabled()) {
            suspendAdapter()
        }
    }

    override fun onResume() {
        super.onResume()
        historyPanel?.onResume()
        requestConfList()
        if (isMissedNotificationGuideEnabled()) {
            resumeAdapter()
        }
    }

    override fun onStart() {
        super.onStart()
        recyclerAdapter.start()
    }

    override fun onStop() {
        super.onStop()
        // Drops any posted setHistoryList or notifyItemChanged that has not run yet, so none of
        // them reaches the adapter after stop.
        mainHandler.removeCallbacksAndMessages(null)
        recyclerAdapter.stop()
        // Re-initialises the panel's data each time the fragment stops.
        historyPanel?.initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout = view.findViewById(Ids.sw_refresh)
        recyclerView = view.findViewById(Ids.tele_conf_home_meeting_list)
        headerAnchorView = view.findViewById(Ids.header_anchor_view)
        // The refresh colours are applied only when the fragment still has a context.
        context?.resources?.getColor(Colors.ui_common_blue1_color)?.let {
            swipeRefreshLayout.setColorSchemeColors(it)
        }
        context?.resources?.getColor(Colors.ui_common_bg_z1_color)?.let {
            swipeRefreshLayout.setProgressBackgroundColorSchemeColor(it)
        }
        // A pull always reloads the list; under weak-net optimization it also refreshes history
        // for the panel's current type, falling back to CONF, and sets the adapter state to 1.
        swipeRefreshLayout.setOnRefreshListener {
            requestConfList()
            if (isWeakNetOptimizeEnabled()) {
                historyPanel?.presenter?.refreshHistory(historyPanel?.presenter?.historyType ?: ConfHistoryType.CONF)
                recyclerAdapter.setAdapterState(1)
            }
        }

        // The adapter is built from the panel and gets a flag that is true only when the "from"
        // argument equals "ding_kit".
        historyPanel = ConfHistoryPanel(this).also {
            recyclerAdapter = ConfHomeListAdapterV2(
                it, arguments?.getString("from") == "ding_kit", isPadLayout()).apply {
                setSpinnerAnchor(headerAnchorView)
            }
            recyclerView.adapter = recyclerAdapter
            recyclerView.layoutManager = InnerLayoutManager(context)
            val headerDecor = HeaderItemDecoration(
                recyclerView,
                false,
                { position -> position >= 0 && listOf<Int>(4, 11).contains(recyclerAdapter.getItemViewType(position)) },
                false,
                ResourceUtils.getDrawable(if (isPadLayout()) Drawables.bg_rect_solid_fg_z1_top_corner_20_layer else Colors.ui_common_bg_color),
                false
            )
            headerDecor.setHeaderViewObserver(object : HeaderItemDecoration.HeaderViewObserver {
                override fun onHeaderViewUpdated(v: View?) {
                    v ?: return
                    // The anchor is resized only when its size differs from the header's, so
                    // unchanged updates cause no extra layout pass.
                    if (headerAnchorView.layoutParams.width != v.width
                        || headerAnchorView.layoutParams.height != v.height
                    ) {
                        headerAnchorView.layoutParams.width = v.width
                        headerAnchorView.layoutParams.height = v.height
                        headerAnchorView.requestLayout()
                    }
                }
            })
            recyclerView.addItemDecoration(headerDecor)
        }
    }

    override fun getLayoutId(): Int {
        return Layouts.layout_conf_home_record_list
    }

    override fun refreshHistoryList(list: List<ConfRecordItem?>?): Boolean {
        // A null list becomes an empty list, so the adapter never receives null.
        val result: List<ConfRecordItem?> = list ?: emptyList()
        if (isWeakNetOptimizeEnabled()) {
            // Under weak-net optimization the list is set later, on the main looper, and is lost
            // if onStop runs first; the method returns true in both paths.
            mainHandler.post {
                recyclerAdapter.setHistoryList(result)
            }
        } else {
            recyclerAdapter.setHistoryList(result)
        }
        return true
    }

    override fun refreshScheduleList(res: List<ScheduleItem?>?): Boolean {
        // The spinner state is read before it is cleared, so the adapter can tell whether this
        // result ends a pull-to-refresh.
        val isRefreshing = swipeRefreshLayout.isRefreshing
        swipeRefreshLayout.isRefreshing = false
        val result = res ?: emptyList()
        recyclerAdapter.setScheduleList(result, isRefreshing)
        return true
    }

    override fun requestConfList() {
        if (isWeakNetOptimizeEnabled()) {
            // With weak-net optimization the spinner is cleared instead of shown for each request.
            swipeRefreshLayout.setRefreshing(false)
        } else {
            swipeRefreshLayout.setRefreshing(true)
        }
        historyPanel?.refreshPage()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger4.log("mozi_conf", "ConfHomeListAdapter", "setUserVisibleHint.")
        // The pager can call this before onViewCreated has built the adapter, so early calls only
        // log.
        if (!::recyclerAdapter.isInitialized) {
            return
        }
        // With the guide flag on, visibility drives suspend and resume; otherwise a newly visible
        // tab re-binds item 0, posted when weak-net optimization is on.
        if (isMissedNotificationGuideEnabled()) {
            if (isVisibleToUser) {
                resumeAdapter()
            } else {
                suspendAdapter()
            }
        } else if (isVisibleToUser) {
            if (isWeakNetOptimizeEnabled()) {
                mainHandler.post {
                    recyclerAdapter.notifyItemChanged(0)
                }
            } else {
                recyclerAdapter.notifyItemChanged(0)
            }
        }
    }

    private fun isMissedNotificationGuideEnabled(): Boolean {
        return missedNotificationGuideLazy.value
    }

    private fun isWeakNetOptimizeEnabled(): Boolean {
        return weakNetOptimizeLazy.value
    }

    /**
     * False when there are no arguments or when the "is_pad_layout" key is absent.
     */
    private fun isPadLayout() = arguments?.getBoolean("is_pad_layout") ?: false

    private fun suspendAdapter() {
        recyclerAdapter.suspend()
    }

    private fun resumeAdapter() {
        recyclerAdapter.resume()
    }

    // Predictive item animations are turned off while the weak network optimization is on
    private inner class InnerLayoutManager(context: Context?) : LinearLayoutManager(context) {
        /**
         * The flag is read on each call, but because it is cached it stays fixed for this
         * fragment.
         */
        override fun supportsPredictiveItemAnimations(): Boolean {
            return if (isWeakNetOptimizeEnabled()) false else super.supportsPredictiveItemAnimations()
        }
    }
}
