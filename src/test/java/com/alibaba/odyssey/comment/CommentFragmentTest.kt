/*
 * Robolectric tests of the comments sheet, CommentFragment, shown over HomeActivityV2 for a
 * signed-in user, with card f1 published through onlineWithFeeds. Before showing the sheet, each
 * test binds the feed to CommentDataManager the way a card does. It then drives the sheet's input
 * dialog, a row's more menu, the emotion board or a reply expander, and reads the sheet's rows
 * from its adapter's current list. Server answers arrive off the main thread, so await idles the
 * main looper and rechecks a condition for up to five seconds. OdysseyRPCService is also called
 * directly, to seed comments and to read back what the server holds.
 */
package com.alibaba.odyssey.comment

import com.alibaba.wukong.auth.AuthService
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.rimet.R
import com.alibaba.odyssey.rpc.OdysseyRPCService
import com.alibaba.odyssey.rpc.models.RecFeedCommentListRequest
import com.alibaba.odyssey.rpc.models.RecFeedCommentRequest
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2
import com.alibaba.odyssey.bean.BaseFeedItemModelUtil
import com.alibaba.odyssey.feedCard
import com.alibaba.odyssey.onlineWithFeeds
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import unnamed.CommentDataManager
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A comment sent from the comments sheet's input is stored by the feed server and listed again; its more menu deletes it. */
@RunWith(RobolectricTestRunner::class)
class CommentFragmentTest {

    /** The home screen opens for a signed-in user only. */
    @Before
    fun signIn() {
        AuthService.getInstance().login(1L, "tester")
    }

    @Before
    fun setUp() {
        // Each test gets its feed here; the lateinit field below throws if it is read before this
        // runs.
        feed = feedCard("f1", "Weekly summary", "one_video", "ding_headline")
        onlineWithFeeds(feed)
    }

    /**
     * Card f1 as published by setUp; a test that needs a second card publishes it together with
     * this one.
     */
    private lateinit var feed: RecFeedDetail

    @Test
    fun sentCommentIsListedAndItsMoreMenuDeletesIt() {
        val activity = Robolectric.buildActivity(HomeActivityV2::class.java).setup().get()
        // what a card does before it opens its comments sheet
        CommentDataManager.getInstance().bindFeed("f1", BaseFeedItemModelUtil.fromFeedDetail(feed, ""))
        val sheet = CommentFragment.newInstance("f1", 0)
        sheet.show(activity.supportFragmentManager, "comments")
        shadowOf(Looper.getMainLooper()).idle()
        // Opening the input dialog directly creates inputDialog and its panel before they are read
        // below.
        sheet.showCommentInputDialog(null, 1)
        val panel = sheet.inputDialog.inputPanel
        panel.sendMessageEditText.setText("Nice")
        // what the input's send button hands to the sheet
        sheet.inputDialog.inputListener.onSendClick(panel.messageEditContent, panel.atUidMap)
        await("the sheet lists no comment Nice") { listed(sheet).contains("Nice") }

        // a long press on the row opens its more menu, whose delete takes the comment off the sheet and the server
        val position = sheet.commentAdapter.currentList.indexOfFirst { it.comment?.content?.text == "Nice" }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rv_comment)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = ShadowDialog.getLatestDialog() as CommentMoreMenuDialog
        menu.findViewById<View>(R.id.cl_delete)!!.performClick()
        await("the sheet still lists the comment Nice") { !listed(sheet).contains("Nice") }
        // After the delete, the server's comment list for f1 is read back; both null and empty
        // pass.
        val stored = runBlocking { OdysseyRPCService().queryFeedCommentList(RecFeedCommentListRequest().apply { itemId = "f1" }) }
        assertTrue(stored.commentInfoList.isNullOrEmpty())
    }

    @Test
    fun aTapOnTheEmotionBoardsDeleteTileTakesBackOneCharacter() {
        val activity = Robolectric.buildActivity(HomeActivityV2::class.java).setup().get()
        CommentDataManager.getInstance().bindFeed("f1", BaseFeedItemModelUtil.fromFeedDetail(feed, ""))
        val sheet = CommentFragment.newInstance("f1", 0)
        sheet.show(activity.supportFragmentManager, "comments")
        shadowOf(Looper.getMainLooper()).idle()
        sheet.showCommentInputDialog(null, 1)
        val panel = sheet.inputDialog.inputPanel
        panel.sendMessageEditText.setText("Nice")
        // The cursor sits after the fourth character, the end of "Nice", so a deletion removes the
        // last letter.
        panel.sendMessageEditText.setSelection(4)
        panel.faceButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Once the face button has opened the board, it must be the panel's only GridView child;
        // single() fails otherwise.
        val board = (0 until panel.childCount).map { panel.getChildAt(it) }.filterIsInstance<GridView>().single()
        // The board is measured and laid out by hand at 1080 px wide and at most 1920 px high, so
        // its tiles have positions for the touch below.
        board.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        board.layout(0, 0, 1080, board.measuredHeight)
        // the delete tile comes after the recent emotions, last on the board
        val tile = board.getChildAt(board.childCount - 1)
        val time = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart, 5 px inside the tile's top-left corner, make a tap in the
        // grid's own coordinates.
        board.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, tile.left + 5f, tile.top + 5f, 0))
        board.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, tile.left + 5f, tile.top + 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // "Nice" with the cursor at 4 loses its last character and becomes "Nic".
        assertEquals("Nic", panel.messageEditContent)
    }

    /** Replies opened under a comment land under it, also when a comment sent meanwhile has moved the rows. */
    @Test
    fun repliesOpenedWhileACommentIsSentStayUnderTheirComment() {
        val card = feedCard("f2", "Launch notes", "one_video", "ding_headline")
        // Both cards are published; the root comment and its reply are stored on f2 through the
        // RPC service before the sheet opens.
        onlineWithFeeds(feed, card)
        val rpc = OdysseyRPCService()
        val root = runBlocking { rpc.commentFeed(RecFeedCommentRequest().apply { feedId = "f2"; contentType = "text"; content = "Root" }) }
        runBlocking {
            rpc.commentFeed(RecFeedCommentRequest().apply {
                feedId = "f2"; contentType = "text"; content = "Reply"; parentCommentId = root.commentInfo.commentId
            })
        }
        val activity = Robolectric.buildActivity(HomeActivityV2::class.java).setup().get()
        CommentDataManager.getInstance().bindFeed("f2", BaseFeedItemModelUtil.fromFeedDetail(card, ""))
        val sheet = CommentFragment.newInstance("f2", 2)
        sheet.show(activity.supportFragmentManager, "comments")
        // At first only Root is listed; its reply is not among the sheet's comment rows.
        await("the sheet lists no comment Root") { listed(sheet) == listOf("Root") }

        sheet.showCommentInputDialog(null, 1)
        val panel = sheet.inputDialog.inputPanel
        panel.sendMessageEditText.setText("Nice")
        sheet.inputDialog.inputListener.onSendClick(panel.messageEditContent, panel.atUidMap)
        // the server has taken the comment and its answer waits for the main thread when the user opens the replies
        val deadline = System.currentTimeMillis() + 5_000
        while (runBlocking { rpc.queryFeedCommentList(RecFeedCommentListRequest().apply { itemId = "f2" }) }.commentInfoList.size < 2
            && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        Thread.sleep(300)
        // The row that carries a loadMore entry holds the expand control for Root's replies;
        // position is -1 if no such row exists.
        val position = sheet.commentAdapter.currentList.indexOfFirst { it.loadMore != null }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rv_comment)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tv_expand).performClick()

        await("the sheet lists no reply") { listed(sheet).contains("Reply") }
        // The new comment comes first, then Root with its reply listed under it.
        assertEquals(listOf("Nice", "Root", "Reply"), listed(sheet))
    }

    /** The sheet of a card that nobody has commented on says so and shows its empty state. */
    @Test
    fun aCardWithoutCommentsOpensAnEmptySheet() {
        val activity = Robolectric.buildActivity(HomeActivityV2::class.java).setup().get()
        CommentDataManager.getInstance().bindFeed("f1", BaseFeedItemModelUtil.fromFeedDetail(feed, ""))
        val sheet = CommentFragment.newInstance("f1", 0)
        sheet.show(activity.supportFragmentManager, "comments")
        shadowOf(Looper.getMainLooper()).idle()
        val empty = sheet.requireView().findViewById<View>(R.id.ll_empty)
        // isShown and a positive height require the empty state to be visible and laid out, not
        // only present.
        assertTrue(empty.isShown && empty.height > 0)
        assertEquals("No comments yet", sheet.requireView().findViewById<android.widget.TextView>(R.id.tv_comment_title).text.toString())
    }

    /**
     * Text of each row that holds a comment, in adapter order; rows without a comment, such as
     * load-more rows, are dropped.
     */
    private fun listed(sheet: CommentFragment) = sheet.commentAdapter.currentList.mapNotNull { it.comment?.content?.text }

    /**
     * Idles the main looper and rechecks shown every 20 ms for up to 5,000 ms of wall time,
     * returning at the first true; on timeout it throws an AssertionError carrying what, which
     * names the state still seen.
     */
    private fun await(what: String, shown: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown()) {
                return
            }
            Thread.sleep(20)
        }
        throw AssertionError(what)
    }
}
