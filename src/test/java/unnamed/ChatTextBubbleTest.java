/*
 * Sends text messages in a one-to-one chat between two fixed ids through the IM engine. It checks
 * how MessageContentUtils, MessageUtils and ChatBubbleHelper present them. Who counts as the
 * sender depends on the current AuthService login. Each test logs in through chatWithBob and
 * switches to BOB where it needs the other side, and signOut logs out after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.adapters.ChatBubbleHelper;
import com.alibaba.android.dingtalkim.base.model.MsgDisplayType;
import com.alibaba.android.dingtalkim.linkcard.model.MixTextLinkCardObject;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A text message from the IM stand-in: how it is shown and the send state under its bubble. */
@RunWith(RobolectricTestRunner.class)
public class ChatTextBubbleTest {
    private static final long ALICE = 2001;
    private static final long BOB = 2002;

    /**
     * A callback that keeps every success value and ignores failures. values is read right after
     * each call, so only answers delivered during the call are seen.
     */
    private static final class Result<T> implements Callback<T> {
        final List<T> values = new ArrayList<>();

        @Override
        public void onSuccess(T result) {
            values.add(result);
        }

        @Override
        public void onException(String code, String reason) {
        }
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    private static Message send(Conversation conversation, String text) {
        Message message = IMEngine.getIMService(MessageBuilder.class).buildTextMessage(text);
        // The send result is not checked; the caller gets the message object itself.
        message.sendTo(conversation, new Result<>());
        return message;
    }

    /**
     * Logs in as ALICE so she creates the single chat with BOB. get(0) throws if creation
     * delivered nothing.
     */
    private static Conversation chatWithBob() {
        AuthService.getInstance().login(ALICE, "alice");
        Result<Conversation> created = new Result<>();
        IMEngine.getIMService(ConversationService.class)
                .createConversation(created, "", "", null, Conversation.TYPE_SINGLE, BOB);
        return created.values.get(0);
    }

    @Test
    public void textIsShownOutgoingToItsSenderAndIncomingToTheOtherMember() {
        Conversation conversation = chatWithBob();
        Message mine = send(conversation, "hello");
        assertSame(MsgDisplayType.ToText, MessageContentUtils.getDisplayType(mine));
        assertTrue(MessageContentUtils.getDisplayType(mine).isTo());

        AuthService.getInstance().login(BOB, "bob");
        Message reply = send(conversation, "hi");
        // With BOB logged in, ALICE's message now shows as FromText, so the type is worked out for
        // the current viewer on each call, not stored.
        assertSame(MsgDisplayType.FromText, MessageContentUtils.getDisplayType(mine));
        assertSame(MsgDisplayType.ToText, MessageContentUtils.getDisplayType(reply));
        assertTrue(MsgDisplayType.ToText.typeValue() != MsgDisplayType.FromText.typeValue());
    }

    @Test
    public void recalledTextIsShownAsRecalled() {
        Conversation conversation = chatWithBob();
        Message mine = send(conversation, "oops");
        // Once recalled, the message shows as ReCall instead of its text type.
        mine.recall(new Result<>());
        assertSame(MsgDisplayType.ReCall, MessageContentUtils.getDisplayType(mine));
    }

    @Test
    public void eachWebLinkOfATextGetsAPreviewCardThatCanBeFolded() {
        Conversation conversation = chatWithBob();
        Message plain = send(conversation, "no links here");
        // Both the https and the http link are found, in the order they appear in the text.
        Message two = send(conversation, "see https://example.org/a and http://example.com/b");
        assertFalse(MessageUtils.hasLinkCard(plain));
        List<MixTextLinkCardObject> cards = MessageUtils.getLinkCards(two, false);
        assertEquals(2, cards.size());
        assertEquals("https://example.org/a", cards.get(0).sourceLink);
        // The second card's title is the link's host.
        assertEquals("example.com", cards.get(1).title);
        // Passing true cuts the list to one card.
        assertEquals(1, MessageUtils.getLinkCards(two, true).size());
        assertFalse(MessageUtils.isInlineLinkCard(two));

        assertFalse(MessageUtils.isLinkCardFolded(two));
        // The folded flag is kept per message and starts false.
        MessageUtils.setLinkCardFolded(two, true);
        assertTrue(MessageUtils.isLinkCardFolded(two));
    }

    @Test
    public void sendStateTellsUnreadFromReadInASingleChat() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The row gets the two ids ChatBubbleHelper uses for the status text and the progress bar.
        FrameLayout row = new FrameLayout(activity);
        TextView status = new TextView(activity);
        status.setId(R.id.chatting_send_status);
        ProgressBar progress = new ProgressBar(activity);
        progress.setId(R.id.chatting_send_progress);
        row.addView(status);
        row.addView(progress);
        ChatBubbleHelper helper = ChatBubbleHelper.create(row, null);

        Conversation conversation = chatWithBob();
        Message mine = send(conversation, "hello");
        helper.bind(activity, mine, true);
        // Right after sending, BOB has not read the message, so the status reads unread and the
        // progress bar is hidden.
        assertEquals(activity.getString(R.string.chat_msg_unread), status.getText().toString());
        assertEquals(View.GONE, progress.getVisibility());

        AuthService.getInstance().login(BOB, "bob");
        // BOB clearing his unread count in the chat makes the same bind call report read.
        conversation.resetUnreadCount();
        helper.bind(activity, mine, true);
        assertEquals(activity.getString(R.string.chat_msg_read), status.getText().toString());
    }
}
