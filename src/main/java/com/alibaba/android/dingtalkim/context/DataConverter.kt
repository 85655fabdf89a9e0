package com.alibaba.android.dingtalkim.context

/**
 * Turns a configuration's JSON text into its object; null when the text is no such object.
 */
interface DataConverter<T> {
    fun convert(json: String): T?
}
