package com.alibaba.android.dingtalkim.chat.nick

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import unnamed.DisplayUser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * The members' profiles as chats show them, fetched from the contacts module once and kept.
 */
class IMDisplayUserCache private constructor() {

    private val profiles = ConcurrentHashMap<Long, UserProfileObject>()

    /**
     * Hands the display users of these ids to the callback: the ones already kept at once (as
     * progress when some are still missing), all of them once the missing profiles are fetched.
     * A profile that cannot be fetched is given by id alone.
     */
    fun getDisplayUsers(conversation: Conversation?, uids: List<Long>, callback: Callback<List<DisplayUser>>) {
        val missing = uids.filter { !profiles.containsKey(it) }
        if (missing.isEmpty()) {
            callback.onSuccess(uids.map { DisplayUser(it, profiles[it]) })
            return
        }
        if (missing.size < uids.size) {
            callback.onProgress(uids.filter { profiles.containsKey(it) }.map { DisplayUser(it, profiles[it]) }, 0)
        }
        val contacts = ContactInterface.getInstance()
        val pending = AtomicInteger(missing.size)
        for (uid in missing) {
            val done = {
                if (pending.decrementAndGet() == 0) {
                    callback.onSuccess(uids.map { DisplayUser(it, profiles[it]) })
                }
            }
            if (contacts == null) {
                done()
                continue
            }
            contacts.fetchUserProfile(uid, object : ApiEventListener<UserProfileObject> {
                override fun onDataReceived(data: UserProfileObject?) {
                    if (data != null) {
                        profiles[uid] = data
                    }
                    done()
                }

                override fun onException(code: String?, reason: String?) {
                    done()
                }

                override fun onProgress(data: Any?, progress: Int) {}
            })
        }
    }

    /** Fetches the senders of the messages ahead, so their rows find them kept; told once all are in. */
    fun preloadDisplayUsers(conversation: Conversation?, messages: List<Message>, callback: Callback<Void?>) {
        val uids = messages.map { it.senderId() }.distinct()
        getDisplayUsers(conversation, uids, object : Callback<List<DisplayUser>> {
            override fun onSuccess(result: List<DisplayUser>) {
                callback.onSuccess(null)
            }

            override fun onException(code: String?, reason: String?) {
                callback.onException(code, reason)
            }
        })
    }

    companion object {
        private val instance = IMDisplayUserCache()

        @JvmStatic
        fun getInstance(): IMDisplayUserCache = instance
    }
}
