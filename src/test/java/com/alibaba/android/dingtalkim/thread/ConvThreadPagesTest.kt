/*
 * Tests the pages for a group's conversation threads: the thread list, a thread's details page,
 * the rich editor that starts a new thread, and a recalled thread. setUp logs in, creates a group,
 * sends a rich-text root post tagged with a thread id, attaches a ConvThreadObject that links the
 * thread id, the group id and the root post, and subscribes to the thread. Every test therefore
 * starts with one thread whose root is the group's latest message. Helpers open the thread list
 * through the navigator, open details from a started intent, lay out windows at a fixed size, send
 * synthetic taps and search view trees. Some tests poll for up to five seconds because the results
 * they wait for do not arrive within one main-looper idle.
 */
package com.alibaba.android.dingtalkim.thread

import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkim.activities.ConvThreadDetailActivity
import com.alibaba.android.dingtalkim.chat.input.richedit.RichEditActivity
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgConvThreadService
import com.alibaba.android.dingtalkim.chatv2.viewmodel.ChatMsgContextViewModel
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSendService
import com.alibaba.android.dingtalkim.thread.activity.ConvThreadActivity
import com.alibaba.android.rimet.R
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.navigator.Navigator
import com.alibaba.wukong.auth.AuthService
import com.alibaba.wukong.im.ConvThreadObject
import com.alibaba.wukong.im.ConvThreadService
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.conversation.ConversationImpl
import com.alibaba.wukong.im.TestConversations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.ConvThreadHelper
import unnamed.ChatViewModelHelper

/**
 * A group's thread list and a thread's details: the list opens by the address the thread header
 * opens, a tap on a thread opens its details, whose header leads back to the list.
 */
@RunWith(RobolectricTestRunner::class)
class ConvThreadPagesTest {
    private lateinit var group: Conversation
    private lateinit var threadCid: String
    /**
     * Holds 0 until setUp stores the id of the root post; later tests compare the group's latest
     * message with it.
     */
    private var rootId = 0L

    @Before
    fun setUp() {
        AuthService.getInstance().login(ALICE, "alice")
        group = TestConversations.createGroup("team", BOB)
        // A thread's id is its group's id, "#" and the thread's own part.
        threadCid = group.conversationId() + "#t1"
        // The extension maps thread_id to the same "t1" that ends threadCid, which ties this post
        // to the thread.
        val post = IMEngine.getIMService(MessageBuilder::class.java)
            .buildRichTextMessage("release notes", "", null, mapOf("thread_id" to "t1"))
        post.sendTo(group, null)
        // The id is read after sendTo and is later used to tell the root post apart from newer
        // group messages.
        rootId = post.messageId()
        // The thread object is attached to the post after it has been sent; its parentCid is the
        // group and its rootMsg is the post itself.
        post.setConvThreadObject(ConvThreadObject().apply {
            convThreadId = threadCid
            parentCid = group.conversationId()
            rootMsg = post
        })
        // Subscribes to the thread with the entrance type, with no callback.
        IMEngine.getIMService(ConvThreadService::class.java)
            .subscribeConvThread(threadCid, group.conversationId(), ConvThreadObject.SubscribeType.SUBSCRIBE_ENTRANCE, null)
    }

    @After
    fun signOut() {
        AuthService.getInstance().logout()
    }

    @Test
    fun aThreadInTheGroupsThreadListOpensItsDetailsWhoseHeaderLeadsBackToTheList() {
        val list = openThreadList()
        // openThreadList has already laid the list out, so its first child exists and is the root
        // post's row.
        val rootRow = list.getChildAt(0)
        assertEquals("release notes", rootRow.findViewById<TextView>(R.id.chatting_content_tv).text.toString())

        // Row left and top are relative to the list, so the tap lands 5 pixels inside the row's
        // top-left corner in the list's own coordinates.
        tap(list, rootRow.left + 5f, rootRow.top + 5f)
        val details = openDetails(shadowOf(list.context as DingtalkBaseActivity).nextStartedActivity)
        assertFalse(details.isFinishing)
        val subtitle = details.findViewById<TextView>(R.id.conv_thread_header_subtitle)
        // The details header's subtitle shows the parent group's title.
        assertEquals("team", subtitle.text.toString())

        // Clicking the subtitle container starts a new activity for the list page.
        details.findViewById<View>(R.id.conv_thread_header_subtitle_container).performClick()
        val back = shadowOf(details).nextStartedActivity
        // resolveActivity maps the intent to the activity that would handle it, so this check
        // works whether the intent names a component or only an address.
        assertEquals(ConvThreadActivity::class.java.name,
            details.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
        // The details page's conversation is the thread's own.
        assertEquals(threadCid, back.getStringExtra("conversation_id"))
    }

    @Test
    fun aReplySentOnTheThreadsDetailsGoesToTheThreadAndListsThere() {
        val list = openThreadList()
        val rootRow = list.getChildAt(0)
        tap(list, rootRow.left + 5f, rootRow.top + 5f)
        val details = openDetails(shadowOf(list.context as DingtalkBaseActivity).nextStartedActivity)

        // A thread that has not been recalled has a chat page; the recalled case below expects
        // none.
        val page = details.getChatMsgPage()!!
        page.msgContext.getService(ChatMsgInputService::class.java)!!.richInputPanel.setText("count me in")
        // The text is put into the input panel and then sent through the send service, as the send
        // button would do.
        page.msgContext.getService(ChatMsgSendService::class.java)!!.sendInputContent()
        // findInStore looks the thread conversation up by its id, and the reply is expected to
        // become its latest message.
        val thread = ConversationImpl.findInStore(threadCid)!!
        // Polls every 20 ms for up to 5 seconds until the thread has a latest message, then idles
        // the looper once so that posted updates are applied.
        val deadline = System.currentTimeMillis() + 5000
        while (thread.latestMessage() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()

        assertEquals("count me in", (thread.latestMessage().messageContent() as MessageContent.TextContent).text())
        // The reply stays in the thread: the group's latest message is still the thread's root.
        assertEquals(rootId, group.latestMessage().messageId())
        // The reply shows on the open details page, once the page's first load (an empty thread's
        // page ends on the row factory's one-second wait) has ended.
        var shown = emptyList<String>()
        // Each pass sleeps, idles, lays the details window out again and collects the text of
        // every row that has a content view; mapNotNull drops rows without one.
        val shownBy = System.currentTimeMillis() + 5000
        while ("count me in" !in shown && System.currentTimeMillis() < shownBy) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
            val rows = findList(layout(details))!!
            shown = (0 until rows.childCount).mapNotNull {
                rows.getChildAt(it).findViewById<TextView>(R.id.chatting_content_tv)?.text?.toString()
            }
        }
        // shown is the failure message, so a failing run lists the rows that were on screen.
        assertTrue(shown.toString(), "count me in" in shown)
    }

    @Test
    fun aNewThreadWrittenInTheRichEditorOfTheThreadListIsPostedToTheGroup() {
        val threadList = openThreadList().context as DingtalkBaseActivity
        // Fetches the thread list activity's message context from its view model; the LiveData
        // must already hold a value or the non-null assertion throws.
        val msgContext = ChatViewModelHelper.of(threadList, ChatMsgContextViewModel::class.java).getMsgContext().value!!
        // The thread list's new-thread call (its button is not in the first commit).
        msgContext.getService(ChatMsgConvThreadService::class.java)!!.createConvThread()
        val opened = shadowOf(threadList).nextStartedActivity
        // createConvThread starts the rich editor, which is checked by its class name.
        assertEquals(RichEditActivity::class.java.name, opened.component!!.className)

        // The editor is built from the very intent the thread list started, so it keeps the extras
        // it was given.
        val editor = Robolectric.buildActivity(RichEditActivity::class.java, opened).setup().get()
        ShadowLooper.idleMainLooper()
        val root = layout(editor)
        // The first RichEditText found depth-first in the editor's window takes the text.
        find(root, RichEditText::class.java)!!.setText("kickoff on monday")
        // The toolbar's first child is taken as the group that holds its buttons.
        val buttons = find(root, RichEditToolbar::class.java)!!.getChildAt(0) as ViewGroup
        // The send button: the bar's plain text view after the editing buttons.
        buttons.getChildAt(buttons.childCount - 1).performClick()
        // Polls until the group's latest message is no longer the root post, then idles once.
        val deadline = System.currentTimeMillis() + 5000
        while (group.latestMessage().messageId() == rootId && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()

        // The new post is rich-text content whose desc holds the typed text, and the editor closes
        // after it has been sent.
        val post = group.latestMessage().messageContent() as MessageContent.RichTextMessageContent
        assertEquals("kickoff on monday", post.desc)
        assertTrue(editor.isFinishing)
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given type, the root
     * included, or null when there is none.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) {
            return type.cast(view)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                find(view.getChildAt(i), type)?.let { return it }
            }
        }
        return null
    }

    @Test
    fun aRecalledThreadOpenedByItsIdsSaysItWasRecalledShowsNoPageAndClosesOnConfirm() {
        // The thread is recalled before any page is opened, with no callback.
        IMEngine.getIMService(ConvThreadService::class.java)
            .recallConvThread(threadCid, group.conversationId(), rootId, null)
        val host = Robolectric.buildActivity(DingtalkBaseActivity::class.java).setup().get()

        // A forwarded thread's card opens its thread by the ids.
        ConvThreadHelper.openConvThread(host, group.conversationId(), threadCid, null)
        val details = openDetails(shadowOf(host).nextStartedActivity)

        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("This message was recalled", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // A recalled thread gets no chat page, only the dialog.
        assertNull(details.getChatMsgPage())
        // Confirming the dialog finishes the details activity once the idle runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(details.isFinishing)
    }

    @Test
    fun aThreadsDetailsTurnedOnTheirSideStillShowOnePage() {
        val host = Robolectric.buildActivity(DingtalkBaseActivity::class.java).setup().get()
        ConvThreadHelper.openConvThread(host, group.conversationId(), threadCid, null)
        // The controller is kept instead of calling get(), so that recreate() can be called on it
        // below.
        val details = Robolectric.buildActivity(ConvThreadDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        ShadowLooper.idleMainLooper()

        // Turning the phone builds the screen again from its saved state.
        val turned = details.recreate().get()
        ShadowLooper.idleMainLooper()
        // After recreate the reply container holds exactly one child, so restoring the saved state
        // does not add the page a second time.
        assertEquals(1, turned.findViewById<ViewGroup>(R.id.fl_im_topic_reply_container).childCount)
    }

    /** The thread list, opened by the address the thread header's subtitle opens. */
    private fun openThreadList(): RecyclerView {
        // A bare activity serves as the host from which the navigator starts the list page.
        val host = Robolectric.buildActivity(DingtalkBaseActivity::class.java).setup().get()
        // The navigator is fetched from the Doraemon artifact registry under the "NAVIGATOR" key.
        val navigator = Doraemon.getArtifact("NAVIGATOR") as Navigator
        // The lambda puts the group id into the intent; the assertion requires the navigator to
        // report that it started something.
        assertTrue(navigator.from(host).to("https://qr.chatapp.example/page/conversation_thread") {
            it.putExtra("conversation_id", group.conversationId())
        })
        // The list page is built from the intent the host started and then idled so that its
        // content loads.
        val page = Robolectric.buildActivity(ConvThreadActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        // The first RecyclerView found in the laid-out window is taken as the thread list.
        return findList(layout(page))!!
    }

    /**
     * Fails at once if nothing was started, then builds the details activity from the intent,
     * idles and lays out its window so rows exist.
     */
    private fun openDetails(intent: Intent?): ConvThreadDetailActivity {
        assertNotNull(intent)
        val details = Robolectric.buildActivity(ConvThreadDetailActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        layout(details)
        return details
    }

    /**
     * Measures and lays out the window's decor view at exactly 1080x1920, because RecyclerView
     * children and view positions exist only after layout.
     */
    private fun layout(activity: DingtalkBaseActivity): View {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return root
    }

    /**
     * Sends ACTION_DOWN and then, 50 ms later, ACTION_UP at the same point with the same down
     * time, so the view sees one short press; the idle runs the click it posts.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
    }

    /**
     * Depth-first search that returns the first RecyclerView, the root included, or null when
     * there is none.
     */
    private fun findList(view: View): RecyclerView? {
        if (view is RecyclerView) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findList(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    companion object {
        /**
         * ALICE is the logged-in user and BOB the group's other member.
         */
        private const val ALICE = 2101L
        private const val BOB = 2102L
    }
}
