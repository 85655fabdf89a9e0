/*
 * Turns the callback-based interconnect extension request into a suspending call, and derives a
 * contact's index letter from its display name, with '#' passed as the fallback.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.user.api.SimpleEventListener
import com.alibaba.android.user.interconnect.model.InterconnectExtensionModel
import com.alibaba.android.user.utils.resumeIfActive
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun requestInterconnectExtension(profileObject: UserProfileObject) =
    suspendCancellableCoroutine<ApiResult<InterconnectExtensionModel>> { cp ->
        InterconnectService.getInstance().requestExtension(profileObject, object : SimpleEventListener<InterconnectExtensionModel>() {
            override fun onDataReceived(extension: InterconnectExtensionModel?) {
                cp.resumeIfActive(ApiResult.success(extension))
            }

            override fun onException(code: String?, reason: String?) {
                cp.resumeIfActive(ApiResult.error(code, reason))
            }
        })
    }

val UserProfileObject.initial: Char
    get() {
        return StringUtils.getFirstLetter(getDisplayName(this), '#')
    }

/** The two helpers above, under the names the contact list rows call. */
object InterconnectExtensionUtils {
    /**
     * A null profile yields '#' without reaching the letter lookup.
     */
    fun getProfileInitial(profile: UserProfileObject?): Char = profile?.initial ?: '#'

    suspend fun requestInterconnectExtensionCompat(profile: UserProfileObject) = requestInterconnectExtension(profile)
}
