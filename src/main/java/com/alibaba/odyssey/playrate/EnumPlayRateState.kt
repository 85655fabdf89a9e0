package com.alibaba.odyssey.playrate

/** State of the long-press speed-up gesture: idle, being adjusted, or about to be applied. */
enum class EnumPlayRateState {
    INIT,
    ADJUSTING,
    TO_SUBMIT
}
