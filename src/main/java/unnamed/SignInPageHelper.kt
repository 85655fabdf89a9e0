package unnamed

import android.app.Activity
import com.alibaba.dingtalk.oabase.models.MicroAPPObject
import com.alibaba.wukong.im.Conversation

/**
 * Opens the sign-in app of a chat page: its home page, through the app's page routes.
 */
object SignInPageHelper {
    @JvmStatic
    fun navToSignInPage(activity: Activity?, conversation: Conversation?, app: MicroAPPObject?) {
        val link = app?.homepageLink
        if (activity == null || link.isNullOrEmpty()) {
            Logger.error("SignInPageHelper", "no sign-in app for ", conversation?.conversationId())
            return
        }
        ChatNavigator.openUrl(activity, link)
    }
}
