/*
 * Binds one comment into a RecyclerView row: avatar, content text with links, formatted time, a
 * reply button and a like button. bindData drives each bind. It hands the title to the subclass
 * hook bindContent, then fills the content and time, and sends reply and like taps to an
 * IDelegate. Like taps change the CommentItem in place and then redraw through refreshLikeState,
 * so the item object carries the like state between binds. The constructor needs the content view
 * to exist, because it sets that view's movement method straight away.
 */
package com.alibaba.odyssey.comment.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.DynamicAvatarImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.ColorIds;
import unnamed.CommentContent;
import unnamed.CommentItem;
import unnamed.CommentViewItem;
import unnamed.CountFormatter;
import unnamed.DebouncedClickListener;
import unnamed.FeedStringRes;
import unnamed.LinkRange;
import unnamed.LinkSpan;
import unnamed.Logger;
import unnamed.ErrorReporter;
import unnamed.ResourceUtils;
import unnamed.TextRenderer;
import unnamed.TimeFormatter;
import unnamed.ViewIds;

public abstract class BaseCommentItemViewHolder extends RecyclerView.ViewHolder {

    public final DynamicAvatarImageView avatar;
    public final TextView title;
    public final TextView content;
    public final TextView createTime;
    public final TextView replyView;
    public final LinearLayout likeLayout;
    public final IconFontTextView likeIcon;
    public final TextView likeCount;

    public BaseCommentItemViewHolder(@NonNull View itemView) {
        super(itemView);
        avatar = itemView.findViewById(ViewIds.v_avatar);
        title = itemView.findViewById(ViewIds.tv_title);
        content = itemView.findViewById(ViewIds.tv_content);
        createTime = itemView.findViewById(ViewIds.tv_create_time);
        replyView = itemView.findViewById(ViewIds.tv_reply);
        likeLayout = itemView.findViewById(ViewIds.ll_like);
        likeIcon = itemView.findViewById(ViewIds.ift_like);
        likeCount = itemView.findViewById(ViewIds.tv_like_count);

        // LinkMovementMethod lets clickable spans in the content text respond to taps. It is set
        // once here, so each later bind only swaps the text.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Expects a view item whose comment is set. A null comment is logged and reported, and the row
     * keeps whatever its previous bind showed. Listeners are replaced on every successful bind, so
     * they always close over the current item and delegate.
     */
    public void bindData(@NonNull final CommentViewItem viewItem, final IDelegate delegate) {
        final CommentItem commentItem = viewItem.getComment();
        if (commentItem == null) {
            Logger.error("BaseCommentItemViewHolder", "bindData but commentObject null");
            ErrorReporter.report("comment item bind exception", "-1", "commentObject null");
            return;
        }

        avatar.showAvatar(commentItem.getNick(), commentItem.getIcon());
        // The subclass hook runs after the avatar is shown and before the content text is set.
        bindContent(commentItem);
        {
            CommentContent commentContent = commentItem.getContent();
            if (commentContent != null) {
                ArrayList<LinkRange> linkRanges = new ArrayList<>();
                // extractLinks returns the text to render and fills linkRanges through the list
                // passed in. addLinkSpans later ignores any range that runs past the rendered
                // text's length.
                String plainText = StringUtils.extractLinks(commentContent.getText(), commentContent.getLinkData(), linkRanges);
                Context context = itemView.getContext();
                float textSize = content.getTextSize();
                // getTextSize reports pixels, so the size goes through convertTextSize before it
                // reaches the renderer.
                textSize = ActivityUtils.convertTextSize(context, textSize);

                SpannableString spannableString = TextRenderer.getInstance().render(itemView.getContext(), plainText, textSize, true);

                addLinkSpans(spannableString, linkRanges);

                content.setText(spannableString);
            } else {
                // Clears the text so a recycled row does not keep the previous comment's content.
                content.setText("");
            }
        }
        createTime.setText(TimeFormatter.formatTime(commentItem.getCommentTimestamp(), true));

        // Reply only forwards to the delegate; with a null delegate the tap does nothing.
        replyView.setOnClickListener(new DebouncedClickListener(300, view -> {
            if (delegate != null) {
                delegate.onReply();
            }
        }));


        // Worked example: liked with count 1 becomes unliked with count 0, which hides the count.
        // Unliked with count 4 becomes liked with count 5. Math.max keeps a liked item with count
        // 0 at 0 instead of -1. The delegate receives the new state, !oldLiked.
        likeLayout.setOnClickListener(new DebouncedClickListener(300, view -> {
            // Toggle the like state locally before notifying the delegate
            boolean oldLiked = commentItem.isLiked();
            if (oldLiked) {
                commentItem.setLiked(false);
                long newValue = commentItem.getLikeCount() - 1;
                newValue = Math.max(newValue, 0);
                commentItem.setLikeCount(newValue);
            } else {
                commentItem.setLiked(true);
                long newValue = commentItem.getLikeCount() + 1;
                commentItem.setLikeCount(newValue);
            }
            // Redraws from the changed item before the delegate is called, so the icon and count
            // update whatever the delegate does.
            refreshLikeState(commentItem);

            if (delegate != null) {
                delegate.onLike(!oldLiked);
            }
        }));
        // Draws the like state for this bind; without it a recycled row would show the previous
        // comment's icon and count.
        refreshLikeState(commentItem);
    }

    public abstract void bindContent(@NonNull CommentItem commentItem);

    /**
     * A count of zero or below hides the count view and clears its text, and a positive count is
     * shown through CountFormatter. The icon glyph and the colours of both icon and count switch
     * together between the red filled style and the base outlined style.
     */
    public final void refreshLikeState(CommentItem commentItem) {
        if (commentItem.getLikeCount() > 0) {
            likeCount.setVisibility(View.VISIBLE);
            likeCount.setText(CountFormatter.format(commentItem.getLikeCount()));
        } else {
            likeCount.setVisibility(View.GONE);
            likeCount.setText("");
        }

        if (commentItem.isLiked()) {
            likeIcon.setText(FeedStringRes.ding_icons_Like_filled);
            likeIcon.setTextColor(ResourceUtils.getColor(itemView.getContext(), ColorIds.ui_common_red1_color));
            likeCount.setTextColor(ResourceUtils.getColor(itemView.getContext(), ColorIds.ui_common_red1_color));
        } else {
            likeIcon.setText(FeedStringRes.ding_icons_Like_L_outlined);
            likeIcon.setTextColor(ResourceUtils.getColor(itemView.getContext(), ColorIds.ui_common_level2_base_color));
            likeCount.setTextColor(ResourceUtils.getColor(itemView.getContext(), ColorIds.ui_common_level2_base_color));
        }
    }

    /**
     * Adds a link span to every range inside the text that has none yet.
     */
    public void addLinkSpans(@NonNull Spannable spannable, @NonNull List<LinkRange> ranges) {
        // Null entries are skipped. A range is used only when it starts at 0 or later and ends
        // within the text length; other ranges are dropped without notice.
        for (LinkRange r : ranges) {
            if (r == null) {
                continue;
            }
            if (r.start >= 0 && r.end <= spannable.length()) {
                // Any LinkSpan already overlapping the range makes the whole range skip, and the
                // first span wins. Example: with ranges 0–5 and 3–8, the second overlaps the span
                // from the first and gets no span.
                final LinkSpan[] oldSpans = spannable.getSpans(r.start, r.end, LinkSpan.class);
                if (oldSpans != null && oldSpans.length > 0) {
                    continue;
                }

                final LinkSpan span = new LinkSpan(r.url);
                // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the link
                // and text inserted at its end does not.
                spannable.setSpan(span, r.start, r.end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Sets the handler on the whole row, not on a child view.
     */
    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        itemView.setOnLongClickListener(longClickListener);
    }


    /**
     * Callbacks a bound row raises. onLike receives the state after the local toggle: true means
     * the comment is now liked.
     */
    public interface IDelegate {
        void onReply();

        void onLike(boolean liked);
    }

}
