/*
 * Shows a thread-details chat page. Arguments carrying the thread and parent conversation ids are
 * merged into the host activity's intent. A page factory then builds a ChatMsgPage from that
 * intent, with the details flag forced on. The page is attached only after the thread passes
 * availability checks; a failed check shows a tip dialog instead. A passed check also starts an
 * asynchronous status check on the parent conversation, whose callback can still show the kickoff
 * dialog after the page is visible.
 */
package com.alibaba.android.dingtalkim.thread.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkim.chatv2.core.IChatMsgPageConfigInterceptor
import com.alibaba.android.dingtalkim.chatv2.fragment.BaseChatMsgFragment
import com.alibaba.android.dingtalkim.chatv2.page.ChatMsgPage
import com.alibaba.android.dingtalkim.utils.IMDialogUtils
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.ConvThreadObject
import com.alibaba.wukong.im.Conversation
import kotlin.jvm.JvmStatic
import unnamed.ChatMsgPageFactory
import unnamed.ChatPageConfig
import unnamed.ConversationManager2
import unnamed.ConversationUtils5
import unnamed.LayoutRes3
import unnamed.Logger
import unnamed.Logger4
import unnamed.MessageUtils2
import unnamed.NumberUtils2
import unnamed.PageCallback
import unnamed.ResourceUtils
import unnamed.StringRes6
import unnamed.ToastUtils

class ConvThreadDetailsFragment : BaseChatMsgFragment() {
    companion object {
        @JvmStatic
        fun newInstance(cid: String, parentCid: String, bundle: Bundle): ConvThreadDetailsFragment {
            val fragment = ConvThreadDetailsFragment()
            val arguments = buildArguments(cid, parentCid)
            arguments.putAll(bundle)
            fragment.arguments = arguments
            return fragment
        }

        fun buildArguments(
            cid: String,
            parentCid: String
        ): Bundle {
            // onViewCreated copies these arguments into the activity intent that is handed to the
            // page factory.
            return Bundle().apply {
                //设置fragment args的会话id
                putString("conversation_id", cid)
                //设置子话题父会话
                putString("key_conv_thread_details_parent_cid", parentCid)
            }
        }
    }

    /**
     * Handles the result of the parent conversation's status check. The dialog appears only when
     * the result counts as true and the conversation is in kickout state. Exceptions are only
     * logged, and progress is ignored.
     */
    class StatusCheckCallback(
        val conversation: Conversation,
        val fragment: ConvThreadDetailsFragment
    ): Callback<Boolean> {
        override fun onSuccess(result: Boolean?) {
            if(NumberUtils2.isTrue(result)&& ConversationUtils5.isKickoutState(conversation)){
                Logger4.log("im", null, StringUtils.concat("check status cid:${conversation.conversationId()}"))
                fragment.showTipDialog(conversation, StringRes6.conversation_kickoff)
            }
        }

        override fun onProgress(result: Boolean?, progress: Int) {

        }

        override fun onException(code: String, msg: String) {
            Logger4.log("im", null, StringUtils.concat("check status onException code=$code, msg=$msg"))
        }
    }

    /**
     * Every config built for this fragment gets the details flag, whatever the conversation.
     */
    class DetailsPageInterceptor: IChatMsgPageConfigInterceptor{
        override fun onIntercept(conversation: Conversation, builder: ChatPageConfig.Builder) {
            //设置为话题详情页面（固定配置）
            builder.setConversationThreadDetail(true)
        }
    }

    private fun checkConversationStatus(conversation: Conversation) {
        val callback = StatusCheckCallback(conversation, this)
        ConversationManager2.getInstance().checkStatus(conversation.conversationId(), callback)
    }

    /**
     * Checks run in order, and the first failure shows its dialog and returns false, so the page
     * is never stored or attached. Example: a parent with status DISBAND shows the disband text,
     * and a recalled thread or a blocked root message shows the recalled text. A missing parent or
     * a missing thread both reuse the kickoff text. Only when every check passes does it start the
     * parent status recheck and return true.
     */
    private fun isThreadAvailable(pageConfig: ChatPageConfig): Boolean {
        val parentConversation = pageConfig.parentConversation

        if (parentConversation == null) {
            showTipDialog(pageConfig.conversation, StringRes6.conversation_kickoff)
            return false
        }

        //父会话被踢并且
        if (parentConversation.status() == Conversation.ConversationStatus.KICKOUT) {
            showTipDialog(pageConfig.conversation, StringRes6.conversation_kickoff)
            return false
        }

        if (parentConversation.status() == Conversation.ConversationStatus.DISBAND) {
            showTipDialog(pageConfig.conversation, StringRes6.conversation_disband)
            return false
        }

        if (pageConfig.conversation.convThread == null) {
            showTipDialog(pageConfig.conversation, StringRes6.conversation_kickoff)
            return false
        }

        if (pageConfig.conversation.convThread?.status == ConvThreadObject.Status.RECALL) {
            showTipDialog(pageConfig.conversation, StringRes6.dt_common_msg_has_recalled)
            return false
        }

        if (MessageUtils2.isMsgBlock(pageConfig.conversation.convThread?.rootMsg)) {
            showTipDialog(pageConfig.conversation, StringRes6.dt_common_msg_has_recalled)
            return false
        }

        //重新检查会话状态
        checkConversationStatus(parentConversation)
        return true
    }

    /**
     * The message text is resolved from the resource id with this fragment's context.
     */
    private fun showTipDialog(conversation: Conversation, resId: Int) {
        IMDialogUtils.showKickoffDialog(
            activity,
            conversation,
            ResourceUtils.getString(context, resId),
            true,
            true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        // A host that is not a DingtalkBaseActivity gets no page at all.
        val baseActivity =
            if (activity is DingtalkBaseActivity) activity else return

        val intent = baseActivity.intent
        // The factory is given only the intent, so the arguments must be copied into it. This
        // changes the activity's own intent.
        arguments?.let { intent.putExtras(it) }

        val pageCallback = object : PageCallback<ChatMsgPage> {
            override fun onSuccess(page: ChatMsgPage) {
                if (!isThreadAvailable(page.config)) {
                    return
                }
                // The page is stored before init and before the view check. If it has no view, it
                // stays stored but nothing is attached.
                chatMsgPage = page
                page.init()
                val pageView = page.getView()
                if (pageView == null) {
                    Logger.e("ConvThreadDetailsFragment", "create page success no page view")
                    return
                }
                (view as ViewGroup).addView(pageView)
            }

            override fun onException(code: String, msg: String) {
                Logger.e("ConvThreadDetailsFragment", "create page failed code=$code msg=$msg")
                // A failed build is logged and shown to the user as an error toast.
                ToastUtils.showErrorToast(code, msg)
            }
        }
        ChatMsgPageFactory(baseActivity).createChatMsgPageFromIntent(
            intent,
            DetailsPageInterceptor(),
            pageCallback
        )

    }



    /**
     * Returns null until a page has passed the availability checks.
     */
    fun getChatMsgPage2(): ChatMsgPage? = chatMsgPage

    fun getPageParams(): Map<String, String>? = chatMsgPage?.getLogParams()
    override fun getLayoutId() = LayoutRes3.layout_chat_msg_fragment
}
