package unnamed

import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.webview.OdysseyFeedWebView

/**
 * The web views of a feed list's web cards. obtain hands out a web view for a card, loading the
 * card's page with the card's data; recycle takes it back for the next card, and release destroys
 * them all when the list goes.
 */
open class WebViewPool {
    private val idle = ArrayDeque<OdysseyFeedWebView>()
    private val inUse = LinkedHashSet<OdysseyFeedWebView>()

    fun obtain(model: WebFeedItemModel): OdysseyFeedWebView {
        val webView = idle.removeFirstOrNull() ?: OdysseyFeedWebView(ResourceUtils.getContext())
        inUse.add(webView)
        webView.setDataModel(model)
        val content = model.payload?.contents?.firstOrNull()?.dslTemplateContent
        content?.body?.let { webView.setOneData(it) }
        WebUrlHelper.resolveUrl(content?.applyUrl)?.let { webView.loadUrl(it) }
        return webView
    }

    fun recycle(webView: OdysseyFeedWebView) {
        if (!inUse.remove(webView)) {
            return
        }
        if (idle.size < MAX_IDLE) {
            idle.addLast(webView)
        } else {
            webView.destroy()
        }
    }

    fun release() {
        (idle + inUse).forEach { it.destroy() }
        idle.clear()
        inUse.clear()
    }

    companion object {
        private const val MAX_IDLE = 2
    }
}
