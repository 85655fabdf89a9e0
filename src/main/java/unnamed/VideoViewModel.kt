package unnamed

import com.alibaba.wukong.im.MessageContent

/**
 * A short video message's row: its cover picture, length and frame size, read from the message.
 */
class VideoViewModel(param: MsgParam) : UserMsgViewModel(param) {
    private val video: MessageContent.VideoContent? = message.messageContent() as? MessageContent.VideoContent

    /** Only a message that carries a video is drawn. */
    val isAvailable: Boolean
        get() = video != null

    /** The cover picture's address. */
    val imageUrl: String?
        get() = video?.picUrl()?.let { ImageUrlBuilder.normalize(it) }

    /** The cover already on this device, shown while the address loads; null when none is. */
    val placeholderUrl: String?
        get() = imageUrl?.let { ImageCacheManager.getInstance().getLocalPath(it) }

    val duration: Long
        get() = video?.duration() ?: 0L

    val width: Int
        get() = video?.getWidth() ?: 0

    val height: Int
        get() = video?.getHeight() ?: 0
}
