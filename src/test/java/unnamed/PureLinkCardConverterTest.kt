/*
 * Runs a text made only of one link through PureLinkCardConverter in the order the test follows:
 * canHandleText, buildMessage, fillMessage, sendMessage. Alice is signed in and the message goes
 * to a test group. The message built in one step is passed to the next, and its content and local
 * extras are checked along the way.
 */
package unnamed

import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import com.alibaba.android.dingtalkim.linkcard.TextToLinkCardUseCase
import com.alibaba.wukong.auth.AuthService
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.TestConversations
import com.alibaba.wukong.im.message.MessageBuilderParam
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A text that is only a link: sent as a link message whose card falls back while no link preview service answers. */
@RunWith(RobolectricTestRunner::class)
class PureLinkCardConverterTest {

    @After
    fun signOut() {
        // Signing out after each test keeps the login from carrying into other tests.
        AuthService.getInstance().logout()
    }

    @Test
    fun aPureLinkIsSentAsALinkMessageWithTheFallbackCard() {
        AuthService.getInstance().login(7501L, "alice")
        val group = TestConversations.createGroup("team", 7502L)
        val sender = ChatMessageSender(group)
        val converter = PureLinkCardConverter(TextToLinkCardUseCase())
        val url = "https://docs.example.com/a"
        // One LinkSpec covers the whole text, from offset 0 to url.length.
        val specs = listOf(LinkSpec(0, url.length, url, url))

        // Spaces around the link are accepted. Text before the link, or a second LinkSpec, makes
        // the text unsuitable.
        assertTrue(converter.canHandleText(" $url ", specs))
        assertFalse(converter.canHandleText("see $url", listOf(LinkSpec(4, 4 + url.length, url, url))))
        assertFalse(converter.canHandleText(url, specs + specs))

        val params = MessageBuilderParam().apply { text = url }
        // The built message carries the URL as its content and as the "source_url" extension, with
        // "Reading link..." as placeholder text.
        val message = converter.buildMessage(params, specs, null, sender)
        val content = message.messageContent() as MessageContent.LinkedContent
        assertEquals(url, content.url())
        assertEquals("Reading link...", content.text())
        assertEquals(url, message.extension("source_url"))

        // No preview answers, so the card falls back to the title "Shared link" and the fail-tip
        // extra is set to "1".
        converter.fillMessage(params, specs, message)
        assertEquals("Shared link", content.title())
        assertEquals("1", message.localExtras()["msg_ext_key_link_convert_fail_tip"])
        // Running the main looper for two seconds runs a delayed task that resets the fail-tip
        // extra to "0".
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals("0", message.localExtras()["msg_ext_key_link_convert_fail_tip"])

        converter.sendMessage(sender, message)
        assertEquals(group!!.conversationId(), message.conversationId())
    }
}
