/*
 * Looks up member profiles for the chat page and keeps each one it obtains in a map owned by this
 * helper. getProfile answers from that map or asks the contact module right away, while
 * getUserProfileAsync fetches, stores and only then passes the result on.
 */
package unnamed

import android.content.Context
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.wukong.im.Conversation

/**
 * 聊天页里成员资料的查询：先看本页已取到的资料，再问通讯录模块
 */
class ChatUserHelper(peerUid: Long, context: Context, conversation: Conversation) {
    /**
     * This map is guarded by the helper's own monitor, and every read and write below locks it.
     */
    private val profiles = HashMap<Long, UserProfileObject>()

    @Synchronized
    fun getCachedUserProfile(uid: Long): UserProfileObject? = profiles[uid]

    /**
     * 本页已取到的资料，没有时取通讯录里的
     */
    fun getProfile(uid: Long): UserProfileObject? {
        getCachedUserProfile(uid)?.let { return it }
        // When the contact module returns null, the map is left untouched, so a later call asks
        // the module again.
        val profile = ContactInterface.getInstance().getUser(uid) ?: return null
        synchronized(this) {
            profiles[uid] = profile
        }
        return profile
    }

    /**
     * 向通讯录模块取资料；取到后记在本页，再交给 listener
     */
    fun getUserProfileAsync(context: Context?, uid: Long, listener: ApiEventListener<UserProfileObject>) {
        ContactInterface.getInstance().fetchUserProfile(uid, object : ApiEventListener<UserProfileObject> {
            override fun onDataReceived(data: UserProfileObject?) {
                if (data != null) {
                    // This locks the helper rather than the anonymous listener that a plain this
                    // would name here, so the write shares the lock that guards the map.
                    synchronized(this@ChatUserHelper) {
                        profiles[uid] = data
                    }
                }
                // Null data is not stored, but it still reaches the caller's listener.
                listener.onDataReceived(data)
            }

            override fun onException(code: String?, reason: String?) {
                listener.onException(code, reason)
            }

            override fun onProgress(data: Any?, progress: Int) {
            }
        })
    }
}
