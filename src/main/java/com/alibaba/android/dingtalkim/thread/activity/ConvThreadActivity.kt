/*
 * Hosts a ConvThreadFragment and passes back presses, page arguments and configuration changes on
 * to it. The fragment only exists after onCreate, so before then getPageArgs returns null and back
 * presses fall through to the default behaviour.
 */
package com.alibaba.android.dingtalkim.thread.activity

import android.content.res.Configuration
import android.os.Bundle
import com.alibaba.android.dingtalkim.chatv2.activity.BaseChatMsgActivity
import com.alibaba.android.dingtalkim.thread.fragment.ConvThreadFragment
import unnamed.ChatMessageBus
import unnamed.IdRes5
import unnamed.LayoutRes3

class ConvThreadActivity : BaseChatMsgActivity() {

    @JvmField
    var fragment: ConvThreadFragment? = null

    override fun initViews() {

    }

    override fun getLayoutId(): Int {
        return LayoutRes3.im_layout_activity_conv_thread
    }
    override fun getPageName(): String = "Chat_ConvThreads"
    override fun getPageSpmCnt(): String = "a2o5v.12290095"
    override fun getPageArgs(): Map<String, String>? {
        return fragment?.getPageParams()
    }

    override fun onBackPressed() {
        // A true result means the fragment handled back and the activity does nothing more; false
        // or a null fragment falls through to the default back handling.
        fragment?.onBackPressed()?.let {
            if (it) return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        // The shared ChatMessageBus singleton is told about every configuration change, after the
        // base activity has handled it.
        ChatMessageBus.getInstance().onConfigurationChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new fragment is created on every onCreate, and replace swaps out whatever fragment
        // already sits in the container.
        fragment = ConvThreadFragment.createInstance()
        supportFragmentManager
            .beginTransaction()
            .replace(IdRes5.conv_thread_container, fragment!!)
            .commit()
        hideToolbar()
    }
}
