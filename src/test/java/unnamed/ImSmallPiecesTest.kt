/*
 * Covers three chat-page pieces. Before each test a user logs in and a group with a second user is
 * created; the user is logged out after each test. The live span plugin matches a message only
 * when it was sent into a conversation and carries tag 600, and it builds a LiveSysMsgSpan from a
 * host. ChatDingButton is checked against a dynamic proxy of IChatMsgView that records every call.
 * CameraImageHelper's picture address must use the content scheme.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.view.View
import com.alibaba.android.dingtalkim.IChatMsgView
import com.alibaba.android.dingtalkim.adapters.systemmsg.ISystemMsgContentSpanPlugin
import com.alibaba.android.dingtalkim.chat.plugin.IChatPlugin
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry
import com.alibaba.wukong.auth.AuthService
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.TestConversations
import com.alibaba.wukong.im.message.MessageImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/** The chat page's small pieces: the live system message span plugin, the plus panel's Ding entry and the camera picture's address. */
@RunWith(RobolectricTestRunner::class)
class ImSmallPiecesTest {
    private lateinit var group: Conversation

    @Before
    fun setUp() {
        AuthService.getInstance().login(ALICE, "alice")
        group = TestConversations.createGroup("team", BOB)
    }

    @After
    fun signOut() {
        AuthService.getInstance().logout()
    }

    /**
     * Builds a text message and sends it into the group, so the message belongs to a conversation.
     * Messages built but never sent do not.
     */
    private fun sent(text: String): MessageImpl {
        val message = IMEngine.getIMService(MessageBuilder::class.java).buildTextMessage(text) as MessageImpl
        message.sendTo(group, null)
        return message
    }

    @Test
    fun liveSpanPluginOfTheRegistryTakesOnlyLiveMessagesOfAConversation() {
        val plugin = PluginRegistry.getInstance()
            .getPlugin("live_sys_msg_content_span_plugin", SystemMsgContentSpanPlugin::class.java)
        assertNotNull(plugin)
        val live = sent("live started")
        assertFalse(plugin!!.match(live))
        // The same message matches once it is tagged 600. Together with the untagged case and the
        // unsent one below, this shows both the tag and the conversation are needed.
        live.setTag(600L)
        assertTrue(plugin.match(live))
        // Not sent, so in no conversation.
        val loose = IMEngine.getIMService(MessageBuilder::class.java).buildTextMessage("loose") as MessageImpl
        loose.setTag(600L)
        assertFalse(plugin.match(loose))
        assertFalse(plugin.match(null))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The host supplies the span with the activity, the group's tag and the tagged live
        // message.
        val span = plugin.createSpan(object : ISystemMsgContentSpanPlugin.Host {
            override fun getActivity(): Activity = activity
            override fun getConversationTag(): Int = group.tag()
            override fun getMessage(): Message = live
        })
        assertTrue(span is LiveSysMsgSpan)
    }

    @Test
    fun dingEntryShowsForAConversationUnlessThePluginHidesItAndCountsItsClick() {
        val calls = ArrayList<String>()
        // Records each call on the proxied view as its method name, followed by ":" and the first
        // argument when there is one. Every call returns null, so only methods with an object or
        // void result can be called without failing.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IChatMsgView::class.java)) { _, method, args ->
            calls.add(method.name + (args?.firstOrNull()?.let { ":$it" } ?: ""))
            null
        } as IChatMsgView
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val entry = ChatDingButton(activity, view)
        // No conversation bound: hidden, and a click does nothing.
        assertFalse(entry.isAvailable)
        entry.onClick(View(activity))
        assertTrue(calls.isEmpty())

        entry.bind(group, null)
        assertTrue(entry.isAvailable)
        // This plugin answers false only for type 5, and binding it makes the entry unavailable.
        entry.bind(group, object : IChatPlugin {
            override fun needShowBaseButton(type: Int): Boolean = type != 5
        })
        assertFalse(entry.isAvailable)

        // Even while the plugin hides the entry, a click on the bound entry records the statistic
        // and then calls setupAppsAddButton, in that order. The unbound click earlier recorded
        // nothing.
        entry.onClick(View(activity))
        assertEquals(listOf("addAppModelClickStatistic:chat_sendding_button_click_ding", "setupAppsAddButton"), calls)
    }

    @Test
    fun cameraPictureIsHandedToTheCameraByAContentAddress() {
        // The second element of the returned pair is the address handed to the camera. The !!
        // fails if createCameraImage returns null.
        val picture = CameraImageHelper.createCameraImage(RuntimeEnvironment.getApplication())!!
        assertEquals("content", (picture.second as Uri).scheme)
    }

    /**
     * Fixed user ids: ALICE logs in, and BOB is the other member of the group.
     */
    companion object {
        private const val ALICE = 7301L
        private const val BOB = 7302L
    }
}
