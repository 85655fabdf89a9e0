/*
 * Exercises the feed's history and favourites screens against the feed server reached through
 * OdysseyRPCService. Each test starts online with f1 as the only card, records behaviour through
 * the RPC service inside runBlocking, builds an activity, and polls its list with await until the
 * expected items appear or five seconds pass. History tests read HistoryFragment's list and follow
 * a cover tap into SubFeedActivity; favourites tests read FavoriteActivity's adapter list and
 * switch between its favourite and recommendation tabs.
 */
package com.alibaba.odyssey.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.rimet.R
import com.alibaba.odyssey.adapter.FeedAdapter
import com.alibaba.odyssey.fragment.SubFeedFragment
import com.alibaba.odyssey.adapter.HistoryAdapter
import com.alibaba.odyssey.databinding.FeedActivityFavoriteBinding
import com.alibaba.odyssey.databinding.FeedFragmentHistoryBinding
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.fragment.HistoryFragment
import com.alibaba.odyssey.bean.FavoriteItemModel
import com.alibaba.odyssey.feedCard
import com.alibaba.odyssey.onlineWithFeeds
import com.alibaba.odyssey.rpc.OdysseyRPCService
import com.alibaba.odyssey.rpc.models.RecFeedCollectModel
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.alibaba.odyssey.rpc.models.RecFeedRecommendModel
import com.alibaba.odyssey.rpc.models.RecUploadBehaviorDataRequest
import com.alibaba.odyssey.server.FeedServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The browse history and favourites pages list what the feed server keeps for the user; a history card opens as a sub-feed. */
@RunWith(RobolectricTestRunner::class)
class HistoryAndFavouritesTest {
    /**
     * One service instance makes all calls of a test; the server state it changes is what the
     * screens must then show.
     */
    private val service = OdysseyRPCService()

    @Before
    fun setUp() {
        // onlineWithFeeds clears the server before publishing, so each test starts with f1 as the
        // only card.
        onlineWithFeeds(feedCard("f1", "Weekly summary", "one_video", "ding_headline"))
    }

    /**
     * Lists fill after setup returns, so the main looper is idled and the condition checked every
     * 20 ms; after 5,000 ms without success the test fails with the message, which therefore
     * states what was not seen.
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

    @Test
    fun viewedCardIsInTheHistoryAndATapOpensItAsSubFeed() {
        // Recording a view of f1 is what should put it into the history.
        runBlocking { service.uploadBehaviorData(RecUploadBehaviorDataRequest().apply { itemId = "f1"; behaviorType = "view" }) }
        // as the more sheet opens it
        val intent = Intent(RuntimeEnvironment.getApplication(), HistoryActivity::class.java).putExtra("scene", EnumFeedScene.LEARN.name)
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
        var list: RecyclerView? = null
        var position = -1
        // Fragment, view and adapter may not exist yet, so each step is null-safe; position stays
        // -1 until an item's itemId is f1, and the list and position found are kept for the tap.
        await("the history lists no f1") {
            val root = activity.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().firstOrNull()?.view
            list = root?.let { FeedFragmentHistoryBinding.bind(it).recyclerview }
            val adapter = list?.adapter as? HistoryAdapter
            position = if (adapter == null) -1 else (0 until adapter.itemCount).firstOrNull { adapter.peekItem(it)?.itemId == "f1" } ?: -1
            position >= 0
        }

        // a tap on the card's cover opens the history as a sub-feed on that card
        list!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.iv_cover).performClick()
        // The tap must queue an intent for SubFeedActivity, which is then built from that intent.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SubFeedActivity::class.java.name, started.component?.className)
        val sub = Robolectric.buildActivity(SubFeedActivity::class.java, started).setup().get()
        await("the sub-feed shows no f1") {
            val page = sub.supportFragmentManager.fragments.filterIsInstance<SubFeedFragment>().firstOrNull()
            // The sub-feed's ViewPager2 is found by searching the fragment's view, and its
            // FeedAdapter must hold f1.
            val adapter = page?.view?.let { findPager(it)?.adapter as? FeedAdapter }
            adapter != null && (0 until adapter.itemCount).any { adapter.getFeedItem(it)?.itemId == "f1" }
        }
    }

    /** A history of one viewed card tells when it was viewed. */
    @Test
    fun aHistoryOfOneCardShowsWhenItWasViewed() {
        runBlocking { service.uploadBehaviorData(RecUploadBehaviorDataRequest().apply { itemId = "f1"; behaviorType = "view" }) }
        val intent = Intent(RuntimeEnvironment.getApplication(), HistoryActivity::class.java).putExtra("scene", EnumFeedScene.LEARN.name)
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
        await("the history does not tell when f1 was viewed") {
            val root = activity.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().firstOrNull()?.view
            val tip = root?.let { FeedFragmentHistoryBinding.bind(it).tvTimeTip }
            // The time tip counts only once shown with text and a width above zero, which rules
            // out a view never laid out.
            tip != null && tip.isShown && tip.width > 0 && tip.text.isNotEmpty()
        }
    }

    /**
     * Returns the first ViewPager2 found depth-first, the view itself included, or null when the
     * tree has none.
     */
    private fun findPager(view: View): ViewPager2? {
        if (view is ViewPager2) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findPager(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    @Test
    fun collectedCardIsInTheFavouritesAndALikedOneInTheRecommendationsTab() {
        // f2 is published so the tabs can be told apart: f1 is collected and f2 recommended.
        FeedServerStandIn.getInstance().publish(RecFeedDetail().apply {
            itemId = "f2"
            itemName = "Quarter plan"
            itemType = "one_video"
            categoryId = "ding_headline"
        })
        runBlocking {
            service.collectFeed(RecFeedCollectModel().apply { itemId = "f1" })
            service.recommendFeed(RecFeedRecommendModel().apply { itemId = "f2" })
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), FavoriteActivity::class.java)
            .putExtra("default_tab", FavoriteActivity.TabType.COLLECT.value)
        val activity = Robolectric.buildActivity(FavoriteActivity::class.java, intent).setup().get()
        // The layout root is the first child of android.R.id.content, which the binding wraps.
        val binding = FeedActivityFavoriteBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // listed gives the ids of the adapter's current list, or an empty list while the adapter
        // is missing or of another type.
        @Suppress("UNCHECKED_CAST")
        fun listed() = (binding.rvContent.adapter as? ListAdapter<FavoriteItemModel, *>)?.currentList?.map { it.id }.orEmpty()
        // Opened on the COLLECT tab, the list must show f1 without f2; after the recommendations
        // tab is tapped it must flip.
        await("the favourites tab does not show f1 without f2") { listed().let { "f1" in it && "f2" !in it } }

        binding.tvTabRecommend.performClick()
        await("the recommendations tab does not show f2 without f1") { listed().let { "f2" in it && "f1" !in it } }
    }

    /** Back on the favourites tab, the list is the server's again: a card collected meanwhile joins, none shows twice. */
    @Test
    fun backOnTheFavouritesTabEachCollectedCardShowsOnce() {
        runBlocking { service.collectFeed(RecFeedCollectModel().apply { itemId = "f1" }) }
        val intent = Intent(RuntimeEnvironment.getApplication(), FavoriteActivity::class.java)
            .putExtra("default_tab", FavoriteActivity.TabType.COLLECT.value)
        val activity = Robolectric.buildActivity(FavoriteActivity::class.java, intent).setup().get()
        val binding = FeedActivityFavoriteBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        @Suppress("UNCHECKED_CAST")
        fun listed() = (binding.rvContent.adapter as? ListAdapter<FavoriteItemModel, *>)?.currentList?.map { it.id }.orEmpty()
        await("the favourites tab does not show f1") { "f1" in listed() }

        // f2 is published and collected while the recommendations tab shows, so returning to
        // favourites must reload the server's list to include it.
        binding.tvTabRecommend.performClick()
        FeedServerStandIn.getInstance().publish(RecFeedDetail().apply {
            itemId = "f2"
            itemName = "Quarter plan"
            itemType = "one_video"
            categoryId = "ding_headline"
        })
        runBlocking { service.collectFeed(RecFeedCollectModel().apply { itemId = "f2" }) }
        binding.tvTabFavorite.performClick()
        await("the favourites tab does not show f2") { "f2" in listed() }
        // Sorting makes the check independent of order, and the exact list rules out f1 showing
        // twice.
        assertEquals(listOf("f1", "f2"), listed().sorted())
    }

    /** With nothing collected, the favourites tab shows none of the recommendations that the other tab showed. */
    @Test
    fun theFavouritesTabOfAUserWithoutFavouritesShowsNoRecommendations() {
        runBlocking { service.recommendFeed(RecFeedRecommendModel().apply { itemId = "f1" }) }
        // With no default_tab the recommendations tab must come first, showing f1.
        val activity = Robolectric.buildActivity(FavoriteActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FavoriteActivity::class.java)).setup().get()
        val binding = FeedActivityFavoriteBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        @Suppress("UNCHECKED_CAST")
        fun listed() = (binding.rvContent.adapter as? ListAdapter<FavoriteItemModel, *>)?.currentList?.map { it.id }.orEmpty()
        await("the recommendations tab does not show f1") { "f1" in listed() }

        binding.tvTabFavorite.performClick()
        // The empty view must show and the list be empty, so no recommended item stays from the
        // other tab.
        await("the favourites tab shows no empty view") { binding.vEmpty.isShown }
        assertEquals(emptyList<String>(), listed())
    }
}
