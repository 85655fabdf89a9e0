/*
 * Sends text-like messages in different forms and checks the holder class, text views and
 * placement of each row on Ann's chat page. It covers plain and Ding texts, replies, rich texts, a
 * sticker that falls back to the upgrade hint, a text carrying a customer record link, picture and
 * rich text answers that quote an earlier message, and a long rich text answer that folds. The
 * nested AnswerPicture and Quote classes hand MessageImpl fixed content, so the tests can build
 * answers that quote a given message. moreBand searches a row's view tree for the drawn band of a
 * folded rich text.
 */
package com.alibaba.android.dingtalkim.chatv2.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.DingTextFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.ReplyMsgToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RichTextToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UnknownErrorMsgFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserTextFromRVViewHolder;
import com.alibaba.android.rimet.R;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Message;

import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.PictureReplyToRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.EncryptPictureReplyFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RichTextReplyFromRVViewHolder;
import android.view.View;

import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UserCRMLinkFromRVViewHolder;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.ReplyInfoHost;
import com.alibaba.wukong.im.message.MessageImpl;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Text rows on the chat page: plain, Ding, replies, rich text, and the fallback for kinds it can't show. */
@RunWith(RobolectricTestRunner.class)
public class ChatTextRowsTest {
    /**
     * Logging out after each test clears the user that ChatRows and send logged in.
     */
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void anIncomingTextShowsInTheReceivedRowWithItsSendersAvatar() {
        ChatRows chat = new ChatRows();
        // A text from Bob is received from Ann's view, so it takes the From holder, which has an
        // avatar.
        chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("hi Ann"));
        chat.open();

        // One sent message must give exactly one row.
        assertEquals(1, chat.count());
        assertTrue(chat.holder(0) instanceof UserTextFromRVViewHolder);
        assertEquals("hi Ann", chat.text(0, R.id.chatting_content_tv));
        assertNotNull(chat.row(0).findViewById(R.id.chattting_avatar));
    }

    @Test
    public void aDingTextShowsItsTextInTheDingRow() {
        ChatRows chat = new ChatRows();
        MessageImpl ding = (MessageImpl) ChatRows.builder().buildTextMessage("meeting at ten");
        // The private extension with a Ding id is all that separates this from a plain text row.
        ding.putPrivateExtension("dingId", "42");
        chat.send(ChatRows.BOB, ding);
        chat.open();

        assertTrue(chat.holder(0) instanceof DingTextFromRVViewHolder);
        assertEquals("meeting at ten", chat.text(0, R.id.chatting_content_tv));
    }

    @Test
    public void aReplyShowsTheQuotedMessageAboveItsOwnText() {
        ChatRows chat = new ChatRows();
        Message question = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("lunch?"));
        // Ann answers Bob's message, so the page has the question at position 0 and the reply at
        // position 1.
        chat.send(ChatRows.ANN, ChatRows.builder().buildReplyMessage(question, "yes please", null, null));
        chat.open();

        assertEquals(2, chat.count());
        assertTrue(chat.holder(1) instanceof ReplyMsgToRVViewHolder);
        // A reply keeps its own text in the reply text view, not in the usual content view.
        assertEquals("yes please", chat.text(1, R.id.tv_reply_text));
        // The quoted question must be shown in the same row as the reply.
        assertTrue(chat.shownTexts(1).toString(), chat.shownTexts(1).contains("lunch?"));
        // A text quote shows no voice player, and the sent bubble stays on the screen.
        assertEquals(View.GONE, chat.row(1).findViewById(R.id.voice_play_view_container).getVisibility());
        View bubble = chat.row(1).findViewById(R.id.ll_reply_content_container);
        int[] at = new int[2];
        bubble.getLocationInWindow(at);
        // The bubble's left edge is past 0 and its right edge is within 1080, so the whole bubble
        // lies on the screen; both numbers are printed if the check fails.
        assertTrue(at[0] + " " + bubble.getWidth(), at[0] > 0 && at[0] + bubble.getWidth() <= 1080);
        assertTrue(chat.onSentSide(1));
    }

    @Test
    public void aRichTextPostShowsItsText() {
        ChatRows chat = new ChatRows();
        // Ann sends the rich text, so it takes the To holder.
        chat.send(ChatRows.ANN, ChatRows.builder().buildRichTextMessage("weekly notes", null, null, null));
        chat.open();

        assertTrue(chat.holder(0) instanceof RichTextToRVViewHolder);
        assertEquals("weekly notes", chat.text(0, R.id.chatting_content_tv));
    }

    @Test
    public void kindsTheRowsCannotShowFallBackToTheUpgradeHint() {
        ChatRows chat = new ChatRows();
        // A sticker has no row of its own, so it ends as the unknown row.
        chat.send(ChatRows.BOB, ChatRows.builder().buildEmotionMessage());
        // The page opens after the send, so the sticker is already in the list when it is built.
        chat.open();

        assertTrue(chat.holder(0) instanceof UnknownErrorMsgFromRVViewHolder);
        // The fallback row shows the upgrade hint string, not the sticker.
        assertEquals(chat.page.getString(R.string.message_low), chat.text(0, R.id.chatting_content_tv));
    }

    @Test
    public void aTextWithACustomerRecordLinkShowsTheLinkInItsRow() {
        ChatRows chat = new ChatRows();
        Map<String, String> crm = new HashMap<>();
        // The link extension is a JSON object with a title, a text and a url; the test looks only
        // for the title.
        crm.put("crm_link", "{\"title\":\"Acme Ltd\",\"text\":\"customer since 2020\",\"url\":\"https://example.org/c/1\"}");
        // The forward builder wraps a plain text and attaches the link extension to it, which is
        // what selects the link row.
        chat.send(ChatRows.BOB, ChatRows.builder().buildForwardMessage(ChatRows.builder().buildTextMessage("our customer"), crm));
        chat.open();

        assertTrue(chat.holder(0) instanceof UserCRMLinkFromRVViewHolder);
        // The link's title must appear among the row's texts.
        assertTrue(chat.shownTexts(0).toString(), chat.shownTexts(0).contains("Acme Ltd"));
    }

    @Test
    public void picturesAndRichTextsSentInAnswerShowTheQuote() {
        ChatRows chat = new ChatRows();
        Message question = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("view from the top?"));
        // Ann sends the picture answer, so at position 1 it is the only answer on the sent side.
        chat.send(ChatRows.ANN, new MessageImpl(new AnswerPicture(new Quote(question))));
        // The locked picture from the media tests carries a quote of the same question and is sent
        // by Bob.
        ChatMediaRowsTest.LockedPicture locked = new ChatMediaRowsTest.LockedPicture();
        locked.replyInfo = new Quote(question);
        chat.send(ChatRows.BOB, new MessageImpl(locked));
        // Bob's rich text quotes the question too; its title matches the reply text that Quote
        // always gives.
        chat.send(ChatRows.BOB, ChatRows.builder().buildRichTextMessage("agenda", null, new Quote(question), null));
        chat.open();
        // An extra looper run and layout let the picture and quote rows finish binding before they
        // are inspected.
        ShadowLooper.idleMainLooper();
        chat.layout();

        // Four rows: the question followed by its three answers.
        assertEquals(4, chat.count());
        assertTrue(chat.holder(1) instanceof PictureReplyToRVViewHolder);
        assertNotNull(chat.row(1).findViewById(R.id.chatting_content_image));
        assertTrue(chat.holder(2) instanceof EncryptPictureReplyFromRVViewHolder);
        assertTrue(chat.holder(3) instanceof RichTextReplyFromRVViewHolder);
        assertNotNull(chat.row(3).findViewById(R.id.rich_reply_translation_container));
        // The loop starts at 1 to skip the question and checks each answer for the quoted text.
        for (int i = 1; i < 4; i++) {
            assertTrue(i + " " + chat.shownTexts(i), chat.shownTexts(i).toString().contains("view from the top?"));
            // Each sits on its sender's side, with no voice player for a text quote.
            assertEquals("side " + i, i == 1, chat.onSentSide(i));
            // A text quote leaves the voice player hidden in each answer row.
            assertEquals(View.GONE, chat.row(i).findViewById(R.id.voice_play_view_container).getVisibility());
        }
    }

    @Test
    public void aLongRichTextAnswerFoldsBehindMoreUntilTapped() {
        ChatRows chat = new ChatRows();
        // Ann asks, so Bob's long answer below is a received rich text reply.
        Message question = chat.send(ChatRows.ANN, ChatRows.builder().buildTextMessage("minutes?"));
        // The escape in the Java string gives a backslash and an n, which the JSON payload reads
        // as a newline, so the text has 40 lines: point 1 up to point 40.
        StringBuilder minutes = new StringBuilder("point 1");
        for (int i = 2; i <= 40; i++) {
            minutes.append("\\npoint ").append(i);
        }
        // The payload has a single text element holding all 40 lines.
        String payload = "{\"elements\":[{\"type\":\"text\",\"text\":\"" + minutes + "\"}]}";
        chat.send(ChatRows.BOB, ChatRows.builder().buildRichTextMessage("minutes", payload, new Quote(question), null));
        chat.open();
        ShadowLooper.idleMainLooper();
        chat.layout();

        // The long answer is Bob's, so it takes the received rich text reply holder.
        assertTrue(chat.holder(1) instanceof RichTextReplyFromRVViewHolder);
        // The band must be drawn while the text is folded, not merely present in the tree.
        View more = moreBand(chat.row(1));
        assertTrue(ChatRows.drawn(more));
        // A tap on the band lands on the "more" area that holds it.
        ((View) more.getParent()).performClick();
        // A layout after the tap applies the unfolding before the band is looked for again.
        chat.layout();
        // Once unfolded, no drawn band remains, so the search returns null.
        assertNull(moreBand(chat.row(1)));
    }

    /** The band over the end of a folded rich text that a tap unfolds; null when none is drawn. */
    private static View moreBand(View view) {
        // Only a band that is also drawn counts, so a hidden or off-screen band is treated as
        // absent.
        if (view.getId() == R.id.rich_text_more_top_bg && ChatRows.drawn(view)) {
            return view;
        }
        // The search goes depth first and returns the first drawn band it meets.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = moreBand(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A picture sent in answer to a message, as the IM server delivers it. */
    static final class AnswerPicture implements MessageContent.ImageContent, ReplyInfoHost {
        /**
         * The quote this picture answers, returned as-is to whoever asks for the reply info.
         */
        private final MessageContent.ReplyMessageContent replyInfo;

        AnswerPicture(MessageContent.ReplyMessageContent replyInfo) {
            this.replyInfo = replyInfo;
        }

        @Override
        public MessageContent.ReplyMessageContent getReplyInfo() {
            return replyInfo;
        }

        /**
         * The displayed size and the picture size are both a fixed 200 by 100.
         */
        @Override
        public int getWidth() {
            return 200;
        }

        @Override
        public int getHeight() {
            return 100;
        }

        @Override
        public int getPicWidth() {
            return 200;
        }

        @Override
        public int getPicHeight() {
            return 100;
        }

        @Override
        public int getOrientation() {
            // An orientation of 0 keeps the picture as its width and height say.
            return 0;
        }

        @Override
        public Map<String, String> getExtension() {
            // A new empty map on each call, so the picture carries no extension.
            return new HashMap<>();
        }

        @Override
        public String url() {
            return "https://example.org/top.png";
        }

        @Override
        public long size() {
            // A fixed size of 1000 for the picture.
            return 1000;
        }

        @Override
        public String getAuthCode() {
            // No auth code goes with the picture's url.
            return null;
        }

        @Override
        public int type() {
            // Reports itself as an image, which together with the reply info makes the picture
            // answer row.
            return TYPE_IMAGE;
        }
    }

    /** What a rich text reply answers, as the IM server delivers it. */
    static final class Quote implements MessageContent.RichTextMessageContent.ReplyInfo {
        /**
         * The message being answered; Quote also stands in where a reply message content is
         * expected, as for AnswerPicture.
         */
        private final Message source;

        Quote(Message source) {
            this.source = source;
        }

        @Override
        public Message getSourceMessage() {
            return source;
        }

        @Override
        public String getSourceNick() {
            // The quoted nick is always Ann, whoever sent the source message.
            return "Ann";
        }

        @Override
        public String getReplyText() {
            // The reply text is always the word agenda, the same as the rich text title used in
            // the tests.
            return "agenda";
        }

        @Override
        public int type() {
            // Every Quote reports the rich text reply type, even when it is given to a picture.
            return TYPE_RICH_TEXT_REPLY;
        }
    }
}
