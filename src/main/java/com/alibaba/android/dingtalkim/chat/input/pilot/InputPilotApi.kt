package com.alibaba.android.dingtalkim.chat.input.pilot

import android.content.Context
import com.alibaba.android.dingtalkim.base.model.InputPilotContext
import com.alibaba.android.dingtalkim.base.model.InputPilotParam

/**
 * Where the input pilot page finds the chat input it works for: each chat page registers under
 * its id while it is open.
 */
class InputPilotApi private constructor() {

    /** A chat input as the pilot page talks to it. */
    interface InputPilotListener {
        fun getInputPilotContext(param: InputPilotParam): InputPilotContext
        fun useInputPilot(context: Context, param: InputPilotParam)
        fun closeInputPilotPage(context: Context)
    }

    private val listeners = HashMap<String, InputPilotListener>()

    fun register(pageId: String, listener: InputPilotListener) {
        listeners[pageId] = listener
    }

    fun unregister(pageId: String) {
        listeners.remove(pageId)
    }

    fun get(pageId: String): InputPilotListener? = listeners[pageId]

    companion object {
        private val INSTANCE = InputPilotApi()

        @JvmStatic
        fun getInstance(): InputPilotApi = INSTANCE
    }
}
