package unnamed

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject

/**
 * The web addresses that cards and bots open. resolveUrl gives a loadable address for one that a
 * card or profile holds: null for none, an address with no scheme gets https.
 */
object WebUrlHelper {

    @JvmStatic
    fun resolveUrl(url: String?): String? {
        val trimmed = url?.trim()
        if (trimmed.isNullOrEmpty()) {
            return null
        }
        return when {
            trimmed.startsWith("//") -> "https:$trimmed"
            trimmed.contains("://") -> trimmed
            else -> "https://$trimmed"
        }
    }

    /** The page a bot's profile links to, from its "link" extension; null when it has none. */
    @JvmStatic
    fun buildUrl(userProfile: UserProfileObject?): String? {
        return resolveUrl(userProfile?.extensionMap?.get("link"))
    }
}
