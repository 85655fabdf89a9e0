/*
 * Hosts the detail page for one record, identified by the "minutesId" intent extra. onCreate, and
 * onNewIntent when ConferenceFlags allows it, both check that extra. If it is empty they close the
 * screen; otherwise they place a new FlashDetailFragment in the container, with the whole extras
 * bundle as its arguments. onDestroy releases the FlashDetailManager singleton. The companion
 * start method builds the launching intent, and the tracking overrides read whichever intent is
 * current.
 */
package com.alibaba.android.flash.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.flash.detail.fragment.FlashDetailFragment
import unnamed.ColorRes5
import unnamed.ConferenceFlags
import unnamed.FlashDetailManager
import unnamed.FlashLogger
import unnamed.TooltipLayoutRes
import unnamed.TrackUtils
import unnamed.ViewIds4

/**
 * 详情页 Activity
 */
class FlashDetailActivity : DingtalkBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FlashLogger.log("FlashDetailActivity", "onCreate, $this")

        window.setBackgroundDrawableResource(ColorRes5.ui_common_bg_z1_color)
        setContentView(TooltipLayoutRes.activity_flash_detail)

        FlashLogger.initActivity(this)

        // A null intent or a missing extra gives null. TextUtils.isEmpty treats null and "" alike,
        // so the page finishes before any fragment is added.
        val uuid = intent?.getStringExtra("minutesId")
        if (TextUtils.isEmpty(uuid)) {
            FlashLogger.log("FlashDetailActivity", "onCreate: uuid is empty")
            finish()
            return
        }

        FlashLogger.log("FlashDetailActivity", "onCreate, $this，uuid = $uuid")

        // The fragment receives every extra, not only minutesId. commitAllowingStateLoss still
        // commits if the state has already been saved, but the change can be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(
                ViewIds4.container,
                (FlashDetailFragment() as Fragment)
                    .apply { arguments = this@FlashDetailActivity.intent.extras })
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        FlashLogger.log("FlashDetailActivity", "onDestroy, $this")
        // This runs on every destroy, including after the empty-uuid finish above.
        FlashDetailManager.getInstance().release()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // With the flag off the new intent is ignored: getIntent keeps the old one and the current
        // fragment stays.
        if (!ConferenceFlags.isCommonBugFixEnabled()) {
            return
        }

        val uuid = intent?.getStringExtra("minutesId")
        FlashLogger.log("FlashDetailActivity", "onNewIntent, $this；uuid = $uuid")

        if (TextUtils.isEmpty(uuid)) {
            FlashLogger.log("FlashDetailActivity", "onCreate: uuid is empty")
            finish()
            return
        }

        // The new intent becomes the page's own, so a recreation and the tracking read it. A new
        // fragment built from its extras replaces the old one, reloading the page for the new
        // minutesId.
        setIntent(intent)
        supportFragmentManager.beginTransaction()
            .replace(
                ViewIds4.container,
                (FlashDetailFragment() as Fragment).apply {
                    arguments = intent?.extras
                })
            .commitAllowingStateLoss()
    }

    override fun getPageSpmCnt(): String {
        return "a21hs.b88384977"
    }

    override fun getPageName(): String {
        return "FlashMinutes_Native_Details"
    }

    override fun getPageArgs(): Map<String, String> {
        val from = intent?.getStringExtra("from")
        // This is 0 when the extra is absent, and null only when the intent itself is null.
        val taskId = intent?.getLongExtra("taskId", 0)
        return TrackUtils.buildPageArgs(taskId, null, from, null)
    }

    companion object {

        fun start(context: Context?, extra: Bundle?) {
            FlashLogger.log(
                "FlashDetailActivity",
                "start: context = [$context], extra = [$extra]"
            )
            // With no context, nothing is launched.
            if (context == null) {
                return
            }
            val intent = Intent(context, FlashDetailActivity::class.java)
            // Starting an activity from a non-Activity context needs its own task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // CLEAR_TOP removes activities stacked above an existing instance of this page in the
            // task, instead of adding another instance on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Without extras the intent has no minutesId, so onCreate will finish the page at
            // once.
            if (extra != null) {
                intent.putExtras(extra)
            }
            context.startActivity(intent)
        }
    }
}
