/*
 * Shows the history screen by adding a HistoryFragment to the layout container. The fragment gets
 * the launch intent's extras and two random ids made for this activity object. The status and
 * navigation bars are made transparent.
 */
package com.alibaba.odyssey.activity

import android.os.Bundle
import com.alibaba.odyssey.base.BaseBindingActivity
import com.alibaba.odyssey.databinding.FeedActivityHistoryBinding
import com.alibaba.odyssey.fragment.HistoryFragment
import com.gyf.immersionbar.ImmersionBar
import java.util.UUID
import unnamed.Log3
import unnamed.Logger8

class HistoryActivity : BaseBindingActivity<FeedActivityHistoryBinding>(FeedActivityHistoryBinding::inflate) {
    @get:JvmName("historyActivityBinding")
    private val binding: FeedActivityHistoryBinding?
        get() = getBinding()

    /**
     * A new value is made each time the activity is constructed, so a recreated activity passes
     * different ids to its fragment.
     */
    private val instanceId = UUID.randomUUID().toString()

    private val sessionId = UUID.randomUUID().toString()

    override fun init() {
        log("init")
        setupImmersiveStatusBar()
        val bundle = intent.extras

        val fragment = HistoryFragment.newInstance(bundle, instanceId, sessionId)
        // If no binding is available, the fragment is never added and the screen stays empty.
        binding?.let {
            supportFragmentManager.beginTransaction().add(it.flContainer.id, fragment).commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log("onCreate")
        // Sends the page-show event on every onCreate, including recreations.
        Log3.trackEvent("odyssey_history_page_show")
    }

    fun setupImmersiveStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false).fitsSystemWindows(false).keyboardEnable(true).transparentNavigationBar()
            .init()
    }

    fun log(vararg msg: String) {
        Logger8.info("HistoryActivity", *msg)
    }
}
