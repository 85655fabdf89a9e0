/*
 * Builds the "more" sheet of a detail page. When the activity is created, it takes a voice-print
 * controller from its grandparent fragment, then renders function, export, voice-print and delete
 * groups into one container, in that order. Most item clicks dismiss the hosting dialog through
 * the parent fragment, then open another fragment in the grandparent's child fragment manager,
 * call the presenter, or start a delete. Voice-print rows are captured by position during
 * rendering and kept in fields, so later controller callbacks can update the switch, visibility
 * and texts. The fragment registers as the controller's listener after rendering and unregisters
 * in onDestroyView.
 */
package com.alibaba.android.flash.detail.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView
import com.alibaba.android.flash.detail.export.FlashDetailExportFragment
import com.alibaba.android.flash.idl.sync.FlashPushEventDispatcher
import com.alibaba.android.flash.listener.FlashOperateCallback
import com.alibaba.android.flash.voice.FlashVoicePrintSettingListener
import com.alibaba.android.flash.voice.IFlashVoicePrintFragment
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl
import com.alibaba.android.teleconf.mozi.setting.data.OnSettingClickListener
import com.alibaba.android.teleconf.utils.OnSettingSelectListener
import com.alibaba.dingtalk.holmesinterface.HolmesLevel

import unnamed.ApiError
import unnamed.ColorRes5
import unnamed.ConfSettingsHelper
import unnamed.FlashEventWrapper
import unnamed.FlashItemOperator
import unnamed.FlashLogger
import unnamed.HolmesTracker
import unnamed.ListsKt
import unnamed.ResourceUtils
import unnamed.SettingGroup
import unnamed.AvatarItem as SettingItem
import unnamed.StringRes4
import unnamed.TooltipLayoutRes
import unnamed.TrackUtils
import unnamed.ViewIds4
import unnamed.VoicePrintController

/**
 * 听记详情页的表格，即右上角的更多。
 */
class FlashDetailMoreFragment : FlashDetailBaseFragment(), FlashVoicePrintSettingListener {

    /**
     * Assigned in initView before any group is rendered, since every init*Group call renders into
     * it; reading it earlier would throw for an uninitialized lateinit.
     */
    private lateinit var settingsContainer: LinearLayout
    /**
     * Set by the render callback for position 0 of the voice-print group; stays null when no
     * controller exists, so switch updates do nothing.
     */
    private var voicePrintItem: DtCommonListItemView? = null
    /**
     * Set by the render callback for position 1 of the voice-print group; callbacks change its
     * visibility and texts through safe calls.
     */
    private var recordItem: DtCommonListItemView? = null
    /**
     * Null when the grandparent is not an IFlashVoicePrintFragment; then the voice-print group is
     * skipped and no listener is registered.
     */
    private var voicePrint: VoicePrintController? = null

    override fun getLayoutId(): Int {
        return TooltipLayoutRes.fragment_flash_detail_more
    }

    /**
     * 创建表格内的所有分组
     */
    private fun initView() {
        // The safe calls let a layout without the title or close view skip that step instead of
        // failing.
        mFragmentView.findViewById<TextView>(ViewIds4.tv_title)?.text = ResourceUtils.getString(
                context,
                StringRes4.and_more)
        mFragmentView.findViewById<View>(ViewIds4.tv_close)?.setOnClickListener {
            onBackPressed()
        }

        // Must be assigned before the group builders below, which all render into this container.
        settingsContainer =
                mFragmentView.findViewById(ViewIds4.conf_setting_container)

        // Each group renders into the same container in this order: functions, export, voice
        // print, delete.
        initFunctionGroup()
        initExportGroup()
        initVoicePrintGroup()
        initDeleteGroup()
    }

    /**
     * 功能
     */
    private fun initFunctionGroup() {
        val settings = mutableListOf<SettingItem>()

        settings.add(
                SettingItem(
                        View.generateViewId(),
                        ResourceUtils.getString(context, StringRes4.dt_flash_minutes_detail_info),
                        "",
                        ResourceUtils.getString(
                                context, StringRes4.ding_icons_InformationThere_L_outlined),
                        null,
                        View.OnClickListener {
                            // The grandparent's manager and this fragment's arguments are read
                            // before onBackPressed dismisses the dialog, while the parent chain is
                            // still reachable.
                            val container = parentFragment?.parentFragment?.childFragmentManager
                            val arguments = arguments
                            onBackPressed()
                            TrackUtils.trackClick("info")
                            // The info fragment gets this fragment's own arguments Bundle.
                            FlashDetailExtInfoFragment.show(container, arguments)
                        }))

        settings.add(
                SettingItem(
                        View.generateViewId(),
                        ResourceUtils.getString(context, StringRes4.dt_space_translate),
                        "",
                        ResourceUtils.getString(
                                context, StringRes4.ding_icons_Translate_L_outlined),
                        null,
                        View.OnClickListener {
                            val container = parentFragment?.parentFragment?.childFragmentManager
                            val arguments = arguments
                            onBackPressed()
                            TrackUtils.trackClick("translate")
                            FlashDetailLanguageFragment.show(container, arguments)
                            // After the language picker is shown, the presenter runs
                            // search(false); a null presenter skips it.
                            detailPresenter?.search(false)
                        }))

        // Groups here have an empty title; initFuncOptionView applies the shared option-view setup
        // to each row.
        val settingsGroup = SettingGroup("", settings)
        ConfSettingsHelper.renderGroups(
                settingsContainer, ListsKt.listOf(settingsGroup), ::initFuncOptionView)
    }

    /**
     *导出
     */
    private fun initExportGroup() {
        val settings = mutableListOf<SettingItem>()
        settings.add(
                SettingItem(
                        View.generateViewId(),
                        ResourceUtils.getString(
                                context, StringRes4.dt_flash_minutes_detail_export_text),
                        "",
                        ResourceUtils.getString(
                                context, StringRes4.ding_icons_VoiceWithText_S_outlined),
                        null,
                        View.OnClickListener {
                            val container = parentFragment?.parentFragment?.childFragmentManager
                            val arguments = arguments
                            onBackPressed()
                            TrackUtils.trackClick("export_text")
                            // This puts "type" into this fragment's own arguments Bundle, the same
                            // object handed to the export fragment, so the value stays in these
                            // arguments afterwards.
                            arguments?.putString("type", "text")
                            FlashDetailExportFragment.show(container, arguments)
                        }))

        settings.add(
                SettingItem(
                        View.generateViewId(),
                        ResourceUtils.getString(
                                context, StringRes4.dt_flash_minutes_detail_export_summary),
                        "",
                        ResourceUtils.getString(
                                context, StringRes4.ding_icons_Summary_L_outlined),
                        null,
                        View.OnClickListener {
                            val container = parentFragment?.parentFragment?.childFragmentManager
                            val arguments = arguments
                            onBackPressed()
                            TrackUtils.trackClick("export_summary")
                            // With selectLan "en", or with null detailData (null is not "zh"), the
                            // export fragment opens with type "summary"; with "zh", the
                            // presenter's startExport runs and no fragment is shown.
                            if (detailData?.selectLan != "zh") {
                                arguments?.putString("type", "summary")
                                FlashDetailExportFragment.show(container, arguments)
                            } else {
                                detailPresenter?.startExport()
                            }
                        }))
        val settingsGroup = SettingGroup("", settings)
        ConfSettingsHelper.renderGroups(
                settingsContainer, ListsKt.listOf(settingsGroup), ::initFuncOptionView)
    }

    /**
     * 声纹相关
     */
    private fun initVoicePrintGroup() {
        // Without a controller, the whole group is skipped and voicePrintItem and recordItem stay
        // null.
        voicePrint?.let { voicePrintFeature ->
            val enableVoicePrint = voicePrintFeature.isVoicePrintEnabled() ?: false
            val hasRecord = voicePrintFeature.hasVoicePrintRecord()
            FlashLogger.log("FlashDetailMoreFragment", "initVoicePrintGroup, enableVoicePrint: $enableVoicePrint, hasVoicePrintRecord: $hasRecord")
            ConfSettingsHelper.renderGroups(
                    settingsContainer, ListsKt.listOf(ConfSettingsHelper.buildVoicePrintGroup(context!!, enableVoicePrint, hasRecord, object : OnSettingSelectListener {
                        override fun onSelectChanged(position: Int, isChecked: Boolean) {
                            // The switch is first reset to the controller's current state, so it
                            // shows the new state only once the controller calls
                            // onVoiceSwitchChanged.
                            voicePrintItem?.switch?.setChecked(voicePrintFeature.isVoicePrintEnabled() ?: false)
                            // Turning the switch on dismisses the sheet; turning it off keeps the
                            // sheet open.
                            if (isChecked) {
                                onBackPressed()
                            }
                            voicePrintFeature.setVoicePrintEnabled(isChecked, context)
                        }
                    }, VoicePrintOptionListener(voicePrintFeature, this))), ::initView)
        }
    }

    private fun initDeleteGroup() {
        // With no detail data or no item data, no delete group is rendered.
        detailData?.let { detailData ->
            val itemData = detailData.itemData
            if (itemData == null) {
                return
            }
            // 仅创建者可删除
            if (itemData.creatorUid != FlashLogger.getCurrentUid().toString()) {
                return
            }

            val settings = mutableListOf<SettingItem>()
            settings.add(
                    SettingItem(
                            View.generateViewId(),
                            ResourceUtils.getString(context, StringRes4.common_delete),
                            "",
                            ResourceUtils.getString(
                                    context, StringRes4.ding_icons_Delete_L_outlined),
                            null,
                            View.OnClickListener {
                                // The delete call receives a one-element list holding the shown
                                // item.
                                val listToDelete = arrayListOf(itemData)
                                // The activity is captured at click time, so the success callback
                                // finishes that activity even after the sheet is gone.
                                val fragmentActivity = activity

                                // onStart logs and reports the start plus a click; onSuccess
                                // finishes the activity and then posts a DeleteEvent; onFail only
                                // logs and reports an error.
                                FlashItemOperator.deleteItems(fragmentActivity, listToDelete, object : FlashOperateCallback<MutableList<String>> {
                                    override fun onSuccess(success: MutableList<String>?) {
                                        FlashLogger.log(
                                                "FlashDetailMoreFragment",
                                                "delete success, finish activity")
                                        fragmentActivity?.finish()
                                        FlashPushEventDispatcher.getInstance().post(FlashEventWrapper.DeleteEvent())
                                    }

                                    override fun onStart() {
                                        FlashLogger.log(
                                                "FlashDetailMoreFragment",
                                                "delete start")
                                        reportDeleteStart()
                                        TrackUtils.trackClick("delete")
                                    }

                                    override fun onFail(failure: ApiError?) {
                                        FlashLogger.log(
                                                "FlashDetailMoreFragment",
                                                "delete failed, failure: $failure")
                                        reportDeleteError()
                                    }
                                })
                                // The sheet is dismissed right after deleteItems returns, without
                                // waiting for any callback.
                                onBackPressed()
                            }))
            val settingsGroup = SettingGroup("", settings)
            // Delete rows use initDelOptionView, which colors the icon and title with the danger
            // color.
            ConfSettingsHelper.renderGroups(
                    settingsContainer, ListsKt.listOf(settingsGroup), ::initDelOptionView)
        }
    }

    /**
     * Reported at error level under the same module key as the start report.
     */
    private fun reportDeleteError() {
        HolmesTracker.getInstance().report("flash_minutes_detail", "delete_error", HolmesLevel.HolmesLevelError)
    }

    /**
     * Reported at info level from the delete callback's onStart.
     */
    private fun reportDeleteStart() {
        HolmesTracker.getInstance().report("flash_minutes_detail", "delete_start", HolmesLevel.HolmesLevelInfo)
    }

    /**
     * 语音录制,清除
     */
    class VoicePrintOptionListener(
            private val voicePrint: VoicePrintController, private val fragment: FlashDetailMoreFragment) : OnSettingClickListener {
        /**
         * With a record, the record is cleared and the sheet stays open; without one, the sheet is
         * dismissed before recording starts.
         */
        override fun onClick(position: Int) {
            if (voicePrint.hasVoicePrintRecord()) {
                voicePrint.clearVoicePrintRecord(fragment.context)
            } else {
                fragment.onBackPressed()
                voicePrint.startVoicePrintRecord()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FlashLogger.log("FlashDetailMoreFragment", "onActivityCreated")
        // This must be set before initView, because initVoicePrintGroup reads it to decide whether
        // to render the group.
        voicePrint = (parentFragment?.parentFragment as? IFlashVoicePrintFragment)?.voicePrint
        initView()
        // The listener is added after rendering, so callbacks find the captured voicePrintItem and
        // recordItem.
        voicePrint?.addSettingListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the addSettingListener call in onActivityCreated.
        voicePrint?.removeSettingListener(this)
    }

    override fun onHasRecordChanged(hasRecord: Boolean) {
        // A null controller or a null answer counts as disabled.
        val enableVoicePrint = voicePrint?.isVoicePrintEnabled() == true
        FlashLogger.log(
                "FlashDetailMoreFragment",
                "onHasRecordChanged, hasRecord: $hasRecord, enableVoicePrint: $enableVoicePrint")
        // The record row shows if voice print is enabled or a record exists; for example, disabled
        // with a record is still visible, so the record can be cleared.
        recordItem?.visibility =
                when {
                    enableVoicePrint || hasRecord -> View.VISIBLE
                    else -> View.GONE
                }
        // The action text reads "clear" when a record exists and "capture" otherwise, matching the
        // two branches of VoicePrintOptionListener.
        recordItem?.actionTitle?.text = ResourceUtils.getString(
                context,
                when {
                    hasRecord -> StringRes4.ann_clear
                    else -> StringRes4.dt_flash_minutes_capture_voice
                })

        // The subtitle tells whether the user's voice is already recorded or describes the
        // feature.
        recordItem?.titleSub1?.text = ResourceUtils.getString(
                context,
                when {
                    hasRecord -> StringRes4.dt_flash_minutes_my_voice_already
                    else -> StringRes4.dt_flash_minutes_my_voice_desc
                })
    }

    /**
     * A null controller counts as no record.
     */
    override fun onVoiceSwitchChanged(enabled: Boolean) {
        val hasRecord = voicePrint?.hasVoicePrintRecord() == true
        FlashLogger.log(
                "FlashDetailMoreFragment",
                "onVoiceSwitchChanged, enableVoicePrint: $enabled, hasRecord: $hasRecord")

        // This is where the switch finally takes the value set from onSelectChanged.
        voicePrintItem?.switch?.setChecked(enabled)
        // Same visibility rule as onHasRecordChanged: shown if enabled or a record exists.
        recordItem?.visibility =
                when {
                    enabled || hasRecord -> View.VISIBLE
                    else -> View.GONE
                }
    }

    /**
     * Only the shared setup from ConfSettingsHelper is applied; the position is not read.
     */
    private fun initFuncOptionView(optionView: DtCommonListItemView, position: Int) {
        ConfSettingsHelper.setupOptionView(optionView)
    }

    /**
     * The shared setup runs first, then the icon and main title get the theme's danger color.
     */
    private fun initDelOptionView(optionView: DtCommonListItemView, position: Int) {
        ConfSettingsHelper.setupOptionView(optionView)
        optionView.iftAvatarView?.setTextColor(
                ResourceUtils.getColor(
                        context,
                        ColorRes5.ui_theme_danger1_color))
        optionView.titleMain.setTextColor(
                ResourceUtils.getColor(
                        context,
                        ColorRes5.ui_theme_danger1_color))
    }

    /**
     * Position 0 is kept as the switch row; position 1 is kept as the record row, with its arrow
     * hidden and its action text in the primary color; other positions are ignored.
     */
    private fun initView(optionView: DtCommonListItemView, position: Int) {
        when (position) {
            0 -> {
                voicePrintItem = optionView
            }
            1 -> {
                recordItem = optionView
                optionView.rightArrow.visibility = View.GONE
                optionView.actionTitle.setTextColor(
                        ResourceUtils.getColor(
                                context, ColorRes5.ui_theme_primary1_color))
            }
        }
    }

    /**
     * 表格关闭
     */
    private fun onBackPressed() {
        (parentFragment as? IDialogFragmentControl)?.dismissDialogFragment()
    }

    /**
     * Only delegates to the default behavior of the listener interface.
     */
    override fun onVoiceRecordFailed() {
        super.onVoiceRecordFailed()
    }

    /**
     * show hosts this fragment inside FlashDetailCommonContainerFragment, using the class name as
     * the tag and passing the caller's arguments through.
     */
    companion object Launcher {
        fun show(parentFragmentManager: FragmentManager?, arguments: Bundle?) {
            FlashDetailCommonContainerFragment.show(
                    parentFragmentManager,
                    FlashDetailMoreFragment::class.java,
                    arguments,
                    "FlashDetailMoreFragment",
                    true)
        }
    }
}
