package com.alibaba.android.dingtalkbase.widgets.views.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The like and comment bar under a message: two counters. A tap on the like counter likes the
 * message, or takes the like back once it is liked; a tap on the comment counter opens the comments.
 * A like in progress blocks further taps until its result comes back for the same key.
 */
public class CommentView extends LinearLayout {

    public interface CommentViewListener {
        void commentClick();

        void likeGoodClick();

        void likeGoodCancelClick();
    }

    private final TextView likeGoodView;
    private final TextView commentCountView;
    private CommentViewListener listener;
    private String key;
    private int likeGoodCount;
    private boolean likeGoodEnable = true;
    private boolean processing;
    private boolean cancelling;

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        likeGoodView = new TextView(context);
        commentCountView = new TextView(context);
        addView(likeGoodView);
        addView(commentCountView);
        likeGoodView.setOnClickListener(v -> onLikeGoodTapped());
        commentCountView.setOnClickListener(v -> {
            if (listener != null) {
                listener.commentClick();
            }
        });
    }

    private void onLikeGoodTapped() {
        if (processing || listener == null) {
            return;
        }
        if (likeGoodView.isSelected()) {
            processing = true;
            cancelling = true;
            listener.likeGoodCancelClick();
        } else if (likeGoodEnable) {
            processing = true;
            cancelling = false;
            listener.likeGoodClick();
        }
    }

    public void setCommentViewListener(CommentViewListener listener) {
        this.listener = listener;
    }

    /** The message this bar stands for; results for another key are ignored. */
    public void setKey(String key) {
        if (key == null || !key.equals(this.key)) {
            processing = false;
        }
        this.key = key;
    }

    public void setLikeGoodCount(int count) {
        likeGoodCount = Math.max(0, count);
        likeGoodView.setText(String.valueOf(likeGoodCount));
    }

    public void setCommentCount(int count) {
        commentCountView.setText(String.valueOf(Math.max(0, count)));
    }

    public void setLikeGoodSelected(boolean selected) {
        likeGoodView.setSelected(selected);
    }

    public void setLikeGoodEnable(boolean enable) {
        likeGoodEnable = enable;
    }

    /**
     * The result of the like (or its cancel) sent for this key: on success the like state and its
     * count change over; either way the bar takes taps again.
     */
    public void onProcessFinished(String key, boolean refresh, boolean success) {
        if (key == null || !key.equals(this.key)) {
            return;
        }
        processing = false;
        if (success) {
            boolean liked = !cancelling;
            setLikeGoodSelected(liked);
            setLikeGoodEnable(!liked);
            setLikeGoodCount(likeGoodCount + (liked ? 1 : -1));
        }
    }

    /** Puts the like state back as the server has it, for this key. */
    public void resetLikeState(String key, boolean liked, boolean enabled) {
        if (key == null || !key.equals(this.key)) {
            return;
        }
        processing = false;
        setLikeGoodSelected(liked);
        setLikeGoodEnable(enabled);
    }
}
