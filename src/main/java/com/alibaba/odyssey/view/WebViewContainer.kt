/*
 * Wraps an OdysseyFeedWebView found somewhere in its subtree and forwards horizontal and vertical
 * scroll checks to it, so a scrolling parent sees the limits of the web content. getWebView and
 * findWebView search depth-first in child order and return the first match. When there is no
 * match, ConstraintLayout's own answer is used. Background changes are logged through logMessage.
 */
package com.alibaba.odyssey.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.webview.OdysseyFeedWebView
import unnamed.Logger

class WebViewContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {}

    override fun canScrollHorizontally(direction: Int): Boolean {
        // A NestedScrollableHost whose first child is this container gets its answer from here.
        return getWebView()?.canScrollHorizontally(direction) ?: super.canScrollHorizontally(direction)
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return getWebView()?.canScrollVertically(direction) ?: super.canScrollVertically(direction)
    }

    /**
     * 提供自定义设置背景色
     */
    fun setContainerBackgroundColor(@ColorInt color: Int) {
        // Any Exception from setBackgroundColor is logged, not rethrown.
        try {
            setBackgroundColor(color)
            logMessage("setContainerBackgroundColor success color: $color")
        } catch (e: Exception) {
            logMessage("setContainerBackgroundColor exception: ${CommonUtils.getStackMsg(e)}")
        }
    }

    /**
     * 获取容器内的WebView实例
     */
    fun getWebView(): OdysseyFeedWebView? {
        val childCount = childCount
        // The search is depth-first, so a match inside child 0 wins over a direct WebView at child
        // 1.
        for (index in 0 until childCount) {
            val childView = getChildAt(index)
            if (childView is OdysseyFeedWebView) {
                return childView
            }
            if (childView is ViewGroup) {
                val webView = findWebView(childView)
                if (webView != null) {
                    return webView
                }
            }
        }
        return null
    }

    /**
     * 从ViewGroup中查找WebView的递归
     */
    fun findWebView(viewGroup: ViewGroup): OdysseyFeedWebView? {
        // Only descendants are tested, never the passed group itself, and the tree is searched
        // again on every scroll query.
        val childCount = viewGroup.childCount
        for (index in 0 until childCount) {
            val childView = viewGroup.getChildAt(index)
            if (childView is OdysseyFeedWebView) {
                return childView
            }
            if (childView is ViewGroup) {
                val webView = findWebView(childView)
                if (webView != null) {
                    return webView
                }
            }
        }
        return null
    }

    /**
     * WebViewContainer日志
     */
    fun logMessage(vararg message: String) {
        // Every message is tagged WebViewContainer.
        Logger.log("WebViewContainer", *message)
    }
}
