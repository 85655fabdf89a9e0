package com.alibaba.android.dingtalkim.chat.input.pilot.base

/**
 * What the user chose on the input pilot's card.
 */
interface OnInputPilotActionListener {
    fun onClose()
    fun onExpand()
    fun onInsert(payloadV2: String)
    fun onReplace(payloadV2: String)
    fun onUndo()
}
