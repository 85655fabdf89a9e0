/*
 * Tests the "more" menu that ConvThreadMenuManager builds for a thread root message. setUp signs
 * in ALICE and creates a group with BOB. It sends one message and marks it as the root of
 * thread-1. It then builds a MsgContext from a real activity, a chat page proxy that does nothing,
 * and a ChatMsgServiceImpl. Each test opens the menu as a popup anchored to a plain View. It reads
 * or clicks the rows by binding the adapter by hand, and checks which entries appear for the
 * author and for another user. It also drives close and reopen of a second thread through the
 * menu.
 */
package com.alibaba.android.dingtalkim.thread.menu

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.base.chat.IChatMsgPage
import com.alibaba.wukong.auth.AuthService
import com.alibaba.wukong.im.ConvThreadObject
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.TestConversations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import unnamed.ChatMsgServiceImpl
import unnamed.ChatPageConfig
import unnamed.ConvThreadMenuManager
import unnamed.DrawableFactory
import unnamed.IdRes5
import unnamed.MsgContext
import java.lang.reflect.Proxy

/** The "more" menu of a thread's root message in a group's thread list. */
@RunWith(RobolectricTestRunner::class)
class ConvThreadMenuTest {
    /**
     * Set in setUp before each test, because JUnit makes a new instance for each test method.
     */
    private lateinit var activity: DingtalkBaseActivity
    private lateinit var group: Conversation
    private lateinit var msgContext: MsgContext
    private lateinit var root: Message

    @Before
    fun setUp() {
        AuthService.getInstance().login(ALICE, "alice")
        group = TestConversations.createGroup("team", BOB)
        IMEngine.getIMService(MessageBuilder::class.java).buildTextMessage("weekly plan").sendTo(group, null)
        // The message just sent is read back as the group's latest message, and that object is the
        // one the menu is opened on.
        root = group.latestMessage()
        // Marks root as a thread root: thread id thread-1, the group as parent conversation, and
        // root itself as rootMsg.
        root.setConvThreadObject(ConvThreadObject().apply {
            convThreadId = "thread-1"
            parentCid = group.conversationId()
            rootMsg = root
        })
        activity = Robolectric.buildActivity(DingtalkBaseActivity::class.java).setup().get()
        // Each method of this proxy returns null. That only works for methods whose result is an
        // object or Unit, because a primitive return type cannot take a null from a proxy handler.
        val page = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IChatMsgPage::class.java)) { _, _, _ -> null }
                as IChatMsgPage
        val manager = ChatMsgServiceImpl()
        msgContext = MsgContext(activity, page, null, ChatPageConfig.Builder(group).build(), activity, manager)
        // init runs after the MsgContext exists because the context itself is built with this
        // manager, so the two refer to each other.
        manager.init(msgContext)
        // Taps closer than half a second to the last one are ignored: the last tap lies a second back.
        DrawableFactory.isFastClick()
        // Moving the clock one second ahead of the tap recorded on the line above puts the first
        // menu tap past the half-second window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    }

    @After
    fun signOut() {
        AuthService.getInstance().logout()
    }

    /**
     * Reads the titles of the latest popup window. For each adapter position it creates and binds
     * a fresh view holder and reads its tv_name text. This way the titles don't depend on the
     * RecyclerView having laid out any rows.
     */
    private fun shownTitles(): List<String> {
        val content = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val list = content.findViewById<RecyclerView>(IdRes5.recycler_view)
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).map {
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(it))
            // The adapter's holder type is unknown here. The cast lets bindViewHolder take the
            // plain ViewHolder created on the line above.
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, it)
            holder.itemView.findViewById<TextView>(IdRes5.tv_name).text.toString()
        }
    }

    @Test
    fun theAuthorMayReplyRecallAndCloseAndASecondTapClosesTheMenu() {
        val anchor = View(activity)
        // The anchor is set as content so it is attached to the activity's window before the popup
        // is shown against it.
        activity.setContentView(anchor)
        val menu = ConvThreadMenuManager()

        menu.showMenuMore(msgContext, anchor, root)

        assertTrue(menu.isMenuMoreShowing())
        val titles = shownTitles()
        // containsAll only checks that these entries are present, not their order or whether other
        // entries exist.
        assertTrue(titles.containsAll(listOf("Reply", "Recall", "Close thread")))
        // No favorites service: not offered.
        assertFalse(titles.contains("Favorite"))

        // The second call comes with the menu still open, and the test expects it to hide the
        // menu, not open another.
        menu.showMenuMore(msgContext, anchor, root)
        assertFalse(menu.isMenuMoreShowing())
    }

    @Test
    fun anotherMembersThreadIsNotRecalledByAMemberWhoDoesNotOwnTheGroup() {
        // CAROL neither wrote root nor created the group, while msgContext still holds the group
        // made under ALICE.
        AuthService.getInstance().logout()
        AuthService.getInstance().login(CAROL, "carol")
        val anchor = View(activity)
        activity.setContentView(anchor)

        ConvThreadMenuManager().showMenuMore(msgContext, anchor, root)

        val titles = shownTitles()
        assertTrue(titles.contains("Reply"))
        assertFalse(titles.contains("Recall"))
        assertFalse(titles.contains("Close thread"))
    }

    @Test
    fun theAuthorClosesAThreadAfterConfirmingAndReopensItFromTheSameMenu() {
        // A second thread root, sent as rich text with thread-2 in its map argument. Its
        // ConvThreadObject is kept in thread so its status can be read after each menu action.
        val post = IMEngine.getIMService(MessageBuilder::class.java)
            .buildRichTextMessage("release notes", "", null, mapOf("thread_id" to "thread-2"))
        post.sendTo(group, null)
        val thread = ConvThreadObject().apply {
            convThreadId = "thread-2"
            parentCid = group.conversationId()
            rootMsg = post
        }
        post.setConvThreadObject(thread)
        val anchor = View(activity)
        activity.setContentView(anchor)

        ConvThreadMenuManager().showMenuMore(msgContext, anchor, post)
        clickTitle("Close thread")
        // Closing asks first.
        assertEquals(ConvThreadObject.Status.NORMAL, thread.status)
        // The confirmation dialog is shown through the main looper, so the looper is idled before
        // it is fetched.
        ShadowLooper.idleMainLooper()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(ConvThreadObject.Status.CLOSE, thread.status)

        // Without this step the reopen tap would come less than half a second after the close tap
        // and be ignored as a fast click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        ConvThreadMenuManager().showMenuMore(msgContext, anchor, post)
        clickTitle("Reopen thread")
        ShadowLooper.idleMainLooper()
        assertEquals(ConvThreadObject.Status.NORMAL, thread.status)
    }

    /**
     * Uses the same bind-by-hand walk as shownTitles, but clicks the first row whose title matches
     * and fails the test when no row does. The click reaches the menu only if the adapter sets its
     * listener while binding.
     */
    private fun clickTitle(title: String) {
        val content = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val list = content.findViewById<RecyclerView>(IdRes5.recycler_view)
        val adapter = list.adapter!!
        for (i in 0 until adapter.itemCount) {
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, i)
            if (holder.itemView.findViewById<TextView>(IdRes5.tv_name).text.toString() == title) {
                holder.itemView.performClick()
                return
            }
        }
        throw AssertionError("no menu entry $title")
    }

    companion object {
        /**
         * User ids for login and group membership: ALICE creates the group and writes root, BOB is
         * the other member, and CAROL is a user who wrote neither.
         */
        private const val ALICE = 7301L
        private const val BOB = 7302L
        private const val CAROL = 7303L
    }
}
