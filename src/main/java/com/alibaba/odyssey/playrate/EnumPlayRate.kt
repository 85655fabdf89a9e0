package com.alibaba.odyssey.playrate

/** Playback speeds a video can be set to. */
enum class EnumPlayRate(private val rate: Float) {
    RATE_1(1.0f),
    RATE_1_5(1.5f),
    RATE_2(2.0f),
    RATE_3(3.0f);

    fun getRate(): Float = rate
}
