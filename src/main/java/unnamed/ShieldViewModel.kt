package unnamed

import com.alibaba.android.rimet.R

/**
 * A message hidden by the server's content check: the row shows a notice in its place.
 */
class ShieldViewModel(param: MsgParam) : BaseMsgViewModel(param) {

    val text: String
        get() = chatContext().context.getString(R.string.chat_msg_shielded)
}
