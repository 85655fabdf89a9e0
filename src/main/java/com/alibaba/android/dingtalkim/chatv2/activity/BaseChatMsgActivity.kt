/*
 * Hosts a chat message page in an activity and routes Android lifecycle and input events to it.
 * onCreate sets the layout, lets the subclass find its views, then calls handleIntent, which
 * releases any previous page so that the subclass can assign a new `page`. Touch and back events
 * go to the page first, then to each BaseChatMsgFragment, and stop at the first one that consumes
 * them. Activity results reach the page and every fragment. Bottom sheet scroll and height
 * callbacks are answered through getChatMsgPage.
 */
package com.alibaba.android.dingtalkim.chatv2.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import com.alibaba.android.dingtalkim.IMBaseActivity
import com.alibaba.android.dingtalkim.chatv2.fragment.BaseChatMsgFragment
import com.alibaba.android.dingtalkim.chatv2.page.ChatMsgPage
import com.alibaba.android.dingtalkui.activity.BaseUIActivity
import com.alibaba.android.dingtalkui.bottomsheet.BottomSheetInitParam
import com.alibaba.android.dingtalkui.bottomsheet.OnHeightChangeListener
import com.alibaba.android.dingtalkui.bottomsheet.OnScrollListener
import com.alibaba.android.dingtalkui.bottomsheet.State
import unnamed.DebugFlags
import unnamed.Logger
import unnamed.ToastUtils

abstract class BaseChatMsgActivity : IMBaseActivity(), OnHeightChangeListener {
    var page: ChatMsgPage? = null

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        //打开viewpreloader
        setEnableAsyncViewPreLoader(true)
        // These preloader settings run before super.onCreate; the debug tag and debug mode are set
        // only when DebugFlags.isDebug() is true.
        if (DebugFlags.isDebug()) {
            setEnableAsyncViewPreLoaderDebug(true)
            setAsyncViewPreLoaderTag("im_chat")
        }
        super.onCreate(savedInstanceState)
        log("onCreate")

        // The order matters: the layout must exist before initViews looks up views, and initViews
        // must run before handleIntent so a subclass can attach the page to those views.
        setContentView(getLayoutId())
        initViews()
        handleIntent(this.intent)

        hideToolbar()
        setUseBaseUt(false)
    }

    open fun handleIntent(intent: Intent?) {
        // Only the old page is released here; the property is not cleared, so a subclass is
        // expected to replace it.
        page?.release()
    }

    // Page consulted by the bottom sheet callbacks; the current page by default.
    open fun getChatMsgPage(): ChatMsgPage? {
        return page
    }

    abstract fun initViews()

    companion object {
        fun log(msg: String) {
            Logger.log("BaseChatMsgActivity", msg)
        }
    }


    fun trackEnter() {
        trackPageEnter()
    }

    fun trackLeave() {
        trackPageLeave()
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A local copy keeps the null check and the call on the same page even if the property is
        // reassigned meanwhile.
        val page = page
        if (page?.onDispatchTouchEvent(ev) == true) {
            return true
        }
        val fragments = supportFragmentManager.fragments
        // Only BaseChatMsgFragment instances are asked; the first one returning true consumes the
        // event and super is skipped.
        for (f in fragments) {
            if ((f as? BaseChatMsgFragment)?.dispatchTouchEvent(ev) == true) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        log("onNewIntent")
        handleIntent(intent)
    }

    override fun initBottomSheetParam(): BottomSheetInitParam {
        return BottomSheetInitParam.Builder(this)
            .setOnScrollListener(object : OnScrollListener {
                override fun canScrollTop(): Boolean {
                    // With no page this answers false.
                    return getChatMsgPage()?.canScrollTop() == true

                }

                override fun onBackPressed(): Boolean {
                    // This always reports the back press as not handled.
                    return false
                }

            })
            .setOnHeightChangeListener(this)
            .setEnabled(true)
            .build()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        log("onConfigurationChanged")
        page?.dispatchConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The page is released after the framework's own teardown; a null page is skipped.
        page?.release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        log("onActivityResult")
        page?.onActivityResult(requestCode, resultCode, data)
        val fragments = supportFragmentManager.fragments
        // Unlike touch and back handling, every fragment gets the result, whatever its type, and
        // none can stop the others.
        for (f in fragments) {
            f.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // If ToastUtils reports the activity as no longer alive, the press is dropped and neither
        // the page nor the fragments see it.
        if (!ToastUtils.isActivityAlive(this)) {
            return
        }
        if (page?.onBackPressed() == true) {
            return
        }
        val fragments = supportFragmentManager.fragments
        for (f in fragments) {
            if ((f as? BaseChatMsgFragment)?.onBackPressed() == true) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onModeAnimationStart(
        activity: BaseUIActivity,
        targetState: State?,
        deltaHeight: Int
    ): Boolean {
        // A missing page or a false answer both yield false.
        return getChatMsgPage()?.onModeAnimationStart(activity, targetState, deltaHeight)==true
    }

    override fun onModeAnimationEnd(activity: BaseUIActivity, targetState: State?, deltaHeight: Int): Boolean {
        return getChatMsgPage()?.onModeAnimationEnd(activity, targetState, deltaHeight)==true
    }
}
