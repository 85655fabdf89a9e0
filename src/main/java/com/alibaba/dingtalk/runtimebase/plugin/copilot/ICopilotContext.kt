package com.alibaba.dingtalk.runtimebase.plugin.copilot

import com.alibaba.dingtalk.runtimebase.Callback
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/** What an assistant plugin may do in the page that hosts it: call its JS-APIs, run script, call its APIs. */
interface ICopilotContext {
    fun callJSAPI(apiName: String, jsonData: JSONObject?, callback: Callback<Any>?)

    fun execJSCode(jsCode: String, callback: Callback<Any>?)

    fun callApi(api: String, args: JSONArray?, options: JSONObject?, callback: Callback<Any>?)
}
