/*
 * Declares the calls of the feed service. Each takes a request model and a RequestHandler typed by
 * its response model, and returns nothing, so every result comes back through the handler. The
 * list queries other than fetchRecFeeds page by cursor: the request sends cursor and size, and the
 * response returns the next cursor. Paired calls share one request and result type, so the method
 * chosen, not the body, tells the service which way to act.
 */
package com.alibaba.odyssey.rpc.client;

import com.alibaba.odyssey.rpc.models.RecCommentRecommendRequest;
import com.alibaba.odyssey.rpc.models.RecCommentRecommendResponse;
import com.alibaba.odyssey.rpc.models.RecFeedCollectModel;
import com.alibaba.odyssey.rpc.models.RecFeedCollectResult;
import com.alibaba.odyssey.rpc.models.RecFeedCommentDeleteRequest;
import com.alibaba.odyssey.rpc.models.RecFeedCommentDeleteResponse;
import com.alibaba.odyssey.rpc.models.RecFeedCommentListRequest;
import com.alibaba.odyssey.rpc.models.RecFeedCommentListResponse;
import com.alibaba.odyssey.rpc.models.RecFeedCommentRequest;
import com.alibaba.odyssey.rpc.models.RecFeedCommentResponse;
import com.alibaba.odyssey.rpc.models.RecFeedDetail;
import com.alibaba.odyssey.rpc.models.RecFeedRecommendModel;
import com.alibaba.odyssey.rpc.models.RecFeedRecommendResult;
import com.alibaba.odyssey.rpc.models.RecFeedUserRecommendQueryModel;
import com.alibaba.odyssey.rpc.models.RecFeedUserRecommendResult;
import com.alibaba.odyssey.rpc.models.RecFetchFeedDetailRequest;
import com.alibaba.odyssey.rpc.models.RecFetchFeedListResponse;
import com.alibaba.odyssey.rpc.models.RecFetchFeedsRequest;
import com.alibaba.odyssey.rpc.models.RecQueryBrowseHistoryRequest;
import com.alibaba.odyssey.rpc.models.RecQueryBrowseHistoryResponse;
import com.alibaba.odyssey.rpc.models.RecUploadBehaviorDataRequest;
import com.alibaba.odyssey.rpc.models.RecUploadBehaviorDataResponse;
import com.alibaba.odyssey.rpc.models.RecUploadFeedCoverRequest;
import com.alibaba.odyssey.rpc.models.RecUploadFeedCoverResponse;
import com.alibaba.odyssey.rpc.models.RecUserCollectQueryModel;
import com.alibaba.odyssey.rpc.models.RecUserCollectQueryResult;
import com.alibaba.odyssey.rpc.models.RecUserRecommendQueryModel;
import com.alibaba.odyssey.rpc.models.RecUserRecommendQueryResult;
import com.laiwang.idl.client.RequestHandler;

/** The feed service: feeds, their comments, likes, favourites and the user's browsing history. */
public interface RecommendFeedI {
    /**
     * Takes no cursor, only a filter and size; the response brings a traceId and a hasMore flag.
     */
    void fetchRecFeeds(RecFetchFeedsRequest request, RequestHandler<RecFetchFeedListResponse> handler);

    void queryRecFeedDetail(RecFetchFeedDetailRequest request, RequestHandler<RecFeedDetail> handler);

    /**
     * The response has items and a cursor but no hasMore flag.
     */
    void queryBrowseHistory(RecQueryBrowseHistoryRequest request, RequestHandler<RecQueryBrowseHistoryResponse> handler);

    void queryUserCollectedFeedList(RecUserCollectQueryModel request, RequestHandler<RecUserCollectQueryResult> handler);

    void queryUserRecommendFeedList(RecUserRecommendQueryModel request, RequestHandler<RecUserRecommendQueryResult> handler);

    /**
     * The request can name user ids in excludeUids.
     */
    void queryFeedUserRecommendList(RecFeedUserRecommendQueryModel request, RequestHandler<RecFeedUserRecommendResult> handler);

    /**
     * rootCommentId picks the thread whose comments are listed.
     */
    void queryFeedCommentList(RecFeedCommentListRequest request, RequestHandler<RecFeedCommentListResponse> handler);

    /**
     * Unlike the other requests, this one names the card by feedId; parentCommentId makes it a
     * reply, and the response returns the created comment.
     */
    void commentFeed(RecFeedCommentRequest request, RequestHandler<RecFeedCommentResponse> handler);

    void deleteFeedComment(RecFeedCommentDeleteRequest request, RequestHandler<RecFeedCommentDeleteResponse> handler);

    /**
     * Shares its request and response types with cancelLikeComment.
     */
    void likeComment(RecCommentRecommendRequest request, RequestHandler<RecCommentRecommendResponse> handler);

    void cancelLikeComment(RecCommentRecommendRequest request, RequestHandler<RecCommentRecommendResponse> handler);

    void collectFeed(RecFeedCollectModel request, RequestHandler<RecFeedCollectResult> handler);

    void unCollectFeed(RecFeedCollectModel request, RequestHandler<RecFeedCollectResult> handler);

    void recommendFeed(RecFeedRecommendModel request, RequestHandler<RecFeedRecommendResult> handler);

    void unRecommendFeed(RecFeedRecommendModel request, RequestHandler<RecFeedRecommendResult> handler);

    /**
     * The request carries a traceId field, as the fetchRecFeeds response does.
     */
    void uploadBehaviorData(RecUploadBehaviorDataRequest request, RequestHandler<RecUploadBehaviorDataResponse> handler);

    /**
     * Both request and response models have no fields.
     */
    void uploadFeedCover(RecUploadFeedCoverRequest request, RequestHandler<RecUploadFeedCoverResponse> handler);
}
