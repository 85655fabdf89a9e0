package com.dingtalk.squareup.wire

/**
 * How a protocol-buffer field is laid out on the wire; [value] is its wire type.
 */
enum class FieldEncoding(@JvmField val value: Int) {
    VARINT(0), FIXED64(1), LENGTH_DELIMITED(2), FIXED32(5)
}
