/*
 * Opens a group chat page holding one sent message, long-presses its row with synthesized touch
 * events, and checks the popup menu that opens. The helpers build the chat, lay the page out at
 * 1080 by 1920, find views by walking the view tree depth first, and perform the press. The page
 * field keeps the opened activity so a test can read the intents it started. A text offers copy
 * and forward, a file only forward, and forwarding carries the text through the conversation
 * picker and its confirm dialog into a second group.
 */
package com.alibaba.android.dingtalkim.chatv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.chatv2.activity.ChatMsgActivityV2;
import com.alibaba.android.dingtalkim.forward.ForwardPickConversationActivity;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A long press on a message of the chat page opens its menu; the menu's entries act on the message
 * (Forward through the conversation picker).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgMenuTest {
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void aLongPressedTextOffersCopyAndForwardAndCopyPutsItsTextOnTheClipboard() {
        AuthService.getInstance().login(1401, "Ann");
        RecyclerView list = openChatWith(IMEngine.getIMService(MessageBuilder.class).buildTextMessage("hello team"));
        // longPressRow first asserts the text is not selectable, so the selectable check below
        // shows the press changed it.
        PopupWindow menu = longPressRow(list);
        assertNotNull(menu);
        assertTrue(menu.isShowing());
        // The long press made the text selectable, and the selection opened the menu.
        assertTrue(rowText(list).isTextSelectable());
        List<String> entries = texts(menu.getContentView());
        // Entries are matched by their localized labels; the whole list becomes the failure
        // message.
        assertTrue(entries.toString(), entries.contains(string(com.alibaba.android.rimet.R.string.chat_menu_copy)));
        assertTrue(entries.toString(), entries.contains(string(com.alibaba.android.rimet.R.string.chat_menu_forward)));

        // find returns the first view whose text equals the copy label; clicking it copies the
        // text and closes the menu.
        find(menu.getContentView(), string(com.alibaba.android.rimet.R.string.chat_menu_copy)).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(menu.isShowing());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello team", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Closing the menu leaves the text selection the long press made.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(rowText(list).isTextSelectable());
    }

    @Test
    public void aLongPressedFileOffersForwardButNoCopy() {
        AuthService.getInstance().login(1401, "Ann");
        RecyclerView list = openChatWith(IMEngine.getIMService(MessageBuilder.class)
                .buildFileMessage("/sdcard/plan.pdf", "plan.pdf", 2048));
        // A file row is pressed on its bubble view, taken from the view holder at position 0,
        // instead of the text view that text rows use.
        View bubble = ((com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AbsChatRVViewHolder)
                list.findViewHolderForAdapterPosition(0)).getBubbleView();
        PopupWindow menu = longPress(list, bubble);
        assertNotNull(menu);
        assertTrue(menu.isShowing());
        // Comparing the whole list, not just checking containment, also asserts that copy and
        // every other labelled entry are absent.
        assertEquals(java.util.Collections.singletonList(string(com.alibaba.android.rimet.R.string.chat_menu_forward)),
                texts(menu.getContentView()));
    }

    @Test
    public void forwardingATextThroughThePickerSendsItToThePickedConversation() {
        AuthService.getInstance().login(1401, "Ann");
        RecyclerView list = openChatWith(IMEngine.getIMService(MessageBuilder.class).buildTextMessage("hello team"));
        // The target group is created before the picker opens so that it appears in the picker's
        // list.
        Conversation release = create("Release", 1403L);
        // A long press soon after the last one (an earlier test's: the clock starts again) is dropped.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        PopupWindow menu = longPressRow(list);
        find(menu.getContentView(), string(com.alibaba.android.rimet.R.string.chat_menu_forward)).performClick();
        ShadowLooper.idleMainLooper();

        // The chat page opened the conversation picker, which lists both conversations.
        Intent picking = Shadows.shadowOf(page).getNextStartedActivity();
        // page is the chat activity openChatWith stored. A null intent here means the forward
        // entry started nothing.
        assertNotNull(picking);
        ForwardPickConversationActivity picker = Robolectric.buildActivity(ForwardPickConversationActivity.class, picking)
                .setup().get();
        ShadowLooper.idleMainLooper();
        // The picker's list is the first ListView found in its window.
        ListView conversations = findListView(picker.getWindow().getDecorView());
        List<String> titles = new ArrayList<>();
        // Positions below the header count belong to header views, so titles start at the first
        // adapter item and are read through each item's toString.
        for (int i = conversations.getHeaderViewsCount(); i < conversations.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(conversations.getAdapter().getItem(i)));
        }
        assertTrue(titles.toString(), titles.contains("Team") && titles.contains("Release"));
        // titles index i maps back to list position header count plus i. With one header and
        // Release second in titles, at is 2.
        int at = conversations.getHeaderViewsCount() + titles.indexOf("Release");
        // performItemClick needs a row view, so the adapter builds one for that position; the
        // position is also passed as the id.
        conversations.performItemClick(conversations.getAdapter().getView(at, null, conversations), at, at);
        ShadowLooper.idleMainLooper();

        // The forward dialog asks first; sending puts the text into the picked conversation and closes the picker.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button confirms the forward; idling lets the send and the picker's finish
        // run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        final List<Message> arrived = new ArrayList<>();
        // Up to 20 messages come back through the callback, and the assertions rely on it having
        // run before listPreviousMessages returns.
        release.listPreviousMessages(null, false, 20, new Callback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> result) {
                arrived.addAll(result);
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        assertEquals(1, arrived.size());
        assertEquals("hello team", ((MessageContent.TextContent) arrived.get(0).messageContent()).text());
        assertTrue(picker.isFinishing());
    }

    /**
     * Creates a group with the given title and member id through the shared test helper.
     */
    private Conversation create(String title, long member) {
        return TestConversations.createGroup(title, member);
    }

    /**
     * The chat activity opened by the most recent openChatWith; tests read the intents it started.
     */
    private ChatMsgActivityV2 page;

    /**
     * The message is sent into a new group before the page opens, so the list's first row shows
     * it. The explicit measure and layout give every view a size and position before any touch is
     * aimed at it.
     */
    private RecyclerView openChatWith(Message message) {
        AuthService.getInstance().login(1401, "Ann");
        Conversation created = TestConversations.createGroup("Team", 1402L);
        message.sendTo(created, null);
        ShadowLooper.idleMainLooper();
        // ChatPageOpenTest.open builds the chat activity for the conversation.
        page = ChatPageOpenTest.open(created);
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The first RecyclerView met in a depth-first walk is taken as the message list.
        return findList(root);
    }

    private static TextView rowText(RecyclerView list) {
        // Only adapter position 0 is read, since each chat here holds a single message.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.alibaba.android.rimet.R.id.chatting_content_tv);
    }

    /** Holds a finger on the first row's text until the long press fires. */
    private static PopupWindow longPressRow(RecyclerView list) {
        TextView text = rowText(list);
        assertFalse(text.isTextSelectable());
        return longPress(list, text);
    }

    /** Holds a finger on the middle of the view until the long press fires. */
    private static PopupWindow longPress(RecyclerView list, View text) {
        // The next frame lays the page out again in the test host's own window; the finger goes
        // where the view is then.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getLocationInWindow gives the view's top-left in window coordinates, and adding half its
        // size aims at its centre. For example, a 200 by 60 view at (40, 300) is pressed at (140,
        // 330).
        int[] at = new int[2];
        text.getLocationInWindow(at);
        float x = at[0] + text.getWidth() / 2f;
        float y = at[1] + text.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // Events go to the root view so they pass through normal touch dispatch down to the
        // pressed view.
        list.getRootView().dispatchTouchEvent(down);
        // Holding the finger down for a second of looper time lets the long-press timeout fire
        // before it lifts.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The up event keeps the down's time as its down time, so the two form one gesture.
        MotionEvent up = MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        list.getRootView().dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper();
        // Returns the application's latest popup window, or null if none has been shown.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Collects, in depth-first pre-order, the text of every TextView with non-empty text, so blank
     * labels and icons stay out of the entry list.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static View find(View view, String text) {
        // contentEquals compares the label with the view's CharSequence text character by
        // character, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no TextView in the tree has exactly this text.
        return null;
    }

    /**
     * Walks depth first and returns the first ListView met, even when a deeper one also exists.
     */
    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same walk as findListView, but for RecyclerView.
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
