package com.alibaba.android.dingtalkim.chatlist;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder;
import com.alibaba.wukong.im.Message;

import unnamed.MessageTextHelper;
import unnamed.ReplyBuilder;
import unnamed.ToastUtils;

/** A row of the older chat page's list: the message's text, and the reply it is answered by. */
public class ChatListRowHolder extends AbsChatViewHolder {
    private static final int MARK_COLOR = 0x332196F3;
    private static final long BLINK_MILLIS = 600L;

    public final LinearLayout itemView;
    public final TextView contentView;
    public final TextView replyView;
    private Message message;

    public ChatListRowHolder(Context context) {
        itemView = new LinearLayout(context);
        itemView.setOrientation(LinearLayout.VERTICAL);
        int padding = ToastUtils.dpToPx(context, 12.0F);
        itemView.setPadding(padding, padding / 2, padding, padding / 2);
        contentView = new TextView(context);
        replyView = new TextView(context);
        replyView.setVisibility(View.GONE);
        itemView.addView(contentView);
        itemView.addView(replyView);
        itemView.setTag(this);
    }

    /** Shows the message; the anchor of a jump keeps a marked background. */
    public void bind(Message message, boolean anchor) {
        this.message = message;
        contentView.setText(MessageTextHelper.getDisplayText(itemView.getContext(), message));
        replyView.setVisibility(View.GONE);
        itemView.setBackgroundColor(anchor ? MARK_COLOR : Color.TRANSPARENT);
    }

    @Override
    public long getMessageId() {
        return message == null ? 0L : message.messageId();
    }

    @Override
    public void startBlink() {
        final android.graphics.drawable.Drawable before = itemView.getBackground();
        itemView.setBackground(new android.graphics.drawable.ColorDrawable(MARK_COLOR));
        itemView.postDelayed(() -> itemView.setBackground(before), BLINK_MILLIS);
    }

    @Override
    public void highLightContent(String keyword) {
        CharSequence text = contentView.getText();
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString marked = new SpannableString(text);
        String plain = text.toString().toLowerCase();
        String key = keyword.toLowerCase();
        for (int at = plain.indexOf(key); at >= 0; at = plain.indexOf(key, at + key.length())) {
            marked.setSpan(new BackgroundColorSpan(MARK_COLOR), at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentView.setText(marked);
    }

    @Override
    public void bindReplyInfo(ReplyBuilder.Reply reply) {
        if (reply == null) {
            replyView.setVisibility(View.GONE);
            return;
        }
        replyView.setText(itemView.getContext().getString(com.alibaba.android.rimet.R.string.dt_im_msg_replied_tip));
        replyView.setVisibility(View.VISIBLE);
    }
}
