/*
 * An in-memory member store for conversations, kept as one process-wide instance: for each
 * conversation id it holds an insertion-ordered map from uid to member and a separate map from uid
 * to display name. Every read and write of these maps holds the instance's monitor, while
 * callbacks and listener notifications run after the lock is released. Writes report a count
 * through the callback and notify the registered listeners, and queries hand their result back
 * synchronously through the callback. A null conversation id reads as empty and writes nothing.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.member.MemberDataSourceListener
import com.alibaba.android.dingtalkim.chat.member.MemberService
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.conversation.MemberRole
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 会话成员的数据源：每个会话的成员与其在会话里的显示名，存在内存里。
 * 写入（insert / update / replace / delete）后通知已登记的监听者；查询的结果经回调交回。
 */
class MemberServiceProvider private constructor() : MemberService {

    /**
     * The outer key is the conversation id; the inner LinkedHashMap keeps members in the order
     * their uid was first put, and putting the same uid again keeps its place.
     */
    private val members = LinkedHashMap<String, LinkedHashMap<Long, ChatMember>>()
    private val displayNames = HashMap<String, HashMap<Long, String>>()
    /**
     * The list is copy-on-write, so the notification loops walk a snapshot and a listener may
     * unregister during its own callback.
     */
    private val listeners = CopyOnWriteArrayList<MemberDataSourceListener>()

    /**
     * This is marked synchronized even though most callers already hold the monitor; the lock is
     * reentrant, so the nested acquisition does not block.
     */
    @Synchronized
    private fun membersOf(cid: String?): LinkedHashMap<Long, ChatMember>? = if (cid == null) null else members[cid]

    override fun query(cid: String?, uid: Long, callback: Callback<ChatMember?>?) {
        callback?.onSuccess(queryFromMemory(cid, uid))
    }

    override fun query(cid: String?, uids: List<Long>?, callback: Callback<List<ChatMember>?>?) {
        // queryFromMemory returns null for missing uids, and these are dropped here, so the list
        // can be shorter than uids.
        callback?.onSuccess(queryFromMemory(cid, uids).filterNotNull())
    }

    override fun query(cid: String?, callback: Callback<List<ChatMember?>>?) {
        // toList copies the values under the lock, so the callback gets a snapshot that later
        // writes do not change.
        val list: List<ChatMember?> = synchronized(this) { membersOf(cid)?.values?.toList() ?: emptyList() }
        callback?.onSuccess(list)
    }

    override fun queryDisplayName(cid: String?, uids: List<Long>?): Map<Long, Triple<String, String, String>> {
        val result = LinkedHashMap<Long, Triple<String, String, String>>()
        if (cid == null || uids == null) {
            return result
        }
        synchronized(this) {
            val names = displayNames[cid] ?: return result
            for (uid in uids) {
                val name = names[uid] ?: continue
                // Only one name is stored per uid, so all three parts of the Triple carry the same
                // name, and uids without a name are left out.
                result[uid] = Triple(name, name, name)
            }
        }
        return result
    }

    /**
     * id 为成员的 uid 文本
     */
    override fun query(cid: String?, id: String?, callback: Callback<List<ChatMember>>?) {
        // A null id, or a text that is not a whole decimal long, matches no member and yields an
        // empty list.
        val uid = id?.toLongOrNull()
        val member = if (uid == null) null else queryFromMemory(cid, uid)
        callback?.onSuccess(if (member == null) emptyList() else listOf(member))
    }

    override fun query(cid: String?, uids: List<Long>?, extra: String?, callback: Callback<List<ChatMember>?>?) {
        query(cid, uids, callback)
    }

    @Synchronized
    override fun queryFromMemory(cid: String?, uids: List<Long>?): List<ChatMember?> {
        val map = membersOf(cid) ?: return emptyList()
        // There is one slot per requested uid, in request order, with null where the conversation
        // has no such member.
        return uids?.map { map[it] } ?: emptyList()
    }

    @Synchronized
    override fun queryFromMemory(cid: String?, uid: Long): ChatMember? = membersOf(cid)?.get(uid)

    override fun getCount(cid: String?, exceptMe: Boolean, callback: Callback<Int?>?) {
        val count = synchronized(this) {
            val map = membersOf(cid)
            // exceptMe subtracts one only when the current user is actually a member; for example,
            // members {me, 2, 3} with exceptMe gives 2, and members {2, 3} gives 2.
            if (map == null) 0 else if (exceptMe && map.containsKey(IMEngine.getUid())) map.size - 1 else map.size
        }
        callback?.onSuccess(count)
    }

    override fun updateDisplayName(cid: String?, uid: Long, displayName: String?, callback: Callback<Int?>?) {
        if (cid == null) {
            callback?.onSuccess(0)
            return
        }
        synchronized(this) {
            val names = displayNames.getOrPut(cid) { HashMap() }
            // A null name removes the stored one; the callback reports 1 either way.
            if (displayName == null) names.remove(uid) else names[uid] = displayName
        }
        callback?.onSuccess(1)
        notifyMemberChange(cid)
    }

    override fun insert(cid: String?, members: List<ChatMember?>, callback: Callback<Int?>?) {
        // Existing uids are kept as stored and not counted: with map {1}, inserting [1, 2, null]
        // adds only 2 and reports 1.
        val added = put(cid, members, false)
        callback?.onSuccess(added.size)
        if (added.isNotEmpty()) {
            notifyMemberAdded(cid, added)
        }
    }

    override fun update(cid: String?, members: List<ChatMember?>, callback: Callback<Int?>?) {
        val updated = ArrayList<ChatMember?>()
        synchronized(this) {
            val map = membersOf(cid)
            if (map != null) {
                for (member in members) {
                    // Only uids already present are replaced; unknown members are ignored rather
                    // than added.
                    if (member != null && map.containsKey(member.getUid())) {
                        map[member.getUid()] = member
                        updated.add(member)
                    }
                }
            }
        }
        callback?.onSuccess(updated.size)
        if (updated.isNotEmpty()) {
            notifyMemberUpdated(cid, updated)
        }
    }

    override fun replace(cid: String?, members: List<ChatMember?>, overwrite: Boolean, callback: Callback<Int?>?) {
        if (overwrite && cid != null) {
            // Dropping the whole map first leaves only the given members; without overwrite they
            // are merged over the existing ones, replacing any with the same uid.
            synchronized(this) { this.members.remove(cid) }
        }
        val added = put(cid, members, true)
        callback?.onSuccess(added.size)
        notifyMemberChange(cid)
    }

    private fun put(cid: String?, list: List<ChatMember?>, replaceExisting: Boolean): List<ChatMember?> {
        if (cid == null) {
            return emptyList()
        }
        val added = ArrayList<ChatMember?>()
        synchronized(this) {
            val map = members.getOrPut(cid) { LinkedHashMap() }
            for (member in list) {
                if (member == null) {
                    continue
                }
                // With replaceExisting, every non-null member is stored and counted; without it, a
                // uid already present is skipped.
                if (replaceExisting || !map.containsKey(member.getUid())) {
                    map[member.getUid()] = member
                    added.add(member)
                }
            }
        }
        return added
    }

    override fun delete(cid: String?, callback: Callback<Int?>?) {
        val removed = synchronized(this) { if (cid == null) null else members.remove(cid) }
        callback?.onSuccess(removed?.size ?: 0)
        // Listeners are told of a change even when nothing was removed.
        notifyMemberChange(cid)
    }

    override fun delete(cid: String?, uids: List<Long>?, callback: Callback<Int?>?) {
        var count = 0
        synchronized(this) {
            val map = membersOf(cid)
            if (map != null && uids != null) {
                for (uid in uids) {
                    if (map.remove(uid) != null) {
                        count++
                    }
                }
            }
        }
        callback?.onSuccess(count)
        notifyMemberChange(cid)
    }

    /**
     * id 为成员的 uid 文本
     */
    override fun delete(cid: String?, id: String?, callback: Callback<Int?>?) {
        val uid = id?.toLongOrNull()
        delete(cid, if (uid == null) emptyList() else listOf(uid), callback)
    }

    @Synchronized
    override fun clearCache() {
        // No listener is notified of this clearing.
        members.clear()
        displayNames.clear()
    }

    override fun registerListener(listener: MemberDataSourceListener?) {
        if (listener != null) {
            listeners.addIfAbsent(listener)
        }
    }

    override fun unregisterListener(listener: MemberDataSourceListener?) {
        listeners.remove(listener)
    }

    override fun notifyMemberAdded(cid: String?, members: List<ChatMember?>) {
        if (cid == null) return
        val list = members.filterNotNull()
        for (listener in listeners) {
            // Each listener gets the specific event followed by the general change event, both
            // with null members filtered out.
            listener.onMemberAdded(cid, list)
            listener.onMemberChange(cid)
        }
    }

    override fun notifyMemberUpdated(cid: String?, members: List<ChatMember?>) {
        if (cid == null) return
        val list = members.filterNotNull()
        for (listener in listeners) {
            listener.onMemberUpdated(cid, list)
            listener.onMemberChange(cid)
        }
    }

    override fun notifyMemberRemoved(cid: String?, members: List<MemberRole?>) {
        if (cid == null) return
        val list = members.filterNotNull()
        for (listener in listeners) {
            listener.onMemberRemoved(cid, list)
            listener.onMemberChange(cid)
        }
    }

    override fun notifyMemberChange(cid: String?) {
        if (cid == null) return
        for (listener in listeners) {
            listener.onMemberChange(cid)
        }
    }

    companion object {
        private val INSTANCE = MemberServiceProvider()

        @JvmStatic
        fun getInstance(): MemberServiceProvider = INSTANCE
    }
}
