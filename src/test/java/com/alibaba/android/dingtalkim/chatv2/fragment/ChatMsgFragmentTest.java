/*
 * Exercises the chat page hosted two ways: as ChatMsgFragment in an activity built from the intent
 * that opening a conversation produces, and as ChatMsgDialogFragment configured with a
 * ChatPageConfig. setUp signs in, creates a group and sends one text message into it, so both
 * tests expect that text in the list's first row. firstRowText forces a fixed-size layout and then
 * uses findList to walk the view tree to the RecyclerView. signOut logs out after every test, so
 * each setUp's login starts from a signed-out state.
 */
package com.alibaba.android.dingtalkim.chatv2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ChatPageConfig;

/** The chat page embedded in another screen: as a fragment, and as a dialog that can be dragged. */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgFragmentTest {
    /**
     * The group created in setUp; both tests point the page at it, either by its conversation id
     * or through the page config.
     */
    private Conversation group;

    @Before
    public void setUp() {
        AuthService.getInstance().login(1501, "Ann");
        group = TestConversations.createGroup("Team", 1502L);
        // The message is sent before any page exists. Idling then runs whatever the send posted to
        // the main looper, before a test builds its page.
        IMEngine.getIMService(MessageBuilder.class).buildTextMessage("standup at ten").sendTo(group, null);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void aScreenOpenedForAConversationShowsItsChatAsAFragment() {
        // The screen gets the intent that opening the conversation makes.
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        // The null is cast so the call binds to the overload that takes a Bundle. The intent is
        // captured from home's shadow rather than launched, and it is handed to a new
        // DingtalkBaseActivity so the fragment's host holds what a real launch would deliver.
        IMInterface.getInterfaceImpl().openConversation(home, group.conversationId(), (android.os.Bundle) null, null);
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        DingtalkBaseActivity host = Robolectric.buildActivity(DingtalkBaseActivity.class, opened).setup().get();

        ChatMsgFragment fragment = new ChatMsgFragment();
        // commitNow attaches the fragment synchronously. The idle that follows runs any work the
        // fragment posted to the main looper before the list is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        assertEquals("standup at ten", firstRowText(host.getWindow().getDecorView()));
    }

    @Test
    public void theChatDialogShowsTheConversationAndMovesWithItsHandle() {
        DingtalkBaseActivity host = Robolectric.buildActivity(DingtalkBaseActivity.class).setup().get();
        ChatMsgDialogFragment dialog = new ChatMsgDialogFragment();
        // The config is assigned before show, and it is built from the group, which is what ties
        // the dialog to the conversation.
        dialog.config = new ChatPageConfig.Builder(group).build();
        dialog.show(host.getSupportFragmentManager(), "chat");
        ShadowLooper.idleMainLooper();

        // The dialog has its own window, so the rows are searched in that window's decor view, not
        // the host's.
        View content = dialog.getDialog().getWindow().getDecorView();
        assertEquals("standup at ten", firstRowText(content));

        View handle = content.findViewById(R.id.chat_msg_draggable_dialog_dragger);
        // Position is read before the drag so the test asserts offsets rather than absolute
        // coordinates.
        WindowManager.LayoutParams before = dialog.getDialog().getWindow().getAttributes();
        int x = before.x;
        int y = before.y;
        long now = SystemClock.uptimeMillis();
        // Dragging the handle from (100,100) to (130,80) is a move of +30 on x and −20 on y. The
        // window's layout params must shift by exactly that amount: for example, x 0 and y 0
        // become 30 and −20.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 130, 80, 0));
        WindowManager.LayoutParams after = dialog.getDialog().getWindow().getAttributes();
        assertEquals(x + 30, after.x);
        assertEquals(y - 20, after.y);
    }

    /**
     * Measures and lays out root at 1080×1920 first: without a layout pass the RecyclerView binds
     * no rows and findViewHolderForAdapterPosition(0) returns null. The method returns the
     * chatting_content_tv text of adapter position 0 and fails the test if no list or no first row
     * is found.
     */
    private static String firstRowText(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = findList(root);
        assertNotNull(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        TextView text = row.itemView.findViewById(R.id.chatting_content_tv);
        return text.getText().toString();
    }

    /**
     * Depth-first search in child order, starting with the view itself. It returns the first
     * RecyclerView it meets, or null if the tree holds none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
