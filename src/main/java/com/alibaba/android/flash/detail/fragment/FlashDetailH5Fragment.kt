/*
 * Hosts a web page for a tab inside a container view, with an optional skeleton placeholder shown
 * until the page is ready. onActivityCreated reads "showSkeleton" and "tabUrl" from the arguments,
 * sets the skeleton's visibility while also finding the container, then loads the URL. Loading
 * creates a fresh runtime entry, takes its web view, puts it at the bottom of the container and
 * keeps it hidden while the skeleton shows. onWebPageReady and onWebHeightChanged are called from
 * outside to reveal the page and resize it. Pause, resume and view destruction are passed on to
 * the web view and runtime.
 */
package com.alibaba.android.flash.detail.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper
import com.alibaba.lightapp.runtime.IRuntimeEntry
import unnamed.FlashLogger
import unnamed.ToastUtils
import unnamed.TooltipLayoutRes
import unnamed.ViewIds4

class FlashDetailH5Fragment : FlashDetailBaseFragment() {

    companion object {
        private const val TAG = "FlashDetailH5Fragment"
    }

    /**
     * Assigned only in setSkeletonVisible. That must run before loadTabUrl, or the null-safe
     * addView silently adds nothing.
     */
    private var h5Container: ViewGroup? = null

    /**
     * Replaced on every load; the previous entry is destroyed first.
     */
    private var runtimeEntry: IRuntimeEntry? = null

    private var webView: WebViewWrapper? = null

    /**
     * The view is looked up in the current fragment view at each access. The first access is in
     * setSkeletonVisible, after the view exists.
     */
    private val _skeletonView: View?
        get() = mFragmentView?.findViewById<View>(ViewIds4.iv_skeleton)

    override fun getLayoutId(): Int = TooltipLayoutRes.fragment_flash_detail_h5

    @SuppressLint("ClickableViewAccessibility")
    private fun loadTabUrl(tabUrl: String?, showSkeleton: Boolean) {
        // With a null or empty URL, no runtime or web view is created and the skeleton keeps the
        // visibility already set.
        if (tabUrl == null || tabUrl.isEmpty()) {
            FlashLogger.info(TAG, "tabUrl is null")
            return
        }

        FlashLogger.info(TAG, "show h5, url: $tabUrl")
        runtimeEntry?.handleDestroy()
        val interfaceImpl = LightAppRuntimeReverseInterface.getInterfaceImpl()
        runtimeEntry = interfaceImpl.createRuntimeEntry(this.context)

        runtimeEntry?.let {
            it.handleCreate()
            webView = it.webViewWrapper
            webView?.initialize()
            // Index 0 puts the web view beneath the container's other children, such as the
            // skeleton that onWebPageReady later removes from it.
            h5Container?.addView(webView, 0)
            webView?.loadUrl(tabUrl)
            if (showSkeleton) {
                // Kept hidden until onWebPageReady makes it visible, so only the skeleton shows
                // while the page loads.
                webView?.visibility = View.GONE
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val arguments = arguments
        // Missing arguments or a missing key both mean no skeleton.
        val showSkeleton = (arguments?.getBoolean("showSkeleton") ?: false)
        FlashLogger.info(TAG, "onActivityCreated, showSkeleton: $showSkeleton")
        setSkeletonVisible(showSkeleton)
        loadTabUrl(arguments?.getString("tabUrl"), showSkeleton)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        FlashLogger.info(TAG, "onDestroyView")
        runtimeEntry?.handleDestroy()
        webView?.handleDestroy()
        // Cleared so later onPause, onResume, onWebHeightChanged and onWebPageReady calls do
        // nothing.
        webView = null
        // Removes the web view and any remaining skeleton from the container.
        h5Container?.removeAllViews()
    }

    override fun onPause() {
        super.onPause()
        webView?.handlePause()
    }

    override fun onResume() {
        super.onResume()
        webView?.handleResume()
    }

    private fun setSkeletonVisible(visible: Boolean) {
        // Also finds the container as a side effect, which loadTabUrl relies on.
        h5Container = mFragmentView.findViewById(ViewIds4.h5_container)
        getSkeletonView()?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun onWebHeightChanged(height: Int) {
        // The height passes through ToastUtils.dp2px, and the result is used as the web view's
        // pixel height.
        val px = ToastUtils.dp2px(context, height.toFloat())
        FlashLogger.info(TAG, "onWebHeightChange, height: $height; px: $px")
        webView?.layoutParams?.height = px
        webView?.requestLayout()
    }

    fun onWebPageReady() {
        FlashLogger.info(TAG, "onWebPageReady")

        webView?.visibility = View.VISIBLE
        // The skeleton is removed rather than hidden, so the lookup finds nothing afterwards and a
        // repeat call removes nothing.
        getSkeletonView()?.let { h5Container?.removeView(it) }
    }

    private fun getSkeletonView(): View? = _skeletonView
}
