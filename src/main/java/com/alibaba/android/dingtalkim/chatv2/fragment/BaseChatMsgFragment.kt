/*
 * Hosts a chat message page and forwards the fragment's activity results, destruction, top-scroll
 * query, back presses and touch dispatch to it. While no page has been assigned, every forwarding
 * method does nothing or returns false, so subclasses are expected to fill in chatMsgPage once a
 * page exists.
 */
package com.alibaba.android.dingtalkim.chatv2.fragment

import android.content.Intent
import android.view.MotionEvent
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkim.chatv2.activity.BaseChatMsgActivity
import com.alibaba.android.dingtalkim.chatv2.page.ChatMsgPage
import com.alibaba.android.dingtalkui.bottomsheet.OnHeightChangeListener
import com.alibaba.android.dingtalkui.bottomsheet.OnScrollListener

/**
 * 消息页面基类
 *
 *
 */
abstract class BaseChatMsgFragment : DingtalkBaseFragment(), OnScrollListener, OnHeightChangeListener {

    /**
     * Null until a subclass assigns a page; each override below falls back to false or a no-op
     * while it stays null.
     */
    var chatMsgPage: ChatMsgPage? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BaseChatMsgActivity.log("onActivityResult")
        chatMsgPage?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The page is released before the base fragment is torn down, so it can still reach
        // fragment state while cleaning up.
        chatMsgPage?.release()
        super.onDestroy()
    }

    override fun canScrollTop(): Boolean {
        return chatMsgPage?.canScrollTop() ?: false
    }

    override fun onBackPressed(): Boolean {
        return chatMsgPage?.onBackPressed() ?: false
    }

    // 接管页面的 dispatchTouchEvent 点击响应
    fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Not an override: the host activity must call this to let the page handle touches, and
        // false means the page did not consume the event.
        return chatMsgPage?.onDispatchTouchEvent(ev) ?: false
    }
}
