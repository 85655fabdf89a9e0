package com.alibaba.android.dingtalkim.chatv2.rows;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.chatv2.ChatPageOpenTest;
import com.alibaba.android.dingtalkim.chatv2.activity.ChatMsgActivityV2;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AbsChatRVViewHolder;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.TestConversations;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/** A group of Ann and Bob in the IM stand-in, its messages, and the chat page Ann opens on it. */
final class ChatRows {
    static final long ANN = 4101;
    static final long BOB = 4102;

    final Conversation group;
    ChatMsgActivityV2 page;
    RecyclerView list;

    ChatRows() {
        AuthService.getInstance().login(ANN, "Ann");
        group = TestConversations.createGroup("Team", BOB);
    }

    static MessageBuilder builder() {
        return IMEngine.getIMService(MessageBuilder.class);
    }

    /** The user sends the message into the group. */
    Message send(long uid, Message message) {
        AuthService.getInstance().login(uid, uid == ANN ? "Ann" : "Bob");
        message.sendTo(group, null);
        ShadowLooper.idleMainLooper();
        return message;
    }

    /** Ann opens the group from the home screen, as the conversation list does. */
    ChatRows open() {
        AuthService.getInstance().login(ANN, "Ann");
        page = ChatPageOpenTest.open(group);
        layout();
        list = find(page.getWindow().getDecorView());
        return this;
    }

    void layout() {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Runs the main thread until done holds, 5 s at most: the list works out its changes on a thread of its own. */
    void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        do {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            layout();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < deadline);
    }

    int count() {
        return list.getAdapter().getItemCount();
    }

    RecyclerView.ViewHolder holder(int position) {
        return list.findViewHolderForAdapterPosition(position);
    }

    View row(int position) {
        return holder(position).itemView;
    }

    String text(int position, int id) {
        TextView view = row(position).findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Whether the row's bubble sits on the sent (right) side of the screen. */
    boolean onSentSide(int position) {
        View content = row(position).findViewById(com.alibaba.android.rimet.R.id.chatting_content_view_container);
        int[] at = new int[2];
        content.getLocationInWindow(at);
        return at[0] + content.getWidth() / 2 > 540;
    }

    /** Holds a finger on the middle of the row's bubble until the long press fires; the menu it opens. */
    PopupWindow longPress(int position) {
        View bubble = ((AbsChatRVViewHolder) holder(position)).getBubbleView();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2];
        bubble.getLocationInWindow(at);
        float x = at[0] + bubble.getWidth() / 2f;
        float y = at[1] + bubble.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The view of the window showing the text, or null. */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view is drawn: shown, attached, with width and height, and all of it within the screen's width. */
    static boolean drawn(View view) {
        if (view == null || !view.isShown() || !view.isAttachedToWindow() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] >= 0 && at[0] + view.getWidth() <= 1080;
    }

    /** The texts the row draws on the screen. */
    List<String> drawnTexts(int position) {
        List<String> out = new ArrayList<>();
        collectDrawn(row(position), out);
        return out;
    }

    /** Whether what the row's card draws over itself lets the card's text show (no opaque fill). */
    boolean cardLetsItsTextShow(int position) {
        Drawable foreground = row(position).findViewById(com.alibaba.android.rimet.R.id.chatting_card_view).getForeground();
        return foreground == null || foreground.getOpacity() != PixelFormat.OPAQUE;
    }

    /** The texts the row shows, in order. */
    List<String> shownTexts(int position) {
        List<String> out = new ArrayList<>();
        collect(row(position), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void collectDrawn(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && drawn(view)) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectDrawn(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
