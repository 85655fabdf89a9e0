/*
 * Builds the call and conference settings page as a vertical list of setting groups, then keeps
 * that list in step with sound, noise, voice print and licence changes. buildSettingGroups
 * collects the cellular, in-meeting audio, video, optional AI agent, general, optional voice print
 * and optional business call groups. It then fetches ringtone infos asynchronously and renders
 * only once that fetch succeeds or fails, putting the incoming-call group first on success. A
 * licence dashboard query runs alongside, and the benefitView and licenceDashboard fields let its
 * result be bound whether it arrives before or after the render. The row views captured during
 * rendering are later updated by the noise-setting and voice-print listeners, which are registered
 * when the view is created and removed in onDestroyView.
 */
package com.alibaba.android.teleconf.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView
import com.alibaba.android.dingtalkui.widget.DtSwitchView
import com.alibaba.android.flash.voice.FlashVoicePrintSettingListener
import com.alibaba.android.flash.voice.IFlashVoicePrintFragment
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.android.mozisdk.utils.RequestCallback
import com.alibaba.android.teleconf.mozi.biz.aiagent.AsrSettingHelper
import com.alibaba.android.teleconf.mozi.biz.talkposter.AudioTalkPosterHelper
import com.alibaba.android.teleconf.mozi.biz.talkposter.TeleAudioTalkPosterSettingActivity
import com.alibaba.android.teleconf.mozi.fragment.IFragmentTitleProvider
import com.alibaba.android.teleconf.mozi.fragment.TeleConfCloudRecordFragmentV2
import com.alibaba.android.teleconf.mozi.fragment.TeleConfEnhanceNoiseFragmentV2
import com.alibaba.android.teleconf.mozi.fragment.TeleConfThemeFragmentV2
import com.alibaba.android.teleconf.mozi.setting.data.OnSettingChangedListener
import com.alibaba.android.teleconf.mozi.setting.data.OnSettingClickListener
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey
import com.alibaba.android.teleconf.mozi.setting.data.item.EnhanceNoiseMusicModeSetting
import com.alibaba.android.teleconf.mozi.setting.data.item.ForbidAudioTalkSendBusySetting
import com.alibaba.android.teleconf.mozi.setting.data.item.VideoTalkCanShowSetting
import com.alibaba.android.teleconf.mozi.sound.SoundManager
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils
import com.alibaba.android.teleconf.presenters.conf.ConfRecordContract.BizCallNavigator
import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardReqModel
import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardRspModel
import com.alibaba.android.teleconf.sdk.idl.service.MoziBmsStatisticsI
import com.alibaba.android.teleconf.utils.OnSettingSelectListener
import com.alibaba.android.teleconf.widget.benefit.TeleBenefitView
import com.alibaba.dingtalk.telebase.TelConfInterface
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils

import unnamed.Analytics
import unnamed.ApiError
import unnamed.ButtonItem
import unnamed.CellularSettings
import unnamed.ConfSettingItem
import unnamed.ConfSettingsHelper
import unnamed.ConferenceFlags
import unnamed.ContactManager
import unnamed.MainHandler
import unnamed.NoiseMusicMode
import unnamed.ResourceUtils
import unnamed.RingtoneInfo
import unnamed.ServiceLocator
import unnamed.SettingGroup
import unnamed.SettingItemIds
import unnamed.SettingsReader
import unnamed.SwitchItem
import unnamed.TeleIds
import unnamed.TeleLayouts
import unnamed.TeleStrings
import unnamed.ToastUtils
import unnamed.UiColors
import unnamed.VoicePrintConfig
import unnamed.VoicePrintController

/**
 * 音视频通话管理页
 */

class TeleConfHomeManageFragmentV2 : DingtalkBaseFragment(), SoundManager.SoundObserver,
    IFragmentTitleProvider, OnSettingClickListener, OnSettingChangedListener,
    IFlashVoicePrintFragment, FlashVoicePrintSettingListener {

    /**
     * Holds the argument-free factory and the log tag shared by every log call below.
     */
    companion object {
        @JvmStatic
        fun newInstance(): TeleConfHomeManageFragmentV2 {
            return TeleConfHomeManageFragmentV2()
        }

        private const val TAG = "TeleConfHomeManageFragmentV2"
    }

    /**
     * Read once when the fragment is constructed, so a flag change only affects voice print rows
     * on a new instance of the page.
     */
    private val teleEnabled = ConferenceFlags.isVoicePrintEnabled()
    /**
     * Set by initItemView when the noise row is rendered; onSettingChanged updates whichever row
     * was captured last.
     */
    private var noiseSuppressionItem: DtCommonListItemView? = null
    /**
     * Null means no render has finished since the last rebuild started; queryBenefit uses this to
     * choose between parking the dashboard and binding it directly.
     */
    private var benefitView: TeleBenefitView? = null
    /**
     * Dashboard parked when it arrives before a render; renderGroups binds it and then clears it,
     * so each parked result is bound only once.
     */
    private var licenceDashboard: MoziLicenceDashboardRspModel? = null
    /**
     * Created lazily by addVoicePrintGroup and kept across rebuilds; it stays null while the voice
     * print flag is off.
     */
    private var voicePrint: VoicePrintController? = null
    /**
     * Captured during rendering so onVoiceSwitchChanged can flip its switch without a rebuild.
     */
    private var voicePrintItem: DtCommonListItemView? = null
    /**
     * Captured during rendering; it is shown or hidden and relabelled by onHasRecordChanged and
     * onVoiceSwitchChanged.
     */
    private var myVoiceItem: DtCommonListItemView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first build runs before the observers are registered, so later sound and noise
        // changes act on an already rendered list.
        buildSettingGroups()

        // Every sound change triggers a full rebuild through onCurrentSoundChange; removed again
        // in onDestroyView.
        SoundManager.addObserver(this)
        // Lets the noise row follow changes to the music mode; when the setting is missing or of
        // another type, no listener is added.
        getEnhanceNoiseSetting()?.addListener(this)
    }

    override fun onCurrentSoundChange(enable: Boolean) {
        // The enable value is ignored: the whole page is rebuilt, posted to the main handler
        // rather than run inline.
        MainHandler.post { buildSettingGroups() }
    }

    override fun getPageName(): String {
        return "Page_Conf_Pre_Setting"
    }

    override fun getPageSpmCnt(): String {
        return "a21hs.b74842456"
    }

    /**
     * Handles clicks from rows that were built with this fragment as their click listener; ids not
     * matched here do nothing.
     */
    override fun onClick(id: Int) {
        when (id) {
            TeleIds.conf_manage_item_cloud_record -> {//云录制
                // Swaps the cloud record page into the home container with a back stack entry, so
                // Back returns to this page.
                replaceFragment(
                    fragmentManager, TeleConfCloudRecordFragmentV2.newInstance(true),
                    "TeleConfCloudRecordFragmentV2",
                    TeleStrings.dt_conf_cloud_record
                )
            }
            TeleIds.conf_manage_item_theme -> {//视频主题
                replaceFragment(
                    fragmentManager, TeleConfThemeFragmentV2.newInstance(true),
                    "TeleConfThemeFragmentV2",
                    TeleStrings.dt_conf_video_setting_appearance
                )
            }
            TeleIds.conf_manage_item_noise_suppression -> {//视频降噪
                // While the music mode of the enhance noise setting is enabled, a toast is shown
                // instead of opening the page. A missing setting or mode counts as not enabled and
                // opens it.
                if (getEnhanceNoiseSetting()?.get(NoiseMusicMode())?.isEnabled() == true) {
                    ToastUtils.showToast(TeleStrings.dt_conf_noise_reduction_disabled_tips)
                } else {
                    replaceFragment(
                        fragmentManager, TeleConfEnhanceNoiseFragmentV2.newInstance(true),
                        "TeleConfEnhanceNoiseFragmentV2",
                        TeleStrings.dt_conf_video_enhance_noise
                    )
                }
            }
        }
    }
    /**
     * Returns null when the stored setting is absent or is not an EnhanceNoiseMusicModeSetting,
     * and callers then skip their noise work.
     */
    private fun getEnhanceNoiseSetting(): EnhanceNoiseMusicModeSetting? {
        val item = SettingsReader.getSetting(TeleSettingKey.EnhanceNoiseMusicMode)
        return item as? EnhanceNoiseMusicModeSetting
    }
    /**
     * Groups are gathered synchronously, but rendering waits for the ringtone callback. When the
     * fragment has no context, the list stays empty while the ringtone fetch and benefit query
     * still run, so only the ringtone group can render.
     */
    private fun buildSettingGroups() {
        val settingsList: MutableList<SettingGroup> = mutableListOf()

        context?.let { context ->
            // 蜂窝相关
            settingsList.add(createCellularGroup())

            val instance = ConfSettingsHelper
            // 会议内设置
            val audioGroup = instance.buildInMeetingGroup(
                context,
                ResourceUtils.getString(context, TeleStrings.dt_conf_pre_conf_settings_conf_audio_title),
                this,
                true
            )
            settingsList.add(audioGroup)

            // 视频设置
            val videoGroup = instance.buildVideoGroup(
                context,
                ResourceUtils.getString(context, TeleStrings.dt_conf_pre_conf_settings_conf_video_title),
                true
            )
            settingsList.add(videoGroup)

            // AI Agent
            if (ConferenceFlags.isAsrServiceEnabled()) {
                settingsList.add(instance.buildAiAgentGroup(context, null))
            }

            // 通用设置
            val commonGroup = instance.buildFeatureGroupWithTheme(
                context,
                ResourceUtils.getString(context, TeleStrings.dt_conf_pre_conf_settings_conf_general_title),
                this,
                true
            )
            settingsList.add(commonGroup)

            // Appended after the general group and before the business call group; it adds nothing
            // when the voice print flag is off.
            addVoicePrintGroup(settingsList)
            // Requires both a host activity that can navigate to business calls and flavor
            // support; otherwise the group is left out.
            if (activity is BizCallNavigator && TeleFlavorConfigUtils.isBizCallSupported()) {
                settingsList.add(createBizCallGroup())
            }
        }

        // 对接Callback
        val callback: DDCallback<SettingGroup> = object : DDCallback<SettingGroup> {
            override fun onSuccess(data: SettingGroup) {
                // Index 0 puts the ringtone group first, e.g. [cellular, audio, video, general]
                // becomes [ringtone, cellular, audio, video, general].
                settingsList.add(0, data)
                renderGroups(settingsList)
            }

            override fun onFail(error: ApiError?) {
                // A failed ringtone fetch still renders every other group, just without the
                // incoming-call section.
                renderGroups(settingsList)
            }
        }

        // 铃声设置
        benefitView = null
        // The benefit view was cleared just above, so a dashboard that lands before this render is
        // parked instead of being bound into a view about to be removed.
        fetchRingtoneGroup(callback)
        // Runs alongside the ringtone fetch with no fixed completion order; the park-or-bind logic
        // in the callback covers both orders.
        queryBenefit()
    }

    private fun addVoicePrintGroup(groups: MutableList<SettingGroup>) {
        // With the flag off, no controller is created and getVoicePrint keeps returning null.
        if (!teleEnabled) {
            return
        }
        // The controller is built once with the child fragment manager and reused by every later
        // rebuild.
        if (voicePrint == null) {
            voicePrint = VoicePrintController(childFragmentManager)
        }
        voicePrint?.addListener(this)
        // Re-initialised with the default config on each rebuild; its state reaches the rows
        // through onHasRecordChanged and onVoiceSwitchChanged.
        voicePrint?.init(VoicePrintConfig.defaultConfig(), null)
        // 声纹设置部分
        ConfSettingsHelper.buildVoicePrintGroup(context!!, true, false, object : OnSettingSelectListener{
            override fun onSelectChanged(id: Int, enable: Boolean) {
                // The switch is first reset to the controller's current state, and the requested
                // state is then handed to setEnabled. The visible state follows once the
                // controller reports back through onVoiceSwitchChanged.
                voicePrintItem?.switch?.isChecked = voicePrint?.isEnabled() ?: false
                voicePrint?.setEnabled(enable, context)
            }
        } , object : OnSettingClickListener{
            override fun onClick(id: Int) {
                // With a saved record the row opens record management; otherwise it starts a new
                // recording. A null controller makes both branches do nothing.
                if (voicePrint != null && voicePrint!!.hasRecord()) {
                    voicePrint?.openManage(context)
                } else {
                    voicePrint?.startRecord()
                }
            }
        }).apply { groups.add(this) }
    }

    /**
     * A single-button group with an empty title; the button routes through navigateToBizCall.
     */
    private fun createBizCallGroup(): SettingGroup {
        val bes: Array<ButtonItem> = arrayOf(
            ButtonItem(
                TeleIds.conf_manage_item_biz_call_and_conf,
                ResourceUtils.getString(TeleStrings.dt_conf_biz_call_and_conf),
                null,
                null,
                View.OnClickListener { view -> navigateToBizCall(this, view) }
            )
        )
        return SettingGroup("", arrayListOf(*bes))
    }

    /**
     * Both cellular switches persist one shared audio/video pair. Each listener reloads the other
     * half so only its own half changes, e.g. audio on and video off, then turning video on, saves
     * (true, true).
     */
    private fun createCellularGroup(): SettingGroup {
        val cellularAudio: ConfSettingItem = SwitchItem(
            TeleIds.conf_manage_item_cellular_in_wifi_settings,
            ResourceUtils.getString(TeleStrings.dt_conf_use_cellular_in_wifi_settings),
            null,
            CellularSettings.load(true),
            DtSwitchView.OnCheckedChangeListener { view, isChecked ->
                val videoEnabled = CellularSettings.load(false)
                CellularSettings.save(isChecked, videoEnabled)
            }
        )
        val cellularVideo: ConfSettingItem = SwitchItem(
            TeleIds.conf_manage_item_cellular_video_in_wifi_settings,
            ResourceUtils.getString(TeleStrings.dt_conf_use_cellular_video_in_wifi_settings),
            null,
            CellularSettings.load(false),
            DtSwitchView.OnCheckedChangeListener { view, isChecked ->
                val audioEnabled = CellularSettings.load(true)
                CellularSettings.save(audioEnabled, isChecked)
            }
        )
        val bes: Array<ConfSettingItem> = arrayOf(cellularAudio, cellularVideo)
        val items: MutableList<ConfSettingItem> = arrayListOf<ConfSettingItem>(*bes)

        // The peer-to-peer busy switch appears only while the replace-conference flag is off. A
        // missing or differently typed setting shows it switched off.
        if (!ConferenceFlags.isReplaceConfEnabled()) {
            val setting = SettingsReader.getSetting(TeleSettingKey.ForbidAudioTalkSendBusy)
            val canShowP2pSendBusySetting = setting is ForbidAudioTalkSendBusySetting &&
                    setting.isEnabled(false)
            val p2pSendBusyItem: ConfSettingItem = SwitchItem(
                TeleIds.conf_manage_item_enable_p2p_send_busy,
                ResourceUtils.getString(TeleStrings.dt_conf_enable_p2p_send_busy_title),
                null,
                canShowP2pSendBusySetting,
                DtSwitchView.OnCheckedChangeListener { view, isChecked ->
                    val currentSetting = SettingsReader.getSetting(TeleSettingKey.ForbidAudioTalkSendBusy)
                    (currentSetting as? ForbidAudioTalkSendBusySetting)?.setEnabled(isChecked)
                }
            )
            items.add(p2pSendBusyItem)
        }

        // The video talk entrance switch is flag-gated; as with the busy switch, a missing setting
        // shows as off and toggles are dropped.
        if (ConferenceFlags.isSetVideoTalkVisibleEnabled()) {
            val canShowVideoTalkSetting = SettingsReader.getSetting(
                TeleSettingKey.VideoTalkCanShow
            ) as? VideoTalkCanShowSetting
            val canShowVideoTalk = canShowVideoTalkSetting != null && canShowVideoTalkSetting.isEnabled(
                false
            )

            val canShowVideoTalkItem: ConfSettingItem = SwitchItem(
                TeleIds.conf_manage_item_enable_video_talk_shown,
                ResourceUtils.getString(TeleStrings.dt_conf_enable_show_video_talk_entrance),
                ResourceUtils.getString(TeleStrings.dt_conf_enable_show_video_talk_entrance_desc),
                canShowVideoTalk,
                DtSwitchView.OnCheckedChangeListener { _, isChecked ->
                    (SettingsReader.getSetting(TeleSettingKey.VideoTalkCanShow) as? VideoTalkCanShowSetting)?.setEnabled(isChecked)
                }
            )
            items.add(canShowVideoTalkItem)
        }

        val title = ResourceUtils.getString(TeleStrings.dt_conf_home_tab_tele_title)
        return SettingGroup(title, items)
    }

    /**
     * The context parameter is this fragment; nothing happens when its activity is not a
     * BizCallNavigator.
     */
    private fun navigateToBizCall(context: TeleConfHomeManageFragmentV2, view: View) {
        val bizCallNavigator = context.activity as? BizCallNavigator ?: return
        bizCallNavigator.nav2BizCall()
    }

    /**
     * Each rebuild sends a fresh request. If no statistics service is registered, nothing is
     * queried and the benefit view stays hidden.
     */
    private fun queryBenefit() {
        val req = MoziLicenceDashboardReqModel()
        req.corpId = ContactManager.corpId()
        req.boardType = "-1"
        req.business = "0"
        DDLog.e(TAG, "TeleConfHomeManageFragmentV2-queryBenefit: cropId: " + req.corpId)
        val service: MoziBmsStatisticsI? =
            ServiceLocator.get(MoziBmsStatisticsI::class.java)
        if (service != null) {
            service.getLicenceDashboard(
                req,
                object : RequestCallback<MoziLicenceDashboardRspModel?>() {
                    override fun onLoadSuccess(model: MoziLicenceDashboardRspModel?) {
                        // A null result hides the current benefit view if one exists, and leaves
                        // any parked dashboard in place.
                        if (model == null) {
                            DDLog.e(
                                TAG,
                                "TeleConfHomeManageFragmentV2-onLoadSuccess: result null"
                            )
                            benefitView?.visibility = View.GONE
                            return
                        }
                        // The dashboard may arrive before or after each render. Before, it is
                        // parked in licenceDashboard for renderGroups to bind. After, it is bound
                        // straight into the existing benefit view.
                        CallbackUtils.runOnUiThread {
                            if (benefitView == null) {
                                licenceDashboard = model
                            } else {
                                benefitView?.visibility = View.VISIBLE
                                // Binding is queued on the view so it runs after the view's
                                // pending work, not inside this callback.
                                benefitView?.post {
                                    benefitView?.bind(
                                        childFragmentManager,
                                        model
                                    )
                                }
                            }
                        }
                    }

                    // Failures are only logged, so the benefit view keeps whatever visibility
                    // renderGroups gave it.
                    override fun onException(code: String?, reason: String?, e: Throwable?) {
                        DDLog.e(
                            TAG,
                            "TeleConfHomeManageFragmentV2-onException: code: " + code + ", reason: " + reason
                        )
                    }
                })
        }
    }

    /**
     * 各铃声设置
     */
    private fun fetchRingtoneGroup(callback: DDCallback<SettingGroup>) {
        // Each ringtone info becomes one button row whose value column shows the current sound
        // name.
        val svc = TelConfInterface.getInstance()
        svc.getRingtoneInfos(object : Callback<List<RingtoneInfo>> {
            override fun onSuccess(result: List<RingtoneInfo>?) {
                val ringtoneList: MutableList<ButtonItem> = ArrayList()

                if (result != null) {
                    for (ringtoneItemInfo in result) {
                        // Type 0 maps to the call ringtone id, and any other type to the
                        // conference ringtone id, so every non-zero type shares one row id.
                        val id = if (ringtoneItemInfo.type == 0)
                            TeleIds.conf_manage_item_call_ringtone
                        else
                            TeleIds.conf_manage_item_conf_ringtone
                        val title = ringtoneItemInfo.title
                        val subtitle = ringtoneItemInfo.description
                        val value = ringtoneItemInfo.soundName
                        val clickListener = View.OnClickListener {
                            // Opens the ringtone settings for the info captured by this loop
                            // iteration.
                            TelConfInterface.getInstance()
                                .openRingtoneSettings(context, ringtoneItemInfo)
                        }
                        ringtoneList.add(ButtonItem(id, title, subtitle, value, clickListener))
                    }
                }

                // 是否显示音频海报入口
                if (AudioTalkPosterHelper.isSupported(activity)) {
                    val id = TeleIds.conf_manage_item_talk_poster
                    val title = ResourceUtils.getString(TeleStrings.dt_conf_audio_talk_poster_setting_title)
                    val subtitle = ResourceUtils.getString(TeleStrings.dt_conf_audio_talk_poster_setting_desc)
                    val clickListener = View.OnClickListener {
                        Analytics.click(
                            pageSpmCnt,
                            "settings_DingTalk_callposter_click"
                        )
                        TeleAudioTalkPosterSettingActivity.start(context)
                    }
                    ringtoneList.add(ButtonItem(id, title, subtitle, null, clickListener))
                }

                // Built even when the result is null or empty, so the group may hold only the
                // poster entry or no rows at all.
                val ringtoneGroup = SettingGroup(
                    ResourceUtils.getString(TeleStrings.dt_conf_incoming_call),
                    ringtoneList
                )
                callback.onSuccess(ringtoneGroup)
            }

            override fun onProgress(data: List<RingtoneInfo>?, progress: Int) {
            }

            override fun onException(code: String?, error: String?) {
                // Converted to an ApiError so buildSettingGroups still renders without the
                // ringtone group.
                callback.onFail(ApiError.from(code, error))
            }
        })
    }

    override fun getLayoutId(): Int {
        return TeleLayouts.lyt_tele_conf_home_manage_v2
    }

    override fun getFragmentTitle(): String {
        return ResourceUtils.getString(TeleStrings.dt_video_talk_and_conf_setting)
    }

    override fun onHasRecordChanged(hasRecord: Boolean) {
        // A null controller counts as disabled.
        val lastEnable = voicePrint?.isEnabled() == true
        DDLog.e(
            TAG,
            "onHasRecordChanged, hasRecord: $hasRecord, enableVoicePrint: $lastEnable"
        )
        // The row shows when voice print is enabled or a record exists, e.g. disabled with a
        // record is still shown, with the clear action.
        myVoiceItem?.visibility = if (lastEnable || hasRecord) View.VISIBLE else View.GONE
        // 已获取声纹则显示清除声纹，否则显示录入声纹
        myVoiceItem?.actionTitle?.text = ResourceUtils.getString(
            context,
            if (hasRecord) TeleStrings.ann_clear else TeleStrings.dt_flash_minutes_capture_voice
        )
        myVoiceItem?.titleSub1?.text = ResourceUtils.getString(
            context,
            if (hasRecord) TeleStrings.dt_flash_minutes_my_voice_already else TeleStrings.dt_flash_minutes_my_voice_desc
        )
    }

    override fun onSettingChanged(key: TeleSettingKey, data: Any?) {
        // Only music-mode changes of the enhance noise setting are handled; every other key or
        // payload is ignored.
        if (TeleSettingKey.EnhanceNoiseMusicMode == key && data is NoiseMusicMode) {
            noiseSuppressionItem?.also {
                ConfSettingsHelper.updateNoiseItem(it, data)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors the registrations from onViewCreated and addVoicePrintGroup, so the listeners
        // stop touching rows of a destroyed view.
        SoundManager.removeObserver(this)
        getEnhanceNoiseSetting()?.removeListener(this)
        voicePrint?.removeListener(this)
    }

    override fun onVoiceSwitchChanged(enable: Boolean) {
        // A missing controller counts as having no record.
        val hasRecord = voicePrint != null && voicePrint!!.hasRecord()
        DDLog.e(
            TAG,
            "onVoiceSwitchChanged, enableVoicePrint: $enable, hasRecord: $hasRecord"
        )
        voicePrintItem?.switch?.isChecked = enable
        // Hidden only when voice print is both disabled and has no record.
        myVoiceItem?.visibility = if (enable || hasRecord) View.VISIBLE else View.GONE
    }

    private fun renderGroups(groups: MutableList<SettingGroup>) {
        // Returns without rendering once the root view or its list container is gone, e.g. when a
        // callback arrives after the view was destroyed.
        val container: LinearLayout = rootView?.findViewById(TeleIds.conf_home_manage_list) ?: return
        container.removeAllViews()

        if (context != null) {
            val bottomView = TeleBenefitView(context!!)
            // A new benefit view goes into the cleared container before the groups are rendered.
            container.addView(bottomView)

            if (licenceDashboard != null) {
                // Consumes the parked dashboard, and clears it so a later render does not bind it
                // a second time.
                bottomView.bind(childFragmentManager, licenceDashboard!!)

                licenceDashboard = null
                bottomView.visibility = View.VISIBLE
            } else {
                bottomView.visibility = View.GONE
            }

            // Publishing the view here sends any dashboard that arrives later straight to bind
            // instead of parking it.
            benefitView = bottomView
        } else {
            DDLog.e(TAG, "TeleConfHomeManageFragmentV2-initView: context null")
        }

        val instance = ConfSettingsHelper
        // The helper calls initItemView for each rendered row, which is how the captured row
        // fields get refreshed.
        instance.renderGroups(container, groups) { view, id ->
            initItemView(view, id)
        }
    }

    private fun initItemView(view: DtCommonListItemView, id: Int) {
        // The noise row is matched through SettingItemIds and the other rows through TeleIds; ids
        // that match nothing get no extra setup.
        if (view.id == SettingItemIds.conf_manage_item_noise_suppression) {
            noiseSuppressionItem = view
            val noiseSetting = getEnhanceNoiseSetting()?.get(NoiseMusicMode())
            if (noiseSetting != null) {
                ConfSettingsHelper.updateNoiseItem(view, noiseSetting)
            }
        } else if (view.id == TeleIds.conf_manage_item_ai_auto_asr) {
            val currentUid = ContactManager.currentUserId()
            // The ASR switch state comes from an organisation query; the callback keeps the row
            // and the user id for the result.
            AsrSettingHelper.queryOrgSetting(currentUid, AsrSwitchCallback(view, currentUid))
        } else if (view.id == TeleIds.conf_manage_item_voice_print) {
            voicePrintItem = view
        } else if (view.id == TeleIds.conf_manage_item_my_voice) {
            myVoiceItem = view
            view.rightArrow.visibility = View.GONE
            view.actionTitle.setTextColor(
                ResourceUtils.getColor(
                    context,
                    UiColors.ui_theme_primary1_color
                )
            )
            // Runs whenever a controller exists, so a row rendered after the controller has state
            // is synced at once instead of waiting for the next listener call.
            if (voicePrint?.isEnabled() != null) {
                DDLog.e(
                    TAG,
                    "TeleConfHomeManageFragmentV2-initItemView: rpc back, update UI"
                )
                onVoiceSwitchChanged(voicePrint?.isEnabled() ?: false)
                onHasRecordChanged(voicePrint?.hasRecord() ?: false)
            }
        }
    }

    /**
     * A static nested class that holds only the row and the user id; a failed query leaves the
     * switch as rendered.
     */
    private class AsrSwitchCallback(
        private val view: DtCommonListItemView,
        private val userId: Long
    ) : DDCallback<Boolean> {
        override fun onSuccess(isChecked: Boolean) {
            updateAsrSwitch(isChecked)
        }

        override fun onFail(error: ApiError?) {
        }

        private fun updateAsrSwitch(isChecked: Boolean) {
            ConfSettingsHelper.setSwitchChecked(view, isChecked)
            // When the admin forces ASR on, a tip is shown under the switch after its checked
            // state is set.
            if (AsrSettingHelper.isForceEnabled(userId)) {
                val tipsText: String = ResourceUtils.getString(
                    TeleStrings.dt_conf_setting_force_enable_by_admin
                )
                ConfSettingsHelper.setSwitchTips(view, tipsText)
            }
        }
    }

    fun replaceFragment(fragmentManager: FragmentManager?, nextFragment: Fragment?,nextFragmentTag: String?,title: Int) {
        // A null fragment manager skips the transaction. Otherwise the target page replaces the
        // home container, is added to the back stack, and is committed allowing state loss so a
        // commit after state is saved does not throw.
        fragmentManager
            ?.beginTransaction()
            ?.replace(TeleIds.fl_conf_home_container, nextFragment!!, nextFragmentTag)
            ?.addToBackStack(null)
            ?.commitAllowingStateLoss()
    }

    /**
     * Gives voice print callers the controller; it is null until the first voice print group is
     * built, and stays null while the flag is off.
     */
    override fun getVoicePrint(): VoicePrintController? {
        return voicePrint
    }
}
