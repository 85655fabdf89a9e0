/*
 * Robolectric tests of MsgListFeedActivity, the work-message feed page, for a signed-in user.
 * openPage binds a plain host activity to the module, takes the intent it started and builds the
 * page from it. The strip tests bind two group conversations through bindCallback, wait with
 * LoginScreenTest.idleUntil until the strip and the feed list them, and then tap strip rows. The
 * last test calls MsgFeedsShowController directly. Conversation ids bound in a test are collected
 * in bound and passed to setCid after the test, before sign-out.
 */
package com.alibaba.odyssey.imfeed

import android.app.Activity
import android.os.Looper
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback
import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertTrue
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.fragment.FeedFragment
import com.alibaba.odyssey.viewholder.IMFeedViewHolder
import org.junit.Assert.assertEquals
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.odyssey.view.OdysseyBottomBar
import com.alibaba.wukong.auth.AuthService
import org.junit.After
import com.alibaba.android.user.login.v3.LoginScreenTest
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ConversationFeedHelper
import unnamed.ConversationItem
import unnamed.ViewIds
import com.alibaba.odyssey.bean.ImportantMsgFeedInfo
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.imfeed.local.MsgFeedsShowController
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.TestConversations

/** The work-message feed page opens with its conversation strip, its feed and its bottom bar. */
@RunWith(RobolectricTestRunner::class)
class MsgListFeedActivityTest {

    @Before
    fun signIn() {
        AuthService.getInstance().login(31L, "Ann")
    }

    /**
     * Ids of the conversations a test binds, in binding order; in the tests that bind two groups,
     * bound[1] is "Design review".
     */
    private val bound = mutableListOf<String>()

    @After
    fun signOut() {
        // Each id a test bound is passed to setCid before the user signs out.
        bound.forEach { OdysseyInterface.getInstance().setCid(it) }
        AuthService.getInstance().logout()
    }

    private fun openPage(): MsgListFeedActivity {
        // the feed module's entry to it (OdysseyInterfaceImpl.bindActivity; nothing in the build calls it)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        OdysseyInterface.getInstance().bindActivity(host)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(MsgListFeedActivity::class.java.name, started.component?.className)
        // The page is built from the intent the module started, so it gets whatever extras
        // bindActivity set.
        val page = Robolectric.buildActivity(MsgListFeedActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun workMessageFeedPageOpens() {
        val page = openPage()
        assertNotNull(page.findViewById<RecyclerView>(ViewIds.rv_feed_session).adapter)
        assertNotNull(page.findViewById<OdysseyBottomBar>(ViewIds.v_bottom_bar))
        assertNotNull(page.supportFragmentManager.findFragmentByTag("msg_feed_parent_page"))
    }

    /** A tap on a conversation in the page's strip pages the feed to that conversation's IM card. */
    @Test
    fun tappingAConversationInTheStripShowsItsImCard() {
        val page = openPage()
        // two chat pages bind their conversations to the feed
        for (title in listOf("Weekly sync", "Design review")) {
            // Each group has members 32 and 33; the signed-in user is 31.
            val group = TestConversations.createGroup(title, 32L, 33L)
            bound.add(group.conversationId())
            OdysseyInterface.getInstance().bindCallback(group.conversationId(), object : IOdysseyCallback {
                // The callback does nothing; registering it is what binds the conversation to the
                // feed.
                override fun onCallback(success: Boolean, data: Map<String, Any?>?, message: String?) {}
            })
        }
        val strip = page.findViewById<RecyclerView>(ViewIds.rv_feed_session)
        val feed = page.supportFragmentManager.findFragmentByTag("msg_feed_parent_page") as FeedFragment
        val cards = FeedFragment.getFeedAdapter(feed)
        val names = ArrayList<View>()
        // the strip and the feed take their lists off the main thread
        LoginScreenTest.idleUntil {
            names.clear()
            strip.findViewsWithText(names, "Design review", View.FIND_VIEWS_WITH_TEXT)
            names.isNotEmpty() && (0 until cards.itemCount).any { (cards.getFeedItem(it) as? WebFeedItemModel)?.cid == bound[1] }
        }
        // a row that shows nothing takes no room in the strip
        assertTrue((0 until strip.childCount).map { strip.getChildAt(it) }.none { it is ViewGroup && it.childCount == 0 && it.width > 0 })
        // Exactly one view shows the title, so the row found below is unambiguous.
        assertEquals(1, names.size)
        var row: View = names[0]
        // Climbs from the text view to the strip's direct child, the row that takes the click.
        while (row.parent !== strip) {
            row = row.parent as View
        }
        assertTrue(row.isShown && row.width > 0 && row.height > 0)
        row.performClick()
        val pager = FeedFragment.getBinding(feed)!!.viewPager
        // The tap pages the feed asynchronously, so this waits until the current item is an IM
        // holder whose card's cid is the tapped group's.
        LoginScreenTest.idleUntil {
            FeedFragment.findViewHolderAt(feed, pager, pager.currentItem) is IMFeedViewHolder
                && (cards.getFeedItem(pager.currentItem) as? WebFeedItemModel)?.cid == bound[1]
        }
        val card = FeedFragment.findViewHolderAt(feed, pager, pager.currentItem)
        assertTrue(card is IMFeedViewHolder)
        assertTrue(card!!.itemView.isShown && card.itemView.width > 0 && card.itemView.height > 0)
        assertEquals(bound[1], (cards.getFeedItem(pager.currentItem) as WebFeedItemModel).cid)
    }

    /** A tap on a conversation in the strip marks its row and no longer the one marked before. */
    @Test
    fun tappingAConversationInTheStripMarksItsRowInstead() {
        val page = openPage()
        for (title in listOf("Weekly sync", "Design review")) {
            val group = TestConversations.createGroup(title, 32L, 33L)
            bound.add(group.conversationId())
            OdysseyInterface.getInstance().bindCallback(group.conversationId(), object : IOdysseyCallback {
                override fun onCallback(success: Boolean, data: Map<String, Any?>?, message: String?) {}
            })
        }
        val strip = page.findViewById<RecyclerView>(ViewIds.rv_feed_session)
        // Returns the strip row for the one view showing title, or null when no view or several
        // views show it.
        fun row(title: String): View? {
            val names = ArrayList<View>()
            strip.findViewsWithText(names, title, View.FIND_VIEWS_WITH_TEXT)
            var row: View = names.singleOrNull() ?: return null
            while (row.parent !== strip) {
                row = row.parent as View
            }
            return row
        }
        LoginScreenTest.idleUntil { row("Weekly sync") != null && row("Design review") != null }
        row("Weekly sync")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        row("Design review")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the second tap, the tapped row is at full alpha and the row tapped before it drops
        // to 0.4.
        assertEquals(1f, row("Design review")!!.alpha)
        assertEquals(0.4f, row("Weekly sync")!!.alpha)
    }

    /**
     * An important conversation becomes a message card (which embeds the chat page); a group's
     * card carries the group's own name and type, not those of a single chat.
     */
    @Test
    fun importantConversationsBecomeMessageCardsUnderTheirOwnNames() {
        val single = TestConversations.create(Conversation.TYPE_SINGLE, "", 32L)
        val group = TestConversations.createGroup("Weekly sync", 32L, 33L)
        // A single chat and a group, in that order, both become IM items, and the group's item at
        // index 1 carries the group's own name.
        val items = MsgFeedsShowController().buildImportantItems(listOf(ConversationItem(single), ConversationItem(group)))
        assertEquals(listOf(ItemType.IM, ItemType.IM), items.map { it.itemType })
        assertEquals("Weekly sync", (items[1].msgFeedInfo as ImportantMsgFeedInfo).name)
        // The group must not be treated as a single chat.
        assertEquals(false, ConversationFeedHelper.isSingleChat(group))
    }
}
