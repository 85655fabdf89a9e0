/*
 * Drives the chat page's emotion board, quick praise button and reply flow end to end under
 * Robolectric. Ann is signed in on a group with Bob, where Bob has already sent one question. Each
 * test opens the page through openChat and acts on real views found by walking the laid-out
 * window. It then checks both the conversation's stored messages and the text the message list
 * shows. Message checks poll messages() through awaitMessages, while row checks go through
 * rowCount, which waits until the list's adapter has the row and lays it out before rowText or
 * rowTexts read it. Since both users share one sign-in, signIn must end with Ann signed in again
 * so the emotion sent later is hers.
 */
package com.alibaba.android.dingtalkim.chatv2.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.widgets.EmotionParser;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionFooterView;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionGridView;
import com.alibaba.android.dingtalkim.chatv2.ChatPageOpenTest;
import com.alibaba.android.dingtalkim.chatv2.activity.ChatMsgActivityV2;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgFloatService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.MsgContext;

/** The chat page's emotion board and quick praise, opened as the app opens a conversation. */
@RunWith(RobolectricTestRunner.class)
public class ChatPageEmotionTest {
    private static final long ANN = 7501;
    private static final long BOB = 7502;
    /**
     * Built from one code point above the basic plane, so the string is a surrogate pair of two
     * chars, and every check compares the whole string with equals.
     */
    private static final String THUMBS_UP = new String(Character.toChars(0x1F44D));

    private Conversation group;
    private ChatMsgActivityV2 page;

    @Before
    public void signIn() {
        AuthService.getInstance().login(ANN, "Ann");
        // The group is created while Ann is signed in, with Bob as its other member.
        group = TestConversations.createGroup("Lunch", BOB);
        // Bob asks first; the page opens on his message.
        AuthService.getInstance().login(BOB, "Bob");
        // With a null callback nothing here waits for the send; the idle that follows runs
        // whatever the send left on the main looper before the sign-in switches back to Ann.
        IMEngine.getIMService(MessageBuilder.class).buildTextMessage("lunch at noon?").sendTo(group, null);
        ShadowLooper.idleMainLooper();
        AuthService.getInstance().login(ANN, "Ann");
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    private MsgContext openChat() {
        page = ChatPageOpenTest.open(group);
        // The page sets its emotion board up half a second after it shows.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The returned context is the one the tests fetch services from, so it must come from the
        // page opened above.
        return page.getPage().getMsgContext();
    }

    private List<Message> messages() {
        // Results count only if the callback runs before listPreviousMessages returns, since out
        // is returned right away; a failure is ignored and reads as an empty list, and at most 50
        // messages are listed.
        final List<Message> out = new ArrayList<>();
        group.listPreviousMessages(null, false, 50, new Callback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> result) {
                out.addAll(result);
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        return out;
    }

    /**
     * Polls for up to five seconds of real time, sleeping 20 ms and idling the main looper between
     * reads; on timeout it returns whatever is listed and leaves the shortfall to the caller's
     * size assertion. For example, awaitMessages(2) stops as soon as Bob's question and the new
     * message are both listed.
     */
    private List<Message> awaitMessages(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (messages().size() < count && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return messages();
    }

    private View root() {
        // Measuring and laying out the decor view at an exact 1080 by 1920 gives every view a
        // size, which RecyclerView needs before it binds rows; each call repeats it so views added
        // or scrolled since the last call are laid out too.
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /**
     * Depth-first, parent before children, returning the first view of the type, the given view
     * itself included, or null when the subtree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares the characters of whatever CharSequence the view holds, so styled
        // text matches as long as its characters are exactly the given text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the board from the input bar, picks the thumbs up and sends it with the board's send button. */
    private void sendThumbsUpFromTheBoard() {
        // The input bar's control is found by its shown text; if no view shows exactly "emotion",
        // findText returns null and the click throws.
        findText(root(), "emotion").performClick();
        ShadowLooper.idleMainLooper();
        EmotionFooterView board = find(root(), EmotionFooterView.class);
        assertNotNull(board);
        assertEquals(View.VISIBLE, board.getVisibility());
        EmotionGridView grid = find(board, EmotionGridView.class);
        // -1 marks not found; the loop keeps the last item whose text is THUMBS_UP, and the cast
        // requires every item's data to be an EmotionParser.TextEmotion.
        int position = -1;
        List<EmotionGridView.EmotionItem> items = board.getEmojiItems();
        for (int i = 0; i < items.size(); i++) {
            if (THUMBS_UP.equals(((EmotionParser.TextEmotion) items.get(i).data).getText())) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        // The grid's item click gets the position again as the row id, and no clicked view.
        grid.performItemClick(null, position, position);
        for (View button : buttons(board)) {
            // Tags are compared by identity, which holds for enum constants, and every view tagged
            // Send is clicked.
            if (button.getTag() == EmotionFooterView.EmotionButtonTypeEnum.Send) {
                button.performClick();
            }
        }
    }

    private static List<View> buttons(View view) {
        List<View> out = new ArrayList<>();
        // Collects every view tagged with any EmotionButtonTypeEnum value, the given view
        // included, in parent-before-children order; unlike find it walks the whole subtree
        // instead of stopping at the first match.
        if (view.getTag() instanceof EmotionFooterView.EmotionButtonTypeEnum) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private String rowText(int position) throws InterruptedException {
        // rowCount waits for the row and scrolls to it, so the holder lookup below finds it bound;
        // position is zero-based, so 1 is the row after Bob's question.
        rowCount(position);
        RecyclerView list = find(root(), RecyclerView.class);
        TextView text = list.findViewHolderForAdapterPosition(position).itemView.findViewById(com.alibaba.android.rimet.R.id.chatting_content_tv);
        return text.getText().toString();
    }

    private void rowCount(int position) throws InterruptedException {
        // The list takes the sent message in on the main thread.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        RecyclerView list = find(root(), RecyclerView.class);
        assertNotNull(list);
        // The list's adapter works out its changes on a background thread, then takes them on the main thread.
        long deadline = System.currentTimeMillis() + 5000;
        // The wait reads the adapter's count, not the stored messages; for position 1 it loops
        // while the count is 0 or 1 and stops at 2, or after five seconds of real time.
        while (list.getAdapter().getItemCount() <= position && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(list.getAdapter().getItemCount() > position);
        // Scrolling and then laying out again through root() binds the row at position, so
        // findViewHolderForAdapterPosition can return its holder.
        list.scrollToPosition(position);
        root();
    }

    /** Every text the row shows, whatever view holds it. */
    private String rowTexts(int position) throws InterruptedException {
        rowCount(position);
        RecyclerView list = find(root(), RecyclerView.class);
        StringBuilder out = new StringBuilder();
        // The reply test reads rows this way, since it checks for the emotion among all of the
        // row's texts.
        texts(list.findViewHolderForAdapterPosition(position).itemView, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Only visible TextViews add text, each followed by a newline; a ViewGroup is walked
        // whatever its own visibility, so its visible TextViews still count.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void anEmotionPickedOnTheInputBarsBoardIsSentAndListsOnThePage() throws InterruptedException {
        openChat();

        sendThumbsUpFromTheBoard();

        List<Message> sent = awaitMessages(2);
        assertEquals(2, sent.size());
        assertEquals(ANN, sent.get(1).senderId());
        assertEquals(THUMBS_UP, ((MessageContent.TextContent) sent.get(1).messageContent()).text());
        assertEquals(THUMBS_UP, rowText(1));
    }

    @Test
    public void theQuickPraiseSendsALikeAndShowsTheBigPraiseOverThePage() throws InterruptedException {
        MsgContext chat = openChat();
        ChatMsgFloatService floatService = chat.getService(ChatMsgFloatService.class);

        // The quick praise is pressed on the input panel directly, with no board opened; the float
        // view is checked before any idle, so it must already show once the click returns.
        chat.getService(ChatMsgInputService.class).getRichInputPanel().getQuickPraiseView().performClick();

        assertEquals(View.VISIBLE, floatService.getQuickPraiseView().getVisibility());
        List<Message> sent = awaitMessages(2);
        assertEquals(THUMBS_UP, ((MessageContent.TextContent) sent.get(1).messageContent()).text());
        assertEquals(THUMBS_UP, rowText(1));
        // After two more seconds of virtual time the big praise must be GONE, not merely
        // invisible.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, floatService.getQuickPraiseView().getVisibility());
    }

    @Test
    public void anEmotionAnswerToAMessageIsStoredAsItsReplyAndShows() throws InterruptedException {
        MsgContext chat = openChat();
        // Read before anything else is sent, so index 0 is Bob's question.
        final Message question = messages().get(0);

        // The reply of the message's menu: its broadcast to the page, which hands it to the input.
        Intent reply = new Intent("intent_action_show_markdown_response");
        // The extras carry the message, the sender's display name and the page's menu seed; the
        // assertion below then checks that the input took the message as its reply target.
        reply.putExtra("message", question);
        reply.putExtra("user_name", "Bob");
        reply.putExtra("intent_key_menu_seed", chat.pageParams.getMenuSeed());
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(chat.context).sendBroadcast(reply);
        ShadowLooper.idleMainLooper();
        assertEquals(question.messageId(), chat.getService(ChatMsgInputService.class).getReplyMessageId());

        sendThumbsUpFromTheBoard();

        List<Message> all = awaitMessages(2);
        assertEquals(2, all.size());
        Message answer = all.get(1);
        // Sent while a reply target is set, the emotion is stored as reply content whose source is
        // the question, not as plain text as in the first test.
        assertEquals(MessageContent.TYPE_REPLY, answer.messageContent().type());
        assertEquals(question.messageId(), ((MessageContent.ReplyMessageContent) answer.messageContent()).getSourceMessage().messageId());
        // contains rather than equals, because rowTexts joins every visible text of the row, each
        // followed by a newline.
        assertTrue(rowTexts(1).contains(THUMBS_UP));
    }
}
