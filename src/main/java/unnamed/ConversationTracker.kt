/*
 * Increments a usability counter under "IM" each time reportRichInputPilotEnter is called.
 */
package unnamed

import com.alibaba.doraemon.usability.ZeroUsability

class ConversationTracker {
    companion object {
        fun reportRichInputPilotEnter() {
            ZeroUsability.reportCount("IM", "rich_input_pilot_enter_conv_count")
        }
    }
}
