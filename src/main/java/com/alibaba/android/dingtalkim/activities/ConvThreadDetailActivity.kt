/*
 * Hosts a conversation-thread detail page by placing a ConvThreadDetailsFragment in the reply
 * container. onCreate resolves a thread id and a parent conversation id from the launch extras. If
 * either cannot be found, it closes the activity; otherwise it adds the fragment, or on recreation
 * adopts the one the fragment manager restored. Page arguments and the chat message page are both
 * read from that fragment, and the page name and tracking code are fixed strings.
 */
package com.alibaba.android.dingtalkim.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.dingtalkim.chatv2.activity.BaseChatMsgActivity
import com.alibaba.android.dingtalkim.chatv2.page.ChatMsgPage
import com.alibaba.android.dingtalkim.thread.fragment.ConvThreadDetailsFragment
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.ConversationGroupChecker
import unnamed.IdRes5
import unnamed.LayoutRes3

class ConvThreadDetailActivity : BaseChatMsgActivity() {
    @JvmField
    var replyContainer: View? = null
    @JvmField
    var detailsFragment: ConvThreadDetailsFragment? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-554102840")) {
            change!!.`ipc$dispatch`("-554102840", this, savedInstanceState)
            return
        }
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        if (bundle == null) {
            finish()
            return
        }
        // The thread id falls back to conversation_id, but only when ConversationGroupChecker
        // accepts that id as a thread conversation id; otherwise it stays empty and the activity
        // finishes below.
        var threadId = bundle.getString("bundle_key_thread_id")
        if (TextUtils.isEmpty(threadId)) {
            val cid = bundle.getString("conversation_id")
            if (ConversationGroupChecker.isThreadCid(cid)) {
                threadId = cid
            }
        }
        var parentCid = bundle.getString("bundle_key_parent_cid")
        if (TextUtils.isEmpty(parentCid)) {
            // A missing parent id is derived from the thread id, so a launch carrying only a
            // thread conversation id can still open the page.
            parentCid = ConversationGroupChecker.getParentCid(threadId)
        }
        if (threadId.isNullOrEmpty() || parentCid.isNullOrEmpty()) {
            finish()
            return
        }
        // Set in the same bundle that is handed to the fragment, so the fragment is created with
        // show_msg_recall set to false.
        bundle.putBoolean("show_msg_recall", false)
        val existing = supportFragmentManager.findFragmentById(IdRes5.fl_im_topic_reply_container)
        // After recreation the fragment manager has already restored the fragment into the
        // container. Adding another would stack a second copy, so the restored one is kept and
        // showThreadFragment is not called.
        if (savedInstanceState != null && existing is ConvThreadDetailsFragment) {
            detailsFragment = existing
            return
        }
        showThreadFragment(threadId, parentCid, bundle)
    }

    fun showThreadFragment(threadId: String, parentCid: String, bundle: Bundle) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-130051932")) {
            change!!.`ipc$dispatch`("-130051932", this, threadId, parentCid, bundle)
            return
        }
        val fragment = ConvThreadDetailsFragment.newInstance(
            threadId,
            parentCid,
            bundle
        )
        // Kept so getPageArgs and getChatMsgPage can read from it; both return null until this method has
        // run.
        detailsFragment = fragment
        // commit() schedules the transaction, so the fragment is attached asynchronously, while
        // detailsFragment is set at once.
        supportFragmentManager
            .beginTransaction()
            .add((IdRes5.fl_im_topic_reply_container), fragment)
            .commit()
    }

    override fun getLayoutId(): Int {
        val change = `$ipChange`
        return if (AndroidInstantRuntime.support(change, "479418683")) change!!.`ipc$dispatch`(
            "479418683",
            this
        ) as Int else LayoutRes3.activity_native_topic_reply
    }

    override fun getPageArgs(): Map<String, String>? {
        val change = `$ipChange`
        return if (AndroidInstantRuntime.support(change, "-85665226")) change!!.`ipc$dispatch`(
            "-85665226",
            this
        ) as Map<String, String>? else detailsFragment?.getPageParams()
    }

    override fun getPageName(): String? {
        val change = `$ipChange`
        return if (AndroidInstantRuntime.support(change, "255895469")) change!!.`ipc$dispatch`(
            "255895469",
            this
        ) as String? else "Chat_ConvThread_Detail"
    }

    override fun getPageSpmCnt(): String? {
        val change = `$ipChange`
        return if (AndroidInstantRuntime.support(change, "1769270779")) change!!.`ipc$dispatch`(
            "1769270779",
            this
        ) as String? else "a2o5v.12290095"
    }

    override fun initViews() {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "883901957")) {
            change!!.`ipc$dispatch`("883901957", this)
            return
        }
        // Looks up the same container id the fragment is added to.
        replyContainer = findViewById(IdRes5.fl_im_topic_reply_container)
    }

    override fun getChatMsgPage(): ChatMsgPage? {
        val change = `$ipChange`
        return if (AndroidInstantRuntime.support(change, "720367021")) change!!.`ipc$dispatch`(
            "720367021",
            this
        ) as ChatMsgPage? else detailsFragment?.chatMsgPage
    }

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
