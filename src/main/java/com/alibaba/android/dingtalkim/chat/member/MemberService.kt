/*
 * Declares operations for reading, writing and deleting chat members by conversation id, with
 * results delivered through wukong callbacks. It also declares listener registration and notify
 * methods whose names match the MemberDataSourceListener callbacks. Callers obtain an
 * implementation through the companion's service property.
 */
package com.alibaba.android.dingtalkim.chat.member

import androidx.annotation.WorkerThread
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.conversation.MemberRole
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import kotlin.Triple
import unnamed.ChatMember
import unnamed.MemberServiceProvider

interface MemberService {
    fun query(cid: String?, uid: Long, callback: Callback<ChatMember?>?)
    fun query(cid: String?, uids: List<Long>?, callback: Callback<List<ChatMember>?>?)
    fun query(cid: String?, callback: Callback<List<ChatMember?>>?)

    /**
     * Returns its result directly instead of through a callback, so it is marked for worker
     * threads only. The map is keyed by user id.
     */
    @WorkerThread
    fun queryDisplayName(cid: String?, uids: List<Long>?): Map<Long, Triple<String, String, String>>
    fun query(cid: String?, id: String?, callback: Callback<List<ChatMember>>?)
    fun query(cid: String?, uids: List<Long>?, extra: String?, callback: Callback<List<ChatMember>?>?)
    /**
     * Unlike the callback-based query overloads, both queryFromMemory variants return their
     * results straight away, and those results may be null.
     */
    fun queryFromMemory(cid: String?, uids: List<Long>?): List<ChatMember?>
    fun queryFromMemory(cid: String?, uid: Long): ChatMember?
    fun getCount(cid: String?, exceptMe: Boolean, callback: Callback<Int?>?)
    fun updateDisplayName(cid: String?, uid: Long, displayName: String?, callback: Callback<Int?>?)
    fun insert(cid: String?, members: List<ChatMember?>, callback: Callback<Int?>?)
    fun update(cid: String?, members: List<ChatMember?>, callback: Callback<Int?>?)
    fun replace(cid: String?, members: List<ChatMember?>, overwrite: Boolean, callback: Callback<Int?>?)
    fun delete(cid: String?, callback: Callback<Int?>?)
    fun delete(cid: String?, uids: List<Long>?, callback: Callback<Int?>?)
    fun delete(cid: String?, id: String?, callback: Callback<Int?>?)
    fun clearCache()
    /**
     * Each notify method below matches one MemberDataSourceListener callback by name. Here the ids
     * and list elements are nullable, where the listener takes non-null ones.
     */
    fun registerListener(listener: MemberDataSourceListener?)
    fun unregisterListener(listener: MemberDataSourceListener?)
    fun notifyMemberAdded(cid: String?, members: List<ChatMember?>)
    fun notifyMemberUpdated(cid: String?, members: List<ChatMember?>)
    fun notifyMemberRemoved(cid: String?, members: List<MemberRole?>)
    fun notifyMemberChange(cid: String?)

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
        // Returns the patch's result when a patch supports this key. Otherwise it returns whatever
        // MemberServiceProvider.getInstance() gives on that read, since the property stores
        // nothing itself.
        val service: MemberService
            get() {
                val instantPatch = `$ipChange`
                return if (instantPatch != null && AndroidInstantRuntime.support(instantPatch, "-1555962070")) {
                instantPatch.`ipc$dispatch`("-1555962070", arrayOf<Any?>(this)) as MemberService
                } else MemberServiceProvider.Companion.getInstance()
            }
    }
}
