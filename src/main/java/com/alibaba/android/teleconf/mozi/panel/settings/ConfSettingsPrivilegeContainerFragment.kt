package com.alibaba.android.teleconf.mozi.panel.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.teleconf.mozi.fragment.TeleConfSettingContainerFragment
import unnamed.R

/** The description of the app's privileges in meetings, over the meeting. */
class ConfSettingsPrivilegeContainerFragment : TeleConfSettingContainerFragment() {
    override fun createPage(): Fragment = PrivilegeDescriptionPage()

    class PrivilegeDescriptionPage : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply { setText(R.string.dt_conf_privilege_description) }
    }
}
