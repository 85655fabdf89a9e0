package com.alibaba.android.dingtalkim.chatv2.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType;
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
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MessageContentUtils;

/** Text rows on the chat page: plain, Ding, replies, rich text, and the fallback for kinds it can't show. */
@RunWith(RobolectricTestRunner.class)
public class ChatTextRowsTest {
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void anIncomingTextShowsInTheReceivedRowWithItsSendersAvatar() {
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("hi Ann"));
        chat.open();

        assertEquals(1, chat.count());
        assertTrue(chat.holder(0) instanceof UserTextFromRVViewHolder);
        assertEquals("hi Ann", chat.text(0, R.id.chatting_content_tv));
        assertNotNull(chat.row(0).findViewById(R.id.chattting_avatar));
    }

    @Test
    public void aDingTextShowsItsTextInTheDingRow() {
        ChatRows chat = new ChatRows();
        Message ding = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("meeting at ten"));
        MessageContentUtils.setDisplayType(ding, MsgDisplayType.FromDingText);
        chat.open();

        assertTrue(chat.holder(0) instanceof DingTextFromRVViewHolder);
        assertEquals("meeting at ten", chat.text(0, R.id.chatting_content_tv));
    }

    @Test
    public void aReplyShowsTheQuotedMessageAboveItsOwnText() {
        ChatRows chat = new ChatRows();
        Message question = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("lunch?"));
        chat.send(ChatRows.ANN, ChatRows.builder().buildReplyMessage(question, "yes please", null, null));
        chat.open();

        assertEquals(2, chat.count());
        assertTrue(chat.holder(1) instanceof ReplyMsgToRVViewHolder);
        assertEquals("yes please", chat.text(1, R.id.tv_reply_text));
        assertTrue(chat.shownTexts(1).toString(), chat.shownTexts(1).contains("lunch?"));
    }

    @Test
    public void aRichTextPostShowsItsText() {
        ChatRows chat = new ChatRows();
        chat.send(ChatRows.ANN, ChatRows.builder().buildRichTextMessage("weekly notes", null, null, null));
        chat.open();

        assertTrue(chat.holder(0) instanceof RichTextToRVViewHolder);
        assertEquals("weekly notes", chat.text(0, R.id.chatting_content_tv));
    }

    @Test
    public void kindsTheRowsCannotShowFallBackToTheUpgradeHint() {
        ChatRows chat = new ChatRows();
        // A sticker has no row of its own; a CRM link has a holder but no view model, so both end
        // as the unknown row.
        chat.send(ChatRows.BOB, ChatRows.builder().buildEmotionMessage());
        Message crm = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("crm"));
        MessageContentUtils.setDisplayType(crm, MsgDisplayType.FromCRMLink);
        chat.open();

        String hint = chat.page.getString(R.string.message_low);
        for (int i = 0; i < 2; i++) {
            assertTrue(chat.holder(i) instanceof UnknownErrorMsgFromRVViewHolder);
            assertEquals(hint, chat.text(i, R.id.chatting_content_tv));
        }
        assertFalse(chat.shownTexts(1).contains("crm"));
    }

    @Test
    public void quotesOfPicturesAndRichTextPostsShowInTheirReplyRows() {
        ChatRows chat = new ChatRows();
        Message picture = chat.send(ChatRows.BOB, ChatRows.builder().buildImageMessage("https://example.org/a.png",
                "https://example.org/a.png", "a.png", 1000, false));
        Message onPicture = chat.send(ChatRows.ANN, ChatRows.builder().buildReplyMessage(picture, "nice view", null, null));
        MessageContentUtils.setDisplayType(onPicture, MsgDisplayType.ToPictureReply);
        Message onLocked = chat.send(ChatRows.BOB, ChatRows.builder().buildReplyMessage(picture, "locked", null, null));
        MessageContentUtils.setDisplayType(onLocked, MsgDisplayType.FromEncryptPictureReply);
        Message rich = chat.send(ChatRows.BOB, ChatRows.builder().buildRichTextMessage("agenda", null, null, null));
        MessageContentUtils.setDisplayType(rich, MsgDisplayType.FromRichTextReplyMessage);
        chat.open();

        assertEquals(4, chat.count());
        assertTrue(chat.holder(1) instanceof PictureReplyToRVViewHolder);
        assertNotNull(chat.row(1).findViewById(R.id.chatting_content_image));
        assertTrue(chat.holder(2) instanceof EncryptPictureReplyFromRVViewHolder);
        assertTrue(chat.holder(3) instanceof RichTextReplyFromRVViewHolder);
        assertNotNull(chat.row(3).findViewById(R.id.rich_reply_translation_container));
    }
}
