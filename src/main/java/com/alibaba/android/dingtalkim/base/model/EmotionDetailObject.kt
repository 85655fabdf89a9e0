package com.alibaba.android.dingtalkim.base.model

import java.io.Serializable

/**
 * An emotion picture a user can send.
 */
class EmotionDetailObject : Serializable
