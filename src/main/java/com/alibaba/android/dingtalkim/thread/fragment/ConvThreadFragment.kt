/*
 * Shows the thread chat page with its footer hidden. The page is built from the host activity's
 * intent, its view is attached to the fragment's root, and the page is released on destroy. Back
 * presses and log parameters are forwarded to the page once it exists.
 */
package com.alibaba.android.dingtalkim.thread.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkim.chatv2.core.IChatMsgPageConfigInterceptor
import com.alibaba.android.dingtalkim.chatv2.page.ChatMsgPage
import com.alibaba.wukong.im.Conversation
import unnamed.ChatMsgPageFactory
import unnamed.ChatPageConfig
import unnamed.LayoutRes3
import unnamed.Logger
import unnamed.PageCallback

class ConvThreadFragment : DingtalkBaseFragment() {

    /**
     * Both flags are set on every built config, regardless of the conversation.
     */
    class ThreadPageInterceptor : IChatMsgPageConfigInterceptor {
        override fun onIntercept(conversation: Conversation, builder: ChatPageConfig.Builder) {
            builder.setHideFooter(true)
            builder.setConversationThread(true)
        }
    }

    companion object {
        fun createInstance(): ConvThreadFragment {
            return ConvThreadFragment()
        }
    }

    /**
     * This stays null until the factory's success callback runs, and it remains null if the build
     * fails.
     */
    private var chatMsgPage: ChatMsgPage? = null

    override fun onDestroy() {
        super.onDestroy()
        // This does nothing when no page was created.
        chatMsgPage?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity

        // A host that is not a DingtalkBaseActivity leaves the fragment empty.
        val baseActivity = activity as? DingtalkBaseActivity ?: return

        ChatMsgPageFactory(baseActivity).createChatMsgPageFromIntent(
            baseActivity.intent,
            ThreadPageInterceptor(),
            object : PageCallback<ChatMsgPage> {
                override fun onSuccess(page: ChatMsgPage) {
                    // The page is stored before the view check, so it is still released on destroy
                    // even when it has no view.
                    chatMsgPage = page
                    page.init()
                    val pageView = page.getView()
                    if(pageView==null){
                        Logger.e("ConvThreadFragment", "create page success no page view")
                        return
                    }
                    (view as ViewGroup).addView(pageView)
                }

                override fun onException(code: String, msg: String) {
                    // A failure is only logged, and the fragment stays empty.
                    Logger.e("ConvThreadFragment", "create page failed code=${code} msg=${msg}")
                }

            })
    }

    override fun getLayoutId() = LayoutRes3.layout_chat_msg_fragment

    fun onBackPressed(): Boolean {
        // The comparison with true turns a missing page into false, so the caller handles the back
        // press itself.
        return chatMsgPage?.onBackPressed() == true
    }

    fun getPageParams(): Map<String, String>? = chatMsgPage?.getLogParams()

}
