package com.alibaba.android.dingtalkim.base.model

import java.io.Serializable

/**
 * An emotion picture a user can send: its name (its code in a text is the name in brackets) and
 * whether it is a benefit of the paid membership (benefit type 1: sent only with the benefit, or
 * while it may be tried out).
 */
class EmotionDetailObject : Serializable {
    @JvmField
    var name: String? = null

    @JvmField
    var benefitType: Int = 0

    @JvmField
    var canTryOut: Boolean = false
}
