package unnamed

import com.alibaba.android.dingtalkim.chat.input.IChatRichInputHost
import com.alibaba.android.dingtalkim.chat.input.RichInputParam

/**
 * What a rich input host answers where the page gives nothing of its own: the rich input is on when
 * the feature is, and the full rich editor is not opened from the input.
 */
object ChatRichInputHostDefaults {
    @JvmStatic
    fun isRichInputEnable(host: IChatRichInputHost): Boolean = ChatFeatureFlags.isRichInputEnabled()

    @JvmStatic
    fun nav2RichInput(host: IChatRichInputHost, param: RichInputParam): Boolean = false
}
