/*
 * Opens a sub-feed screen from launch extras: source type, start index, scene, a reverse flag and
 * a browse-time flag. init checks that the source type is not blank and that
 * SubFeedViewModel.subFeeds has an entry for it. Only then does it add a SubFeedFragment, tagged
 * with this activity's instanceId. If either check fails, init returns early and the container
 * stays empty.
 */
package com.alibaba.odyssey.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.alibaba.odyssey.base.BaseBindingActivity
import com.alibaba.odyssey.databinding.FeedActivitySubFeedBinding
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.fragment.SubFeedFragment
import com.alibaba.odyssey.viewmodel.SubFeedViewModel
import com.gyf.immersionbar.ImmersionBar
import java.util.UUID
import unnamed.Base64Utils
import unnamed.ErrorReporter
import unnamed.Log3
import unnamed.Logger8

class SubFeedActivity : BaseBindingActivity<FeedActivitySubFeedBinding>(FeedActivitySubFeedBinding::inflate) {
    @get:JvmName("subFeedActivityBinding")
    private val binding: FeedActivitySubFeedBinding?
        get() = getBinding()

    private val instanceId = UUID.randomUUID().toString()

    private val sessionId = UUID.randomUUID().toString()

    override fun init() {
        log("init")
        setupImmersiveStatusBar()
        // A missing extra becomes an empty string, which then fails the blank check below.
        val sourceType = intent.getStringExtra("key_source_type") ?: ""
        val initIndex = intent.getIntExtra("key_init_index", 0)
        // Without this extra the scene defaults to LEARN.
        val initSceneStr = intent.getStringExtra("key_init_scene") ?: EnumFeedScene.LEARN.name
        val needReserve = intent.getBooleanExtra("key_need_reverse", false)
        val showBrowseTime = intent.getBooleanExtra("key_show_browse_time", false)

        log(
            "init, sourceType:",
            sourceType,
            ", initIndex:",
            initIndex.toString(),
            ", initScene:",
            initSceneStr,
            ", needReserve:",
            needReserve.toString(),
            ", showBrowseTime:",
            showBrowseTime.toString(),
        )
        // A blank source type is logged, sent to ErrorReporter, and stops setup with no fragment.
        if (Base64Utils.isBlank(sourceType)) {
            log("init failed for sourceType blank")
            Log3.logError("SubFeedActivity", "init failed for sourceType blank")
            ErrorReporter.report("subfeed init failed", "-1", "sourceType blank")
            return
        }
        // Comparison is exact and case sensitive, so any other string, for example "learn" in
        // lower case, selects WORK.
        val sceneEnum: EnumFeedScene = if (initSceneStr == EnumFeedScene.LEARN.name) {
            EnumFeedScene.LEARN
        } else {
            EnumFeedScene.WORK
        }
        val sourceArray = SubFeedViewModel.subFeeds[sourceType]
        // An unknown source type returns silently, without the error report used for the blank
        // case.
        if (sourceArray == null) {
            return
        }
        val fragment = SubFeedFragment.newInstance(instanceId, sessionId, sceneEnum, sourceType, initIndex, needReserve, showBrowseTime)
        binding?.let {
            // Tagging with instanceId lets this fragment be found by tag.
            supportFragmentManager.beginTransaction().add(it.flContainer.id, fragment, instanceId).commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log("onCreate")
    }

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun setupImmersiveStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false).fitsSystemWindows(false).keyboardEnable(true).transparentNavigationBar()
            .init()
    }

    fun log(vararg msg: String) {
        Logger8.info("SubFeedActivity", *msg)
    }
}
