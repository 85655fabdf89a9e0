package unnamed

import com.alibaba.dingtalk.runtimebase.Callback
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/** The page hosting a plugin, as the plugin's context reaches it. */
interface ContextProxy {
    /** Calls a JS-API of the page; the result object carries "success" and the content or error. */
    fun invokeJSAPI(apiName: String, jsonData: JSONObject?, onResult: (JSONObject) -> Unit)

    fun execJs(jsCode: String, callback: Callback<Any>?)

    fun callApi(api: String, args: JSONArray?, options: JSONObject?, callback: Callback<Any>?)
}
