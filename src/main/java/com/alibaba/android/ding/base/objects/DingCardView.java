package com.alibaba.android.ding.base.objects;

import android.content.Context;
import android.widget.FrameLayout;

import com.alibaba.wukong.im.Message;

/**
 * The card a ding message shows in the chat, made by the ding module (DingInterface.q). a()
 * forgets the card shown, b() opens the ding, c() shows the ding of a message with the card's
 * parameters and what a tap on its comment entry does.
 */
public abstract class DingCardView extends FrameLayout {

    public DingCardView(Context context) {
        super(context);
    }

    public abstract void a();

    public abstract void b();

    public abstract void c(Message message, Object cardParams, Runnable onComment);
}
