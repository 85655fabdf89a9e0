package com.dingtalk.squareup.wire

/**
 * An enum constant with the number it is encoded as.
 */
interface WireEnum {
    val value: Int
}
