/*
 * Declares a service for single JS API calls whose default body ignores its arguments and never
 * invokes the callback.
 */
package com.alibaba.android.dingtalk.odyssey.base.services

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyService
import org.json.JSONObject

interface ICallJSApiService : IOdysseyService {
    fun singleCallJSAPI(source: String?, actionName: String, params: JSONObject, callback: IOdysseyCallback) {
    }
}
