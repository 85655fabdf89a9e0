package com.alibaba.android.dingtalkim.imtools.parser

/**
 * Reads one entry of a message's extension (the value under [key]) into a typed value.
 */
interface IExtensionParser<T> {
    val key: String

    /** The value read from the entry's text; force asks for a fresh read. */
    fun parse(value: String?, force: Boolean): T
}
