/*
 * Sets up a ChatMsgServiceImpl for a group chat page and takes its VisitorSubscribeService. The
 * test checks which message rows the service would subscribe to and which followed thread it finds
 * to unsubscribe. Messages are built and sent as the signed-in user, and rows are plain
 * BaseMsgViewModels over them.
 */
package unnamed

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.base.chat.IChatMsgPage
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgConvThreadVisitorSubscribeService
import com.alibaba.wukong.auth.AuthService
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.TestConversations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The chat page's visitor thread subscriptions: which shown rows it would follow. */
@RunWith(RobolectricTestRunner::class)
class VisitorSubscribeServiceTest {

    private fun conversation(type: Int, vararg members: Long): Conversation {
        // The vararg LongArray is boxed into an Array<Long> so it can be spread into
        // TestConversations.create.
        return TestConversations.create(type, "room", *members.toTypedArray())
    }

    private fun message(conversation: Conversation): Message {
        val message = IMEngine.getIMService(MessageBuilder::class.java).buildTextMessage("hi")
        message.sendTo(conversation, null)
        return message
    }

    @After
    fun signOut() {
        AuthService.getInstance().logout()
    }

    @Test
    fun onlyGroupRowsNotYetFollowedAreSubscribable() {
        AuthService.getInstance().login(7201L, "ann")
        val group = conversation(Conversation.TYPE_GROUP, 7202L, 7203L)
        val single = conversation(Conversation.TYPE_SINGLE, 7202L)
        val activity = Robolectric.buildActivity(DingtalkBaseActivity::class.java).setup().get()
        val page = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IChatMsgPage::class.java)) { _, _, _ -> null }
                as IChatMsgPage
        val manager = ChatMsgServiceImpl()
        val msgContext = MsgContext(activity, page, null, ChatPageConfig.Builder(group).build(), activity, manager)
        // The manager is given the context before the service is fetched from it. The service is
        // then cast to the concrete VisitorSubscribeService to reach its list and helpers.
        manager.init(msgContext)
        val service = manager.getService(ChatMsgConvThreadVisitorSubscribeService::class.java) as VisitorSubscribeService
        val row = { m: Message -> BaseMsgViewModel(MsgParam(msgContext, m, MessageContentUtils.getDisplayType(m), ChatMsgPageType.Default)) }
        val inGroup = message(group)

        // The input mixes a group row, a null entry and a single-chat row; only the group row
        // comes back, so nulls and non-group rows are dropped.
        val kept = service.filterSubscribableThreads(listOf(row(inGroup), null, row(message(single))))

        assertEquals(listOf(inGroup), kept.map { it.message() })
        // A shown row of a thread no longer shown is found for unsubscribing.
        service.visitorSubscribedItems.add(VisitorSubscribeThreadItem("thread-9", group.conversationId(), 0L))
        // thread-9 was added by hand and no shown row belongs to it; single() also checks that it
        // is the only thread found.
        assertEquals("thread-9", service.findThreadsToUnsubscribe(listOf(row(inGroup))).single().threadId)
    }
}
