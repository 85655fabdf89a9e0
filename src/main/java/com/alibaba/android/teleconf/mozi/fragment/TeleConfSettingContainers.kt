package com.alibaba.android.teleconf.mozi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import unnamed.R

/**
 * A dialog over the meeting that holds one settings page; the page closes it through
 * [IDialogFragmentControl].
 */
abstract class TeleConfSettingContainerFragment : DialogFragment(), IDialogFragmentControl {

    protected abstract fun createPage(): Fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.fl_conf_home_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.fl_conf_home_container, createPage()).commitNow()
        }
    }

    override fun dismissDialogFragment() {
        dismissAllowingStateLoss()
    }
}

/** The cloud recording page over the meeting. */
class TeleConfCloudRecordContainerFragment : TeleConfSettingContainerFragment() {
    override fun createPage(): Fragment = TeleConfCloudRecordFragmentV2.newInstance(false)
}

/** The noise suppression page over the meeting. */
class TeleConfEnhanceNoiseContainerFragment : TeleConfSettingContainerFragment() {
    override fun createPage(): Fragment = TeleConfEnhanceNoiseFragmentV2.newInstance(false)
}

/** The meeting appearance page over the meeting. */
class TeleConfThemeContainerFragment : TeleConfSettingContainerFragment() {
    override fun createPage(): Fragment = TeleConfThemeFragmentV2.newInstance(false)
}

/**
 * The host's safety page over the meeting: the host controls of the meeting (nicknames, chat,
 * member profiles), each locked or unlocked with its switch.
 */
class TeleSafeSettingContainerFragment : TeleConfSettingContainerFragment() {
    override fun createPage(): Fragment = TeleSafeSettingFragment()
}

/** The host controls of the current meeting as switches. */
class TeleSafeSettingFragment : TeleConfSettingBaseFragment() {
    override val fragmentTitle: String
        get() = getString(R.string.dt_conf_safe_manager)
    override val pageName: String
        get() = "Meetings_Safe_Settings"
    override val pageSpmCnt: String
        get() = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info = confSession?.confInfo ?: return
        val rows = listOf(
            com.alibaba.android.mozisdk.conf.control.ControlType.LockNick to R.string.dt_conf_safe_lock_nick,
            com.alibaba.android.mozisdk.conf.control.ControlType.LockChat to R.string.dt_conf_safe_lock_chat,
            com.alibaba.android.mozisdk.conf.control.ControlType.LockViewProfile to R.string.dt_conf_safe_lock_view_profile
        ).mapIndexed { index, (type, title) ->
            unnamed.SwitchItem(TeleConfOptionPage.OPTION_IDS[index], getString(title), null, info.getControlSetting(type).isLocked,
                com.alibaba.android.dingtalkui.widget.DtSwitchView.OnCheckedChangeListener { _, locked ->
                    val status = if (locked) com.alibaba.android.mozisdk.conf.control.ControlSetting.Status.Locked
                    else com.alibaba.android.mozisdk.conf.control.ControlSetting.Status.Unlocked
                    info.setControlSetting(type, com.alibaba.android.mozisdk.conf.control.ControlSetting(status, status))
                })
        }
        unnamed.ConfSettingsHelper.renderGroups(getSettingContainer(), listOf(unnamed.SettingGroup(fragmentTitle, rows)))
    }
}
