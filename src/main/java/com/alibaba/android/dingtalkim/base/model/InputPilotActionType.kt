package com.alibaba.android.dingtalkim.base.model

/**
 * How a suggestion of the input pilot goes into the input.
 */
enum class InputPilotActionType {
    INSERT,
    REPLACE
}
