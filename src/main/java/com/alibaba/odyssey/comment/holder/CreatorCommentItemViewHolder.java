/*
 * Shows a creator's comment with avatar, name, content, source count and time, and lets the reader
 * expand or collapse long content. It overrides bindData entirely and never calls the base
 * bindData, so the base link handling, like button and reply button are not bound here. The model
 * field keeps the bound data, which the source-count tap uses to open a FeedSourceFragment on the
 * model's source list. The collapsed flag is shared between bindData, which resets it from the
 * model, and toggleCollapse, which flips it.
 */
package com.alibaba.odyssey.comment.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.odyssey.bean.CreatorCommentModel;
import com.alibaba.odyssey.source.FeedSourceFragment;

import unnamed.CommentItem;
import unnamed.CommentViewItem;
import unnamed.DebouncedClickListener;
import unnamed.FeedStringRes;
import unnamed.TimeFormatter;
import unnamed.ViewIds;

public class CreatorCommentItemViewHolder extends BaseCommentItemViewHolder {
    /**
     * Set by bindData and read by the source-count listener, so a row must be bound before that
     * view is tapped.
     */
    public CreatorCommentModel model;
    public boolean collapsed = true;

    public final AvatarImageView creatorAvatar;
    public final TextView creatorName;
    public final TextView contentText;
    public final ViewGroup sourceLayout;
    public final TextView sourceCountText;
    public final TextView timeText;
    public final TextView toggleText;

    public CreatorCommentItemViewHolder(View itemView) {
        super(itemView);
        creatorAvatar = itemView.findViewById(ViewIds.avatar);
        creatorName = itemView.findViewById(ViewIds.tv_creator_name);
        // contentText and timeText use the same ids as the base class's content and createTime, so
        // each pair looks up the same view.
        contentText = itemView.findViewById(ViewIds.tv_content);
        sourceLayout = itemView.findViewById(ViewIds.ll_source);
        sourceCountText = itemView.findViewById(ViewIds.tv_source_count);
        timeText = itemView.findViewById(ViewIds.tv_create_time);
        toggleText = itemView.findViewById(ViewIds.tv_collapse_expand);

        // Both listeners are set once here rather than per bind, and they act on the current model
        // and collapsed flag at tap time.
        sourceCountText.setOnClickListener(new DebouncedClickListener(500, view -> showSourceFragment(itemView, view)));

        toggleText.setOnClickListener(new DebouncedClickListener(500, view -> toggleCollapse(view)));
    }

    private void showSourceFragment(View itemView, View view) {
        final FeedSourceFragment sourceFragment = FeedSourceFragment.newInstance(model.getContentSourceInfos());
        // The cast requires the row's context to be a FragmentActivity.
        sourceFragment.show(((FragmentActivity) itemView.getContext()).getSupportFragmentManager(), "CreatorCommentItemViewHolder");
    }

    /**
     * Collapsed limits the content to 4 lines, and expanded lifts the limit with
     * Integer.MAX_VALUE. The toggle label switches with each change.
     */
    private void toggleCollapse(View view) {
        if (collapsed) {
            collapsed = false;
            toggleText.setText(FeedStringRes.dt_common_collapse);
            contentText.setMaxLines(Integer.MAX_VALUE);
        } else {
            collapsed = true;
            toggleText.setText(FeedStringRes.dt_common_expand);
            contentText.setMaxLines(4);
        }
    }

    @Override
    public void bindData(@NonNull CommentViewItem viewItem, IDelegate delegate) {
        model = viewItem.getCreatorComment();

        creatorAvatar.setAvatarInfo(model.getName(), model.getIconMediaId());
        creatorName.setText(model.getName());
        contentText.setText(model.getContent());

        // A null source list counts as zero, which hides the source layout. With 3 sources the
        // layout is shown and the count string gets "3".
        int itemCount = model.getContentSourceInfos() == null ? 0 : model.getContentSourceInfos().size();
        if (itemCount == 0) {
            sourceLayout.setVisibility(View.GONE);
        } else {
            sourceLayout.setVisibility(View.VISIBLE);
            sourceCountText.setText(sourceCountText.getContext().getString(FeedStringRes.dt_odyssey_feed_source_count, String.valueOf(itemCount)));
        }

        timeText.setText(TimeFormatter.formatTime(model.getCreateTime(), true));

        // Reset from the model on every bind, so a recycled row does not carry over the previous
        // item's expanded state.
        collapsed = model.isCollapseDefault();
        if (collapsed) {
            toggleText.setText(FeedStringRes.dt_common_expand);
            contentText.setMaxLines(4);
        } else {
            toggleText.setText(FeedStringRes.dt_common_collapse);
            contentText.setMaxLines(Integer.MAX_VALUE);
        }

    }

    /**
     * Left empty because this class's bindData never reaches the base bindData that calls it.
     */
    @Override
    public void bindContent(@NonNull CommentItem commentItem) {
    }
}
