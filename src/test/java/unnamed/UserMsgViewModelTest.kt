/*
 * Builds a UserMsgViewModel for a text message that a group member sent, then checks its content,
 * spannable text and nameToShow. setUp signs Alice in, makes a group with Bob and Carol, and
 * creates a MsgContext on a set-up activity. received() sends as another member and signs Alice
 * back in before making the row.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.UserProfileManager
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.base.chat.IChatMsgPage
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.wukong.auth.AuthService
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.TestConversations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** A member's message row: what its view model prepares from the message and the contacts. */
@RunWith(RobolectricTestRunner::class)
class UserMsgViewModelTest {
    private lateinit var group: Conversation
    private lateinit var msgContext: MsgContext

    @Before
    fun setUp() {
        AuthService.getInstance().login(ALICE, "alice")
        group = TestConversations.createGroup("team", BOB, CAROL)
        val activity = Robolectric.buildActivity(DingtalkBaseActivity::class.java).setup().get()
        // Every method of this page proxy returns null; one with a primitive return type would
        // throw NullPointerException when called.
        val page = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IChatMsgPage::class.java)) { _, _, _ -> null }
                as IChatMsgPage
        msgContext = MsgContext(activity, page, null, ChatPageConfig.Builder(group).build(), activity, ChatMsgServiceImpl())
    }

    @After
    fun signOut() {
        AuthService.getInstance().logout()
    }

    private fun received(sender: Long, text: String): UserMsgViewModel {
        // Sending under the sender's sign-in makes the message theirs; switching back to Alice
        // makes the row one she received.
        AuthService.getInstance().login(sender, "user$sender")
        val message: Message = IMEngine.getIMService(MessageBuilder::class.java).buildTextMessage(text)
        message.sendTo(group, null)
        AuthService.getInstance().login(ALICE, "alice")
        val row = UserMsgViewModel(MsgParam(msgContext, message, MessageContentUtils.getDisplayType(message), ChatMsgPageType.Default))
        row.addInitedCallback {}
        return row
    }

    @Test
    fun receivedTextShowsItsTextUnderTheSendersName() {
        // Bob's nick is cached before the row is built, and the test expects it as nameToShow.
        UserProfileManager.getInstance().cacheProfile(UserProfileObject().apply { uid = BOB; nick = "Bob" }, BOB)
        val row = received(BOB, "see you at ten")
        assertEquals("see you at ten", row.content)
        assertEquals("see you at ten", row.spannableContent.toString())
        assertEquals("Bob", row.nameToShow)
    }

    @Test
    fun aSenderTheContactsDoNotKnowHasNoName() {
        val row = received(CAROL, "hello")
        assertEquals("hello", row.content)
        // Carol has no cached profile, and the name is null rather than a fallback such as the
        // uid.
        assertNull(row.nameToShow)
    }

    companion object {
        /**
         * Alice is the signed-in viewer of the rows; Bob and Carol are the other group members.
         */
        private const val ALICE = 7201L
        private const val BOB = 7202L
        private const val CAROL = 7203L
    }
}
