/*
 * Hosts a chat message page created by ChatMsgPageFactory from the host activity's intent. On
 * success the page is stored in the inherited chatMsgPage, initialised, and its view added to this
 * fragment's root; on failure only an error is logged. If the host is not a DingtalkBaseActivity,
 * no page is created and the base class forwarding stays inactive.
 */
package com.alibaba.android.dingtalkim.chatv2.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.chatv2.page.ChatMsgPage
import unnamed.ChatMsgPageFactory
import unnamed.LayoutRes3
import unnamed.Logger
import unnamed.PageCallback

/**
 * 消息页面
 *
 *
 */
class ChatMsgFragment : BaseChatMsgFragment() {

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // 创建并初始化 page
        val activity = activity
        // Returns silently with no log, leaving chatMsgPage null.
        if (activity !is DingtalkBaseActivity) {
            return
        }
        ChatMsgPageFactory(activity).createChatMsgPageFromIntent(activity.getIntent(), null, object: PageCallback<ChatMsgPage> {
            override fun onSuccess(page: ChatMsgPage) {
                // Assigned before the view check, so back presses, results and release still reach
                // the page even if it has no view.
                chatMsgPage = page
                page.init()
                val pageView = page.getView()
                if (pageView == null) {
                    Logger.error(TAG, "create page success no page view")
                    return
                }
                (view as ViewGroup).addView(pageView)
            }

            // chatMsgPage stays null here, so the base class methods keep returning false.
            override fun onException(code: String, message: String) {
                Logger.error(TAG, "create page failed code=$code msg=$message")
            }
        })
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.layout_chat_msg_fragment
    }

    companion object {
        private const val TAG = "ChatMsgFragment"
    }
}
