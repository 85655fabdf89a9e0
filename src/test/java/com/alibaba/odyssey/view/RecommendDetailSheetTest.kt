/*
 * Checks, under Robolectric, that clicking a card's LikeGroupView opens a RecommendDetailFragment
 * under the tag "RecommendDetailFragment", and that the sheet's button adds one to the shown count
 * and flips its label. A second test drives the whole path: a video card is published to
 * FeedServerStandIn, SubFeedActivity is launched for it, the like group of the pager's current
 * page opens the sheet, and the sheet's button must raise the server's recommend count to 1. Each
 * test signs a user in and marks the network online first, and signs out afterwards. After each
 * click that opens the sheet, the main looper is idled before the sheet is looked up by tag.
 */
package com.alibaba.odyssey.view

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.odyssey.bean.VideoBean
import com.alibaba.odyssey.fragment.RecommendDetailFragment
import com.alibaba.wukong.auth.AuthService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.odyssey.activity.SubFeedActivity
import com.alibaba.odyssey.impl.OdysseyInterfaceImpl
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.alibaba.odyssey.rpc.models.RecFetchFeedDetailRequest
import com.alibaba.odyssey.server.FeedServerStandIn
import com.laiwang.idl.client.RequestHandler
import org.robolectric.RuntimeEnvironment
import unnamed.TestNetwork
import unnamed.ViewIds

/** The recommended-by sheet a card's like group opens: the count and the user's own recommendation. */
@RunWith(RobolectricTestRunner::class)
class RecommendDetailSheetTest {

    @Before
    fun setUp() {
        AuthService.getInstance().login(41L, "Bo")
        // Marks the network online before each test, ahead of any view or server call.
        TestNetwork.online()
    }

    @After
    fun signOut() {
        AuthService.getInstance().logout()
    }

    @Test
    fun likeGroupOpensTheSheetWhereRecommendingCountsOnce() {
        // A bare FragmentActivity is enough here, because the sheet is looked up in this
        // activity's own supportFragmentManager.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val group = LikeGroupView(activity)
        // likedCount 2 is the count the title shows before any click, and recommending must then
        // show 3, that is 2 + 1.
        group.setData(VideoBean(uuid = "u1", feedId = "f1", likedCount = 2L))
        group.performClick()
        // Runs the posted main-looper work so the sheet is added and its view exists before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()

        // The sheet is found by this exact tag, and the cast fails the test if a different
        // fragment holds it.
        val sheet = activity.supportFragmentManager.findFragmentByTag("RecommendDetailFragment") as RecommendDetailFragment
        val view = sheet.requireView()
        val title = view.findViewById<TextView>(ViewIds.tv_recommend_title)
        val button = view.findViewById<TextView>(ViewIds.tv_btn)
        // The expected title is the format string filled with the count as text, so "2" comes
        // straight from likedCount.
        assertEquals(activity.getString(unnamed.FeedStringRes.dt_odyssey_recommend_by_AT, "2"), title.text.toString())
        assertEquals(activity.getString(unnamed.FeedStringRes.dt_odyssey_recommend), button.text.toString())

        // One click both raises the count to 3 and switches the label to the cancel text, and it
        // is checked with no looper idle, so both updates happen inside the click.
        button.performClick()
        assertEquals(activity.getString(unnamed.FeedStringRes.dt_odyssey_recommend_by_AT, "3"), title.text.toString())
        assertEquals(activity.getString(unnamed.FeedStringRes.dt_odyssey_cancel_recommend), button.text.toString())
    }

    /**
     * Depth-first search that checks the root itself first, then each child in order. It returns
     * the first view of the given class, ending the whole search through the return inside let, or
     * null when nothing matches.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                find(view.getChildAt(i), type)?.let { return it }
            }
        }
        return null
    }

    /**
     * Reads the recommend count for itemId from FeedServerStandIn. count is set only if the
     * handler answers before queryRecFeedDetail returns. A failure, a missing statistics object or
     * an answer that comes later all leave it null.
     */
    private fun serversRecommendCount(itemId: String): Long? {
        var count: Long? = null
        FeedServerStandIn.getInstance().queryRecFeedDetail(RecFetchFeedDetailRequest().apply { this.itemId = itemId },
            object : RequestHandler<RecFeedDetail> {
                override fun onLoadSuccess(result: RecFeedDetail?) {
                    count = result?.statistics?.recommendCnt
                }

                override fun onException(code: String?, reason: String?, error: Throwable?) {
                }
            })
        return count
    }

    /** Recommending in the sheet of a video card recommends the card on the feed server, as the card's like button does. */
    @Test
    fun recommendingInTheSheetOfACardRecommendsItOnTheServer() {
        // A one_video card whose payload holds a single video content; itemId v1 is the item whose
        // server count is read at the end.
        val video = RecFeedDetail().apply {
            itemId = "v1"
            itemName = "Meeting tips"
            itemType = "one_video"
            categoryId = "ding_headline"
            payload = """{"title":"Meeting tips","contents":[{"contentType":"video","videoContent":{"resourceId":"res1"}}]}"""
        }
        // Clearing first leaves the server holding only this card, so nothing published by another
        // test is present.
        FeedServerStandIn.getInstance().clear()
        FeedServerStandIn.getInstance().publish(video)
        val app = RuntimeEnvironment.getApplication()
        // launchSubFeedActivity starts an intent on the application, and the shadow's next started
        // activity is then built so the test can drive it.
        OdysseyInterfaceImpl().launchSubFeedActivity(app, video)
        val activity = Robolectric.buildActivity(SubFeedActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = find(activity.window.decorView, ViewPager2::class.java)!!
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, so the holder of the
        // current page is taken by adapter position.
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!
        // Clicks the like group inside the current card, which opens the same sheet as in the
        // first test.
        find(holder.itemView, LikeGroupView::class.java)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("RecommendDetailFragment") as RecommendDetailFragment
        sheet.requireView().findViewById<TextView>(ViewIds.tv_btn).performClick()

        // The server update may land later, so the count is polled every 20 ms, idling the main
        // looper each time, for up to 5 s. The assert after the loop reports the last count if it
        // never reaches 1.
        val deadline = System.currentTimeMillis() + 5_000
        while (serversRecommendCount("v1") != 1L && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1L, serversRecommendCount("v1"))
    }
}
