/*
 * Shows a web page inside a thread pager tab and loads its URL lazily. onCreate reads the URL from
 * the fragment arguments, onViewCreated builds a web view into the root view, and the URL loads
 * either then, if the page is already selected, or later when setSelected(true) arrives. The
 * urlLoaded flag links these two paths, and the resume, pause and destroy callbacks are passed on
 * to the web view.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.thread

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper
import unnamed.LayoutRes3
import unnamed.Logger

internal class ConvThreadPagerAiFragment : ConvThreadPagerBaseFragment() {

    private var url: String? = null
    /**
     * Set once a load has started, so initView and setSelected never both load the URL.
     */
    private var urlLoaded = false

    private var webView: WebViewWrapper? = null

    override fun getLayoutId(): Int {
        return LayoutRes3.im_layout_conv_thread_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        initView(view)
    }

    fun initView(view: View) {
        if (view !is ViewGroup) {
            return
        }

        // No web view is created when the URL is null or empty, so a later selection loads
        // nothing.
        if (url?.isNotEmpty() == true) {
            val service = LightAppRuntimeReverseInterface.getInterfaceImpl()
            webView = service.createWebViewWrapper(context)
            webView?.run {
                view.addView(this)
                
                handleCreate()
                urlLoaded = false
                // If the page is not selected, loading waits for setSelected; a page selected
                // before its view existed loads here instead.
                if (isPageSelected()) {
                    urlLoaded = true
                    loadUrl(url)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        url = arguments?.getString("args_key_ai_url")

        if (url.isNullOrEmpty()) {
            Logger.e("ConvThreadPagerAiFragment", "onCreate url is null")
        }
    }

    override fun onResume() {
        super.onResume()
        
        webView?.run { handleResume() }
    }

    override fun onPause() {
        super.onPause()
        
        webView?.run { handlePause() }
    }

    override fun onDestroy() {
        super.onDestroy()
        
        webView?.run { handleDestroy() }
    }

    override fun setSelected(selected: Boolean) {
        // Repeated calls with the same state return before logging or loading.
        if (isPageSelected() == selected) {
            return
        }
        Logger.e("ConvThreadPagerAiFragment", "setSelected $selected")

        setPageSelected(selected)

        if (selected && !urlLoaded && !url.isNullOrEmpty() && webView != null) {
            Logger.e("ConvThreadPagerAiFragment", "setSelected loadUrl $url")
            // The flag is set before loading so the URL loads at most once per web view, even
            // after deselecting and reselecting.
            urlLoaded = true
            webView?.loadUrl(url)
        }
    }
}
