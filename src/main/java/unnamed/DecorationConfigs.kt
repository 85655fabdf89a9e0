package unnamed

import android.content.Context
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject

/**
 * The decorations members put on their avatar and bubbles. No decoration service is in this
 * build, so decorations are off and no member has one.
 */
object DecorationConfigs {
    @JvmStatic
    fun isDecorationEnabled(context: Context?): Boolean = false

    /** The picture drawn behind the member's avatar; null for none. */
    @JvmStatic
    fun getBackgroundUrl(context: Context?, profile: UserProfileObject?): String? = null
}
