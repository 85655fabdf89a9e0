/*
 * Shows a feed's comment rows in a RecyclerView and routes user actions on them to an optional
 * delegate. getItemViewType sorts each row into an integer type, onCreateViewHolder turns that
 * type into a layout and holder, and onBindViewHolder fills the holder and wires its callbacks.
 * DIFF_CALLBACK lets ListAdapter decide which rows moved, stayed or need rebinding when a new list
 * is submitted.
 */
package com.alibaba.odyssey.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.odyssey.comment.enums.EnumCommentContentType;
import com.alibaba.odyssey.comment.holder.BaseCommentItemViewHolder;
import com.alibaba.odyssey.comment.holder.CommentLoadMoreViewHolder;
import com.alibaba.odyssey.comment.holder.CommentUnknownSubViewHolder;
import com.alibaba.odyssey.comment.holder.CommentUnknownViewHolder;
import com.alibaba.odyssey.comment.holder.CreatorCommentItemViewHolder;
import com.alibaba.odyssey.comment.holder.NormalCommentItemViewHolder;
import com.alibaba.odyssey.comment.holder.StickyCommentItemViewHolder;
import com.alibaba.odyssey.comment.holder.SubCommentItemViewHolder;

import java.util.List;

import unnamed.CommentContent;
import unnamed.CommentItem;
import unnamed.CommentListRow;
import unnamed.JsonUtils;
import unnamed.LayoutIds;
import unnamed.Log3;
import unnamed.Logger8;
import unnamed.ErrorReporter;

public class CommentListAdapter extends ListAdapter<CommentListRow, RecyclerView.ViewHolder> {

    /**
     * May be null, in which case like, reply, long-click and load-more events are dropped.
     */
    @Nullable
    private final IDelegate delegate;

    public interface IDelegate {
        void onLike(CommentItem commentModel, boolean isLike);

        void onReply(CommentItem commentModel);

        void onLongClick(CommentListRow object);

        void onLoadMore(CommentListRow loadMoreObject);
    }

    private final Context context;

    public CommentListAdapter(Context context, @Nullable IDelegate delegate) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.delegate = delegate;
    }

    /**
     * Returns true, so the long press counts as consumed, only when a delegate is set; with no
     * delegate it returns false and the view keeps its default handling.
     */
    private boolean onItemLongClick(CommentListRow object, View v) {
        if (this.delegate != null) {
            this.delegate.onLongClick(object);
            return true;
        }
        return false;
    }

    private void loadMore(CommentListRow object) {
        if (this.delegate != null) {
            this.delegate.onLoadMore(object);
        }
    }

    /**
     * Scans the current list from the start and skips null rows and rows with no comment, such as
     * load-more rows. For a list [loadMore, comment "a"], the id "a" gives 1, and an id not found
     * gives -1. TextUtils.equals treats two nulls as equal.
     */
    public int findPositionByCommentId(String commentId) {
        final List<CommentListRow> currentList = getCurrentList();
        for (int i = 0; i < currentList.size(); i++) {
            final CommentListRow item = currentList.get(i);
            if (item == null) {
                continue;
            }
            final CommentItem comment = item.getComment();
            if (comment == null) {
                continue;
            }
            if (TextUtils.equals(comment.getCommentId(), commentId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A comment row and a row without a comment are never the same item. Two comment rows match on
     * comment id alone. Two rows without a comment match only when both have a load-more whose
     * text and key are both equal.
     */
    public final static DiffUtil.ItemCallback<CommentListRow> DIFF_CALLBACK = new DiffUtil.ItemCallback<CommentListRow>() {
        @Override
        public boolean areItemsTheSame(@NonNull CommentListRow oldItem, @NonNull CommentListRow newItem) {
            if (oldItem.getComment() != null) {
                if (newItem.getComment() == null) {
                    return false;
                } else {

                    return TextUtils.equals(oldItem.getComment().getCommentId(), newItem.getComment().getCommentId());
                }
            } else {
                //load more
                if (oldItem.getLoadMore() == null) {
                    return false;
                }
                if (newItem.getLoadMore() == null) {
                    return false;
                }
                if (!TextUtils.equals(oldItem.getLoadMore().getText(), newItem.getLoadMore().getText())) {
                    return false;
                }
                return TextUtils.equals(oldItem.getLoadMore().getKey(), newItem.getLoadMore().getKey());
            }
        }

        @Override
        public boolean areContentsTheSame(@NonNull CommentListRow oldItem, @NonNull CommentListRow newItem) {
            // Relies on CommentListRow.equals to decide whether a row must be rebound.
            return oldItem.equals(newItem);
        }
    };

    /**
     * The checks run in a fixed order: a creator comment (4) wins over sticky (3), which wins over
     * load-more (2). For example, a sticky row that also carries a creator comment gets 4. Only
     * valid text comments reach the last line, which gives 1 for a reply and 0 for a top-level
     * comment.
     */
    @Override
    public int getItemViewType(int position) {
        final CommentListRow item = getItem(position);

        if (item == null) {
            return -1;
        }

        if (item.getCreatorComment() != null) {
            return 4;
        }


        if (item.isSticky()) {
            return 3;
        }

        if (item.getLoadMore() != null) {
            return 2;
        }

        final CommentItem comment = item.getComment();

        // The row is logged as JSON and reported, then falls back to -1, which onCreateViewHolder
        // shows with the unknown layout.
        if (comment == null) {
            String json = JsonUtils.toJson(item);
            logDebug("getItemViewType commentObject is null: ", json);
            Log3.w("CommentListAdapter", "getItemViewType commentObject is null");
            ErrorReporter.report("CommentList getItemViewType exception", "-1", "commentObject is null");
            return -1;
        }

        final CommentContent content = comment.getContent();
        // Only TEXT content is rendered. Other content keeps the reply distinction: -2 picks the
        // unknown sub-comment layout for a reply, and -1 the plain unknown layout otherwise.
        if (content == null || !TextUtils.equals(content.getType(), EnumCommentContentType.TEXT.getValue())) {
            String json = JsonUtils.toJson(item);
            logDebug("getItemViewType commentObject is invalid: ", json);
            Log3.w("CommentListAdapter", "getItemViewType commentObject is invalid");
            ErrorReporter.report("CommentList getItemViewType exception", "-1", "commentObject is invalid");
            return comment.hasParentComment() ? -2 : -1;
        }

        return comment.hasParentComment() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CommentListRow item = getItem(position);
        if (item == null) {
            return;
        }

        // Only normal and sub holders get like, reply and long-click wiring. The delegate is
        // checked when the event fires, not when the row is bound.
        if (holder instanceof NormalCommentItemViewHolder || holder instanceof SubCommentItemViewHolder) {
            final BaseCommentItemViewHolder itemViewHolder = (BaseCommentItemViewHolder) holder;
            itemViewHolder.bindData(item, new BaseCommentItemViewHolder.IDelegate() {
                @Override
                public void onLike(boolean like) {
                    if (delegate != null) {
                        delegate.onLike(item.getComment(), like);
                    }
                }

                @Override
                public void onReply() {
                    if (delegate != null) {
                        delegate.onReply(item.getComment());
                    }
                }
            });

            // The lambda captures this row, so a recycled holder forwards the row it was last
            // bound to.
            itemViewHolder.setLongClickListener(v -> onItemLongClick(item, v));
        } else if (holder instanceof CommentLoadMoreViewHolder) {
            ((CommentLoadMoreViewHolder) holder).bindData(item, () -> loadMore(item));
        } else if (holder instanceof CreatorCommentItemViewHolder) {
            ((CreatorCommentItemViewHolder) holder).bindData(item, null);
        }


    }

    /**
     * Sticky rows reuse the normal comment layout with their own holder. Any type not listed,
     * including -1, falls through to the unknown layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 3) {
            final View view = LayoutInflater.from(context).inflate(LayoutIds.feed_item_comment_normal, parent, false);
            return new StickyCommentItemViewHolder(view);
        } else if (viewType == 1) {
            final View view = LayoutInflater.from(context).inflate(LayoutIds.feed_item_comment_sub, parent, false);
            return new SubCommentItemViewHolder(view);
        } else if (viewType == 0) {
            final View view = LayoutInflater.from(context).inflate(LayoutIds.feed_item_comment_normal, parent, false);
            return new NormalCommentItemViewHolder(view);
        } else if (viewType == 2) {
            final View view = LayoutInflater.from(context).inflate(LayoutIds.feed_item_comment_load_more, parent, false);
            return new CommentLoadMoreViewHolder(view);
        } else if (viewType == -2) {
            final View view = LayoutInflater.from(context).inflate(LayoutIds.feed_item_comment_unknown_sub, parent, false);
            return new CommentUnknownSubViewHolder(view);
        } else if (viewType == 4) {
            final View view = LayoutInflater.from(context).inflate(LayoutIds.layout_feed_creator_comment, parent, false);
            return new CreatorCommentItemViewHolder(view);
        } else {
            final View view = LayoutInflater.from(context).inflate(LayoutIds.feed_item_comment_unknown, parent, false);
            return new CommentUnknownViewHolder(view);
        }
    }

    /**
     * Every message is logged under the "CommentListAdapter" tag.
     */
    private static void logDebug(String... msg) {
        Logger8.log("CommentListAdapter", msg);
    }
}
