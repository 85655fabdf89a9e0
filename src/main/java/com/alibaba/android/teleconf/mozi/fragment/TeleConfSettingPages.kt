package com.alibaba.android.teleconf.mozi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey
import com.alibaba.android.teleconf.mozi.setting.data.item.EnhanceNoiseMusicModeSetting
import com.alibaba.android.teleconf.mozi.setting.data.item.EnhanceNoiseType
import unnamed.ActionItem
import unnamed.ConfSettingsHelper
import unnamed.NoiseMusicMode
import unnamed.R
import unnamed.ResourceUtils
import unnamed.SettingGroup
import unnamed.SettingsReader
import unnamed.SwitchItem
import unnamed.ThemeManager
import unnamed.ToastUtils

/**
 * A settings page of the call settings screen: its groups are drawn by ConfSettingsHelper and
 * drawn again after each choice.
 */
abstract class TeleConfOptionPage : Fragment(), IFragmentTitleProvider {
    private var list: LinearLayout? = null

    /** Whether the page is opened before a meeting (true) or inside one. */
    protected val isPreConf: Boolean
        get() = arguments?.getBoolean("isPreConf", true) ?: true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val scroll = ScrollView(inflater.context)
        val content = LinearLayout(inflater.context)
        content.orientation = LinearLayout.VERTICAL
        scroll.addView(content)
        list = content
        render()
        return scroll
    }

    protected fun render() {
        val container = list ?: return
        container.removeAllViews()
        ConfSettingsHelper.renderGroups(container, buildGroups()) { view, _ -> onItemView(view) }
    }

    protected abstract fun buildGroups(): List<SettingGroup>

    protected open fun onItemView(view: DtCommonListItemView) {}

    /** Rows of a choice: the chosen one is checked, a tap chooses it. */
    protected fun optionRows(options: List<Pair<Int, Int>>, chosen: Int, choose: (Int) -> Unit): List<ActionItem> =
        options.mapIndexed { index, (value, title) ->
            ActionItem(OPTION_IDS[index], getString(title), null, null, View.OnClickListener { choose(value); render() })
                .apply { tag = value == chosen }
        }

    protected fun markChosen(view: DtCommonListItemView) {
        if (view.tag is Boolean) {
            view.setActionType(DtCommonListItemView.ACTION_CHECK)
            view.rightIcon.visibility = if (view.tag == true) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object {
        /** The view ids of a page's option rows, in their order. */
        val OPTION_IDS = intArrayOf(R.id.conf_setting_option_1, R.id.conf_setting_option_2, R.id.conf_setting_option_3, R.id.conf_setting_option_4)

        fun <T : TeleConfOptionPage> withArgs(page: T, isPreConf: Boolean): T {
            page.arguments = Bundle().apply { putBoolean("isPreConf", isPreConf) }
            return page
        }
    }
}

/** The noise suppression page: close, weak or strong; music mode is kept as it is. */
class TeleConfEnhanceNoiseFragmentV2 : TeleConfOptionPage() {
    override fun getFragmentTitle(): String = ResourceUtils.getString(R.string.dt_conf_video_enhance_noise)

    override fun buildGroups(): List<SettingGroup> {
        val setting = SettingsReader.getSetting(TeleSettingKey.EnhanceNoiseMusicMode) as EnhanceNoiseMusicModeSetting
        val current = setting.get(NoiseMusicMode())
        val rows = optionRows(
            listOf(
                EnhanceNoiseType.CLOSE.value to R.string.dt_conf_video_enhance_noise_close,
                EnhanceNoiseType.WEAK.value to R.string.dt_conf_video_enhance_noise_weak,
                EnhanceNoiseType.STRONG.value to R.string.dt_conf_video_enhance_noise_strong
            ), current.noiseType.value
        ) { value -> setting.set(NoiseMusicMode(EnhanceNoiseType.of(value), current.isMusicMode)) }
        return listOf(SettingGroup("", rows))
    }

    override fun onItemView(view: DtCommonListItemView) = markChosen(view)

    companion object {
        @JvmStatic
        fun newInstance(isPreConf: Boolean) = withArgs(TeleConfEnhanceNoiseFragmentV2(), isPreConf)
    }
}

/** The meeting appearance page: light, dark, follow the system or follow the app. */
class TeleConfThemeFragmentV2 : TeleConfOptionPage() {
    override fun getFragmentTitle(): String = ResourceUtils.getString(R.string.dt_conf_video_setting_appearance)

    override fun buildGroups(): List<SettingGroup> {
        val modes = listOf("light", "dark", "default", "app")
        val current = modes.indexOf(ThemeManager.getThemeMode() ?: "dark").let { if (it < 0) 1 else it }
        val rows = optionRows(
            listOf(
                0 to R.string.dt_conf_video_setting_appearance_light,
                1 to R.string.dt_conf_video_setting_appearance_dark,
                2 to R.string.dt_conf_video_setting_appearance_follow_system,
                3 to R.string.dt_conf_video_setting_appearance_follow_app
            ), current
        ) { index -> ThemeManager.setThemeMode(modes[index]) }
        return listOf(SettingGroup("", rows))
    }

    override fun onItemView(view: DtCommonListItemView) = markChosen(view)

    companion object {
        @JvmStatic
        fun newInstance(isPreConf: Boolean) = withArgs(TeleConfThemeFragmentV2(), isPreConf)
    }
}

/**
 * The cloud recording page. Cloud recording needs the organisation's meeting licence, which none
 * holds here, so its group is shown dimmed and a tap tells so.
 */
class TeleConfCloudRecordFragmentV2 : TeleConfOptionPage() {
    override fun getFragmentTitle(): String = ResourceUtils.getString(R.string.dt_conf_cloud_record)

    override fun buildGroups(): List<SettingGroup> {
        val row = SwitchItem(R.id.conf_manage_item_cloud_record, getString(R.string.dt_conf_cloud_record), null, false, null)
        return listOf(SettingGroup("", listOf(row), View.OnClickListener {
            ToastUtils.showToast(R.string.dt_conf_cloud_record_needs_licence)
        }))
    }

    companion object {
        @JvmStatic
        fun newInstance(isPreConf: Boolean) = withArgs(TeleConfCloudRecordFragmentV2(), isPreConf)
    }
}
