package com.alibaba.android.dingtalkim.base.model

/**
 * A request of the input pilot page: the suggestion it hands back and how to use it, or a
 * request to suggest again.
 */
class InputPilotParam {
    var isRegenerate = false
    var payloadV2: String? = null
    var actionType: InputPilotActionType? = null
}
