package com.alibaba.android.teleconf.mozi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.teleconf.mozi.setting.data.OnSettingChangedListener
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey

/**
 * Base of the settings pages shown inside a meeting: the page's rows go into its settings
 * container; its listeners are added while its view exists.
 */
abstract class TeleConfSettingBaseFragment : Fragment(), OnSettingChangedListener {
    private var settingContainer: LinearLayout? = null

    abstract val fragmentTitle: String

    abstract val pageName: String

    abstract val pageSpmCnt: String

    /** The session of the meeting the page belongs to. */
    val confSession: IConfSession?
        get() = ConfEngine.getInstance().currentSession

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val scroll = ScrollView(inflater.context)
        val content = LinearLayout(inflater.context)
        content.orientation = LinearLayout.VERTICAL
        scroll.addView(content)
        settingContainer = content
        return scroll
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addListeners()
    }

    override fun onDestroyView() {
        removeListeners()
        super.onDestroyView()
    }

    fun getSettingContainer(): ViewGroup = settingContainer!!

    open fun addListeners() {}

    open fun removeListeners() {}

    /** Back on the page: it goes back to the page it was opened from, if any. */
    open fun onBackPressed() {
        if (isAdded && parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onSettingChanged(key: TeleSettingKey, value: Any?) {}
}
