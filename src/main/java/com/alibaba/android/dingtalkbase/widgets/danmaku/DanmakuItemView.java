/*
 * One danmaku bubble made of avatar, sender nick and emoji-parsed text, which slides from the
 * right screen edge to beyond the left edge, driven by Choreographer frame callbacks. show marks
 * the view bound and starts the motion. Once the translation passes -offscreenX, reset hides the
 * view, moves it back offscreen and clears bound, so DanmakuChannelView can hand it a new danmaku.
 * offscreenX is the screen width captured at inflation, and it serves as both the start position
 * and the travel limit.
 */
package com.alibaba.android.dingtalkbase.widgets.danmaku;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;

import unnamed.Danmaku;
import unnamed.EmojiUtils;
import unnamed.IdRes4;
import unnamed.LayoutRes;
import unnamed.ToastUtils;

public class DanmakuItemView extends LinearLayout {

    public AvatarImageView avatar;
    public TextView senderNick;
    public TextView text;

    public Danmaku danmaku;
    /**
     * Timestamp, in nanoseconds, of the previous frame. 0 means no frame has been seen yet, so the
     * first callback only records the time and does not move the view.
     */
    public long lastFrameTime;
    /**
     * Translation is kept as a float so that sub-pixel steps from short frames accumulate instead
     * of being lost.
     */
    public float currentTranslation;
    public int offscreenX;
    public boolean bound;
    /**
     * When set, the next frame callback returns without posting another one, so the motion halts
     * and the view stays bound.
     */
    public boolean paused;

    public DanmakuItemView(Context context) {
        this(context, null);
    }


    public final void initViews() {
        View.inflate(getContext(), LayoutRes.ui_private_danmaku_item_view, this);
        avatar = findViewById(IdRes4.danmaku_item_avatar);
        senderNick = findViewById(IdRes4.danmaku_sender_nick);
        text = findViewById(IdRes4.danmaku_text);
        offscreenX = ToastUtils.getScreenWidth(getContext());
    }

    public DanmakuItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DanmakuItemView(Context context, AttributeSet attrs, int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }


    /**
     * lastFrameTime is zeroed so that the next show's first frame does not measure a gap reaching
     * back to this run and jump.
     */
    public final void reset() {
        setVisibility(GONE);
        setTranslationX(offscreenX);
        lastFrameTime = 0;
        bound = false;
    }

    public boolean isBound() {
        return bound;
    }

    public void show(Danmaku danmaku, final int duration) {
        this.bound = true;
        this.danmaku = danmaku;
        // The avatar is hidden only when both the nick and the avatar URL are empty. If either one
        // is present, loadAvatar gets both values.
        if (TextUtils.isEmpty(danmaku.getSenderNick()) && TextUtils.isEmpty(
                danmaku.getAvatarUrl())) {
            avatar.setVisibility(GONE);
        } else {
            avatar.setVisibility(VISIBLE);
            avatar.loadAvatar(danmaku.getSenderNick(), danmaku.getAvatarUrl());
        }
        if (!TextUtils.isEmpty(danmaku.getSenderNick())) {
            String senderText = danmaku.getSenderNick() + ":";
            senderNick.setText(senderText);
            senderNick.setVisibility(VISIBLE);
        } else {
            senderNick.setVisibility(GONE);
        }
        SpannableString span = EmojiUtils.getInstance().parseEmoji(getContext(),
                danmaku.getText(), ToastUtils.convertTextSize(getContext(),
                        text.getTextSize()), true);
        text.setText(span);

        currentTranslation = offscreenX;
        setTranslationX(currentTranslation);
        setVisibility(VISIBLE);

        // The view travels 2*offscreenX in duration ms, so speed is in pixels per millisecond. For
        // example, a 1080 px screen and 12000 ms give 2160 / 12000 = 0.18 px/ms.
        final float speed = (float) (2f * offscreenX) / duration;

        Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                if (paused) return;
                if (lastFrameTime > 0) {
                    long dT = (frameTimeNanos - lastFrameTime);
                    // The frame gap is in nanoseconds, and dividing by 1e6 converts it to the
                    // milliseconds used by speed. For example, a 16,666,667 ns frame at 0.18 px/ms
                    // moves the view about 3 px left.
                    currentTranslation -= (speed * dT) / 1000000f;
                    setTranslationX(currentTranslation);
                }
                lastFrameTime = frameTimeNanos;

                // The animation ends after the view has gone from +offscreenX to below
                // -offscreenX. That is the same 2*offscreenX distance used to derive speed, so the
                // trip lasts about duration ms.
                if (currentTranslation < -offscreenX) {
                    reset();
                } else {
                    Choreographer.getInstance()
                            .postFrameCallback(this);
                }
            }
        };
        Choreographer.getInstance().postFrameCallback(frameCallback);

    }

    /**
     * This replaces any earlier click listener on the view. The callback reads the danmaku field
     * at click time, so it reports whichever danmaku is currently shown.
     */
    public void setOnDanmakuItemClickListener(final DanmakuView.OnDanmakuItemClickListener listener) {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, danmaku);
                }
            }
        });
    }
}
