package com.dingtalk.squareup.wire

/**
 * The protocol-buffer language version of a type.
 */
enum class Syntax(private val string: String) {
    PROTO_2("proto2"),
    PROTO_3("proto3");

    override fun toString(): String = string
}
