/*
 * Checks how the send service turns a picture pick result into image messages in the group. setUp
 * signs in, creates a group with one other member, and initialises ChatMsgServiceImpl on a
 * MsgContext whose page is a proxy returning null from every method. tearDown releases the manager
 * and signs out. pick builds the album result Intent the service reads, and messages() reads back
 * what was stored.
 */
package com.alibaba.android.dingtalkim.chatv2.service.impls

import android.content.Intent
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.base.chat.IChatMsgPage
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSendService
import com.alibaba.laiwang.photokit.picker.PhotoPickResult
import com.alibaba.wukong.Callback
import com.alibaba.wukong.auth.AuthService
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ChatMsgServiceImpl
import unnamed.ChatPageConfig
import unnamed.MsgContext
import java.lang.reflect.Proxy

/** The chat page's send service, sending what the user picked to the conversation. */
@RunWith(RobolectricTestRunner::class)
class ChatMsgSendServiceTest {
    private lateinit var group: Conversation
    private lateinit var manager: ChatMsgServiceImpl
    private lateinit var sendService: ChatMsgSendService

    /**
     * Returns the first result delivered before call returns, or null; an error is ignored and
     * also gives null.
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

    private fun messages(): List<Message> =
        await<List<Message>> { group.listPreviousMessages(null, false, 20, it) }.orEmpty()

    private fun pick(vararg paths: String): Intent {
        // Each path becomes a PhotoPickResult whose url is that path, and the ArrayList goes in as
        // a Serializable extra under the album results key.
        val results = ArrayList(paths.map { PhotoPickResult().apply { url = it } })
        return Intent().putExtra("com.workapp.choose.pictire.from.album.results", results)
    }

    @Before
    fun setUp() {
        AuthService.getInstance().login(ALICE, "alice")
        group = await<Conversation> {
            IMEngine.getIMService(ConversationService::class.java)
                .createConversation(it, "team", "", null, Conversation.TYPE_GROUP, BOB)
        }!!
        val activity = Robolectric.buildActivity(DingtalkBaseActivity::class.java).setup().get()
        val page = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IChatMsgPage::class.java)) { _, _, _ -> null }
                as IChatMsgPage
        manager = ChatMsgServiceImpl()
        val msgContext = MsgContext(activity, page, null, ChatPageConfig.Builder(group).build(), activity, manager)
        manager.init(msgContext)
        sendService = manager.getService(ChatMsgSendService::class.java)!!
    }

    @After
    fun tearDown() {
        manager.release()
        AuthService.getInstance().logout()
    }

    @Test
    fun picturesPickedFromTheAlbumReachTheConversation() {
        // The messages are read straight after the call with no wait, so both must be stored by
        // the time handleSendPicture returns, in the order they were picked.
        sendService.handleSendPicture(pick("/sdcard/a.jpg", "/sdcard/b.jpg"), true)

        val sent = messages()
        assertEquals(2, sent.size)
        assertEquals(listOf("/sdcard/a.jpg", "/sdcard/b.jpg"),
            sent.map { (it.messageContent() as MessageContent.ImageContent).url() })
    }

    @Test
    fun aSecondPickWithinAMomentIsDroppedAsADuplicate() {
        sendService.handleSendPicture(pick("/sdcard/a.jpg"), false)
        // The same path picked again straight after the first call must yield no second message.
        sendService.handleSendPicture(pick("/sdcard/a.jpg"), false)

        assertEquals(1, messages().size)
    }

    @Test
    fun aSecondQuickSendWithinAMomentIsDroppedAsADuplicate() {
        // A quick send names its pictures by path under choose_picture_ids, not under the album
        // results key.
        val quick = Intent().putStringArrayListExtra("choose_picture_ids", arrayListOf("/sdcard/q.jpg"))
        sendService.handleSendPicture(quick, false)
        sendService.handleSendPicture(quick, false)

        // Unlike the album pick, this path is awaited: the test waits up to five seconds for the
        // first message, then 200 ms more so that any second one would land before the count.
        val deadline = System.currentTimeMillis() + 5_000
        while (messages().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        Thread.sleep(200)
        assertEquals(1, messages().size)
    }

    companion object {
        private const val ALICE = 7201L
        private const val BOB = 7202L
    }
}
