/*
 * Stand-in for the AI feed's server (the RecommendFeedI, LUIInteractionI and AIOneCalendarI
 * services), in this process. Its state is in memory and starts empty: the feed cards it serves
 * are the ones put in with publish(); comments, comment likes, feed likes ("recommend"),
 * favourites ("collect"), browse history (view and click behaviours) and synced calendar
 * schedules are stored when the app sends them and served back in later answers. No intent model
 * runs here: intent recognition answers every input with no intent recognized. Every answer is
 * given at once, on the caller's thread, through the request's handler.
 */
package com.alibaba.odyssey.server;

import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;
import com.alibaba.odyssey.rpc.client.AIOneCalendarI;
import com.alibaba.odyssey.rpc.client.LUIInteractionI;
import com.alibaba.odyssey.rpc.client.RecommendFeedI;
import com.alibaba.odyssey.rpc.models.AIOneCalendarSyncRequestModel;
import com.alibaba.odyssey.rpc.models.AIOneCalendarSyncRequestParamModel;
import com.alibaba.odyssey.rpc.models.AIOneCalendarSyncResponseModel;
import com.alibaba.odyssey.rpc.models.IntentRecognizeRequestModel;
import com.alibaba.odyssey.rpc.models.IntentRecognizeResponseModel;
import com.alibaba.odyssey.rpc.models.RecCommentModel;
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
import com.alibaba.odyssey.rpc.models.RecFeedItemStatistics;
import com.alibaba.odyssey.rpc.models.RecFeedRecommendModel;
import com.alibaba.odyssey.rpc.models.RecFeedRecommendResult;
import com.alibaba.odyssey.rpc.models.RecFeedRecommendUserInfo;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps every store in fields guarded by the instance's own monitor. Each service method reads or
 * changes them inside synchronized(this) and then calls the handler, mostly after the lock is
 * released; deleteFeedComment and likeOrCancel report a missing comment from inside the lock.
 * Cards are never handed out as stored: withStatistics builds a copy whose counts, like and
 * favourite marks and browse time are worked out from the stores at that moment, so a like or
 * comment shows in the next fetch. Lists are paged by page, whose cursor is the decimal index of
 * the next page's first item. A missing or non-positive size falls back to 20, and an unparsable
 * or negative cursor starts again at 0.
 */
public class FeedServerStandIn implements RecommendFeedI, LUIInteractionI, AIOneCalendarI {

    private static final int DEFAULT_PAGE = 20;

    /** The one instance, the same that the registry hands out for the three services. */
    public static FeedServerStandIn getInstance() {
        return (FeedServerStandIn) PluginRegistry.getInstance().getInstance(FeedServerStandIn.class);
    }

    /** Feed cards by item id, in the order they were published. */
    private final Map<String, RecFeedDetail> mFeeds = new LinkedHashMap<>();
    /** Comments by comment id, in the order they were made. */
    private final Map<String, StoredComment> mComments = new LinkedHashMap<>();
    /** The likers of each item. */
    private final Map<String, Map<Long, RecFeedRecommendUserInfo>> mLikers = new LinkedHashMap<>();
    /** Item ids the user liked, latest last. */
    private final Set<String> mRecommended = new LinkedHashSet<>();
    /** Item ids the user keeps as favourites, latest last. */
    private final Set<String> mFavorites = new LinkedHashSet<>();
    /** Item id to the time it was last viewed, latest last. */
    private final Map<String, Long> mHistory = new LinkedHashMap<>();
    /** Behaviours the app reported, as received. */
    private final List<RecUploadBehaviorDataRequest> mBehaviors = new ArrayList<>();
    /** Calendar schedules synced by the app, latest sync last. */
    private final List<AIOneCalendarSyncRequestParamModel> mSchedules = new ArrayList<>();
    private long mNextCommentId = 1;

    // ---- what the server side puts in -------------------------------------------------------

    /** Puts a feed card on the server; a card of the same item id is replaced. */
    public synchronized void publish(RecFeedDetail feed) {
        if (feed == null || feed.itemId == null) {
            return;
        }
        if (feed.createTimestamp == null) {
            feed.createTimestamp = System.currentTimeMillis();
        }
        mFeeds.put(feed.itemId, feed);
    }

    public synchronized List<RecUploadBehaviorDataRequest> getBehaviors() {
        return new ArrayList<>(mBehaviors);
    }

    public synchronized List<AIOneCalendarSyncRequestParamModel> getSchedules() {
        return new ArrayList<>(mSchedules);
    }

    /** Empties every store. */
    public synchronized void clear() {
        mFeeds.clear();
        mComments.clear();
        mLikers.clear();
        mRecommended.clear();
        mFavorites.clear();
        mHistory.clear();
        mBehaviors.clear();
        mSchedules.clear();
        mNextCommentId = 1;
    }

    // ---- feeds --------------------------------------------------------------------------------

    @Override
    public void fetchRecFeeds(RecFetchFeedsRequest request, RequestHandler<RecFetchFeedListResponse> handler) {
        RecFetchFeedListResponse response = new RecFetchFeedListResponse();
        synchronized (this) {
            List<String> types = request == null || request.filter == null ? null : request.filter.itemTypes;
            List<RecFeedDetail> feeds = new ArrayList<>();
            for (RecFeedDetail feed : mFeeds.values()) {
                if (types == null || types.isEmpty() || types.contains(feed.itemType)) {
                    feeds.add(withStatistics(feed));
                }
            }
            int size = request == null ? DEFAULT_PAGE : pageSize(request.size);
            response.hasMore = feeds.size() > size;
            response.feeds = new ArrayList<>(feeds.subList(0, Math.min(size, feeds.size())));
            response.traceId = "standin-" + System.currentTimeMillis();
        }
        handler.onLoadSuccess(response);
    }

    @Override
    public void queryRecFeedDetail(RecFetchFeedDetailRequest request, RequestHandler<RecFeedDetail> handler) {
        RecFeedDetail feed;
        synchronized (this) {
            RecFeedDetail stored = request == null ? null : mFeeds.get(request.itemId);
            feed = stored == null ? null : withStatistics(stored);
        }
        if (feed == null) {
            handler.onException("404", "no feed " + (request == null ? null : request.itemId), null);
        } else {
            handler.onLoadSuccess(feed);
        }
    }

    @Override
    public void queryBrowseHistory(RecQueryBrowseHistoryRequest request, RequestHandler<RecQueryBrowseHistoryResponse> handler) {
        RecQueryBrowseHistoryResponse response = new RecQueryBrowseHistoryResponse();
        synchronized (this) {
            List<String> categories = request == null || request.filter == null ? null : request.filter.categoryIds;
            List<RecFeedDetail> items = new ArrayList<>();
            List<String> ids = new ArrayList<>(mHistory.keySet());
            Collections.reverse(ids);
            for (String id : ids) {
                RecFeedDetail feed = mFeeds.get(id);
                if (feed != null && (categories == null || categories.isEmpty() || categories.contains(feed.categoryId))) {
                    items.add(withStatistics(feed));
                }
            }
            Page<RecFeedDetail> page = page(items, request == null ? null : request.cursor,
                    request == null ? null : request.size);
            response.items = page.items;
            response.cursor = page.hasMore ? page.next : null;
        }
        handler.onLoadSuccess(response);
    }

    @Override
    public void queryUserCollectedFeedList(RecUserCollectQueryModel request, RequestHandler<RecUserCollectQueryResult> handler) {
        RecUserCollectQueryResult result = new RecUserCollectQueryResult();
        synchronized (this) {
            Page<RecFeedDetail> page = page(latestFirst(mFavorites), request == null ? null : request.cursor,
                    request == null ? null : request.size);
            result.feeds = page.items;
            result.cursor = page.next;
            result.hasMore = page.hasMore;
        }
        handler.onLoadSuccess(result);
    }

    @Override
    public void queryUserRecommendFeedList(RecUserRecommendQueryModel request, RequestHandler<RecUserRecommendQueryResult> handler) {
        RecUserRecommendQueryResult result = new RecUserRecommendQueryResult();
        synchronized (this) {
            Page<RecFeedDetail> page = page(latestFirst(mRecommended), request == null ? null : request.cursor,
                    request == null ? null : request.size);
            result.feeds = page.items;
            result.cursor = page.next;
            result.hasMore = page.hasMore;
        }
        handler.onLoadSuccess(result);
    }

    @Override
    public void queryFeedUserRecommendList(RecFeedUserRecommendQueryModel request, RequestHandler<RecFeedUserRecommendResult> handler) {
        RecFeedUserRecommendResult result = new RecFeedUserRecommendResult();
        synchronized (this) {
            List<RecFeedRecommendUserInfo> users = new ArrayList<>();
            Map<Long, RecFeedRecommendUserInfo> likers = request == null ? null : mLikers.get(request.itemId);
            if (likers != null) {
                for (RecFeedRecommendUserInfo user : likers.values()) {
                    if (request.excludeUids == null || !request.excludeUids.contains(user.userId)) {
                        users.add(user);
                    }
                }
            }
            Page<RecFeedRecommendUserInfo> page = page(users, request == null ? null : request.cursor,
                    request == null ? null : request.size);
            result.recFeedRecommendUserInfos = page.items;
            result.cursor = page.next;
            result.hasMore = page.hasMore;
        }
        handler.onLoadSuccess(result);
    }

    @Override
    public void collectFeed(RecFeedCollectModel request, RequestHandler<RecFeedCollectResult> handler) {
        if (missingFeed(request == null ? null : request.itemId, handler)) {
            return;
        }
        synchronized (this) {
            mFavorites.remove(request.itemId);
            mFavorites.add(request.itemId);
        }
        handler.onLoadSuccess(new RecFeedCollectResult());
    }

    @Override
    public void unCollectFeed(RecFeedCollectModel request, RequestHandler<RecFeedCollectResult> handler) {
        synchronized (this) {
            if (request != null) {
                mFavorites.remove(request.itemId);
            }
        }
        handler.onLoadSuccess(new RecFeedCollectResult());
    }

    @Override
    public void recommendFeed(RecFeedRecommendModel request, RequestHandler<RecFeedRecommendResult> handler) {
        if (missingFeed(request == null ? null : request.itemId, handler)) {
            return;
        }
        RecFeedRecommendUserInfo me = currentUser();
        synchronized (this) {
            mRecommended.remove(request.itemId);
            mRecommended.add(request.itemId);
            Map<Long, RecFeedRecommendUserInfo> likers = mLikers.get(request.itemId);
            if (likers == null) {
                likers = new LinkedHashMap<>();
                mLikers.put(request.itemId, likers);
            }
            likers.put(me.userId, me);
        }
        handler.onLoadSuccess(new RecFeedRecommendResult());
    }

    @Override
    public void unRecommendFeed(RecFeedRecommendModel request, RequestHandler<RecFeedRecommendResult> handler) {
        long uid = currentUid();
        synchronized (this) {
            if (request != null) {
                mRecommended.remove(request.itemId);
                Map<Long, RecFeedRecommendUserInfo> likers = mLikers.get(request.itemId);
                if (likers != null) {
                    likers.remove(uid);
                }
            }
        }
        handler.onLoadSuccess(new RecFeedRecommendResult());
    }

    @Override
    public void uploadBehaviorData(RecUploadBehaviorDataRequest request, RequestHandler<RecUploadBehaviorDataResponse> handler) {
        synchronized (this) {
            if (request != null) {
                mBehaviors.add(request);
                // A card the user viewed or clicked goes to the top of the browse history.
                if (request.itemId != null && ("view".equals(request.behaviorType) || "click".equals(request.behaviorType))) {
                    mHistory.remove(request.itemId);
                    mHistory.put(request.itemId, System.currentTimeMillis());
                }
            }
        }
        handler.onLoadSuccess(new RecUploadBehaviorDataResponse());
    }

    @Override
    public void uploadFeedCover(RecUploadFeedCoverRequest request, RequestHandler<RecUploadFeedCoverResponse> handler) {
        handler.onLoadSuccess(new RecUploadFeedCoverResponse());
    }

    // ---- comments -------------------------------------------------------------------------------

    @Override
    public void queryFeedCommentList(RecFeedCommentListRequest request, RequestHandler<RecFeedCommentListResponse> handler) {
        RecFeedCommentListResponse response = new RecFeedCommentListResponse();
        long uid = currentUid();
        synchronized (this) {
            List<RecCommentModel> list = new ArrayList<>();
            String root = request == null ? null : request.rootCommentId;
            // Without a root: the feed's top comments, newest first; with one: its replies, oldest first.
            List<StoredComment> comments = new ArrayList<>(mComments.values());
            if (root == null || root.isEmpty()) {
                Collections.reverse(comments);
            }
            for (StoredComment stored : comments) {
                boolean sameFeed = request != null && stored.feedId.equals(request.itemId);
                boolean level = root == null || root.isEmpty()
                        ? stored.model.rootCommentId == null
                        : root.equals(stored.model.rootCommentId);
                if (sameFeed && level) {
                    list.add(view(stored, uid));
                }
            }
            Page<RecCommentModel> page = page(list, request == null ? null : request.cursor,
                    request == null ? null : request.size);
            response.commentInfoList = page.items;
            response.cursor = page.next;
            response.hasMore = page.hasMore;
        }
        handler.onLoadSuccess(response);
    }

    @Override
    public void commentFeed(RecFeedCommentRequest request, RequestHandler<RecFeedCommentResponse> handler) {
        if (request == null || request.content == null || request.content.trim().isEmpty()) {
            handler.onException("400", "empty comment", null);
            return;
        }
        if (missingFeed(request.feedId, handler)) {
            return;
        }
        RecFeedRecommendUserInfo me = currentUser();
        RecFeedCommentResponse response = new RecFeedCommentResponse();
        synchronized (this) {
            RecCommentModel model = new RecCommentModel();
            model.commentId = "c" + (mNextCommentId++);
            model.uid = me.uid;
            model.nick = me.nick;
            model.icon = me.avatarMediaId;
            model.comment = commentBody(request.contentType, request.content);
            model.commentTimestamp = System.currentTimeMillis();
            model.likeCnt = 0L;
            model.subCommentCount = 0L;
            model.isLiked = false;
            StoredComment parent = request.parentCommentId == null ? null : mComments.get(request.parentCommentId);
            if (parent != null) {
                model.parentCommentId = parent.model.commentId;
                model.parentCommentNick = parent.model.nick;
                // A reply belongs to the thread of the top comment it (or its parent) answers.
                model.rootCommentId = parent.model.rootCommentId == null ? parent.model.commentId : parent.model.rootCommentId;
            }
            mComments.put(model.commentId, new StoredComment(request.feedId, model));
            response.commentInfo = view(mComments.get(model.commentId), me.userId);
        }
        handler.onLoadSuccess(response);
    }

    @Override
    public void deleteFeedComment(RecFeedCommentDeleteRequest request, RequestHandler<RecFeedCommentDeleteResponse> handler) {
        synchronized (this) {
            StoredComment stored = request == null ? null : mComments.get(request.commentId);
            if (stored == null) {
                handler.onException("404", "no comment " + (request == null ? null : request.commentId), null);
                return;
            }
            mComments.remove(stored.model.commentId);
            // A top comment takes its replies with it.
            if (stored.model.rootCommentId == null) {
                List<String> replies = new ArrayList<>();
                for (StoredComment c : mComments.values()) {
                    if (stored.model.commentId.equals(c.model.rootCommentId)) {
                        replies.add(c.model.commentId);
                    }
                }
                for (String id : replies) {
                    mComments.remove(id);
                }
            }
        }
        handler.onLoadSuccess(new RecFeedCommentDeleteResponse());
    }

    @Override
    public void likeComment(RecCommentRecommendRequest request, RequestHandler<RecCommentRecommendResponse> handler) {
        likeOrCancel(request, handler, true);
    }

    @Override
    public void cancelLikeComment(RecCommentRecommendRequest request, RequestHandler<RecCommentRecommendResponse> handler) {
        likeOrCancel(request, handler, false);
    }

    private void likeOrCancel(RecCommentRecommendRequest request, RequestHandler<RecCommentRecommendResponse> handler, boolean like) {
        long uid = currentUid();
        synchronized (this) {
            StoredComment stored = request == null ? null : mComments.get(request.commentId);
            if (stored == null) {
                handler.onException("404", "no comment " + (request == null ? null : request.commentId), null);
                return;
            }
            if (like) {
                stored.likers.add(uid);
            } else {
                stored.likers.remove(uid);
            }
        }
        handler.onLoadSuccess(new RecCommentRecommendResponse());
    }

    // ---- the assistant's other services -------------------------------------------------------

    /** No intent model runs here: every input comes back with no recognized intent. */
    @Override
    public void recognizeIntent(IntentRecognizeRequestModel request, RequestHandler<IntentRecognizeResponseModel> handler) {
        handler.onLoadSuccess(new IntentRecognizeResponseModel());
    }

    @Override
    public void syncCalendar(AIOneCalendarSyncRequestModel request, RequestHandler<AIOneCalendarSyncResponseModel> handler) {
        synchronized (this) {
            if (request != null && request.schedules != null) {
                mSchedules.addAll(request.schedules);
            }
        }
        AIOneCalendarSyncResponseModel response = new AIOneCalendarSyncResponseModel();
        response.success = true;
        handler.onLoadSuccess(response);
    }

    // ---- helpers --------------------------------------------------------------------------------

    private boolean missingFeed(String itemId, RequestHandler<?> handler) {
        synchronized (this) {
            if (itemId != null && mFeeds.containsKey(itemId)) {
                return false;
            }
        }
        handler.onException("404", "no feed " + itemId, null);
        return true;
    }

    private List<RecFeedDetail> latestFirst(Set<String> ids) {
        List<String> order = new ArrayList<>(ids);
        Collections.reverse(order);
        List<RecFeedDetail> feeds = new ArrayList<>();
        for (String id : order) {
            RecFeedDetail feed = mFeeds.get(id);
            if (feed != null) {
                feeds.add(withStatistics(feed));
            }
        }
        return feeds;
    }

    /** A copy of the card with the counts and the user's own marks as they stand now. */
    private RecFeedDetail withStatistics(RecFeedDetail feed) {
        RecFeedDetail copy = new RecFeedDetail();
        copy.itemId = feed.itemId;
        copy.itemName = feed.itemName;
        copy.itemType = feed.itemType;
        copy.createId = feed.createId;
        copy.priority = feed.priority;
        copy.categoryId = feed.categoryId;
        copy.subCategoryId = feed.subCategoryId;
        copy.source = feed.source;
        copy.tag = feed.tag;
        copy.expireTimestamp = feed.expireTimestamp;
        copy.createTimestamp = feed.createTimestamp;
        copy.coverImg = feed.coverImg;
        copy.payload = feed.payload;
        copy.interactionContext = feed.interactionContext;
        copy.qaContext = feed.qaContext;
        copy.extra = feed.extra;
        copy.creatorNick = feed.creatorNick;
        copy.creatorIconMediaId = feed.creatorIconMediaId;
        copy.creatorExtra = feed.creatorExtra;
        RecFeedItemStatistics stats = new RecFeedItemStatistics();
        Map<Long, RecFeedRecommendUserInfo> likers = mLikers.get(feed.itemId);
        stats.recommend = mRecommended.contains(feed.itemId);
        stats.recommendCnt = likers == null ? 0L : (long) likers.size();
        stats.userRecommends = likers == null ? new ArrayList<>() : new ArrayList<>(likers.values());
        long comments = 0;
        for (StoredComment c : mComments.values()) {
            if (c.feedId.equals(feed.itemId)) {
                comments++;
            }
        }
        stats.commentCnt = comments;
        stats.favorite = mFavorites.contains(feed.itemId);
        stats.favoriteCnt = stats.favorite ? 1L : 0L;
        stats.shareCnt = feed.statistics == null || feed.statistics.shareCnt == null ? 0L : feed.statistics.shareCnt;
        stats.browseTimestamp = mHistory.get(feed.itemId);
        copy.statistics = stats;
        return copy;
    }

    private RecCommentModel view(StoredComment stored, long uid) {
        RecCommentModel src = stored.model;
        RecCommentModel m = new RecCommentModel();
        m.uid = src.uid;
        m.nick = src.nick;
        m.icon = src.icon;
        m.commentId = src.commentId;
        m.parentCommentId = src.parentCommentId;
        m.parentCommentNick = src.parentCommentNick;
        m.rootCommentId = src.rootCommentId;
        m.comment = src.comment;
        m.commentTimestamp = src.commentTimestamp;
        m.likeCnt = (long) stored.likers.size();
        m.isLiked = stored.likers.contains(uid);
        long replies = 0;
        if (src.rootCommentId == null) {
            for (StoredComment c : mComments.values()) {
                if (src.commentId.equals(c.model.rootCommentId)) {
                    replies++;
                }
            }
        }
        m.subCommentCount = replies;
        return m;
    }

    private static long currentUid() {
        UserEngineInterface users = UserEngineInterface.getInstance();
        return users == null ? 0 : users.getCurrentUid();
    }

    private static RecFeedRecommendUserInfo currentUser() {
        RecFeedRecommendUserInfo me = new RecFeedRecommendUserInfo();
        me.userId = currentUid();
        me.uid = String.valueOf(me.userId);
        UserEngineInterface users = UserEngineInterface.getInstance();
        UserProfileObject profile = users == null ? null : users.getCurrentProfile();
        if (profile != null) {
            me.nick = profile.nick;
            me.avatarMediaId = profile.avatarMediaId;
        }
        return me;
    }

    private static int pageSize(Integer size) {
        return size == null || size <= 0 ? DEFAULT_PAGE : size;
    }

    /** One page of a list; the cursor is the index of the first item of the next page. */
    private static <T> Page<T> page(List<T> all, String cursor, Integer size) {
        int from = 0;
        if (cursor != null && !cursor.isEmpty()) {
            try {
                from = Math.max(0, Integer.parseInt(cursor));
            } catch (NumberFormatException ignored) {
                from = 0;
            }
        }
        int to = Math.min(all.size(), from + pageSize(size));
        Page<T> page = new Page<>();
        page.items = from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, to));
        page.hasMore = to < all.size();
        page.next = page.hasMore ? String.valueOf(to) : null;
        return page;
    }

    private static final class Page<T> {
        List<T> items;
        String next;
        boolean hasMore;
    }

    private static final class StoredComment {
        final String feedId;
        final RecCommentModel model;
        final Set<Long> likers = new LinkedHashSet<>();

        StoredComment(String feedId, RecCommentModel model) {
            this.feedId = feedId;
            this.model = model;
        }
    }

    /** A comment's body as the service serves it: a JSON object of its content type and text. */
    private static String commentBody(String type, String text) {
        try {
            return new org.json.JSONObject().put("type", type).put("text", text).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
