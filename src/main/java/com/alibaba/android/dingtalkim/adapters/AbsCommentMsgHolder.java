package com.alibaba.android.dingtalkim.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.alibaba.android.dingtalkbase.utils.DingtalkBaseConsts;
import com.alibaba.android.dingtalkim.chat.theme.idl.object.ChatThemeObject;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import java.util.HashMap;
import java.util.Map;

import unnamed.AudioToTextTipHandler;
import unnamed.BubbleDrawables;
import unnamed.ConvThreadForwardViewHelper;
import unnamed.ConversationUtils;
import unnamed.NameCacheHelper;
import unnamed.NameWrapper;
import unnamed.ReplyBuilder;
import unnamed.ResourceUtils;

/**
 * Base of the older chat list's (ListView) user message rows: a row frame (avatar, title, the
 * content stub) whose content the subclass's layout fills, and under it the row's status line.
 * The list adapter makes a holder, calls {@link #initViews} once and {@link #bind} for each message
 * the row shows.
 */
public abstract class AbsCommentMsgHolder extends AbsChatViewHolder {
    private static final int BLINK_COLOR = 0x332196F3;
    private static final long BLINK_MILLIS = 600L;

    /** The row shows a message the user sent (on the right). */
    public final boolean isTo;
    public Activity hostActivity;
    /** The whole row, as the list holds it; its tag is this holder. */
    public View itemView;
    /** The message's own views, inflated into the row's content stub. */
    public View contentView;
    /** The status line under the bubble and its text; null when the row has none. */
    public View statusView;
    public TextView statusTextView;
    /** The bar of a row that shows a forwarded thread; the plain list shows none. */
    public ConvThreadForwardViewHelper threadForwardViewHelper;
    /** What the row reports with its plays and taps: the conversation and the message. */
    public Map<String, String> trackInfo = new HashMap<>();
    public AudioToTextTipHandler audioToTextTipHandler;
    public Message message;

    protected AbsCommentMsgHolder(boolean isTo) {
        this.isTo = isTo;
    }

    /** The row frame: the incoming or the outgoing one. */
    public abstract int getRowLayoutId();

    /** The layout of the message's own views. */
    public abstract int getContentLayoutId();

    /** Shows the message on the row. */
    public abstract void bindMessage(Activity activity, Message message, int position);

    /** Inflates the row for the list; the holder is the row's tag. */
    public final View createView(Activity activity, ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(getRowLayoutId(), parent, false);
        initViews(activity, view);
        return view;
    }

    public void initViews(Activity activity, View view) {
        hostActivity = activity;
        itemView = view;
        view.setTag(this);
        ViewStub stub = view.findViewById(unnamed.IdRes.chatting_content_view_stub);
        if (stub != null) {
            stub.setLayoutResource(getContentLayoutId());
            contentView = stub.inflate();
        }
        if (contentView != null && isBubbleEnabled()) {
            ViewCompat.setBackground(contentView, BubbleDrawables.createBubble(activity, isTo));
        }
    }

    /** Shows the message on the row; the row then reads as its accessibility description. */
    public final void bind(Activity activity, Message message, int position) {
        this.message = message;
        trackInfo = new HashMap<>();
        trackInfo.put("mid", String.valueOf(message.messageId()));
        trackInfo.put("cid", message.conversationId() == null ? "" : message.conversationId());
        bindMessage(activity, message, position);
        itemView.setContentDescription(getAccessibilityDescription());
    }

    /** The list puts the row aside to show another message in it. */
    public void onRecycle() {
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    /** The chat theme's colours; the user message rows keep their own. */
    public void applyTheme(ChatThemeObject chatThemeObject) {
    }

    /** The content sits in a bubble. */
    public boolean isBubbleEnabled() {
        return false;
    }

    public AudioToTextTipHandler getAudioToTextTipHandler() {
        return audioToTextTipHandler;
    }

    /** What the content says, for accessibility and copying. */
    public String getContentDescription() {
        return "";
    }

    /** What the row reads as: the sender and the content. */
    public String getAccessibilityDescription() {
        return getSenderName() + getContentDescription();
    }

    /** The sender as the conversation names him (a group's nick in a group). */
    public String getSenderName() {
        if (message == null) {
            return "";
        }
        Conversation conversation = message.conversation();
        NameWrapper name = NameCacheHelper.getCachedNameWrapper(message.conversationId(),
                ConversationUtils.getSessionOrgId(conversation), message.senderId(),
                ConversationUtils.getNameScheme(conversation, DingtalkBaseConsts.NAME_SCHEME_CATEGORY.SESSION));
        String display = name == null ? null : name.displayName();
        return TextUtils.isEmpty(display) ? "" : display;
    }

    public String getString(int resId) {
        return ResourceUtils.getString(hostActivity, resId);
    }

    public int getColorInt(int resId) {
        return ResourceUtils.getColor(hostActivity, resId);
    }

    /** Finds the status line under the bubble (inflating its stub the first time). */
    public void resetStatusView() {
        if (statusView == null && itemView != null) {
            ViewStub stub = itemView.findViewById(unnamed.IdRes5.vs_view_tips);
            statusView = stub != null ? stub.inflate() : itemView.findViewById(unnamed.IdRes5.rl_tips);
        }
        if (statusView != null && statusTextView == null) {
            statusTextView = statusView.findViewById(unnamed.IdRes5.msg_tips_text);
        }
    }

    @Override
    public long getMessageId() {
        return message == null ? 0L : message.messageId();
    }

    @Override
    public void startBlink() {
        final Drawable before = itemView.getBackground();
        itemView.setBackgroundColor(BLINK_COLOR);
        itemView.postDelayed(() -> itemView.setBackground(before), BLINK_MILLIS);
    }

    @Override
    public void highLightContent(String keyword) {
    }

    @Override
    public void bindReplyInfo(ReplyBuilder.Reply reply) {
    }
}
