/*
 * Hosts the meetings home inside another screen by putting a header into the toolbar container and
 * one home fragment into the content container. The header's top padding keeps it below the status
 * bar. A UI style flag chooses between the V2 home, which is told it is embedded, and the older
 * video home, which gets no arguments. The header is released with the view.
 */
package com.alibaba.android.teleconf.home.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.teleconf.fragment.TeleConfVideoHomeFragment
import com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment
import unnamed.ActivityUtils
import unnamed.ConferenceFlags
import unnamed.R

class ConfHomeEmbeddedFragment : BaseTeleEmbeddedFragment() {
    private var header: XHomeHeaderTele? = null

    override fun getLayoutId(): Int = R.layout.fragment_tele_conf_home_embedded

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbarContainer = view.findViewById<ViewGroup>(R.id.conf_home_toolbar_container)
        header = XHomeHeaderTele(view.context).also { h ->
            h.setup()
            toolbarContainer.addView(h)
            // 取不到状态栏高度时退回 44dp
            var statusBarHeight = ActivityUtils.getStatusBarHeight(activity)
            // For example, if the reported height is 0, the padding becomes 44dp converted to
            // pixels for this activity.
            if (statusBarHeight <= 0) statusBarHeight = ActivityUtils.dp2px(activity, 44.0f)
            toolbarContainer.setPadding(0, statusBarHeight, 0, 0)
        }

        // ConfHomeFragmentV2 reads this key in isEmbedded to add 56dp to its scroll-to-top
        // button's bottom margin.
        val args = Bundle().apply { putBoolean("fragment_embedded", true) }
        val content = if (ConferenceFlags.isUiStyleActive()) {
            ConfHomeFragmentV2().apply { arguments = args }
        } else {
            TeleConfVideoHomeFragment()
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.conf_home_content_container, content)
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new header is made on every onViewCreated, so each one is released when its view goes
        // away.
        header?.release()
    }
}
