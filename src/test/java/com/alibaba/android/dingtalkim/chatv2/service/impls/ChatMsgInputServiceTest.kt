/*
 * Builds the chat page's services without a full page. ChatMsgServiceImpl is initialised on a
 * MsgContext over a plain activity, with proxies that return null from every method as the page
 * and the input view. The input service is given a real inflated bottom bar. Tests type into its
 * rich input panel, go through the send or draft service, and read results back from the group's
 * stored messages. Every manager made by openPage is kept and released in tearDown before the user
 * signs out.
 */
package com.alibaba.android.dingtalkim.chatv2.service.impls

import android.view.LayoutInflater
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.base.chat.IChatMsgPage
import com.alibaba.android.dingtalkim.chatv2.core.IChatMsgInputView
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgDraftService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSendService
import com.alibaba.wukong.Callback
import com.alibaba.wukong.auth.AuthService
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.MessageContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.ChatMsgServiceImpl
import unnamed.ChatPageConfig
import unnamed.LayoutRes3
import unnamed.MsgContext
import java.lang.reflect.Proxy

/** The chat page's input bar: what is typed is sent to the conversation, or kept as its draft. */
@RunWith(RobolectricTestRunner::class)
class ChatMsgInputServiceTest {
    private lateinit var activity: DingtalkBaseActivity
    private lateinit var group: Conversation
    /**
     * Holds every manager openPage made, so tearDown can release each one.
     */
    private val pages = ArrayList<ChatMsgServiceImpl>()

    /**
     * Returns the first result delivered before call returns, or null if the callback has not run
     * by then or reported an error, which is ignored; callers using !! therefore need a
     * synchronous success.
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
     * Casts each listed message to TextContent, so it holds only while every message in the group
     * is text; an empty or failed listing gives an empty list.
     */
    private fun texts(): List<String> =
        await<List<Message>> { group.listPreviousMessages(null, false, 20, it) }.orEmpty()
            .map { (it.messageContent() as MessageContent.TextContent).text() }

    /** Opens a chat page's services on the group, with the input bar set up as the page's bottom does. */
    private fun openPage(): ChatMsgServiceImpl {
        // Every call on this proxy returns null, so the services work with no real page behind
        // them.
        val page = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IChatMsgPage::class.java)) { _, _, _ -> null }
                as IChatMsgPage
        val manager = ChatMsgServiceImpl()
        // The third argument is null and the activity is passed twice; the page config is built
        // from the group alone.
        manager.init(MsgContext(activity, page, null, ChatPageConfig.Builder(group).build(), activity, manager))
        val inputView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IChatMsgInputView::class.java)) { _, _, _ -> null }
                as IChatMsgInputView
        val bottom = LayoutInflater.from(activity).inflate(LayoutRes3.layout_chat_msg_bottom, null)
        // The bottom bar is inflated with no parent and handed, with the proxy input view, to the
        // input service, whose rich input panel the tests then type into.
        manager.getService(ChatMsgInputService::class.java)!!.initView(inputView, bottom)
        pages.add(manager)
        return manager
    }

    @Before
    fun setUp() {
        AuthService.getInstance().login(ALICE, "alice")
        group = await<Conversation> {
            IMEngine.getIMService(ConversationService::class.java)
                .createConversation(it, "team", "", null, Conversation.TYPE_GROUP, BOB)
        }!!
        // setup() takes the activity through create, start and resume, so it can host inflated
        // views.
        activity = Robolectric.buildActivity(DingtalkBaseActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        pages.forEach { it.release() }
        AuthService.getInstance().logout()
    }

    @Test
    fun textTypedInTheInputBarIsSentToTheConversationWithItsMentions() {
        val page = openPage()
        val input = page.getService(ChatMsgInputService::class.java)!!
        // Registers Bob's mention under his id with the name that follows @ in the text typed
        // next; the second map is left empty.
        input.appendAtInfo(mapOf(BOB to "bob"), emptyMap())
        input.richInputPanel.setText("hello @bob")

        // The text path of the send button (the page's message list, which scrolls after a send,
        // is not part of these services).
        page.getService(ChatMsgSendService::class.java)!!.sendTextWithOtherInfo(input.richInputPanel.text.toString())

        // Polls in real time without idling the main looper, so the send must finish off the main
        // thread; it stops at the first listed message or after five seconds.
        val deadline = System.currentTimeMillis() + 5000
        while (texts().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals(listOf("hello @bob"), texts())
        // single() fails unless exactly one message was stored.
        val sent = await<List<Message>> { group.listPreviousMessages(null, false, 20, it) }!!.single()
        assertEquals(mapOf(BOB to "bob"), sent.atOpenIds())
        // The mentions were handed to the message and are not kept for the next text.
        assertTrue(input.atUidMap.isEmpty())
    }

    @Test
    fun reEditingASentTextPutsItsMentionsBackInTheInput() {
        val input = openPage().getService(ChatMsgInputService::class.java)!!
        val sent = IMEngine.getIMService(MessageBuilder::class.java).buildTextMessage("hello @bob", mapOf(BOB to "bob"), emptyMap())
        sent.sendTo(group, null)

        // The message was built and sent with the same mentions, so reeditMsg must restore both
        // the text and the id-to-name map.
        input.reeditMsg(sent)

        assertEquals("hello @bob", input.richInputPanel.text.toString())
        assertEquals(mapOf(BOB to "bob"), input.atUidMap)
    }

    @Test
    fun aTextOverTheLengthLimitStaysInTheInputWhenItCannotGoAsAFile() {
        val page = openPage()
        val input = page.getService(ChatMsgInputService::class.java)!!
        // 5001 characters, which the test takes to be over the input's length limit.
        val long = "a".repeat(5001)
        input.richInputPanel.setText(long)

        // No documents module is in the build, so a long text cannot be sent as a file.
        page.getService(ChatMsgSendService::class.java)!!.sendInputContent()
        // The 200 ms real wait gives any background send time to store a message before the check
        // that none was stored.
        Thread.sleep(200)

        assertEquals(emptyList<String>(), texts())
        assertEquals(long, input.richInputPanel.text.toString())
    }

    @Test
    fun anUnsentTextIsKeptAsTheDraftAndComesBackOnTheNextPage() {
        val first = openPage()
        first.getService(ChatMsgInputService::class.java)!!.richInputPanel.setText("see you at ten")
        first.getService(ChatMsgDraftService::class.java)!!.storeConversationDraftText()
        // The idle runs whatever storing the draft left on the main looper before the next page
        // opens.
        ShadowLooper.idleMainLooper()

        // The second page opens on the same group while the first is still alive, and reads the
        // draft into its input.
        val second = openPage()

        assertEquals("see you at ten", second.getService(ChatMsgInputService::class.java)!!.richInputPanel.text.toString())
        // Storing a draft sends nothing to the conversation.
        assertEquals(emptyList<String>(), texts())
    }

    companion object {
        private const val ALICE = 7301L
        private const val BOB = 7302L
    }
}
