/*
 * Renders a recalled message with RecallViewHelper.showRecall into a TextView and inspects the
 * resulting text and its ClickableSpan. Before each test, Alice is signed in, a group is created
 * with Bob's id, and an Activity is built for its strings and views. Each message is sent to that
 * group and recalled before it is rendered. The listener records only re-edit taps.
 */
package unnamed

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.OnItemListener
import com.alibaba.wukong.auth.AuthService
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

/** The row of a recalled message: who recalled it, and re-editing one's own recalled text. */
@RunWith(RobolectricTestRunner::class)
class RecallViewHelperTest {
    private lateinit var group: Conversation
    private lateinit var activity: Activity
    private val reedited = ArrayList<Message?>()
    /**
     * All other item callbacks do nothing, and isBanned is false.
     */
    private val listener = object : OnItemListener {
        override val isBanned: Boolean = false
        override fun onComment(message: Message?) {}
        override fun onReply(message: Message?) {}
        override fun onGoodLike(message: Message?, listener: AbsChatViewHolder.OnProcessingListener?) {}
        override fun onGoodLikeCancel(message: Message?, listener: AbsChatViewHolder.OnProcessingListener?) {}
        override fun onReeditRecallMsg(message: Message?) {
            reedited.add(message)
        }
    }

    @Before
    fun setUp() {
        AuthService.getInstance().login(ALICE, "alice")
        group = TestConversations.createGroup("team", BOB)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun signOut() {
        AuthService.getInstance().logout()
    }

    /**
     * The order is send, then recall, then render. showRecall receives a message that is already
     * recalled.
     */
    private fun recalled(message: Message): TextView {
        message.sendTo(group, null)
        message.recall(null)
        val view = TextView(activity)
        RecallViewHelper(activity, view, listener).showRecall(message)
        return view
    }

    @Test
    fun ownRecalledTextOffersReEditingAndTheTapAsksThePage() {
        val message = IMEngine.getIMService(MessageBuilder::class.java).buildTextMessage("lunch at noon?")
        val view = recalled(message)

        val text = view.text.toString()
        // The text starts with msg_recall filled with the msg_recall_me string, which marks the
        // current user as the one who recalled it.
        assertTrue(text.startsWith(activity.getString(RecallStrings.msg_recall, activity.getString(RecallStrings.msg_recall_me))))
        assertTrue(text.contains(activity.getString(RecallStrings.dt_im_chat_recall_reedit_tips)))
        // single() asserts that there is exactly one clickable span. Tapping it must pass this
        // same message to onReeditRecallMsg.
        val tip = (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java).single()
        tip.onClick(view)
        assertEquals(listOf<Message?>(message), reedited)
    }

    @Test
    fun anotherMembersRecalledMessageOffersNoReEditing() {
        // Bob sends and recalls the message, then Alice signs back in. The viewer is therefore not
        // the sender when the row is rendered.
        AuthService.getInstance().login(BOB, "bob")
        val message = IMEngine.getIMService(MessageBuilder::class.java).buildTextMessage("wrong chat")
        message.sendTo(group, null)
        message.recall(null)
        AuthService.getInstance().login(ALICE, "alice")
        val view = TextView(activity)
        RecallViewHelper(activity, view, listener).showRecall(message)

        assertFalse(view.text.toString().contains(activity.getString(RecallStrings.dt_im_chat_recall_reedit_tips)))
        // Without re-editing, the row still shows a recall line.
        assertFalse(view.text.isEmpty())
    }

    companion object {
        private const val ALICE = 7301L
        private const val BOB = 7302L
    }
}
