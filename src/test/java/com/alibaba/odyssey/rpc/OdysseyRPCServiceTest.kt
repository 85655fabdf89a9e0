/*
 * Runs OdysseyRPCService calls against a feed server seeded with one card, f1, and checks that
 * each write comes back through the matching read. The service is created once per test instance,
 * and setUp seeds the card before every test. Each test runs its suspend calls in order inside
 * runBlocking, so every read follows the write it depends on.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.odyssey.rpc.models.RecCommentRecommendRequest
import com.alibaba.odyssey.rpc.models.RecFeedCollectModel
import com.alibaba.odyssey.rpc.models.RecFeedRecommendModel
import com.alibaba.odyssey.rpc.models.RecFeedCommentListRequest
import com.alibaba.odyssey.rpc.models.RecFeedCommentRequest
import com.alibaba.odyssey.rpc.models.RecFetchFeedsRequest
import com.alibaba.odyssey.rpc.models.RecQueryBrowseHistoryRequest
import com.alibaba.odyssey.rpc.models.RecUploadBehaviorDataRequest
import com.alibaba.odyssey.rpc.models.RecUserCollectQueryModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.alibaba.odyssey.feedCard
import com.alibaba.odyssey.onlineWithFeeds

/** The feed service calls reach the feed server and what they store is served back. */
@RunWith(RobolectricTestRunner::class)
class OdysseyRPCServiceTest {
    private val service = OdysseyRPCService()

    @Before
    fun setUp() {
        // The service refuses to call out while the device reports no internet.
        onlineWithFeeds(feedCard("f1", "Weekly report", "web", "work"))
    }

    @Test
    fun feedsCommentsFavouritesAndHistoryAreServedBack() = runBlocking {
        // size = 10 allows up to ten feeds; with one seeded card the list holds only f1.
        val feeds = service.fetchRecFeeds(RecFetchFeedsRequest().apply { size = 10 })
        assertEquals(listOf("f1"), feeds.feeds.map { it.itemId })

        val added = service.commentFeed(RecFeedCommentRequest().apply { feedId = "f1"; content = "Nice" })
        val comments = service.queryFeedCommentList(RecFeedCommentListRequest().apply { itemId = "f1" })
        // The listed comment's id must equal the id commentFeed returned, and single() requires
        // that exactly one comment is listed.
        assertEquals(added.commentInfo.commentId, comments.commentInfoList.single().commentId)
        // The listed comment is parsed with CommentContent.from before its text is compared.
        assertEquals("Nice", unnamed.CommentContent.from(comments.commentInfoList.single().comment).text)

        service.collectFeed(RecFeedCollectModel().apply { itemId = "f1" })
        val favourites = service.queryUserCollectedFeedList(RecUserCollectQueryModel())
        assertEquals("f1", favourites.feeds.single().itemId)
        assertTrue(favourites.feeds.single().statistics.favorite)

        service.uploadBehaviorData(RecUploadBehaviorDataRequest().apply { itemId = "f1"; behaviorType = "view" })
        val history = service.queryBrowseHistory(RecQueryBrowseHistoryRequest())
        assertEquals("f1", history.items.single().itemId)
        // commentCnt is 1 because the comment added earlier in this test is counted in the card's
        // statistics in the history entry.
        assertEquals(1L, history.items.single().statistics.commentCnt)
    }

    @Test
    fun likesCount() = runBlocking {
        // After recommendFeed the card's recommendCnt is 1 and its recommend flag is set.
        service.recommendFeed(RecFeedRecommendModel().apply { itemId = "f1" })
        val liked = service.fetchRecFeeds(RecFetchFeedsRequest().apply { size = 10 }).feeds.single().statistics
        assertEquals(1L, liked.recommendCnt)
        assertTrue(liked.recommend)

        val comment = service.commentFeed(RecFeedCommentRequest().apply { feedId = "f1"; content = "Nice" }).commentInfo
        // The like names the comment by both the card id and the comment id returned by
        // commentFeed.
        service.likeComment(RecCommentRecommendRequest().apply { itemId = "f1"; commentId = comment.commentId })
        val listed = service.queryFeedCommentList(RecFeedCommentListRequest().apply { itemId = "f1" }).commentInfoList.single()
        assertEquals(1L, listed.likeCnt)
    }
}
