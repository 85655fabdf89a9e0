package com.alibaba.android.dingtalkim.chatv2.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.EncryptMsgFromIncompatibleRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.EncryptMsgFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RecallRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.ShieldRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.SystemMsgRVViewHolder;
import com.alibaba.android.rimet.R;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Message;

import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.CombinedTextSystemMsgRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UnknownErrorMsgFromRVViewHolder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MessageContentUtils;

/** System, recalled, shielded and encrypted rows on the chat page. */
@RunWith(RobolectricTestRunner.class)
public class ChatSystemRowsTest {
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void aRecalledMessageShowsWhoRecalledItInsteadOfItsText() {
        ChatRows chat = new ChatRows();
        Message mine = chat.send(ChatRows.ANN, ChatRows.builder().buildTextMessage("oops"));
        mine.recall(null);
        chat.open();

        assertTrue(chat.holder(0) instanceof RecallRVViewHolder);
        // One's own recall, just now, also offers to edit the text again.
        String shown = chat.text(0, R.id.chatting_content_tv);
        assertTrue(shown, shown.startsWith(chat.page.getString(R.string.msg_recall, chat.page.getString(R.string.msg_recall_me))));
        assertTrue(shown, shown.contains(chat.page.getString(R.string.dt_im_chat_recall_reedit_tips)));
        assertTrue(!chat.shownTexts(0).contains("oops"));
    }

    @Test
    public void systemAndShieldedMessagesShowAsCentredNoticesWithoutAvatar() {
        ChatRows chat = new ChatRows();
        Message notice = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("Bob joined the group"));
        MessageContentUtils.setDisplayType(notice, MsgDisplayType.System);
        Message hidden = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("spam"));
        MessageContentUtils.setDisplayType(hidden, MsgDisplayType.Shield);
        chat.open();

        assertTrue(chat.holder(0) instanceof SystemMsgRVViewHolder);
        assertEquals("Bob joined the group", chat.text(0, R.id.chatting_content_tv));
        assertNull(chat.row(0).findViewById(R.id.chattting_avatar));
        assertTrue(chat.holder(1) instanceof ShieldRVViewHolder);
        assertTrue(!chat.shownTexts(1).contains("spam"));
    }

    @Test
    public void encryptedMessagesThatCannotBeReadSayWhy() {
        ChatRows chat = new ChatRows();
        Message locked = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("secret"));
        MessageContentUtils.setDisplayType(locked, MsgDisplayType.FromUnknownEncrypt);
        Message newer = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("secret too"));
        MessageContentUtils.setDisplayType(newer, MsgDisplayType.FromIncompatibleEncryptMsg);
        chat.open();

        assertTrue(chat.holder(0) instanceof EncryptMsgFromRVViewHolder);
        assertTrue(chat.holder(1) instanceof EncryptMsgFromIncompatibleRVViewHolder);
        for (int i = 0; i < 2; i++) {
            String shown = chat.text(i, R.id.chatting_content_tv);
            assertTrue(shown, shown.length() > 0 && !shown.startsWith("secret"));
        }
    }

    @Test
    public void combinedNoticesAndUnknownMessagesShowTheirText() {
        ChatRows chat = new ChatRows();
        Message combined = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("Bob and Cy joined"));
        MessageContentUtils.setDisplayType(combined, MsgDisplayType.CombinedTextSystemMarkdown);
        Message unknown = chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("future kind"));
        MessageContentUtils.setDisplayType(unknown, MsgDisplayType.FromUnknown);
        chat.open();

        assertTrue(chat.holder(0) instanceof CombinedTextSystemMsgRVViewHolder);
        assertEquals("Bob and Cy joined", chat.text(0, R.id.chatting_content_tv));
        assertTrue(chat.holder(1) instanceof UnknownErrorMsgFromRVViewHolder);
        assertEquals(chat.page.getString(R.string.message_low), chat.text(1, R.id.chatting_content_tv));
    }
}
