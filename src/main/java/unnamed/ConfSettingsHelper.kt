/*
 * Turns conference settings into lists of labelled rows, draws those rows into a container, and
 * later adjusts rows that are already on screen. Each build method reads setting nodes from
 * SettingsReader, feature flags and the session, then adds ActionItem or SwitchItem entries, each
 * with a view id, texts and a handler, to a SettingGroup. Switch handlers write the new state back
 * into the setting object captured when the row was built. Click handlers pass only the row's id
 * to an OnSettingClickListener or OnSettingSelectListener, and the host screen decides what to do
 * with it. renderGroups must run after the groups are built, and the remaining helpers operate on
 * the DtCommonListItemView rows it creates.
 */
package unnamed

import android.content.Context
import android.graphics.Outline
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView
import com.alibaba.android.dingtalkui.grouplist.DtGroupListView
import com.alibaba.android.dingtalkui.widget.DtSwitchView
import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.service.asr.AsrService
import com.alibaba.android.teleconf.chat.setting.ChatDanmakuSetting
import com.alibaba.android.teleconf.mozi.biz.aiagent.AsrSettingHelper
import com.alibaba.android.teleconf.mozi.biz.purchase.ConfBizFunction
import com.alibaba.android.teleconf.mozi.setting.data.OnSettingClickListener
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey
import com.alibaba.android.teleconf.mozi.setting.data.item.ApplySpeakSetting
import com.alibaba.android.teleconf.mozi.setting.data.item.ConfThemeSetting
import com.alibaba.android.teleconf.mozi.setting.data.item.EnhanceNoiseMusicModeSetting
import com.alibaba.android.teleconf.mozi.setting.data.item.EnhanceNoiseType
import com.alibaba.android.teleconf.mozi.setting.data.item.SpeakerModeVadSetting
import com.alibaba.android.teleconf.mozi.setting.data.item.VideoMirrorSetting
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils
import com.alibaba.android.teleconf.utils.OnSettingSelectListener

/**
 * Holds no state of its own, so every build call reads fresh values from settings, flags and the
 * session it is given; two groups built at different times can show different values for the same
 * setting.
 */
@Suppress("DEPRECATION")
object ConfSettingsHelper {

    /**
     * Builds the AI speech-recognition group: one auto-ASR switch for everyone, plus an allow-ASR
     * switch whose presence and handler depend on whether a session exists and whether the user
     * hosts it.
     */
    fun buildAiAgentGroup(context: Context, confSession: IConfSession?): SettingGroup {
        val items: MutableList<ConfSettingItem> = java.util.ArrayList()

        // Without a session or its conf info, the current user's corp id is used, so the auto-ASR
        // switch still gets an org to look up before a meeting exists.
        val corpId = if (confSession == null || confSession.confInfo == null)
            ContactManager.getCurrentCorpId()
        else
            confSession.confInfo.getCorpId()

        // The initial state is looked up per org, but the handler stores a per-user value through
        // AsrSettingHelper.setUserEnabled; the read and the write go through different
        // AsrSettingHelper calls.
        items.add(
            SwitchItem(
                R.id.conf_manage_item_ai_auto_asr,
                ResourceUtils.getString(context, R.string.dt_conf_ai_agent_auto_asr),
                ResourceUtils.getString(context, R.string.dt_conf_setting_enabled_for_all_conf),
                AsrSettingHelper.isAsrEnabled(ContactManager.getOrgIdByCorpId(corpId)),
                object : DtSwitchView.OnCheckedChangeListener {
                    override fun onCheckChanged(view: View?, isChecked: Boolean) {
                        onAutoAsrChanged(view, isChecked)
                    }
                })
        )
        // With no session, the allow-ASR switch is always added and its handler only saves the
        // local preference. With a session, only a host gets the row, and its handler also pushes
        // the change to the meeting. A non-host in a meeting sees only the auto-ASR row.
        if (confSession == null) {
            items.add(
                SwitchItem(
                    R.id.conf_manage_item_ai_allow_asr,
                    ResourceUtils.getString(context, R.string.dt_conf_ai_agent_allow_asr),
                    ResourceUtils.getString(context, R.string.dt_conf_ai_setting_tips),
                    AsrSettingHelper.isAllowAllParticipantsStart(),
                    object : DtSwitchView.OnCheckedChangeListener {
                        override fun onCheckChanged(view: View?, isChecked: Boolean) {
                            onAllowAsrChanged(view, isChecked)
                        }
                    })
            )
        } else {
            // The session is known to be non-null in this branch, so the host's handler can
            // capture it directly.
            if (confSession.self.isHost(true)) {
                items.add(
                    SwitchItem(
                        R.id.conf_manage_item_ai_allow_asr,
                        ResourceUtils.getString(context, R.string.dt_conf_ai_agent_allow_asr),
                        ResourceUtils.getString(context, R.string.dt_conf_ai_setting_tips),
                        AsrSettingHelper.isAllowAllParticipantsStart(),
                        object : DtSwitchView.OnCheckedChangeListener {
                            override fun onCheckChanged(view: View?, isChecked: Boolean) {
                                onAllowAsrChangedForHost(confSession, view, isChecked)
                            }
                        })
                )

            }
        }

        // The title comes from the same string resource whether or not a session exists, and the
        // null third argument passes no disabled-click listener, so renderGroups neither dims this
        // group nor shows its mask.
        return SettingGroup(
            confSession.let { context.getString(R.string.dt_conf_ai_setting) }, items, null
        )
    }

    /**
     * Sends one of two analytics event names chosen by the new state, then saves it as the user's
     * preference.
     */
    private fun onAutoAsrChanged(view: View?, isChecked: Boolean) {
        Analytics.trackEvent(if (isChecked) "Inmeeting_setting_ai_auto_open_asr_on" else "Inmeeting_setting_ai_auto_open_asr_off")
        AsrSettingHelper.setUserEnabled(isChecked)
    }

    /**
     * Used only when there is no session, so the value is just saved locally through
     * AsrSettingHelper.
     */
    private fun onAllowAsrChanged(view: View?, isChecked: Boolean) {
        Analytics.trackEvent(if (isChecked) "Inmeeting_setting_ai_allow_asr_on" else "Inmeeting_setting_ai_allow_asr_off")
        AsrSettingHelper.setAllowAllParticipantsStart2(isChecked)
    }

    /**
     * The local preference is written first, so it changes even when the session has no
     * AsrService.
     */
    private fun onAllowAsrChangedForHost(
        confSession: IConfSession,
        view: View?,
        isChecked: Boolean
    ) {
        Analytics.trackEvent(if (isChecked) "Inmeeting_setting_ai_allow_asr_on" else "Inmeeting_setting_ai_allow_asr_off")
        AsrSettingHelper.setAllowAllParticipantsStart2(isChecked)
        // getAPI may return null; the safe call below then skips the remote update, and the null
        // callback means the call's result is not observed here.
        val api = confSession.getAPI(
            AsrService::class.java
        )
        api?.enableParticipantsStartAsr(isChecked, null)
    }

    /**
     * Same as buildFeatureGroup with the theme row always requested.
     */
    fun buildFeatureGroupWithTheme(
        context: Context,
        title: String,
        listener: OnSettingClickListener?,
        isPreConf: Boolean
    ): SettingGroup {
        return buildFeatureGroup(context, title, listener, isPreConf, true)
    }

    /**
     * Builds the general feature group. The row order is fixed: cloud record, theme, auto-hide
     * controls, apply-to-speak, chat danmaku, speaker VAD. Every row except cloud record is added
     * only when its setting node exists (and, for chat danmaku, when the flavor flag is on), so a
     * missing node drops that row without shifting the others.
     */
    fun buildFeatureGroup(
        context: Context,
        title: String,
        listener: OnSettingClickListener?,
        isPreConf: Boolean,
        showThemeSettings: Boolean
    ): SettingGroup {
        val items: MutableList<ConfSettingItem> = java.util.ArrayList()

        // In a meeting (isPreConf false) the cloud-record row is always shown; before a meeting it
        // appears only when the cloud-record flag is on. Example: isPreConf true with the flag off
        // gives no cloud-record row.
        if (ConferenceFlags.isCloudRecordSettingEnabled() || !isPreConf) {
            items.add(
                ActionItem(
                    R.id.conf_manage_item_cloud_record,
                    ResourceUtils.getString(context, R.string.dt_conf_cloud_record),
                    null,
                    null
                ) { v ->
                    onCloudRecordClick(
                        listener,
                        v
                    )
                })
        }

        // The theme row needs both the caller's request and a Theme setting node; the node's value
        // is not read, because the label comes from ThemeManager.
        if (showThemeSettings) {
            val confThemeSetting: ConfThemeSetting? =
                SettingsReader.getSetting(TeleSettingKey.Theme) as ConfThemeSetting?
            if (confThemeSetting != null) {
                val theme: String? = ThemeManager.getThemeMode()
                // an unknown or missing theme mode is shown as dark
                val actionLabelRes: Int = if (TextUtils.isEmpty(theme)) {
                    R.string.dt_conf_video_setting_appearance_dark
                } else {
                    // Example mapping: "light" gives the light label, "default" gives
                    // follow-system, "app" gives follow-app; any other non-empty value falls to
                    // dark, just as an empty one does.
                    when (theme) {
                        "light" -> R.string.dt_conf_video_setting_appearance_light
                        "default" -> R.string.dt_conf_video_setting_appearance_follow_system
                        "app" -> R.string.dt_conf_video_setting_appearance_follow_app
                        else -> R.string.dt_conf_video_setting_appearance_dark
                    }
                }
                // The current mode appears as the row's action text; tapping only forwards the
                // theme id, so the listener must open whatever chooser it uses and rebuild the
                // group to refresh this label.
                items.add(
                    ActionItem(
                        R.id.conf_manage_item_theme,
                        ResourceUtils.getString(
                            context,
                            R.string.dt_conf_video_setting_appearance
                        ),
                        null,
                        ResourceUtils.getString(context, actionLabelRes)
                    ) { v ->
                        onThemeClick(
                            listener,
                            v
                        )
                    })
            }
        }

        // The same AutoHideSetting instance supplies the initial state and receives the write,
        // because the listener object captures it.
        val autoHideSetting: AutoHideSetting? =
            SettingsReader.getSetting(TeleSettingKey.AutoHideConfControl) as AutoHideSetting?
        if (autoHideSetting != null) {
            items.add(
                SwitchItem(
                    R.id.conf_manage_item_auto_hide_conf_control,
                    ResourceUtils.getString(context, R.string.dt_conf_mozi_auto_hide_bar),
                    null,
                    autoHideSetting.isEnabled(),
                    object : DtSwitchView.OnCheckedChangeListener {
                        override fun onCheckChanged(view: View?, isChecked: Boolean) {
                            onAutoHideChanged(
                                autoHideSetting,
                                view,
                                isChecked
                            )
                        }
                    })
            )
        }

        // Same pattern as auto-hide: no node means no row, and toggling writes straight into the
        // captured node.
        val applySpeakSetting: ApplySpeakSetting? =
            SettingsReader.getSetting(TeleSettingKey.ShowApplySpeak) as ApplySpeakSetting?
        if (applySpeakSetting != null) {
            items.add(
                SwitchItem(
                    R.id.conf_manage_item_apply_speak_dialog,
                    ResourceUtils.getString(context, R.string.dt_conf_apply_cancel_mute_setting_title),
                    null,
                    applySpeakSetting.isEnabled(),
                    object : DtSwitchView.OnCheckedChangeListener {
                        override fun onCheckChanged(view: View?, isChecked: Boolean) {
                            onApplySpeakChanged(
                                applySpeakSetting,
                                view,
                                isChecked
                            )
                        }
                    })
            )
        }

        // The flavor flag is checked before the lookup, so with the flag off the danmaku setting
        // is never read.
        if (TeleFlavorConfigUtils.isChatDanmakuEnabled()) {
            val chatDanmakuSetting: ChatDanmakuSetting? =
                SettingsReader.getSetting(TeleSettingKey.ChatDanmaku) as ChatDanmakuSetting?
            if (chatDanmakuSetting != null) {
                items.add(
                    SwitchItem(
                        R.id.conf_manage_item_show_chat,
                        ResourceUtils.getString(context, R.string.dt_conf_show_chat_danmaku),
                        ResourceUtils.getString(context, R.string.dt_conf_chat_show_danmaku_subtitle),
                        chatDanmakuSetting.isEnabled(),
                        object : DtSwitchView.OnCheckedChangeListener {
                            override fun onCheckChanged(view: View?, isChecked: Boolean) {
                                onChatDanmakuChanged(
                                    chatDanmakuSetting,
                                    view,
                                    isChecked
                                )
                            }
                        })
                )
            }
        }

        // Unlike the other switches, this one reads and writes through getValue/setValue rather
        // than isEnabled/setEnabled.
        val speakerModeVadSetting: SpeakerModeVadSetting? =
            SettingsReader.getSetting(TeleSettingKey.SpeakerModeVad) as SpeakerModeVadSetting?
        if (speakerModeVadSetting != null) {
            items.add(
                SwitchItem(
                    R.id.conf_manage_item_speaker_first,
                    ResourceUtils.getString(context, R.string.dt_conf_setting_voice_encourage),
                    ResourceUtils.getString(context, R.string.dt_conf_setting_voice_encourage_hint),
                    speakerModeVadSetting.getValue(false),
                    object : DtSwitchView.OnCheckedChangeListener {
                        override fun onCheckChanged(view: View?, isChecked: Boolean) {
                            onSpeakerVadChanged(
                                speakerModeVadSetting,
                                view,
                                isChecked
                            )
                        }
                    })
            )
        }

        return SettingGroup(title, items)
    }

    /**
     * Each click helper reports a fixed item id, and a null listener turns the click into a no-op.
     */
    private fun onCloudRecordClick(listener: OnSettingClickListener?, view: View?) {
        if (listener != null) {
            listener.onClick(R.id.conf_manage_item_cloud_record)
        }
    }

    private fun onThemeClick(listener: OnSettingClickListener?, view: View?) {
        if (listener != null) {
            listener.onClick(R.id.conf_manage_item_theme)
        }
    }

    /**
     * Write-through handler: the switch state is saved into the node with nothing else changing;
     * the same shape repeats in the handlers below.
     */
    private fun onAutoHideChanged(autoHideSetting: AutoHideSetting, view: View?, isChecked: Boolean) {
        autoHideSetting.setEnabled(isChecked)
    }

    private fun onApplySpeakChanged(
        applySpeakSetting: ApplySpeakSetting,
        cb: View?,
        isChecked: Boolean
    ) {
        applySpeakSetting.setEnabled(isChecked)
    }

    private fun onChatDanmakuChanged(
        chatDanmakuSetting: ChatDanmakuSetting,
        view: View?,
        isChecked: Boolean
    ) {
        chatDanmakuSetting.setEnabled(isChecked)
    }

    private fun onSpeakerVadChanged(
        speakerModeVadSetting: SpeakerModeVadSetting,
        view: View?,
        isChecked: Boolean
    ) {
        speakerModeVadSetting.setValue(isChecked)
    }

    /**
     * Builds the privacy group. Privilege description and report rows depend on flavor flags, and
     * collect-info is always last. Example: with both flags off the group holds just the
     * collect-info row.
     */
    fun buildPrivacyGroup(
        context: Context,
        title: String,
        listener: OnSettingClickListener?
    ): SettingGroup {
        val items: MutableList<ConfSettingItem> = java.util.ArrayList()

        if (TeleFlavorConfigUtils.isPrivilegeDescriptionEnabled()) {
            items.add(
                ActionItem(
                    R.id.conf_manage_item_privilege_description,
                    ResourceUtils.getString(context, R.string.dt_conf_privilege_description),
                    null,
                    null
                ) { v ->
                    onPrivilegeClick(
                        listener,
                        v
                    )
                })
        }
        if (TeleFlavorConfigUtils.isReportEnabled()) {
            items.add(
                ActionItem(
                    R.id.conf_manage_item_report,
                    ResourceUtils.getString(context, R.string.dt_conf_screen_share_report),
                    null,
                    null
                ) { v ->
                    onReportClick(
                        listener,
                        v
                    )
                })
        }
        // Added unconditionally, so this group is never empty.
        items.add(
            ActionItem(
                R.id.conf_manage_item_collect_info,
                ResourceUtils.getString(context, R.string.dt_conf_collection_info),
                null,
                null
            ) { v ->
                onCollectInfoClick(
                    listener,
                    v
                )
            })

        return SettingGroup(title, items)
    }

    private fun onPrivilegeClick(listener: OnSettingClickListener?, view: View?) {
        if (listener != null) {
            listener.onClick(R.id.conf_manage_item_privilege_description)
        }
    }

    private fun onReportClick(listener: OnSettingClickListener?, view: View?) {
        if (listener != null) {
            listener.onClick(R.id.conf_manage_item_report)
        }
    }

    private fun onCollectInfoClick(listener: OnSettingClickListener?, view: View?) {
        if (listener != null) {
            listener.onClick(R.id.conf_manage_item_collect_info)
        }
    }

    /**
     * Builds the video group: mirror, speed mode, stabilization and auto-focus. Each
     * setting-backed row appears only when its node exists.
     */
    fun buildVideoGroup(context: Context, title: String, isPreConf: Boolean): SettingGroup {
        val items: MutableList<ConfSettingItem> = java.util.ArrayList()

        val videoMirrorSetting: VideoMirrorSetting? =
            SettingsReader.getSetting(TeleSettingKey.VideoMirror) as VideoMirrorSetting?
        if (videoMirrorSetting != null) {
            items.add(
                SwitchItem(
                    R.id.conf_manage_item_cam_mirror,
                    ResourceUtils.getString(context, R.string.dt_conf_video_mirror),
                    ResourceUtils.getString(context, R.string.dt_conf_video_mirror_footnote),
                    videoMirrorSetting.isEnabled(),
                    object : DtSwitchView.OnCheckedChangeListener {
                        override fun onCheckChanged(view: View?, isChecked: Boolean) {
                            onVideoMirrorChanged(
                                videoMirrorSetting,
                                view,
                                isChecked
                            )
                        }
                    })
            )
        }

        // The speed-mode row is placed here only when the weak-net flag is off and a meeting is
        // running. When the flag is on, buildInMeetingGroup adds it instead, so for in-meeting
        // calls where both groups are built it appears in exactly one of them.
        if (!ConferenceFlags.isUpDownWeakNetOptEnabled() && !isPreConf) {
            // The current session is read once at build time and captured by the listener, so a
            // later toggle acts on this session even if the engine's current session has changed
            // by then.
            val session: IConfSession? = ConfEngine.getInstance().getCurrentSession()
            items.add(
                SwitchItem(
                    R.id.conf_manage_item_audio_mode,
                    ResourceUtils.getString(context, R.string.dt_conf_speed_mode),
                    ResourceUtils.getString(context, R.string.dt_conf_speed_mode_desc),
                    ConfSessionUtils.isSpeedModeEnabled(
                        session
                    ),
                    object : DtSwitchView.OnCheckedChangeListener {
                        override fun onCheckChanged(view: View?, isChecked: Boolean) {
                            onSpeedModeChanged(
                                session,
                                view,
                                isChecked
                            )
                        }
                    })
            )
        }

        val videoStabilizationSetting: VideoStabilizationSetting? =
            SettingsReader.getSetting(TeleSettingKey.VideoStabilization) as VideoStabilizationSetting?
        if (videoStabilizationSetting != null) {
            items.add(
                SwitchItem(
                    R.id.conf_manage_item_video_stabilization,
                    ResourceUtils.getString(context, R.string.dt_conf_mozi_video_stabilization),
                    null,
                    videoStabilizationSetting.isEnabled(),
                    object : DtSwitchView.OnCheckedChangeListener {
                        override fun onCheckChanged(view: View?, isChecked: Boolean) {
                            onVideoStabilizationChanged(
                                videoStabilizationSetting,
                                view,
                                isChecked
                            )
                        }
                    })
            )
        }

        val videoAutoFocusSetting: VideoAutoFocusSetting? =
            SettingsReader.getSetting(TeleSettingKey.VideoAutoFocusing) as VideoAutoFocusSetting?
        if (videoAutoFocusSetting != null) {
            items.add(
                SwitchItem(
                    R.id.conf_manage_item_video_auto_focus,
                    ResourceUtils.getString(context, R.string.dt_conf_mozi_video_auto_focusing),
                    null,
                    videoAutoFocusSetting.isEnabled(),
                    object : DtSwitchView.OnCheckedChangeListener {
                        override fun onCheckChanged(view: View?, isChecked: Boolean) {
                            onVideoAutoFocusChanged(
                                videoAutoFocusSetting,
                                view,
                                isChecked
                            )
                        }
                    })
            )
        }

        return SettingGroup(title, items)
    }

    private fun onVideoMirrorChanged(
        videoMirrorSetting: VideoMirrorSetting,
        view: View?,
        isChecked: Boolean
    ) {
        videoMirrorSetting.setEnabled(isChecked)
    }

    /**
     * Speed-mode handler for the in-meeting group. It does everything onSpeedModeChanged does and
     * then sends a ConfTracker report whose event name depends on the new state, using a fixed
     * module and level.
     */
    private fun onSpeedModeToggled(session: IConfSession?, buttonView: View?, isChecked: Boolean) {
        Analytics.reportTalentUt("a21hs.b67393872", if (isChecked) "openVoiceMode" else "closeVoiceMode")
        ConfSessionUtils.setSpeedMode(session, isChecked, "cause_speed_mode_manual")
        val event: String = if (isChecked) "open_audio_mode" else "close_audio_mode"
        val module: String = "[network][media]"
        val level: String = "8"
        ConfTracker.report(session, event, null, module, level)
    }

    /**
     * Speed-mode handler for the video group: analytics plus the mode change, tagged with the
     * manual cause string, and no ConfTracker report.
     */
    private fun onSpeedModeChanged(session: IConfSession?, buttonView: View?, isChecked: Boolean) {
        Analytics.reportTalentUt("a21hs.b67393872", if (isChecked) "openVoiceMode" else "closeVoiceMode")
        ConfSessionUtils.setSpeedMode(session, isChecked, "cause_speed_mode_manual")
    }

    private fun onVideoStabilizationChanged(
        videoStabilizationSetting: VideoStabilizationSetting,
        buttonView: View?,
        isChecked: Boolean
    ) {
        videoStabilizationSetting.setEnabled(isChecked)
    }

    private fun onVideoAutoFocusChanged(
        videoAutoFocusSetting: VideoAutoFocusSetting,
        buttonView: View?,
        isChecked: Boolean
    ) {
        videoAutoFocusSetting.setEnabled(isChecked)
    }

    /**
     * With no preset node the switch was built unchecked and toggling it stores nothing.
     */
    private fun onMicMuteChanged(
        preset: TeleSettingNode?,
        cb: View?,
        isChecked: Boolean
    ) {
        if (preset != null) {
            preset.setEnabled(isChecked)
        }
    }

    private fun onNoiseSuppressionClick(listener: OnSettingClickListener?, view: View?) {
        if (listener != null) {
            listener.onClick(R.id.conf_manage_item_noise_suppression)
        }
    }

    /**
     * Mutates the NoiseMusicMode snapshot captured at build time and saves the whole object back.
     * The same object is given to the noise-suppression row, so later reads of that instance see
     * the new music flag. When current is null, which happens when the setting is null, nothing is
     * stored.
     */
    private fun onMusicModeChanged(
        current: NoiseMusicMode?,
        setting: EnhanceNoiseMusicModeSetting?,
        buttonView: View?,
        isChecked: Boolean
    ) {
        if (current != null) {
            current.setMusicMode(isChecked)
            setting?.set(current)
        }
    }

    private fun onBadNetworkCallChanged(
        setting: BadNetworkSetting?,
        cb: View?,
        isChecked: Boolean
    ) {
        if (setting != null) {
            setting.setEnabled(isChecked)
        }
    }

    /**
     * Works out the mute-on-join description from the session's remote extension, falling back to
     * a local default. Example: a null session or an empty value uses TeleConfEnabledChecker's
     * default; "-1" gives the device-open message; "0" or any text that fails to parse gives the
     * second string; any other integer, such as "3", gives the third.
     */
    fun getMuteOnJoinDescription(confSession: IConfSession?, context: Context?): String {
        val remote_mute_str = confSession?.remoteExtension?.getString("mute_on_join")
        var local_mute = 0
        if (TextUtils.isEmpty(remote_mute_str)) {
            local_mute = TeleConfEnabledChecker.getMuteOnJoinDefault()
        } else {
            var forceMute = 0
            // The remote value is known to be non-empty here; a parse failure is swallowed and
            // leaves forceMute at 0, which the checks below treat like an explicit "0".
            try {
                forceMute = remote_mute_str!!.toInt()
            } catch (e: Exception) {

            }
            local_mute = forceMute
        }
        var featureDescription: String
        if (local_mute == -1) {
            featureDescription =
                ResourceUtils.getString(context, R.string.dt_conf_mozi_device_open_message)
        } else if (local_mute == 0) {
            featureDescription = ResourceUtils.getString(context, R.string.df_conf_watermark_not_enabled)
        } else {
            featureDescription =
                ResourceUtils.getString(context, R.string.dt_conf_video_auto_mute_more_then_count)
        }
        return featureDescription
    }

    /**
     * Builds the in-meeting group: mute-on-join, speed mode (flag-gated), noise suppression, music
     * mode and bad-network call-me (gated). confSession defaults to null, in which case the
     * speed-mode row reads and writes with a null session.
     */
    fun buildInMeetingGroup(
        context: Context,
        title: String,
        listener: OnSettingClickListener?,
        isPreConf: Boolean,
        confSession: IConfSession? = null
    ): SettingGroup {
        val items: MutableList<ConfSettingItem> = java.util.ArrayList()
        // The mute row is added even when this node is missing; it then starts unchecked and
        // toggling it has no effect.
        val micDefaultMutePreset =
            SettingsReader.getSetting(TeleSettingKey.MicDefaultMutePreset)
                    as TeleSettingNode?
        items.add(
            SwitchItem(
                R.id.conf_manage_item_mute_when_join,
                ResourceUtils.getString(context, R.string.dt_conf_mute_mic_when_join),
                null,
                micDefaultMutePreset != null && micDefaultMutePreset.isEnabled(),
                object : DtSwitchView.OnCheckedChangeListener {
                    override fun onCheckChanged(cb: View?, isChecked: Boolean) {
                        onMicMuteChanged(
                            micDefaultMutePreset,
                            cb,
                            isChecked
                        )
                    }
                })
        )
        // The mirror of the check in buildVideoGroup: with the weak-net flag on, speed mode lives
        // here and uses the passed session rather than the engine's current one.
        if (ConferenceFlags.isUpDownWeakNetOptEnabled() && !isPreConf) {
            items.add(
                SwitchItem(
                    R.id.conf_manage_item_audio_mode,
                    ResourceUtils.getString(context, R.string.dt_conf_speed_mode),
                    ResourceUtils.getString(context, R.string.dt_conf_speed_mode_desc),
                    ConfSessionUtils.isSpeedModeEnabled(
                        confSession
                    ),
                    object : DtSwitchView.OnCheckedChangeListener {
                        override fun onCheckChanged(view: View?, isChecked: Boolean) {
                            onSpeedModeToggled(
                                confSession,
                                view,
                                isChecked
                            )
                        }
                    })
            )
        }

        // A fresh NoiseMusicMode is passed to get and the result becomes one snapshot that both
        // the noise-suppression label and the music-mode switch below share; it is null only when
        // the setting node is missing.
        val enhanceNoiseMusicModeSetting: EnhanceNoiseMusicModeSetting? =
            SettingsReader.getSetting(TeleSettingKey.EnhanceNoiseMusicMode) as EnhanceNoiseMusicModeSetting?
        val noiseMusicMode: NoiseMusicMode? =
            if (enhanceNoiseMusicModeSetting != null) enhanceNoiseMusicModeSetting.get(
                NoiseMusicMode()
            ) else null
        // The action text shows the current noise level; it is an empty string when the snapshot
        // is null or the type is unrecognised.
        items.add(
            ActionItem(
                R.id.conf_manage_item_noise_suppression,
                ResourceUtils.getString(
                    context,
                    R.string.dt_conf_video_enhance_noise_v2
                ),
                ResourceUtils.getString(
                    context,
                    R.string.dt_conf_video_enhance_noise_detail
                ),
                getNoiseSuppressionText(context, noiseMusicMode)
            ) { v -> onNoiseSuppressionClick(listener, v) })
        // Always added; with no snapshot it starts unchecked and toggling stores nothing.
        items.add(
            SwitchItem(
                R.id.conf_manage_item_music_mode,
                ResourceUtils.getString(context, R.string.dt_mozi_music_mode),
                ResourceUtils.getString(context, R.string.dt_mozi_high_music_mode_detail),
                noiseMusicMode != null && noiseMusicMode.isMusicMode(),
                object : DtSwitchView.OnCheckedChangeListener {
                    override fun onCheckChanged(cb: View?, isChecked: Boolean) {
                        onMusicModeChanged(
                            noiseMusicMode,
                            enhanceNoiseMusicModeSetting,
                            cb,
                            isChecked
                        )
                    }
                })
        )
        // This gate checks the feature against the engine's current session, not the confSession
        // parameter.
        if (!isPreConf && FeatureSwitch.isFunctionEnabled(
                ConfEngine.getInstance().getCurrentSession(),
                ConfBizFunction.PstnInviteV2
            )
        ) {
            // The row is added even when this node is missing; it then starts unchecked and
            // toggles are dropped by onBadNetworkCallChanged.
            val business_BadNetworkCallMeTip =
                SettingsReader.getSetting(TeleSettingKey.BadNetworkCallSelfHint)
                        as BadNetworkSetting?
            items.add(
                SwitchItem(
                    R.id.conf_manage_item_call_me,
                    ResourceUtils.getString(context, R.string.dt_conf_mozi_bad_network_call_me_tip),
                    ResourceUtils.getString(
                        context,
                        R.string.dt_conf_mozi_bad_network_call_me_tip_detail
                    ),
                    business_BadNetworkCallMeTip != null && business_BadNetworkCallMeTip.isEnabled(),
                    object : DtSwitchView.OnCheckedChangeListener {
                        override fun onCheckChanged(cb: View?, isChecked: Boolean) {
                            onBadNetworkCallChanged(
                                business_BadNetworkCallMeTip,
                                cb,
                                isChecked
                            )
                        }
                    })
            )
        }
        return SettingGroup(title, items)
    }

    /**
     * Renders each group as an inflated section with an optional title and a rounded list, then
     * one DtCommonListItemView per item. itemConfig runs after each row is fully set up and
     * receives the row's index within its own group. Example: groups of 3 and 2 items give indices
     * 0, 1, 2, 0, 1.
     */
    fun renderGroups(
        container: ViewGroup,
        groups: List<SettingGroup>,
        itemConfig: ((itemView: DtCommonListItemView, index: Int) -> Unit)? = null
    ) {
        val ctx = container.context
        groups.forEach { group ->
            // group title
            val itemView =
                LayoutInflater.from(ctx)
                    .inflate(R.layout.lyt_tele_conf_setting_group_item, container, false)
            val title = itemView.findViewById<TextView>(R.id.conf_setting_group_title)
            // group content
            val groupList: DtGroupListView =
                itemView.findViewById<DtGroupListView>(R.id.conf_setting_group_list)
            // Clipping to the rounded outline makes the row backgrounds follow the list's corners
            // instead of drawing square over them.
            groupList.clipToOutline = true
            groupList.outlineProvider = RoundOutlineProvider()
            // add group
            container.addView(itemView)

            // An empty title hides the header, which is how the untitled voice-print group ends up
            // with no heading.
            title.visibility = if (group.title.isNotEmpty()) View.VISIBLE else View.GONE
            title.text = group.title

            // a disabled group is dimmed and its mask takes the clicks
            val groupDisableClickListener = group.disabledClickListener
            // The disabled-click listener both triggers the dimming and becomes the mask's click
            // handler.
            if (groupDisableClickListener != null) {
                itemView.apply {
                    this.alpha = 0.24f
                    var maskView = this.findViewById<View>(R.id.conf_setting_group_mask)
                    maskView?.visibility = View.VISIBLE
                    maskView?.setOnClickListener(groupDisableClickListener)
                }
            }

            for (i in group.items.indices) {
                val item = group.items[i]
                // A new view is made for each item, and its id is set to the item's id so the row
                // can later be found by that id.
                val itemView = DtCommonListItemView(ctx)

                itemView.id = item.id
                // When the 80 UI style flag is on, the manual theme colors in this loop are
                // skipped and the view keeps its default styling.
                if (!ConferenceFlags.isUiStyle80Enabled()) {
                    itemView.setBackgroundColor(
                        ThemeResolver.resolveColor(
                            ctx,
                            R.attr.tele_ui_attr_cell_item_bg_color,
                            R.color.ui_common_fg_z1_color
                        )
                    )
                }
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the list's width
                // and sizes to its own content.
                groupList.addView(itemView, ViewGroup.LayoutParams(-1, -2))
                itemView.setActionType(item.actionType)

                itemView.setTitleType(2)
                itemView.setTitleText(item.title)
                itemView.setSubTitleText(item.subTitle)

                if (!ConferenceFlags.isUiStyle80Enabled()) {
                    itemView.titleMain.setTextColor(
                        ThemeResolver.resolveColor(
                            ctx,
                            R.attr.tele_ui_attr_common_level1_base,
                            R.color.ui_common_level1_base_color
                        )
                    )
                    itemView.titleSub1.setTextColor(
                        ThemeResolver.resolveColor(
                            ctx,
                            R.attr.tele_ui_attr_common_level3_base,
                            R.color.ui_common_level3_base_color
                        )
                    )
                }

                // The safe calls allow for missing title views; long texts wrap up to five lines.
                itemView.getTitleMain()?.maxLines = 5
                itemView.getTitleSub1()?.maxLines = 5

                // The tag is copied only when present, so itemConfig can read it back from the
                // view.
                val tag = item.tag
                if (tag != null) {
                    itemView.tag = tag
                }


                // Only these three item kinds get extra setup; any other ConfSettingItem subtype
                // shows just its title and subtitle.
                if (item is ActionItem) {
                    val actionText = itemView.actionTitle
                    TextViewUtils.setText(actionText, item.actionText)
                    if (!ConferenceFlags.isUiStyle80Enabled()) {
                        actionText.setTextColor(
                            ThemeResolver.resolveColor(
                                ctx,
                                R.attr.tele_ui_attr_common_level3_base,
                                R.color.ui_common_level3_base_color
                            )
                        )
                    }
                    actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiDimens.actionTextSize)

                    if (!ConferenceFlags.isUiStyle80Enabled()) {
                        itemView.rightArrow.setTextColor(
                            ThemeResolver.resolveColor(
                                ctx,
                                R.attr.tele_ui_attr_common_level3_base,
                                R.color.ui_common_level3_base_color
                            )
                        )
                    }
                    // A row with no action text gives the action area weight 0.5f and one with
                    // text gets 2.5f, leaving room for labels such as the current theme name.
                    itemView.setActionLayoutWeight(if (item.actionText.isNullOrEmpty()) 0.5f else 2.5f)
                    itemView.setOnClickListener(item.clickListener)
                } else if (item is SwitchItem) {
                    // The checked state is set before the listener is attached, so the initial
                    // value does not trigger the handler and write it back.
                    itemView.switch.setChecked(item.isChecked)
                    itemView.switch.setOnCheckedChangeListener(item.checkedChangeListener)
                } else if (item is AvatarItem) {
                    // Avatar rows show the item's icon text in the avatar, then set up the action
                    // text and click listener the same way ActionItem rows do, without the theme
                    // colors.
                    itemView.setAvatarType(1)
                    itemView.getIftAvatarView()?.run {
                        text = item.iconText
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, UiDimens.avatarTextSize)
                        setTextColor(ResourceUtils.getColor(ctx, R.color.ui_common_level1_base_color))
                    }


                    var actionText = itemView.actionTitle
                    TextViewUtils.setText(actionText, item.actionText)
                    actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiDimens.actionTextSize)
                    itemView.setActionLayoutWeight(if (item.actionText.isNullOrEmpty()) 0.5f else 2.5f)
                    itemView.setOnClickListener(item.clickListener)
                }

                // Runs last, so anything the callback changes on the row overrides the defaults
                // set above.
                itemConfig?.let { it(itemView, i) }
            }
        }
    }

    /**
     * Reads the view's current width and height each time an outline is requested, so the rounding
     * follows size changes; the corner radius is the same for every view.
     */
    class RoundOutlineProvider :
        ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(
                0, 0, view.width, view.height, UiDimens.cornerRadius
            )
        }
    }

    /**
     * Maps the session's remote "mute_on_join" value to a forced-mute label: -1 gives
     * force-enable, 0 gives force-disable, and every other result of NumberUtils.parseInt gives
     * the auto-mute label.
     */
    fun getForcedMuteText(confSession: IConfSession?, context: Context?): String {
        val remoteMuteValue = confSession?.remoteExtension?.getString("mute_on_join")
        val forcedMute = NumberUtils.parseInt(remoteMuteValue)
        val resId: String = if (forcedMute == -1) {
            ResourceUtils.getString(
                context,
                R.string.dt_conf_mute_on_join_force_enable
            )
        } else if (forcedMute == 0) {
            ResourceUtils.getString(
                context,
                R.string.dt_conf_mute_on_join_force_disable
            )
        } else {
            ResourceUtils.getString(
                context,
                R.string.dt_conf_mute_on_join_force_auto_mute_over_6
            )
        }
        return resId
    }

    /**
     * A null mode, null type or unmatched value all give an empty string, which renderGroups then
     * treats as "no action text".
     */
    fun getNoiseSuppressionText(context: Context?, current: NoiseMusicMode?): String {
        val v = current?.getNoiseType()?.value
        return when (v) {
            EnhanceNoiseType.CLOSE.value -> ResourceUtils.getString(
                context,
                R.string.dt_conf_video_enhance_noise_close
            )
            EnhanceNoiseType.WEAK.value -> ResourceUtils.getString(
                context,
                R.string.dt_conf_video_enhance_noise_weak
            )
            EnhanceNoiseType.STRONG.value -> ResourceUtils.getString(
                context,
                R.string.dt_conf_video_enhance_noise_strong
            )
            else -> ""
        }
    }

    /**
     * Builds an untitled voice-print group. The switch reflects enableVoiceprint; the my-voice row
     * appears when voiceprint is enabled or a recording already exists. Example: enableVoiceprint
     * false with isSelfRecord true still shows the row with the "already" subtitle and the clear
     * action.
     */
    fun buildVoicePrintGroup(
        context: Context,
        enableVoiceprint: Boolean,
        isSelfRecord: Boolean,
        selectListener: OnSettingSelectListener?,
        listener: OnSettingClickListener?
    ): SettingGroup {
        val items: MutableList<ConfSettingItem> = java.util.ArrayList()
        items.add(
            SwitchItem(
                R.id.conf_manage_item_voice_print,
                ResourceUtils.getString(
                    context,
                    R.string.dt_flash_minutes_voice_print
                ),
                ResourceUtils.getString(
                    context,
                    R.string.dt_flash_minutes_voice_print_desc
                ),
                enableVoiceprint,
                object : DtSwitchView.OnCheckedChangeListener {
                    override fun onCheckChanged(buttonView: View?, isChecked: Boolean) {
                        onVoicePrintChanged(
                            selectListener,
                            buttonView,
                            isChecked
                        )
                    }
                })
        )
        if (enableVoiceprint || isSelfRecord) {
            items.add(
                ActionItem(
                    R.id.conf_manage_item_my_voice,
                    ResourceUtils.getString(context, R.string.dt_flash_minutes_my_voice),
                    ResourceUtils.getString(
                        context,
                        if (isSelfRecord) R.string.dt_flash_minutes_my_voice_already else R.string.dt_flash_minutes_my_voice_desc
                    ),
                    ResourceUtils.getString(
                        context,
                        if (isSelfRecord) R.string.ann_clear else R.string.dt_flash_minutes_capture_voice
                    )
                ) { v ->
                    onMyVoiceClick(
                        listener,
                        v
                    )
                })
        }
        return SettingGroup("", items)
    }

    /**
     * Reports the switch change by item id through the select listener, which is what saves it;
     * this helper stores nothing itself.
     */
    private fun onVoicePrintChanged(
        selectListener: OnSettingSelectListener?,
        buttonView: View?,
        isChecked: Boolean
    ) {
        if (selectListener != null) {
            selectListener.onSelectChanged(R.id.conf_manage_item_voice_print, isChecked)
        }
    }

    private fun onMyVoiceClick(listener: OnSettingClickListener?, v: View?) {
        if (listener != null) {
            listener.onClick(R.id.conf_manage_item_my_voice)
        }
    }

    /**
     * Swaps the row's title for a custom layout, so the text has to be set on tv_title here;
     * setTitleText would no longer reach it. Tapping the extra_info view shows the tip.
     */
    fun bindTitleWithTips(itemView: DtCommonListItemView, titleId: Int, tipId: Int) {
        itemView.setTitleType(1)
        itemView.setTitleLayout(R.layout.layout_tele_setting_with_tips_view)
        val title = itemView.findViewById<TextView>(R.id.tv_title)
        title.setText(titleId)
        val tip = itemView.findViewById<TextView>(R.id.extra_info)
        tip.setOnClickListener { v -> showTipWithMaxLine(itemView, tipId, v) }
    }

    /**
     * The tip toast is limited to two lines.
     */
    private fun showTipWithMaxLine(itemView: DtCommonListItemView, tipId: Int, v: View?) {
        val tip = ResourceUtils.getString(itemView.context, tipId)
        ToastManager.getInstance().commonStringNotifyWithMaxLine(tip, 2)
    }

    /**
     * Moves the selector, stops the select view from taking clicks itself and hides the arrow, so
     * option rows react through the row alone.
     */
    fun setupOptionView(optionView: DtCommonListItemView) {
        optionView.setSelectorPosition(2)
        optionView.getSelectView().setClickable(false)
        optionView.getRightArrow().setVisibility(View.GONE)
    }

    /**
     * Null-safe at both levels; renderGroups sets the switch's listener, so calling this on such a
     * row after setup may fire that listener.
     */
    fun setSwitchChecked(itemView: DtCommonListItemView?, isChecked: Boolean) {
        if (itemView != null) {
            val switch = itemView.switch
            switch?.setChecked(isChecked)
        }
    }

    /**
     * Dims the switch and stops it taking taps through its own click listener.
     */
    fun disableSwitch(itemView: DtCommonListItemView) {
        val switch = itemView.switch
        if (switch != null) {
            switch.alpha = 0.4f
            switch.setOnClickListener(null)
            switch.isClickable = false
        }
    }

    /**
     * The switch is dimmed but stays clickable, and taps show the tip message instead.
     */
    fun setSwitchTips(itemView: DtCommonListItemView, tips: String) {
        val switch = itemView.switch
        if (switch != null) {
            switch.alpha = 0.4f
            switch.setOnClickListener { v -> showTipToast(tips, v) }
        }
    }

    private fun showTipToast(tips: String, v: View?) {
        ToastManager.getInstance().commonNotify(tips)
    }

    /**
     * Dims the texts and replaces any row click listener, including the one renderGroups set for
     * ActionItem rows, so a tap now only shows the tip.
     */
    fun setItemTips(itemView: DtCommonListItemView, tips: String) {
        if (itemView.titleMain != null) {
            itemView.titleMain.alpha = 0.4f
        }
        if (itemView.titleSub1 != null) {
            itemView.titleSub1.alpha = 0.4f
        }
        itemView.setOnClickListener { v -> showTipMessage(tips, v) }
    }

    private fun showTipMessage(tips: String, v: View?) {
        ToastManager.getInstance().commonNotify(tips)
    }

    /**
     * Refreshes the noise-suppression row from a NoiseMusicMode. In music mode the title turns
     * grey, the action shows the "close" label and the row is disabled; otherwise the normal color
     * and the current level text come back.
     */
    fun updateNoiseItem(itemView: DtCommonListItemView, tag: NoiseMusicMode) {
        if (tag.isMusicMode()) {
            itemView.titleMain.setTextColor(
                ThemeResolver.resolveColor(
                    itemView.getContext(),
                    R.attr.tele_ui_attr_common_level3_base,
                    R.color.ui_common_level3_base_color
                )
            )
            itemView.getActionTitle().setText(
                ResourceUtils.getString(
                    itemView.getContext(),
                    R.string.dt_conf_video_enhance_noise_close
                )
            )
            // Disabled first, then clickable; on Android S and later the extra flag lets taps
            // still reach the listener while the row looks disabled. Earlier versions lack that
            // call.
            itemView.setEnabled(false)
            itemView.setClickable(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                itemView.setAllowClickWhenDisabled(true)
            }
        } else {
            itemView.titleMain.setTextColor(
                ThemeResolver.resolveColor(
                    itemView.getContext(),
                    R.attr.tele_ui_attr_common_level1_base,
                    R.color.ui_common_level1_base_color
                )
            )
            itemView.getActionTitle().setText(getNoiseSuppressionText(itemView.getContext(), tag))
            // Both flags are restored here, undoing the music-mode branch.
            itemView.setClickable(true)
            itemView.setEnabled(true)
        }
    }
}
