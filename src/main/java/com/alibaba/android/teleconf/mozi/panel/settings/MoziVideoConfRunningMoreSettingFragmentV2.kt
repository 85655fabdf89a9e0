/*
 * Builds and runs the in-meeting settings panel. initView assembles SettingGroup sections
 * according to manage permission and feature flags, then renders them with initItemView as the
 * per-row callback, which caches the rows that later callbacks refresh. Row taps come back through
 * onClick and open child dialog fragments, show a toast, send a report or show a confirm dialog.
 * addListeners and removeListeners pair registrations on the noise setting, the local extension
 * and the ASR service. Voice print state sits in a VoicePrintManager created lazily in
 * addVoicePrintSection.
 */
package com.alibaba.android.teleconf.mozi.panel.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView
import com.alibaba.android.flash.voice.FlashVoicePrintSettingListener
import com.alibaba.android.flash.voice.IFlashVoicePrintFragment
import com.alibaba.android.mozisdk.conf.service.asr.AsrService
import com.alibaba.android.mozisdk.framework.extension.ValueExtension
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog
import com.alibaba.android.teleconf.mozi.biz.aiagent.AsrSettingHelper
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl
import com.alibaba.android.teleconf.mozi.fragment.TeleConfCloudRecordContainerFragment
import com.alibaba.android.teleconf.mozi.fragment.TeleConfEnhanceNoiseContainerFragment
import com.alibaba.android.teleconf.mozi.fragment.TeleConfSettingBaseFragment
import com.alibaba.android.teleconf.mozi.fragment.TeleConfThemeContainerFragment
import com.alibaba.android.teleconf.mozi.fragment.TeleSafeSettingContainerFragment
import com.alibaba.android.teleconf.mozi.manager.MCSViewState
import com.alibaba.android.teleconf.mozi.setting.OnSettingItemClickListener
import com.alibaba.android.teleconf.mozi.setting.SettingItemId
import com.alibaba.android.teleconf.mozi.setting.data.OnSettingClickListener
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey
import com.alibaba.android.teleconf.mozi.setting.data.item.EnhanceNoiseMusicModeSetting
import com.alibaba.android.teleconf.utils.OnSettingSelectListener
import unnamed.ConfSessionUtils
import unnamed.ConfSettingsHelper
import unnamed.ConferenceFlags
import unnamed.FlashLogger
import unnamed.HeaderAlertDialogFragment
import unnamed.NoiseSetting
import unnamed.R
import unnamed.ReportUtils
import unnamed.ResourceUtils
import unnamed.SafetySettingItem
import unnamed.SettingGroup
import unnamed.SettingsReader
import unnamed.ToastUtils
import unnamed.VoicePrintManager

class MoziVideoConfRunningMoreSettingFragmentV2 : TeleConfSettingBaseFragment(),
  OnSettingItemClickListener, OnSettingClickListener, ValueExtension.ValueChangeListener,
  AsrService.AsrObserver, IFlashVoicePrintFragment, FlashVoicePrintSettingListener {

  /**
   * Both flags are read once when the fragment is constructed. asrEnabled gates both adding and
   * removing the ASR observer, so the two calls stay paired for this instance.
   */
  private val asrEnabled = ConferenceFlags.isAsrServiceEnabled()
  private val voicePrintEnabled = ConferenceFlags.isVoicePrintEnabled()
  /**
   * Row views cached by initItemView; they stay null until that row is rendered, so every later
   * update goes through safe calls.
   */
  var noiseItem: DtCommonListItemView? = null
  var aiShareAsrItem: DtCommonListItemView? = null
  /**
   * Created only in addVoicePrintSection when voicePrintEnabled is true; otherwise it stays null
   * and every voice-print call on it does nothing.
   */
  private var voicePrint: VoicePrintManager? = null
  var voicePrintItem: DtCommonListItemView? = null
  var myVoiceItem: DtCommonListItemView? = null

  override val fragmentTitle: String
    get() = ResourceUtils.getString(context, R.string.dt_conference_setting)

  override val pageName: String
    get() = "Meetings_Home_Settings"

  override val pageSpmCnt: String
    get() = "a21hs.b86265943"

  /**
   * Each target is looked up again here rather than cached, and removeListeners repeats the same
   * lookups to undo these registrations.
   */
  override fun addListeners() {
    super.addListeners()
    val tn1 = findNoiseSetting()
    tn1?.addListener(this)
    confSession?.localExtension
      ?.addValueChangeListener(this)
    if (asrEnabled) {
      confSession?.getAPI(AsrService::class.java)
        ?.addObserver(this)
    }
  }

  override fun removeListeners() {
    super.removeListeners()
    val tn1 = findNoiseSetting()
    tn1?.removeListener(this)
    confSession?.localExtension
      ?.removeValueChangeListener(this)
    if (asrEnabled) {
      confSession?.getAPI(AsrService::class.java)
        ?.removeObserver(this)
    }
    // The voice-print listener is registered in addVoicePrintSection, not in addListeners, so this
    // removal undoes the registration made while the view was built.
    voicePrint?.removeListener(this)
  }

  /**
   * Returns a one-row group whose click forwards the safety row id to clickListener; initView
   * passes this fragment, so the tap reaches onClick and opens the safety container.
   */
  fun buildSafetySection(clickListener: OnSettingClickListener): SettingGroup {
    val list = ArrayList<SafetySettingItem>()
    list.add(
      SafetySettingItem(
        R.id.conf_manage_item_safety, ResourceUtils.getString(context, R.string.dt_conf_safe_manager),
        ResourceUtils.getString(context, R.string.dt_conf_safe_manager_description),
        null,
        View.OnClickListener {
          clickListener.onClick(R.id.conf_manage_item_safety)
        })
    )
    return SettingGroup(
      ResourceUtils.getString(context, R.string.dt_conf_running_conf_settings_control_title), list
    )
  }

  /**
   * Picks out rows by view id, caches the ones later callbacks must update and seeds their initial
   * state; rows with other ids are left as rendered.
   */
  fun initItemView(view: DtCommonListItemView, viewType: Int) {
    if (view.id == R.id.conf_manage_item_noise_suppression) {
      noiseItem = view
      val setting = findNoiseSetting()
      if (setting != null) {
        // If either the noise setting or its current value is missing, the row keeps its default
        // rendering.
        val f = setting[NoiseSetting()]
        if (f != null) {
          ConfSettingsHelper.updateNoiseItem(view, f)
        }
      }
    } else if (view.id == R.id.conf_manage_item_ai_share_asr) {
      aiShareAsrItem = view
    } else if (view.id == R.id.conf_manage_item_ai_auto_asr) {
      if (confSession != null && AsrSettingHelper.isForceEnabled(confSession?.confInfo?.orgId!!)) {
        ConfSettingsHelper.setSwitchTips(
          view,
          ResourceUtils.getString(R.string.dt_conf_setting_force_enable_by_admin)
        )
      }
    } else if (view.id == R.id.conf_manage_item_voice_print) {
      voicePrintItem = view
    } else if (view.id == R.id.conf_manage_item_my_voice) {
      myVoiceItem = view
      // The my-voice row acts as an action button: it has no arrow, and its action title uses the
      // theme primary color.
      myVoiceItem?.rightArrow?.visibility = View.GONE
      myVoiceItem?.actionTitle?.setTextColor(
        ResourceUtils.getColor(
          context, R.color.ui_theme_primary1_color
        )
      )
      // The check is non-null only when the manager exists. In that case both callbacks are
      // replayed, so the switch and the my-voice row match the current state at render time
      // instead of waiting for the next listener event.
      if ((voicePrint?.isVoicePrintEnabled()) != null) {
        DDLog.e(
          "MoziVideoConfRunningMoreSettingFragmentV2",
          "MoziVideoConfRunningMoreSettingFragmentV2-initItemView: rpc back, update UI"
        )
        onVoiceSwitchChanged(voicePrint?.isVoicePrintEnabled() ?: false)
        onHasRecordChanged(voicePrint?.hasRecord() ?: false)
      }
    }
  }

  /**
   * Does nothing when the flag is off. A manager already created by an earlier call is reused, and
   * init receives the FlashLogger logger and a null second argument.
   */
  fun addVoicePrintSection(list: MutableList<SettingGroup>) {
    if (!voicePrintEnabled) {
      return
    }
    if (voicePrint == null) {
      voicePrint = VoicePrintManager(childFragmentManager)
    }
    voicePrint?.addListener(this)
    voicePrint?.init(FlashLogger.getLogger(), null)
    list.add(
      ConfSettingsHelper.buildVoicePrintGroup(context!!,
        true,
        false,
        object : OnSettingSelectListener {
          override fun onSelectChanged(viewType: Int, selected: Boolean) {
            // The switch is first reset to the manager's current state and only then is the change
            // requested, so the row shows the manager's value until onVoiceSwitchChanged sets it.
            voicePrintItem?.switch?.setChecked(voicePrint?.isVoicePrintEnabled() ?: false)
            voicePrint?.setVoicePrintEnabled(selected, context)
          }
        },
        object : OnSettingClickListener {
          override fun onClick(viewType: Int) {
            // With a stored recording the row starts voice print; without one it calls
            // stopVoicePrint.
            if (voicePrint?.hasRecord() == true) {
              voicePrint?.startVoicePrint(context)
            } else {
              voicePrint?.stopVoicePrint()
            }
          }
        })
    )
  }

  /**
   * Returns without showing anything when the fragment has no fragment manager or context. Both
   * dialog styles record the confirmation in MCSViewState only on the positive button, and both
   * can be cancelled.
   */
  private fun showCollectInfoDialog() {
    val fragmentManager = getFragmentManager() ?: return
    val context = getContext() ?: return
    if (ConferenceFlags.isUiStyle80Enabled()) {
      val builder = TeleCommonAlertDialog.Builder(context)
      builder.setTitle(R.string.dt_conf_collect_info_confirm_title)
        .setMessage(R.string.dt_conf_collect_info_confirm_msg)
        .setPositiveButton(R.string.dt_conf_collect_info_confirm_confirm) { dialogInterface: DialogInterface, i: Int ->
          dialogInterface.dismiss()
          val state = MCSViewState.getInstance(confSession)
          state?.setCollectInfoConfirmed(true)
        }
        .setNegativeButton(R.string.dt_conf_collect_info_confirm_cancel) { dialogInterface: DialogInterface, i: Int ->
          dialogInterface.dismiss()
        }.setCancelable(true)
      if (!builder.isShowing()) {
        builder.show()
      }
      // The early return keeps the HeaderAlertDialogFragment variant from opening as well.
      return
    }
    val builder = HeaderAlertDialogFragment(context, fragmentManager)
    builder.setTitle(R.string.dt_conf_collect_info_confirm_title)
      .setMessage(R.string.dt_conf_collect_info_confirm_msg)
      .setPositiveButton(R.string.dt_conf_collect_info_confirm_confirm) { dialog: DialogInterface, which: Int ->
        dialog.dismiss()
        val state = MCSViewState.getInstance(confSession)
        state?.setCollectInfoConfirmed(true)
      }
      .setNegativeButton(R.string.dt_conf_collect_info_confirm_cancel) { dialog: DialogInterface, which: Int ->
        dialog.dismiss()
      }.setCancelable(true)
    if (!builder.isShowing()) {
      builder.show()
    }
  }

  /**
   * Section order: safety (only with manage permission), audio, video, AI agent (only with ASR),
   * general, voice print (only when its flag is on), then other. The audio group receives
   * confSession only when the weak-network flag is on.
   */
  fun initView(view: View) {
    val context = view.context
    val list: MutableList<SettingGroup> = ArrayList()
    if (ConfSessionUtils.hasManagePermission(confSession, true)) {
      list.add(buildSafetySection(this))
    }
    if (ConferenceFlags.isUpDownWeakNetOptEnabled()) {
      list.add(
        ConfSettingsHelper.buildInMeetingGroup(
          context,
          ResourceUtils.getString(context, R.string.dt_conf_running_conf_settings_audio_title),
          this,
          false,
          confSession
        )
      )
    } else {
      list.add(
        ConfSettingsHelper.buildInMeetingGroup(
          context,
          ResourceUtils.getString(context, R.string.dt_conf_running_conf_settings_audio_title),
          this,
          false
        )
      )
    }
    list.add(
      ConfSettingsHelper.buildVideoGroup(
        context,
        ResourceUtils.getString(context, R.string.dt_conf_running_conf_settings_video_title),
        false
      )
    )
    if (asrEnabled) {
      list.add(ConfSettingsHelper.buildAiAgentGroup(context, confSession))
    }
    list.add(
      ConfSettingsHelper.buildFeatureGroupWithTheme(
        context,
        ResourceUtils.getString(context, R.string.dt_conf_running_conf_settings_general_title),
        this, false
      )
    )
    addVoicePrintSection(list)
    list.add(
      ConfSettingsHelper.buildPrivacyGroup(
        context,
        ResourceUtils.getString(context, R.string.dt_conf_running_conf_settings_other_title),
        this
      )
    )
    // The groups are handed over in list order, with initItemView passed as the per-row callback.
    ConfSettingsHelper.renderGroups(getSettingContainer(), list, this::initItemView)
  }

  /**
   * After the base handling, the whole parent dialog is closed instead of just this page.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    dismissParentDialog()
  }

  /**
   * Each branch opens its container fragment on this fragment's fragmentManager, using the class
   * name as tag; a detached fragment has no manager, and the tap is ignored.
   */
  override fun onClick(id: Int) {
    if (id == R.id.conf_manage_item_safety) {
      fragmentManager?.let {
        TeleSafeSettingContainerFragment().show(it, "TeleSafeSettingContainerFragment")
      }
    } else if (id == R.id.conf_manage_item_cloud_record) {
      fragmentManager?.let {
        TeleConfCloudRecordContainerFragment().show(it, "TeleConfCloudRecordContainerFragment")
      }
    } else if(id == R.id.conf_manage_item_theme) {
      fragmentManager?.let {
        TeleConfThemeContainerFragment().show(it,"TeleConfThemeContainerFragment")
      }
    } else if (id == R.id.conf_manage_item_noise_suppression) {
      val setting = findNoiseSetting()
      // When the current noise value reports isEnabled true, a toast is shown and the
      // enhance-noise page does not open; a false or missing value opens it.
      if (setting?.get(NoiseSetting())?.isEnabled == true) {
        ToastUtils.showToast(R.string.dt_conf_noise_reduction_disabled_tips)
      } else {
        fragmentManager?.let {
          TeleConfEnhanceNoiseContainerFragment().show(it, "TeleConfEnhanceNoiseContainerFragment")
        }
      }
    } else if (id == R.id.conf_manage_item_privilege_description) {
      fragmentManager?.let {
        ConfSettingsPrivilegeContainerFragment().show(it, "ConfSettingsPrivilegeContainerFragment")
      }
    } else if (id == R.id.conf_manage_item_report) {
      ReportUtils.report(activity, confSession?.self?.uid, confSession?.confId)
    } else if (id == R.id.conf_manage_item_collect_info) {
      showCollectInfoDialog()
    }
  }

  /**
   * Visibility follows the same rule as onVoiceSwitchChanged. Example: with switch off and
   * hasRecord true the row stays visible, offering the clear action and the already-recorded text;
   * with both false it is hidden.
   */
  override fun onHasRecordChanged(hasRecord: Boolean) {
    val enableVoicePrint = voicePrint?.isVoicePrintEnabled() == true
    DDLog.e(
      "MoziVideoConfRunningMoreSettingFragmentV2",
      "onHasRecordChanged, hasRecord: $hasRecord, enableVoicePrint: $enableVoicePrint"
    )
    myVoiceItem?.visibility = if (enableVoicePrint || hasRecord) View.VISIBLE else View.GONE
    myVoiceItem?.actionTitle?.text =
      ResourceUtils.getString(context, if (hasRecord) R.string.ann_clear else R.string.dt_flash_minutes_capture_voice)
    myVoiceItem?.titleSub1?.text =
      ResourceUtils.getString(context, if (hasRecord) R.string.dt_flash_minutes_my_voice_already else R.string.dt_flash_minutes_my_voice_desc)
  }

  /**
   * The base class handles the change first. Only the noise row is refreshed here, and only when
   * both the key and the value type match.
   */
  override fun onSettingChanged(key: TeleSettingKey, value: Any?) {
    super.onSettingChanged(key, value)
    if (TeleSettingKey.EnhanceNoiseMusicMode == key && value is NoiseSetting) {
      noiseItem?.let {
        ConfSettingsHelper.updateNoiseItem(it, value)
      }
    }
  }

  /**
   * Allowing state loss lets the parent close even after its state has been saved.
   */
  override fun onSettingItemClick(id: SettingItemId) {
    if (id == SettingItemId.InternalConf) {
      (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
    }
  }

  /**
   * Any change on this extension type closes the panel; uuid and value are not inspected.
   */
  override fun onValueChange(extType: String?, uuid: String?, value: String?) {
    if ("ext_hide_settings_page" == extType) {
      dismissParentDialog()
    }
  }

  /**
   * Updates the switch and row visibility only; the my-voice texts change in onHasRecordChanged.
   */
  override fun onVoiceSwitchChanged(enableVoicePrint: Boolean) {
    val hasRecord = voicePrint?.hasRecord() == true
    DDLog.e(
      "MoziVideoConfRunningMoreSettingFragmentV2",
      "onVoiceSwitchChanged, enableVoicePrint: $enableVoicePrint, hasRecord: $hasRecord"
    )
    voicePrintItem?.switch?.setChecked(enableVoicePrint)
    myVoiceItem?.visibility = if (enableVoicePrint || hasRecord) View.VISIBLE else View.GONE
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The setting list is built only after the base class has set up the view.
    initView(view)
  }

  /**
   * The safe cast yields null when the setting is absent or of another type, which is why every
   * caller null-checks the result.
   */
  fun findNoiseSetting(): EnhanceNoiseMusicModeSetting? {
    return SettingsReader.getSetting(TeleSettingKey.EnhanceNoiseMusicMode) as? EnhanceNoiseMusicModeSetting
  }

  /**
   * Does nothing when the parent does not implement IDialogFragmentControl.
   */
  private fun dismissParentDialog() {
    (parentFragment as? IDialogFragmentControl)?.dismissDialogFragment()
  }

  companion object {}

  /**
   * Returns null until addVoicePrintSection has run with the voice-print flag on.
   */
  override fun getVoicePrint(): VoicePrintManager? {
    return voicePrint
  }

  /**
   * ASR info changes leave the panel unchanged.
   */
  override fun onAsrInfoChange(oldAsrInfo: AsrService.AsrInfo, newAsrInfo: AsrService.AsrInfo) {
  }
}
