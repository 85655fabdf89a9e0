/*
 * Answers an API call with the web view's two visibility flags. A missing web view or a null flag
 * is reported as false. The payload and callback id are not read.
 */
package unnamed

import org.json.JSONObject

class VisibleStatusHandler : ApiHandler() {
    override suspend fun handle(payload: JSONObject, callbackId: String?): ApiHandlerResult {
        val successJson = JSONObject()
        successJson.put("viewControllerVisible", webView?.viewControllerVisible?: false)
        successJson.put("webViewVisible", webView?.webViewVisible?: false)
        return ApiHandlerResult.Success(successJson)
    }

}
