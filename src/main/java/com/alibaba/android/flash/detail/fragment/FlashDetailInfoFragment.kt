/*
 * Shows a meeting's title, creator, creation date and duration, and lets the user rename it by
 * tapping the title. onActivityCreated finds the views, fills them from the detail data and
 * registers as a presenter listener. onDestroyView unregisters it, and onMediaInfoChanged
 * refreshes only the duration. A title tap first checks rename permission: the answer is cached in
 * hasPermission after one successful RPC, and isCheckingPermission drops taps while a check is
 * running. When permission is granted, the rename dialog opens, and a successful rename with a
 * non-empty title updates the item, the title view and the parent fragment's title.
 */
package com.alibaba.android.flash.detail.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.alibaba.android.flash.detail.IDetailPresenterListener
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.model.CheckPermissionRequest
import com.alibaba.android.flash.idl.model.CheckPermissionResponse
import com.alibaba.android.flash.idl.model.UpdateMinutesTitleResponseModel
import com.alibaba.android.flash.listener.FlashOperateCallback
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.dingtalk.holmesinterface.HolmesLevel
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.ApiError
import unnamed.ConferenceFlags
import unnamed.DurationFormatter
import unnamed.FlashLogger
import unnamed.FlashMinutesRpc
import unnamed.FlashTracker
import unnamed.RenameDialogHelper
import unnamed.TooltipLayoutRes
import unnamed.ViewIds4

/**
 * 会议详情页 info 部分
 */
class FlashDetailInfoFragment : FlashDetailBaseFragment(), IDetailPresenterListener {

    companion object {
        private const val TAG = "FlashDetailInfoFragment"
    }

    private var titleView: TextView? = null
    private var creatorNameView: TextView? = null
    private var createTimeView: TextView? = null
    private var durationView: TextView? = null

    /**
     * 重命名权限
     */
    private var hasPermission: Boolean? = null

    /**
     * 重命名权限查询是否进行中
     */
    private var isCheckingPermission = false

    override fun getLayoutId(): Int = TooltipLayoutRes.fragment_flash_detail_info

    private fun initView() {
        titleView = mFragmentView.findViewById(ViewIds4.tv_title)
        creatorNameView = mFragmentView.findViewById(ViewIds4.tv_creator_name)
        createTimeView = mFragmentView.findViewById(ViewIds4.tv_create_time)
        durationView = mFragmentView.findViewById(ViewIds4.tv_duration)

        titleView?.setOnClickListener {
            val detailData = getDetailData()
            // A tap before the detail data or its item exists does nothing and starts no
            // permission check.
            if (detailData?.itemData == null) {
                FlashLogger.info(TAG, "detailData or itemData is null")
                return@setOnClickListener
            }

            hasPermission.let { hp ->
                if (hp == null) {
                    if (isCheckingPermission) {
                        // Drops a repeat tap while a check is already running.
                        return@let
                    }
                    isCheckingPermission = true
                    FlashLogger.info(TAG, "hasPermission is null, need rpc query, uuid: ${detailData.uuid}")
                    val request = CheckPermissionRequest().also {
                        it.uuid = detailData.uuid
                        it.policyId = 2L // 2 重命名
                    }
                    FlashMinutesRpc.checkPermission2(request, object : DDCallback<CheckPermissionResponse> {
                        override fun onSuccess(response: CheckPermissionResponse?) {
                            isCheckingPermission = false
                            // A null response clears the in-progress flag but leaves the
                            // permission unknown, so a later tap retries.
                            response ?: return
                            FlashLogger.info(TAG, "hasPermission is ${response.hasPermission}")
                            hasPermission = response.hasPermission
                            // 再次判断是否有重命名权限
                            if (hasPermission == true) {
                                // The dialog opens only once the RPC answers true, using the
                                // detail data captured when the title was tapped.
                                showRenameDialog(detailData.itemData!!)
                            }
                        }

                        override fun onFail(error: ApiError?) {
                            // permission stays unknown
                            isCheckingPermission = false
                        }
                    })
                } else if (hp == true) {
                    // A cached false falls through both branches, so the tap does nothing.
                    showRenameDialog(detailData.itemData!!)
                }
            }
        }
    }

    private fun showRenameDialog(item: FlashItemData) {
        FlashLogger.info(TAG, "showRenameDialog")
        RenameDialogHelper.rename(activity, item, object : FlashOperateCallback<Any> {
            override fun onStart() {
                FlashLogger.info(TAG, "rename onStart")
                reportRenameStart()
            }

            override fun onSuccess(result: Any?) {
                // Results of any other type are ignored and leave the title unchanged.
                if (result !is UpdateMinutesTitleResponseModel) {
                    return
                }
                // An empty title is skipped. Otherwise the new title goes to three places: the
                // item model, this view and the parent fragment's title.
                if (!TextUtils.isEmpty(result.title)) {
                    item.title = result.title
                    titleView?.text = result.title
                    getDetailFragment()?.setFragmentTitle(result.title)
                }
            }

            override fun onFail(error: ApiError?) {
                FlashLogger.info(TAG, "rename failure, error: $error")
                reportRenameError()
            }
        })
    }

    private fun reportRenameStart() {
        FlashTracker.getInstance().track("flash_minutes_detail", "rename_start", HolmesLevel.HolmesLevelInfo)
    }

    private fun reportRenameError() {
        FlashTracker.getInstance().track("flash_minutes_detail", "rename_error", HolmesLevel.HolmesLevelError)
    }

    private fun updateDuration() {
        val detailData = getDetailData()
        detailData?.itemData?.let { item ->
            if (ConferenceFlags.isCommonBugFixEnabled()) {
                durationView?.text = DurationFormatter.formatDuration(item.duration)
            } else {
                durationView?.text = DurationFormatter.formatSeconds(item.duration / 1000)
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun bindData() {
        getDetailData()?.let { data ->
            data.itemData?.let { item ->
                titleView?.text = item.title
                creatorNameView?.text = item.creatorName
                // createTimeStamp is read as epoch milliseconds and shown as a date only, in the
                // device's default time zone.
                createTimeView?.text = SimpleDateFormat("yyyy-MM-dd").format(Date(item.createTimeStamp))
                updateDuration()
            }
        }
    }

    fun refreshIfResumed() {
        // Skipped unless the fragment is attached and resumed; the views otherwise show whatever
        // the last bind set.
        if (!isAdded || !isResumed) {
            return
        }
        bindData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FlashLogger.info(TAG, "onActivityCreated")
        initView()
        bindData()
        // Registered after the first bind and removed again in onDestroyView.
        getDetailPresenter()?.addListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getDetailPresenter()?.removeListener(this)
    }

    override fun onMediaInfoChanged() {
        super.onMediaInfoChanged()
        // Only the duration is refreshed here; the title, creator and date keep their earlier
        // values.
        updateDuration()
    }
}
