package com.alibaba.android.dingtalkim.adapters;

import android.view.View;
import android.view.ViewParent;

/**
 * Base of the chat message holders: the kinds of bubble a message row can be and the long-press
 * listener that inner views of a bubble share.
 */
public abstract class AbsChatViewHolder {

    /** Where a message row sits: a plain chat row, or a topic or thread root or reply. */
    public enum ChatBubbleType {
        STANDARD_NORMAL,
        TOPIC_TOPIC,
        TOPIC_REPLY,
        THREAD_TOPIC,
        THREAD_ROOT,
        THREAD_REPLY
    }

    /** Where this holder's row sits. */
    public ChatBubbleType bubbleType;

    /** Told when work on a message's comment bar (a like) ends. */
    public interface OnProcessingListener {
        void onFinish(String key, boolean flag);

        void resetLike(String key, boolean liked, boolean enabled);
    }

    /**
     * Hands a long press on a view inside a bubble on to the nearest enclosing view that takes
     * long presses (the bubble, which opens the message menu).
     */
    public static final View.OnLongClickListener LONG_CLICK_LISTENER = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ViewParent parent = v.getParent();
            while (parent instanceof View) {
                View view = (View) parent;
                if (view.isLongClickable()) {
                    return view.performLongClick();
                }
                parent = view.getParent();
            }
            return false;
        }
    };

    public static final View.OnLongClickListener longClickListener = LONG_CLICK_LISTENER;

    /** The id of the message the row shows. */
    public abstract long getMessageId();

    /** Makes the row blink once, to point it out (a jump to it). */
    public abstract void startBlink();

    /** Marks the keyword in the row's text. */
    public abstract void highLightContent(String keyword);

    /** Shows the row as the message a reply answers. */
    public abstract void bindReplyInfo(unnamed.ReplyBuilder.Reply reply);

    public static final View.OnLongClickListener contentLongClickListener = LONG_CLICK_LISTENER;
}
