/*
 * Robolectric tests of the learn page in the AI feed tab. Before each test a user signs in, the
 * network is set online and the shared FeedServerStandIn is cleared, then given a dsl card w1, a
 * video card v1 and a carousel card c1. openLearnUntil opens HomeActivityV2 on the tab, posts the
 * LEARN scene refresh and polls the learn page's adapter until its card ids pass a check supplied
 * by the test. The tests then page the ViewPager2 to a card and inspect the holder FeedFragment
 * reports for that position.
 */
package com.alibaba.odyssey.fragment

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.alibaba.android.rimet.R
import com.alibaba.odyssey.comment.CommentFragment
import org.junit.Assert.assertEquals
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.alibaba.odyssey.server.FeedServerStandIn
import com.alibaba.odyssey.viewholder.CarouseFeedViewHolder
import com.alibaba.odyssey.viewholder.VideoFeedViewHolder
import com.alibaba.wukong.auth.AuthService
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.EventBus2
import unnamed.SceneRefreshEvent
import java.time.Duration
import unnamed.TestNetwork

/**
 * Pulling the work feed up past its end (the work page posts the LEARN scene refresh) turns the
 * AI feed tab to the learn page, which loads the video and carousel cards of the feed server;
 * the video card's comment button opens its comments sheet.
 */
@RunWith(RobolectricTestRunner::class)
class LearnFeedTest {

    @Before
    fun setUp() {
        AuthService.getInstance().login(1L, "tester")
        TestNetwork.online()
        val server = FeedServerStandIn.getInstance()
        // Clearing first keeps cards published by an earlier test off the page.
        server.clear()
        server.publish(RecFeedDetail().apply {
            itemId = "w1"
            itemName = "Weekly summary"
            itemType = "one_dsl"
            categoryId = "msg_summary"
        })
        server.publish(RecFeedDetail().apply {
            itemId = "v1"
            itemName = "Meeting tips"
            itemType = "one_video"
            categoryId = "ding_headline"
            // The payload is the JSON the card reads; v1's contents hold one video entry with a
            // resource id.
            payload = """{"title":"Meeting tips","contents":[{"contentType":"video","videoContent":{"resourceId":"res1"}}]}"""
        })
        server.publish(RecFeedDetail().apply {
            itemId = "c1"
            itemName = "Three slides"
            itemType = "one_carousel"
            categoryId = "ding_headline"
            payload = """{"title":"Three slides","contents":[{"contentType":"carousel","carouselContent":{"imageUrls":["https://img.example/1.png","https://img.example/2.png"]}}]}"""
        })
    }

    @Test
    fun pullingUpToLearnShowsVideoAndCarouselCardsWhoseCommentsOpen() {
        // The check also requires w1 to be absent, so the ids come from the learn page's own load
        // and not from a page that still shows the msg_summary card.
        val (learn, ids) = openLearnUntil("video and carousel cards") { "v1" in it && "c1" in it && "w1" !in it }
        val looper = shadowOf(Looper.getMainLooper())
        val pager = FeedFragment.getBinding(learn)!!.viewPager
        val video = ids.indexOf("v1")
        val carousel = ids.indexOf("c1")
        // Each card shows in its own holder: page to it as a swipe would.
        pager.setCurrentItem(video, false)
        looper.idleFor(Duration.ofMillis(200))
        val v = FeedFragment.findViewHolderAt(learn, pager, pager.currentItem)
        pager.setCurrentItem(carousel, false)
        looper.idleFor(Duration.ofMillis(200))
        val c = FeedFragment.findViewHolderAt(learn, pager, pager.currentItem)
        // Both holder types are checked together, so a failure reports both holders.
        if (v !is VideoFeedViewHolder || c !is CarouseFeedViewHolder) {
            throw AssertionError("holders: $v, $c")
        }
        // the video card's comment button opens the card's comments sheet
        pager.setCurrentItem(video, false)
        looper.idleFor(Duration.ofMillis(200))
        // The video holder is looked up by its saved position after paging back to it.
        FeedFragment.findViewHolderAt(learn, pager, video)!!.itemView
            .findViewById<View>(R.id.ll_comment_container).performClick()
        looper.idleFor(Duration.ofMillis(500))
        // The sheet is expected as a child fragment of the learn page; singleOrNull gives null
        // when there are none or several, and the assertion then fails.
        val sheet = learn.childFragmentManager.fragments.filterIsInstance<CommentFragment>().singleOrNull()
        assertEquals("v1", sheet?.requireArguments()?.getString("feedId"))
    }

    @Test
    fun aVideoCardWhoseContentsListIsEmptyStillShows() {
        // Published on top of setUp's cards, with an empty contents array.
        FeedServerStandIn.getInstance().publish(RecFeedDetail().apply {
            itemId = "v2"
            itemName = "Clip to come"
            itemType = "one_video"
            categoryId = "ding_headline"
            payload = """{"title":"Clip to come","contents":[]}"""
        })
        val (learn, ids) = openLearnUntil("card v2") { "v2" in it }
        val looper = shadowOf(Looper.getMainLooper())
        val index = ids.indexOf("v2")
        val pager = FeedFragment.getBinding(learn)!!.viewPager
        pager.setCurrentItem(index, false)
        looper.idleFor(Duration.ofMillis(200))
        val card = FeedFragment.findViewHolderAt(learn, pager, index)
        // Fails if the holder is not a video holder, is hidden, or has zero height.
        if (card !is VideoFeedViewHolder || !card.itemView.isShown || card.itemView.height == 0) {
            throw AssertionError("the card is not shown: $card")
        }
    }

    /**
     * Opens the AI feed tab, turns it to the learn page (the refresh that pulling the work feed up
     * past its end posts) and waits until the page's card ids satisfy [ready]; answers the page
     * and those ids.
     */
    private fun openLearnUntil(what: String, ready: (List<String?>) -> Boolean): Pair<FeedFragment, List<String?>> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(HomeActivityV2.SWITCH_TAB_URL + "odyssey_odyssey"))
        val activity = Robolectric.buildActivity(HomeActivityV2::class.java, intent).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Two seconds of looper time let the tab and its first page open before the refresh is
        // posted.
        looper.idleFor(Duration.ofSeconds(2))
        EventBus2.getDefault().post(SceneRefreshEvent(EnumFeedScene.LEARN))

        // Each round advances the looper 200 ms and sleeps 20 ms, until 10,000 ms of wall time
        // pass; seen keeps the last ids read, so the failure shows what the page held.
        val deadline = System.currentTimeMillis() + 10_000
        var seen = ""
        while (System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(200))
            val learn = activity.supportFragmentManager.fragments.filterIsInstance<FeedFragment>()
                .firstOrNull { FeedFragment.getPageId(it) == "page_id_learn" }
            // The page's view is null until the fragment has created it, and its adapter is read
            // only after that.
            if (learn != null && learn.view != null) {
                val adapter = FeedFragment.getFeedAdapter(learn)
                val ids = (0 until adapter.itemCount).map { adapter.getFeedItem(it)?.itemId }
                seen = ids.toString()
                if (ready(ids)) return learn to ids
            }
            Thread.sleep(20)
        }
        throw AssertionError("the learn feed shows no $what: $seen")
    }
}
