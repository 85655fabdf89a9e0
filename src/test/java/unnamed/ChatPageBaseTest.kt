/*
 * Builds a group chat between two fixed ids through the IM engine, plus a DingtalkBaseActivity and
 * a MsgContext over a ChatMsgServiceImpl. It then checks the service manager, the message list
 * adapter and the read tracker against them. Messages are sent by logging in as their sender
 * first, so the current login decides who owns each message, and signOut logs out after each test.
 * The list adapter writes its rows into the activity-scoped ChatMsgListViewModel, which is how the
 * tests read them back.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.base.chat.IChatMsgPage
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.plugin.list.ChatMsgListViewModel
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgCacheService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgOneBoxService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgForwardService
import com.alibaba.wukong.Callback
import com.alibaba.wukong.auth.AuthService
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The chat page's context, its services and its message list's rows. */
@RunWith(RobolectricTestRunner::class)
class ChatPageBaseTest {
    /**
     * These are rebuilt in setUp for each test, so no test sees another's chat, activity or
     * services.
     */
    private lateinit var activity: DingtalkBaseActivity
    private lateinit var group: Conversation
    private lateinit var manager: ChatMsgServiceImpl
    private lateinit var msgContext: MsgContext

    /**
     * Collects whatever onSuccess delivers during the call itself. An error, or an answer that
     * comes later, leaves the list empty, and the result is null.
     */
    private fun <T> await(call: (Callback<T>) -> Unit): T? {
        val out = ArrayList<T?>()
        call(object : Callback<T> {
            override fun onSuccess(result: T) {
                out.add(result)
            }

            override fun onException(code: String?, reason: String?) {
            }
        })
        return out.firstOrNull()
    }

    /**
     * Logs in as uid before building the message, so that user is its sender. The login stays in
     * place afterwards.
     */
    private fun send(uid: Long, text: String): Message {
        AuthService.getInstance().login(uid, "user$uid")
        val message = IMEngine.getIMService(MessageBuilder::class.java).buildTextMessage(text)
        message.sendTo(group, null)
        return message
    }

    private fun row(message: Message): BaseMsgViewModel {
        // The display type is read under whoever is logged in when the row is built.
        return BaseMsgViewModel(MsgParam(msgContext, message, MessageContentUtils.getDisplayType(message),
            ChatMsgPageType.Default))
    }

    @Before
    fun setUp() {
        AuthService.getInstance().login(ALICE, "alice")
        // The !! makes setUp fail at once if the group was not created.
        group = await<Conversation> {
            IMEngine.getIMService(ConversationService::class.java)
                .createConversation(it, "team", "", null, Conversation.TYPE_GROUP, BOB)
        }!!
        activity = Robolectric.buildActivity(DingtalkBaseActivity::class.java).setup().get()
        // A proxy whose every method returns null serves as the IChatMsgPage; none of these tests
        // needs the page to act.
        val page = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IChatMsgPage::class.java)) { _, _, _ -> null }
                as IChatMsgPage
        manager = ChatMsgServiceImpl()
        msgContext = MsgContext(activity, page, null, ChatPageConfig.Builder(group).build(), activity, manager)
    }

    @After
    fun signOut() {
        AuthService.getInstance().logout()
    }

    @Test
    fun servicesAreMadeOncePerPageAndGoneAfterRelease() {
        // init comes before getService, and after release every lookup returns null.
        manager.init(msgContext)
        val cache = manager.getService(ChatMsgCacheService::class.java)
        assertNotNull(cache)
        // A second lookup returns the same instance, so a service is made once per manager.
        assertSame(cache, manager.getService(ChatMsgCacheService::class.java))
        // A lazy service is made on its first lookup.
        assertNotNull(manager.getService(ChatMsgForwardService::class.java))
        // A service whose implementation is not in the program is not offered.
        assertNull(manager.getService(ChatMsgOneBoxService::class.java))

        manager.release()
        assertNull(manager.getService(ChatMsgCacheService::class.java))
    }

    @Test
    fun listRowsAreSharedThroughThePageAndFollowRemovalsAndUpdates() {
        val first = send(ALICE, "hello")
        val second = send(BOB, "hi")
        val rows = MsgListAdapter(msgContext, ChatMsgPageType.Default)
        // Setting rows on the adapter also stores them in the shared view model under the Default
        // page type.
        rows.setMessageViewModels(listOf(row(first), row(second)))

        val shared = ViewModelProvider(activity)[ChatMsgListViewModel::class.java]
        assertEquals(2, shared.getMessageCount(ChatMsgPageType.Default))
        // Positions follow the list order, so the second message is at 1.
        assertEquals(1, rows.getMessagePosition(second))

        rows.removeMessages(listOf(first))
        // Removing a message drops its row from the shared list as well.
        assertEquals(listOf(second), shared.getMessages(ChatMsgPageType.Default)!!.map { it.message })

        val updated = row(second)
        rows.updateViewModels(listOf(updated))
        // updateViewModels puts the new row object itself into the shared list, in place of the
        // old row for the same message.
        assertSame(updated, shared.getMessages(ChatMsgPageType.Default)!![0])
        // Messages of other pages' lists are not touched.
        assertEquals(0, shared.getMessageCount(ChatMsgPageType.ConvThreadDetails))
    }

    @Test
    fun shownRowsOfOthersAreMarkedRead() {
        val mine = send(ALICE, "hello")
        val theirs = send(BOB, "hi")
        // send left BOB logged in, so this switches back to ALICE as the reader.
        AuthService.getInstance().login(ALICE, "alice")
        val tracker = MessageReadTracker(msgContext)
        assertFalse(theirs.iHaveRead())

        tracker.viewIfVisible(theirs, 1, 2)
        tracker.viewIfVisible(mine, 0, 2)

        // Only the other sender's message gets marked read. ALICE's own message keeps its one
        // unread reader, BOB.
        assertTrue(theirs.iHaveRead())
        assertEquals(1, mine.unReadCount())
    }

    companion object {
        /**
         * These are fixed ids for the two members; BOB is added to the group when it is created.
         */
        private const val ALICE = 7101L
        private const val BOB = 7102L
    }
}
