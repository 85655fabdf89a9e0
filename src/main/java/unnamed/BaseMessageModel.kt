package unnamed

import android.content.res.Resources
import com.alibaba.wukong.im.Message

/**
 * A message as a row tells of it beside its content: whether it was opened.
 */
abstract class BaseMessageModel(val message: Message?) {
    protected val resources: Resources
        get() = ResourceUtils.context().resources

    /** The text telling whether the message was opened (clicked). */
    abstract fun getOpenStateText(clicked: Boolean): String?
}
