package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.odyssey.bean.BaseFeedItemModel;
import com.alibaba.odyssey.bean.RecBehaviorData;
import com.alibaba.odyssey.bean.RecBehaviorTypeEnum;
import com.alibaba.odyssey.comment.enums.EnumCommentContentType;
import com.alibaba.odyssey.rpc.OdysseyRPCService;
import com.alibaba.odyssey.rpc.models.RecCommentModel;
import com.alibaba.odyssey.rpc.models.RecCommentRecommendRequest;
import com.alibaba.odyssey.rpc.models.RecCommentRecommendResponse;
import com.alibaba.odyssey.rpc.models.RecFeedCommentDeleteRequest;
import com.alibaba.odyssey.rpc.models.RecFeedCommentDeleteResponse;
import com.alibaba.odyssey.rpc.models.RecFeedCommentListRequest;
import com.alibaba.odyssey.rpc.models.RecFeedCommentListResponse;
import com.alibaba.odyssey.rpc.models.RecFeedCommentRequest;
import com.alibaba.odyssey.rpc.models.RecFeedCommentResponse;
import com.alibaba.odyssey.utils.UploadBehaviorUtils;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommentRepository {

    public final String feedId;

    public final OdysseyRPCService rpcService;

    public String cursor;
    public boolean hasMore = true;
    public volatile boolean fetching;

    public final Set<String> commentIds;
    public final List<CommentListRow> items;

    public final BaseFeedItemModel feedModel;

    public CommentListRow topItem;
    public CommentListRow pinnedItem;

    public CommentRepository(String feedId, BaseFeedItemModel feedModel) {
        log("new, feedId:", feedId);
        this.feedId = feedId;
        this.feedModel = feedModel;
        commentIds = new HashSet<>();
        items = new ArrayList<>();
        rpcService = new OdysseyRPCService();
        fetching = false;
    }

    public final com.alibaba.doraemon.threadpool.Thread getExecutor() {
        return ToastUtils.getThread("CommentsRepository_" + feedId);
    }

    public int getItemCount() {
        return items.size();
    }

    public String getFeedId() {
        return feedId;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public List<CommentListRow> getDisplayItems() {
        List<CommentListRow> dataArrayList = new ArrayList<>(items);

        if (pinnedItem != null) {
            if (dataArrayList.isEmpty()) {
                dataArrayList.add(pinnedItem);
            } else {
                dataArrayList.remove(pinnedItem);
                dataArrayList.add(0, pinnedItem);
            }
        }

        if (topItem != null) {
            dataArrayList.add(0, topItem);
        }

        return dataArrayList;
    }

    public void setTopItem(CommentListRow item) {
        topItem = item;
    }

    public void setPinnedItem(CommentListRow comment) {
        pinnedItem = comment;
    }

    public void clearTopItem() {
        topItem = null;
    }

    public void clearPinnedItem() {
        if (pinnedItem != null) {
            pinnedItem.setHighlighted(false);
        }
        pinnedItem = null;
    }

    public final int indexOfComment(String commentId) {
        for (int i = 0; i < items.size(); i++) {
            CommentListRow item = items.get(i);
            if (item != null) {
                CommentItem c = item.getComment();
                if (c != null && TextUtils.equals(commentId, c.getCommentId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void loadMore(final CommentListRow commentViewItemObject, final boolean bShowView, @NonNull final Callback<Void> callback) {
        log("loadMore");
        if (fetching) {
            log("loadMore isFetching");
            return;
        }

        final CommentLoadMore commentLoadMoreObject;
        final int position;
        if (commentViewItemObject != null) {
            int pos = items.indexOf(commentViewItemObject);
            if (pos < 0) {
                log("loadMore commentViewItemObject not contain");
                Log3.error("CommentsRepository", "loadMore commentViewItemObject not contain");
                ErrorReporter.report("CommentList loadMore exception", "-1", "commentViewItemObject not contain");
                CallbackUtils.onException(callback, "-1", "loadMore commentViewItemObject not contain");
                return;
            }

            commentLoadMoreObject = commentViewItemObject.getLoadMore();
            if (commentLoadMoreObject == null) {
                log("loadMore commentLoadMoreObject is null");
                Log3.error("CommentsRepository", "loadMore commentLoadMoreObject is null");
                ErrorReporter.report("CommentList loadMore exception", "-1", "commentLoadMoreObject is null");
                CallbackUtils.onException(callback, "-1", "loadMore commentLoadMoreObject is null");
                return;
            }

            position = pos;
        } else {
            commentLoadMoreObject = null;
            if (!hasMore) {
                log("no more data");
                CallbackUtils.onException(callback, "-1", "no more data");
                return;
            }
            position = -1;
        }

        fetching = true;
        getExecutor().start(() -> queryComments(commentLoadMoreObject, bShowView, callback, position));
    }

    private void queryComments(final CommentLoadMore commentLoadMoreObject, final boolean bShowView, final Callback<Void> callback, final int position) {
        RecFeedCommentListRequest request = new RecFeedCommentListRequest();
        request.tenantId = TenantProvider.getTenantId();
        request.itemId = feedId;
        if (commentLoadMoreObject != null) {
            request.rootCommentId = commentLoadMoreObject.getRootCommentId();
            request.cursor = commentLoadMoreObject.getCursor();
        } else {
            request.rootCommentId = null;
            request.cursor = cursor;
        }
        request.size = 20;
        log("queryComment start, feedId:",
                feedId,
                ", rootCommentId:",
                request.rootCommentId,
                ", cursor:",
                request.cursor,
                ", size:",
                String.valueOf(request.size));

        if (bShowView) {
            RecBehaviorData recBehaviorData = new RecBehaviorData();
            recBehaviorData.setLoadMore(request.cursor != null ? 1 : 0);
            UploadBehaviorUtils.uploadFeedItemBehavior(feedModel, RecBehaviorTypeEnum.VIEW_COMMENT, recBehaviorData);
        }

        rpcService.queryFeedCommentListAsync(request, new ApiEventListener<RecFeedCommentListResponse>() {
            @Override
            public void onProgress(Object object, int progress) {
            }

            @Override
            public void onException(String code, String reason) {
                log("queryComment exception, code:", code, ", reason:", reason);
                CallbackUtils.onException(callback, code, reason);
                fetching = false;
            }

            @Override
            public void onDataReceived(RecFeedCommentListResponse result) {
                if (result == null) {
                    log("queryComment result null");
                    CallbackUtils.onSuccess(callback, null);
                    fetching = false;
                    return;
                }

                log("queryComment result count:",
                        String.valueOf(CollectionUtils4.size(result.commentInfoList)),
                        ", cursor:",
                        result.cursor,
                        ", hasMore:",
                        String.valueOf(result.hasMore));

                List<CommentListRow> list = new ArrayList<>();
                List<RecCommentModel> commentModels = result.commentInfoList;
                if (!CollectionUtils4.isEmpty(commentModels)) {
                    for (RecCommentModel commentModel : commentModels) {
                        CommentItem commentObject = CommentItem.fromModel(commentModel);
                        if (commentObject == null || commentIds.contains(commentObject.getCommentId())) {
                            log("commentObject is null or duplicate, model:", JsonUtils.toJson(commentModel));
                            continue;
                        }

                        commentIds.add(commentObject.getCommentId());
                        list.add(new CommentListRow(commentObject));

                        if (commentLoadMoreObject == null && commentObject.getSubCommentCount() > 0) {
                            CommentLoadMore loadMore =
                                    new CommentLoadMore(commentObject.getCommentId(), commentObject.getSubCommentCount(), null);
                            list.add(new CommentListRow(loadMore));
                        }
                    }
                }

                if (commentLoadMoreObject == null) {
                    items.addAll(list);
                    cursor = result.cursor;
                    hasMore = NumberUtils2.toBoolean(result.hasMore);
                } else {
                    int current = indexOfLoadMore(commentLoadMoreObject);
                    if (current >= 0) {
                        items.remove(current);
                        items.addAll(current, list);

                        if (NumberUtils2.toBoolean(result.hasMore)) {
                            CommentLoadMore loadMoreObject =
                                    new CommentLoadMore(commentLoadMoreObject.getRootCommentId(), commentLoadMoreObject.getCount(), result.cursor);
                            items.add(current + list.size(), new CommentListRow(loadMoreObject));
                        }
                    } else {
                        log("queryComment loadMore item no longer in list");
                    }
                }
                CallbackUtils.onSuccess(callback, null);
                fetching = false;
            }
        });
    }

    private int indexOfLoadMore(CommentLoadMore loadMore) {
        for (int i = 0; i < items.size(); i++) {
            CommentListRow item = items.get(i);
            if (item != null && item.getLoadMore() == loadMore) {
                return i;
            }
        }
        return -1;
    }

    public void likeComment(final CommentItem commentObject, final boolean toLike, @NonNull final Callback<Void> callback) {
        RecCommentRecommendRequest request = new RecCommentRecommendRequest();
        request.tenantId = TenantProvider.getTenantId();
        request.commentId = commentObject.getCommentId();
        request.itemId = feedId;
        log("likeComment commentId:", request.commentId, ", isPositive:", String.valueOf(toLike), ", feedId:", feedId);

        if (toLike) {
            rpcService.likeCommentAsync(request, new ApiEventListener<RecCommentRecommendResponse>() {
                @Override
                public void onProgress(Object object, int progress) {
                }

                @Override
                public void onException(String code, String reason) {
                    log("likeComment exception, code:", code, ", reason:", reason);
                    CallbackUtils.onException(callback, code, reason);
                }

                @Override
                public void onDataReceived(RecCommentRecommendResponse result) {
                    log("likeComment success");
                    CallbackUtils.onSuccess(callback, null);
                }
            });
        } else {
            rpcService.cancelLikeCommentAsync(request, new ApiEventListener<RecCommentRecommendResponse>() {
                @Override
                public void onProgress(Object object, int progress) {
                }

                @Override
                public void onException(String code, String reason) {
                    log("cancelLikeComment exception, code:", code, ", reason:", reason);
                    CallbackUtils.onException(callback, code, reason);
                }

                @Override
                public void onDataReceived(RecCommentRecommendResponse result) {
                    log("cancelLikeComment success");
                    CallbackUtils.onSuccess(callback, null);
                }
            });
        }

        RecBehaviorData recBehaviorData = new RecBehaviorData();
        recBehaviorData.setCommentId(commentObject.getCommentId());
        UploadBehaviorUtils.uploadFeedItemBehavior(feedModel, toLike ? RecBehaviorTypeEnum.LIKE_COMMENT : RecBehaviorTypeEnum.UNLIKE_COMMENT, recBehaviorData);
    }

    public void sendComment(final CommentItem rootComment, final String text, final Map<Long, String> atUsers, @NonNull final Callback<CommentItem> callback) {
        log("sendComment start");

        if (TextUtils.isEmpty(text)) {
            log("sendComment content is empty");
            CallbackUtils.onException(callback, "-1", "");
            return;
        }

        RecFeedCommentRequest request = new RecFeedCommentRequest();
        request.tenantId = TenantProvider.getTenantId();
        request.feedId = feedId;
        if (rootComment != null) {
            request.parentCommentId = rootComment.getCommentId();
        } else {
            request.parentCommentId = null;
        }

        request.contentType = EnumCommentContentType.TEXT.getValue();
        String finalText = text;
        if (atUsers != null && !atUsers.isEmpty()) {
            Map<String, String> atUidMap = new HashMap<String, String>();
            for (Map.Entry<Long, String> entry : atUsers.entrySet()) {
                if (entry == null) {
                    continue;
                }
                final Long uid = entry.getKey();
                final String uName = entry.getValue();
                // mentions are written as "@" + name + '\u0007' and sent as "@" + uid + '\u0007'
                String uNameWithSpecialTag = StringUtils.concat("@", uName, String.valueOf('\u0007'));
                if (finalText.contains(uNameWithSpecialTag)) {
                    atUidMap.put(String.valueOf(uid), uName);
                    finalText =
                            finalText.replace(uNameWithSpecialTag, StringUtils.concat("@", String.valueOf(uid), String.valueOf('\u0007')));
                }
            }
            request.atUidMap = atUidMap;
        }

        final String finalText2 = finalText.replace('\u0007', ' ');
        request.content = finalText2;

        rpcService.commentFeedAsync(request, new ApiEventListener<RecFeedCommentResponse>() {
            @Override
            public void onProgress(Object object, int progress) {
            }

            @Override
            public void onException(String code, String reason) {
                log("sendComment exception, code:", code, ", reason:", reason);
                CallbackUtils.onException(callback, code, reason);
            }

            @Override
            public void onDataReceived(RecFeedCommentResponse result) {
                if (result == null) {
                    log("sendComment result null");
                    Log3.error("CommentsRepository", "sendComment result null");
                    ErrorReporter.report("sendComment exception", "-1", "result null");
                    CallbackUtils.onException(callback, "-1", "");
                    return;
                }

                final CommentItem comment = CommentItem.fromModel(result.commentInfo);
                if (comment == null) {
                    log("sendComment result commentInfo null, model:", JsonUtils.toJson(result.commentInfo));
                    Log3.error("CommentsRepository", "sendComment result commentInfo null");
                    ErrorReporter.report("sendComment exception", "-1", "result commentInfo null");
                    CallbackUtils.onException(callback, "-1", "");
                    return;
                }

                log("sendComment success, commentObject:", JsonUtils.toJson(comment));

                RecBehaviorData recBehaviorData = new RecBehaviorData();
                recBehaviorData.setParentCommentId(request.parentCommentId);
                recBehaviorData.setCommentId(comment.getCommentId());
                recBehaviorData.setComments(finalText2.trim());
                UploadBehaviorUtils.uploadFeedItemBehavior(feedModel, RecBehaviorTypeEnum.COMMENT, recBehaviorData);

                commentIds.add(comment.getCommentId());
                CommentListRow commentViewItem = new CommentListRow(comment);
                if (rootComment != null) {
                    int index;
                    if (rootComment.hasParentComment()) {
                        index = indexOfComment(rootComment.getRootCommentId());
                    } else {
                        index = indexOfComment(rootComment.getCommentId());
                    }
                    if (index <= -1) {
                        log("sendComment cannot find root comment index");
                        Log3.error("CommentsRepository", "sendComment cannot find root comment index");
                        ErrorReporter.report("sendComment exception", "-1", "cannot find root comment index");
                    }
                    items.add(Math.max(index + 1, 0), commentViewItem);
                } else {
                    items.add(0, commentViewItem);
                }
                CallbackUtils.onSuccess(callback, comment);
            }
        });
    }

    public void deleteComment(final CommentItem commentObject, @NonNull final Callback<Integer> callback) {
        RecFeedCommentDeleteRequest request = new RecFeedCommentDeleteRequest();
        request.tenantId = TenantProvider.getTenantId();
        request.itemId = feedId;
        request.commentId = commentObject.getCommentId();
        log("delete commentId:", request.commentId, ", feedId:", feedId);

        rpcService.deleteFeedCommentAsync(request, new ApiEventListener<RecFeedCommentDeleteResponse>() {
            @Override
            public void onProgress(Object object, int progress) {
            }

            @Override
            public void onException(String code, String reason) {
                log("delete exception, code:", code, ", reason:", reason);
                CallbackUtils.onException(callback, code, reason);
            }

            @Override
            public void onDataReceived(RecFeedCommentDeleteResponse result) {
                log("delete success");
                int deleteCount = 0;
                if (commentObject.hasParentComment()) {
                    int index = indexOfComment(commentObject.getCommentId());
                    if (index != -1) {
                        log("delete success remove comment, index:", String.valueOf(index));
                        items.remove(index);
                    }
                    deleteCount = 1;
                } else {
                    Iterator<CommentListRow> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        CommentListRow item = iterator.next();
                        if (item == null) {
                            continue;
                        }

                        if (item.getComment() != null) {
                            if (!TextUtils.equals(item.getComment().getRootCommentId(), commentObject.getCommentId()) &&
                                    !TextUtils.equals(item.getComment().getCommentId(), commentObject.getCommentId())) {
                                continue;
                            }
                            iterator.remove();
                        } else if (item.getLoadMore() != null) {
                            if (!TextUtils.equals(item.getLoadMore().getRootCommentId(), commentObject.getCommentId())) {
                                continue;
                            }
                            iterator.remove();
                        } else {
                            continue;
                        }

                        ++deleteCount;
                    }
                }
                CallbackUtils.onSuccess(callback, deleteCount);
            }
        });
    }

    public static void log(String... params) {
        Logger8.log("CommentsRepository", params);
    }
}
