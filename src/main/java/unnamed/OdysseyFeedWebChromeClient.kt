/*
 * Forwards page progress and page titles from the web engine to the owning feed web view. It also
 * logs console output. Error messages are always logged. Messages at other levels are logged only
 * when info-level tracing is enabled in the gray config.
 */
package unnamed

import android.webkit.ConsoleMessage
import com.alibaba.odyssey.webview.OdysseyFeedWebView
import com.uc.webview.export.WebChromeClient
import com.uc.webview.export.WebView

class OdysseyFeedWebChromeClient(private val odysseyFeedWebView: OdysseyFeedWebView) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // A null message fails the error check and the non-null guard, so it is not logged.
        if (consoleMessage?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            log("onConsoleMessage error: ${consoleMessage?.message()}")
        } else if (OdysseyGrayConfig.isInfoLevelTraceEnable() && consoleMessage != null) {
            log("onConsoleMessage ${consoleMessage.messageLevel()}: ${consoleMessage.message()}")
        }
        // Returning super's result keeps the engine's default console handling.
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(view: WebView?, progress: Int) {
        // The superclass runs first, and only then does the feed web view receive the raw progress
        // value.
        super.onProgressChanged(view, progress)
        odysseyFeedWebView.onProgressChanged(progress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        log("onReceivedTitle: $title")
        odysseyFeedWebView.onPageTitleReceived(title)
    }

    private fun log(vararg logs: String){
        Logger.log("OdysseyFeedWebChromeClient",*logs)
    }

    companion object
}
