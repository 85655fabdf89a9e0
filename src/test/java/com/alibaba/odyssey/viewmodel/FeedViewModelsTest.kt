/*
 * Checks that FeedViewModel, HistoryFeedViewModel and CollectViewModel each show, after loadMore,
 * the item the feed server holds. setUp goes online with one card, f1. The history and favourites
 * test first records a view and a favourite of f1 through OdysseyRPCService. awaitItem then polls
 * each model's item snapshot while idling the main looper.
 */
package com.alibaba.odyssey.viewmodel

import android.os.Looper
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.feedCard
import com.alibaba.odyssey.onlineWithFeeds
import com.alibaba.odyssey.rpc.OdysseyRPCService
import com.alibaba.odyssey.rpc.models.RecFeedCollectModel
import com.alibaba.odyssey.rpc.models.RecUploadBehaviorDataRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feed page, the browse history and the favourites list show what the feed server holds. */
@RunWith(RobolectricTestRunner::class)
class FeedViewModelsTest {

    @Before
    fun setUp() {
        // Each test starts online with the single card f1, the id every assertion looks for.
        onlineWithFeeds(feedCard("f1", "Weekly summary", "one_dsl", "msg_summary"))
    }

    /** Runs the main looper until the list holds an item with the id, or fails after 5 s. */
    private fun <T> awaitItem(model: ListViewModel<T>, id: (T) -> String?, itemId: String) {
        // Polls every 20 ms for up to 5 s, idling the main looper each time so posted list updates
        // land. An id that never shows fails with the current snapshot in the message.
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (model.getItemsSnapshot().any { id(it) == itemId }) {
                return
            }
            Thread.sleep(20)
        }
        throw AssertionError("no item $itemId in ${model.getItemsSnapshot()}")
    }

    @Test
    fun workFeedShowsTheServersCards() {
        val model = FeedViewModel(EnumFeedScene.WORK)
        model.loadMore()
        awaitItem(model, { it.itemId }, "f1")
    }

    @Test
    fun historyAndFavouritesShowWhatTheUserDid() {
        runBlocking {
            // Both calls run inside runBlocking, which returns only after they finish, so the view
            // and the favourite are recorded before either list loads.
            OdysseyRPCService().uploadBehaviorData(RecUploadBehaviorDataRequest().apply { itemId = "f1"; behaviorType = "view" })
            OdysseyRPCService().collectFeed(RecFeedCollectModel().apply { itemId = "f1" })
        }
        // feedScene is set before loadMore runs, to the same WORK scene the first test reads.
        val history = HistoryFeedViewModel().apply { feedScene = EnumFeedScene.WORK }
        history.loadMore()
        awaitItem(history, { it.itemId }, "f1")

        val favourites = CollectViewModel()
        favourites.loadMore()
        // Favourite items expose their key as id rather than itemId, so a different selector is
        // passed.
        awaitItem(favourites, { it.id }, "f1")
        assertTrue(favourites.getItemsSnapshot().isNotEmpty())
    }
}
