/*
 * Message model that reports its open state as one of two string resources, chosen by whether the
 * message was clicked.
 */
package unnamed

import com.alibaba.wukong.im.Message

class VideoOpenStateMsgModel : BaseMessageModel {

    constructor(msg: Message?) : super(msg) {}

    override fun getOpenStateText(clicked: Boolean): String? {
        return if (clicked) {
            resources.getString(R.string.dt_video_msg_open_state_true)
        } else {
            resources.getString(R.string.dt_video_msg_open_state_false)
        }
    }
}
