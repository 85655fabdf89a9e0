/*
 * Sets the image behind the page's web view to the payload's "url", or answers with an error.
 */
package unnamed

import org.json.JSONObject

/** internal.dingone.updateThemeImage: the card's page sets the image ("url") behind it. */
class ThemeImageHandler : ApiHandler() {
    override suspend fun handle(payload: JSONObject, callbackId: String?): ApiHandlerResult {
        val url = payload.optString("url")
        // optString gives "" for an absent key, so a missing url ends here with -1.
        if (url.isEmpty()) {
            return ApiHandlerResult.Error(-1, "url is required")
        }
        val webView = webView ?: return ApiHandlerResult.Error(-2, "no web view for this page")
        webView.setBizWebBackground(url)
        return ApiHandlerResult.Success()
    }
}
