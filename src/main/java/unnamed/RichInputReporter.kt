/*
 * Each report becomes one ctrlClicked event on SpmTracker, named by what happened, with string
 * arguments for the send type, the timing or mute flag, the reply and rich flags, and success or
 * failure.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.input.monitor.SendType

/**
 * Reports the chat input's sends to the tracker.
 */
object RichInputReporter {
    private fun track(name: String, args: Map<String, String> = emptyMap()) {
        SpmTracker.getInstance().ctrlClicked(name, args)
    }

    @JvmStatic
    fun reportSendRichText(context: MsgContext?, type: SendType, timingOrMute: Boolean, replying: Boolean, info: Map<String, String>?) {
        // Starts from a copy of info, or an empty map when it is null, so the fixed keys set next
        // overwrite any entries of the same name.
        val args = HashMap<String, String>(info ?: emptyMap())
        args["type"] = type.name
        args["timing_or_mute"] = timingOrMute.toString()
        args["reply"] = replying.toString()
        track("rich_input_send", args)
    }

    @JvmStatic
    fun reportSend(context: MsgContext?, type: SendType) {
        // Records only the send type.
        track("rich_input_send", mapOf("type" to type.name))
    }

    @JvmStatic
    fun reportSend(context: MsgContext?, type: SendType, timingOrMute: Boolean, replying: Boolean, rich: Boolean) {
        // All four values go as strings: the enum name and the flags as "true" or "false".
        track("rich_input_send", mapOf("type" to type.name, "timing_or_mute" to timingOrMute.toString(),
            "reply" to replying.toString(), "rich" to rich.toString()))
    }

    @JvmStatic
    fun reportLongText() {
        track("rich_input_long_text")
    }

    @JvmStatic
    fun reportTextOverLimit() {
        track("rich_input_text_over_limit")
    }

    @JvmStatic
    fun reportSendSuccess(scheduled: Boolean) {
        track("rich_input_send_success", mapOf("scheduled" to scheduled.toString()))
    }

    @JvmStatic
    fun reportSendFail(scheduled: Boolean, code: String?, reason: String?) {
        // A null code is sent as an empty string.
        track("rich_input_send_fail", mapOf("scheduled" to scheduled.toString(), "code" to (code ?: "")))
    }
}
