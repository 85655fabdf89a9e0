/*
 * Builds the chat page from the launching or new intent and shows it in the root container. Each
 * handleIntent first releases the old page through super and then asks ChatMsgPageFactory for a
 * new page, passing an interceptor that leaves the configuration unchanged. On success the page is
 * stored, initialised, and its view replaces the root's children. If creation fails or the page
 * has no view, the activity finishes.
 */
package com.alibaba.android.dingtalkim.chatv2.activity

import android.content.Intent
import android.view.ViewGroup
import com.alibaba.android.dingtalkim.R
import com.alibaba.android.dingtalkim.chatv2.core.IChatMsgPageConfigInterceptor
import com.alibaba.android.dingtalkim.chatv2.page.ChatMsgPage
import com.alibaba.wukong.im.Conversation
import unnamed.ChatMsgPageFactory
import unnamed.ChatPageConfig
import unnamed.PageCallback

class ChatMsgActivityV2 : BaseChatMsgActivity() {
    private var rootView: ViewGroup? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_chat_msg_activity
    }

    override fun initViews() {
        // This runs before handleIntent in the base onCreate, so rootView is ready when the first
        // page arrives.
        rootView = findViewById(R.id.chat_msg_root)
    }

    override fun handleIntent(intent: Intent?) {
        super.handleIntent(intent)
        ChatMsgPageFactory(this).createChatMsgPageFromIntent(
            intent,
            PageConfigInterceptor(),
            object : PageCallback<ChatMsgPage> {
                override fun onSuccess(page: ChatMsgPage) {
                    // The page is stored before the view check, so if the activity finishes for
                    // lack of a view, the base onDestroy still releases it.
                    this@ChatMsgActivityV2.page = page
                    page.init()
                    val view = page.getView()
                    if (view == null) {
                        BaseChatMsgActivity.log("handleIntent no page view")
                        this@ChatMsgActivityV2.finish()
                        return
                    }
                    // Clearing first makes a page from onNewIntent replace the earlier one instead
                    // of stacking on it.
                    rootView?.removeAllViews()

                    rootView?.addView(view)
                }

                override fun onException(code: String, message: String) {
                    BaseChatMsgActivity.log("create page failed code=$code msg=$message")
                    this@ChatMsgActivityV2.finish()
                }
            })
    }

    companion object

    class PageConfigInterceptor : IChatMsgPageConfigInterceptor {
        override fun onIntercept(conversation: Conversation, builder: ChatPageConfig.Builder) {
            // Keeps the default page configuration.
        }
    }
}
