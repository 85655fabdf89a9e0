package unnamed

import com.alibaba.wukong.im.Message

/** Rows that group repeats of the same text sent one after the other. */
object DupTextMsgCombiner {
    /** The repeats of one text grouped as they come in. */
    class RealTimeCombineTextModel(messages: List<Message>) : ChatMessageWrapper(messages)
}
