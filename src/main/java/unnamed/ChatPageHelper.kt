package unnamed

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.chat.input.RichInputParam
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgPageService

/**
 * The chat page service's ways to other pages.
 */
object ChatPageHelper {
    /**
     * The page's input is the rich input itself (edits and re-edits happen in it), so no page of
     * its own is opened for it: false, as the input's own host answers (ChatRichInputHostDefaults).
     */
    @JvmStatic
    fun navToRichInput(page: ChatMsgPageService, param: RichInputParam?): Boolean = false

    /** The page's screen as the app's base activity; null when it is not one. */
    @JvmStatic
    fun resolveActivity(page: ChatMsgPageService): DingtalkBaseActivity? = page.activity as? DingtalkBaseActivity
}
