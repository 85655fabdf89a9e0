/*
 * Helpers for a nullable Bundle: flattening it to a string map and reading a boolean that falls
 * back to false, plus Long parsing with a default.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils

fun Bundle?.toStringMap(): Map<String, String> {
    val map = HashMap<String, String>()
    if (this != null) {
        keySet().forEach { key ->
            val value = getString(key, "")
            map[key] = value
        }
    }
    return map
}

fun parseLongOrDefault(str: String?, defaultValue: Long): Long {
    var result: Long = defaultValue
    if (!TextUtils.isEmpty(str)) {
        try {
            result = str!!.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    return result
}

/**
 * 获取给定的Bundle中对应键值的布尔值，结果根据键值对应的值是否为布尔类型返回
 * 如果Bundle为null，则返回false
 * @receiver 要获取布尔值的Bundle对象
 * @param key 要查询的键值
 * @return 查询到的布尔值，如果bundle为null或者key对应的值不是布尔类型，则返回false
 */
fun Bundle?.getBooleanOrFalse(key: String): Boolean {
    // 判断bundle是否为null，避免空指针异常
    return when (this) {
        null -> false
        else -> getBoolean(key)
    }
}
