/*
 * Builds an allow-list of mini app ids once, by merging the JSON arrays stored in up to ten
 * numbered config entries, and answers whether a given id is in it.
 */
package com.alibaba.lightapp.runtime.ariver.utils

import com.alibaba.fastjson.JSONArray
import com.alibaba.lightapp.runtime.monitor.RuntimeTrace
import kotlin.jvm.JvmStatic
import unnamed.ConfigStore
import unnamed.JsonUtils

/**
 * miniapp's immslist json structure
 * [
 *   "miniAppId_1",
 *   "miniAppId_2",
 * ]
 */
object Imms80Utils {
    private const val TAG = "ImmsUI"

    private const val MINI_GRAY_CONFIG_PREFIX = "cg_imms_80_mini_app_v"

    /**
     * Filled once, when the object is first used; a failure keeps the ids merged before it and
     * only logs the message.
     */
    private val miniFilterArray: JSONArray = run {
        val array = JSONArray()
        try {
            // Keys run from v1 to v10, for example "cg_imms_80_mini_app_v3"; blank values are
            // dropped before parsing.
            val configs: List<String> = (1..10).map {
                ConfigStore.getConfig(MINI_GRAY_CONFIG_PREFIX + it, "")
            }.filter { !it.isBlank() }

            for (single in configs) {
                array.addAll(JsonUtils.parseArray(single))
            }
        } catch (e: Exception) {
            RuntimeTrace.trace(TAG, "parse imms mini white list fail " + e.message)
        }
        array
    }

    @JvmStatic
    fun enableImmsUI(miniAppId: String?): Boolean {
        // An id that is absent from every config returns false.
        return miniFilterArray.contains(miniAppId)
    }
}
