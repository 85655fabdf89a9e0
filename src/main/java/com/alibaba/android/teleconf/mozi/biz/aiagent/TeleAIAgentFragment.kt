/*
 * Hosts a web page inside a WebViewWrapper that the light-app runtime creates. The page's address
 * comes from the "URL" argument, and the wrapper is tied to the current conference through
 * TeleAiAgentBridge. onViewCreated sets every lateinit field. The pause, resume and destroy
 * handlers use those fields, so they depend on that method having run first.
 */
package com.alibaba.android.teleconf.mozi.biz.aiagent

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper
import com.alibaba.lightapp.runtime.IRuntimeEntry
import unnamed.TeleAiAgentBridge
import unnamed.TooltipLayoutRes

class TeleAIAgentFragment : DingtalkBaseFragment() {
    lateinit var mContainerView: FrameLayout
    lateinit var mRuntimeEntry: IRuntimeEntry
    lateinit var mWebViewWrapper: WebViewWrapper
    var confSession: IConfSession? = null
    var confBinder: TeleAiAgentBridge? = null
    override fun getLayoutId(): Int {
        return TooltipLayoutRes.fragment_tele_ai_agent
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The wrapper and runtime are torn down first, then the bridge detaches that same wrapper.
        // The ?. skips the detach when no bridge exists for the session.
        mWebViewWrapper.handleDestroy()
        mRuntimeEntry.handleDestroy()
        confBinder?.detachWebView(mWebViewWrapper)
    }

    override fun onPause() {
        super.onPause()
        mWebViewWrapper.handlePause()
    }

    override fun onResume() {
        super.onResume()
        mWebViewWrapper.handleResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's root view must be a FrameLayout, or this cast throws.
        mContainerView = mRootView as FrameLayout
        confSession = ConfEngine.getInstance().getCurrentConfSession()
        // confBinder may be null, and every later call on it uses ?. so the page still loads
        // without a bridge.
        confBinder = TeleAiAgentBridge.FACTORY.fromSession(confSession)
        mRuntimeEntry =
            LightAppRuntimeReverseInterface.getInterfaceImpl().createRuntimeEntry(context)
        mWebViewWrapper = mRuntimeEntry.webViewWrapper
        // handleCreate runs before the wrapper is added to the container and before any URL is
        // loaded.
        mWebViewWrapper.handleCreate()
        mContainerView.addView(mWebViewWrapper)
        mWebViewWrapper.loadUrl(arguments?.getString("URL"))
        // The bridge is attached only after the load has started.
        confBinder?.attachWebView(mWebViewWrapper)
    }

    companion object
}
