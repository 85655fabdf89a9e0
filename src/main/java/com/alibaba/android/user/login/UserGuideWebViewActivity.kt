/*
 * Shows a guide web page inside an immersive web container, with a single skip action in the
 * toolbar. onCreate reads url, title and source from the intent and reports an exposure and a
 * click keyed by source. It then asks the light-app runtime for a container delegate, which
 * commits the web view into the container layout once it arrives. Back presses are swallowed by an
 * always-enabled callback, so the menu action is the exit the code provides. That action logs a
 * skip, optionally navigates to action_url and finishes.
 */
package com.alibaba.android.user.login

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.OnBackPressedCallback

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.navigator.Navigator
import com.alibaba.lightapp.runtime.immerse.IImmerseCtnrDelegate
import com.alibaba.wukong.Callback

import unnamed.ColorRes2
import unnamed.IdRes3
import unnamed.LayoutRes
import unnamed.Logger11
import unnamed.ResourceUtils
import unnamed.SpmTracker
import unnamed.StringRes5
import unnamed.ToastUtils

/**
 * 用户引导页
 */
class UserGuideWebViewActivity : DingtalkBaseActivity() {

    var url: String? = null
    var pageTitle: String? = null
    /**
     * Empty when the intent lacks intent_key_source, so the tracking names then end in a bare
     * underscore, e.g. org_guide_show_.
     */
    var source: String = ""
    /**
     * Assigned in onCreate right after setContentView; reading it before then throws.
     */
    lateinit var rootView: View

    companion object {
        /**
         * The same id adds the action in onCreateOptionsMenu and recognises it in
         * onOptionsItemSelected.
         */
        private val MENU_ITEM = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.user_guide_web_view_layout)
        rootView = findViewById(IdRes3.root)
        hideToolbarDivide()

        //不显示返回键
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // 处理后退事件
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Enabled with true and doing nothing, this callback consumes every back press, so
                // the activity stays open.
                override fun handleOnBackPressed() {
                }
            }
        )
        //默认标题和按钮
        url = intent.getStringExtra("url")
        pageTitle = intent.getStringExtra("title")
        source = intent.getStringExtra("intent_key_source") ?: ""
        //SPM打点
        SpmTracker.getInstance().exposureManual("Page_UserGuide", "org_guide_show_$source", mapOf("url" to url))
        // At page load, a manual exposure and a click are both recorded under the same
        // source-based control name.
        SpmTracker.getInstance().ctrlClicked("org_guide_show_$source", mapOf("url" to url))
        setTitle(pageTitle)
        // Called after url is read, because the container params carry it.
        loadImmerseContainer()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Falls back to the jump string when action_name is missing or empty.
        var actionNameFromIntent = intent.getStringExtra("action_name")
        if (actionNameFromIntent == null || actionNameFromIntent.isEmpty()) {
            actionNameFromIntent = getString(StringRes5.jump)
        }
        //字体高亮
        val actionNameSpannable = SpannableString(actionNameFromIntent)
        // The span runs from 0 to the label's length, so the whole label takes the level-3 base
        // color.
        actionNameSpannable.setSpan(ForegroundColorSpan(ResourceUtils.getColor(this, ColorRes2.ui_common_level3_base_color)), 0, actionNameFromIntent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val menuItem = menu.add(0, MENU_ITEM, 0, actionNameSpannable)
        // Always shown as a toolbar action rather than in the overflow menu.
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menuItem.isVisible = true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val actionUrl = intent.getStringExtra("action_url")
        val itemId = item.itemId
        // Other ids, such as home, fall straight through to the superclass.
        if (itemId == MENU_ITEM) {
            SpmTracker.getInstance().ctrlClicked("Page_UserGuide", "org_guide_skip_$source", mapOf("url" to url))
            //需要跳转
            if (actionUrl != null && actionUrl.isNotEmpty()) {
                (Doraemon.getArtifact("NAVIGATOR") as Navigator).from(this).to(actionUrl)
            }
            // Finishes whether or not a navigation was started, so a missing action_url just
            // closes the guide.
            finish()
        }
        // The superclass result is returned even after the skip item has been handled.
        return super.onOptionsItemSelected(item)
    }

    override fun getPageName(): String {
        return "Page_UserGuide"
    }

    /**
     * 加载网页Fragment
     */
    fun loadImmerseContainer() {
        val params: Bundle? = Bundle()
        params?.putString("url", url)
        params?.putString("navTranslucent=true","true")
        // The runtime hands back the delegate through the callback; nothing appears in the
        // container until onSuccess commits it.
        LightAppRuntimeReverseInterface.getInterfaceImpl().getImmerseCtnrDelegate(this@UserGuideWebViewActivity, params, object : Callback<IImmerseCtnrDelegate?> {
            override fun onSuccess(delegate: IImmerseCtnrDelegate?) {
                // A null delegate is dropped without a log, leaving the container empty.
                if (delegate == null) return
                // When ToastUtils.isActive reports the activity inactive, the commit is skipped
                // and only logged.
                if (!ToastUtils.isActive(this@UserGuideWebViewActivity)) {
                    Logger11.log("getImmerseCtnrDelegate, activity is not active, commit failed")
                    return
                }
                // The simple class name serves as the tag for the view committed into the
                // container id.
                delegate.commmitView(this@UserGuideWebViewActivity, IdRes3.container, UserGuideWebViewActivity::class.java.simpleName)
                Logger11.log("getImmerseCtnrDelegate, create success,tag: %s", UserGuideWebViewActivity::class.java.simpleName)
            }

            override fun onProgress(delegate: IImmerseCtnrDelegate?, p1: Int) {
            }

            override fun onException(code: String?, reason: String?) {
                // Failures are only logged; the page keeps its title and skip action but shows no
                // web content.
                Logger11.log("getImmerseCtnrDelegate failed, code: %s, reason: %s ", code, reason)
            }
        })
    }
}
