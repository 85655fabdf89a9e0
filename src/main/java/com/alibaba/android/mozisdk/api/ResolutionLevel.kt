/*
 * Turns "max", "median" and "min" into High, Middle and Low; matching is exact, so null, "Max" or
 * any other text becomes Undefined.
 */
package com.alibaba.android.mozisdk.api

/**
 * 分辨率档位
 */
enum class ResolutionLevel {
    High,
    Middle,
    Low,

    /**
     * 为空或无法识别的取值
     */
    Undefined;

    companion object {

        @JvmStatic
        fun parse(s: String?): ResolutionLevel {
            return fromValue(s)
        }

        @JvmStatic
        fun fromValue(value: String?): ResolutionLevel = when (value) {
            "max" -> High
            "median" -> Middle
            "min" -> Low
            else -> Undefined
        }
    }
}
