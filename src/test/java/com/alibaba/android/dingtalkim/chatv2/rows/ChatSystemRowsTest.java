/*
 * Checks how the chat page draws messages that are not plain chat: recalled, system-created,
 * shielded, encrypted, and runs of notices or repeated texts. Each test sends messages as Bob or
 * Ann through ChatRows, opens the page as Ann, and then checks the holder class at each adapter
 * position and the text in the row's content view. The encrypted and notice helpers turn a built
 * text message into an encrypted message or a system notice. Merged runs are checked by the
 * adapter's item count, which is lower than the number of messages sent.
 */
package com.alibaba.android.dingtalkim.chatv2.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.EncryptMsgFromIncompatibleRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.EncryptMsgFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.RecallRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.ShieldRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.SystemMsgRVViewHolder;
import com.alibaba.android.rimet.R;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.message.MessageImpl;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.EncryptMsgFromRVViewHolderV2;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.EncryptMsgToRVViewHolderV2;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.CombinedTextSystemMsgRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.UnknownErrorMsgFromRVViewHolder;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.CombinedTextGridRVViewHolder;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import org.robolectric.shadows.ShadowLooper;
import unnamed.ServiceLocator;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** System, recalled, shielded and encrypted rows on the chat page. */
@RunWith(RobolectricTestRunner.class)
public class ChatSystemRowsTest {
    /**
     * Each ChatRows and send logs someone in, so the test logs out to leave the next test signed
     * out.
     */
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void aRecalledMessageShowsWhoRecalledItInsteadOfItsText() {
        ChatRows chat = new ChatRows();
        // Ann recalls her own message with no callback, before the page exists.
        Message mine = chat.send(ChatRows.ANN, ChatRows.builder().buildTextMessage("oops"));
        mine.recall(null);
        // The page opens after the recall, so the row is built from the recalled message.
        chat.open();

        assertTrue(chat.holder(0) instanceof RecallRVViewHolder);
        // One's own recall, just now, also offers to edit the text again.
        String shown = chat.text(0, R.id.chatting_content_tv);
        // The text is the recall line filled with the self name, with the re-edit tip after it,
        // hence a prefix check and a separate contains check.
        assertTrue(shown, shown.startsWith(chat.page.getString(R.string.msg_recall, chat.page.getString(R.string.msg_recall_me))));
        assertTrue(shown, shown.contains(chat.page.getString(R.string.dt_im_chat_recall_reedit_tips)));
        // The recalled text itself must not appear anywhere in the row.
        assertTrue(!chat.shownTexts(0).contains("oops"));
    }

    @Test
    public void systemAndShieldedMessagesShowAsCentredNoticesWithoutAvatar() {
        ChatRows chat = new ChatRows();
        MessageImpl notice = (MessageImpl) ChatRows.builder().buildTextMessage("Bob joined the group");
        // Marking the creator as system is what turns an ordinary text into a notice row.
        notice.setCreatorType(Message.CreatorType.SYSTEM);
        chat.send(ChatRows.BOB, notice);
        MessageImpl hidden = (MessageImpl) ChatRows.builder().buildTextMessage("spam");
        // A shield status of 1 is what this test expects to yield the shielded row.
        hidden.setShieldStatus(1);
        chat.send(ChatRows.BOB, hidden);
        chat.open();

        assertTrue(chat.holder(0) instanceof SystemMsgRVViewHolder);
        assertEquals("Bob joined the group", chat.text(0, R.id.chatting_content_tv));
        // Notices are centred and have no avatar view at all, so the lookup returns null.
        assertNull(chat.row(0).findViewById(R.id.chattting_avatar));
        assertTrue(chat.holder(1) instanceof ShieldRVViewHolder);
        // The shielded row must not reveal the hidden text.
        assertTrue(!chat.shownTexts(1).contains("spam"));
    }

    @Test
    public void encryptedMessagesThatCannotBeReadSayWhy() {
        ChatRows chat = new ChatRows();
        // A plain encrypted message from Bob, with no version extension, takes the ordinary
        // encrypted From row.
        chat.send(ChatRows.BOB, encrypted("secret"));
        // Encrypted by a newer version of the app.
        MessageImpl newer = (MessageImpl) ChatRows.builder().buildForwardMessage(encrypted("secret too"),
                java.util.Collections.singletonMap("encrypt_version", "2"));
        // The message type is set to encrypted again after the forward build, and the version
        // extension then selects the incompatible row.
        newer.setMessageType(Message.MessageType.ENCRYPT);
        chat.send(ChatRows.BOB, newer);
        chat.open();

        assertTrue(chat.holder(0) instanceof EncryptMsgFromRVViewHolder);
        assertTrue(chat.holder(1) instanceof EncryptMsgFromIncompatibleRVViewHolder);
        for (int i = 0; i < 2; i++) {
            String shown = chat.text(i, R.id.chatting_content_tv);
            // Each row must say something, and not the plaintext; the prefix check rules out both
            // secret texts.
            assertTrue(shown, shown.length() > 0 && !shown.startsWith("secret"));
        }
    }

    @Test
    public void encryptedMessagesOfAnEncryptingGroupShowTheOrganisationKeysRows() {
        ChatRows chat = new ChatRows();
        // The group's extension turns encryption on and names an organisation before any message
        // is sent, so both encrypted rows take the V2 holders.
        java.util.Map<String, String> extension = new java.util.HashMap<>();
        extension.put("encrypt", "1");
        extension.put("org_id", "5001");
        ((ConversationImpl) chat.group).pushExtension(extension);
        chat.send(ChatRows.BOB, encrypted("secret"));
        // Ann's encrypted message takes the To V2 holder, while Bob's above takes the From one.
        chat.send(ChatRows.ANN, encrypted("secret too"));
        chat.open();

        assertTrue(chat.holder(0) instanceof EncryptMsgFromRVViewHolderV2);
        assertTrue(chat.holder(1) instanceof EncryptMsgToRVViewHolderV2);
        for (int i = 0; i < 2; i++) {
            // Both rows show the same notice that the crypto function is not open, whoever sent
            // them.
            assertEquals(chat.page.getString(R.string.dt_no_open_crypto_function), chat.text(i, R.id.chatting_content_tv));
        }
    }

    /**
     * Builds a text message and sets its type to encrypted; the text stays in the content for the
     * checks that it is never shown.
     */
    private static Message encrypted(String text) {
        MessageImpl message = (MessageImpl) ChatRows.builder().buildTextMessage(text);
        message.setMessageType(Message.MessageType.ENCRYPT);
        return message;
    }

    /**
     * Builds a text message with a system creator, so it shows as a notice row.
     */
    private static Message notice(String text) {
        MessageImpl message = (MessageImpl) ChatRows.builder().buildTextMessage(text);
        message.setCreatorType(Message.CreatorType.SYSTEM);
        return message;
    }

    @Test
    public void runsOfNoticesAndRepeatedTextsShowAsOneRowAndUnknownKindsAsTheUpgradeHint() {
        ChatRows chat = new ChatRows();
        ((ContactServer) ServiceLocator.get(ContactIService.class)).addUser(ChatRows.BOB, "Bob", "13800000002");
        // Bob is added as a contact just above so the grid has a name to show; then two notices in
        // a row follow.
        chat.send(ChatRows.BOB, notice("Bob joined"));
        chat.send(ChatRows.BOB, notice("Cy joined"));
        // The same text from Bob and then from Ann forms a run of repeats that the list shows as
        // one grid row.
        chat.send(ChatRows.BOB, ChatRows.builder().buildTextMessage("+1"));
        chat.send(ChatRows.ANN, ChatRows.builder().buildTextMessage("+1"));
        // A content whose type no row handles; the test expects it to end in the upgrade-hint row.
        chat.send(ChatRows.BOB, new MessageImpl(() -> 999));
        chat.open();
        // An extra looper run and layout let work posted after the page opens finish before the
        // rows are counted.
        ShadowLooper.idleMainLooper();
        chat.layout();

        // Five messages make three rows: the two notices merge into one, the two repeats into one,
        // and the unknown kind takes one.
        assertEquals(3, chat.count());
        assertTrue(chat.holder(0) instanceof CombinedTextSystemMsgRVViewHolder);
        // The merged notice row joins the notice texts with a newline, in the order they were
        // sent.
        assertEquals("Bob joined\nCy joined", chat.text(0, R.id.chatting_content_tv));
        // The grid names the senders of the repeats.
        assertTrue(chat.holder(1) instanceof CombinedTextGridRVViewHolder);
        assertTrue(chat.shownTexts(1).toString(), chat.shownTexts(1).contains("Bob"));
        assertTrue(chat.holder(2) instanceof UnknownErrorMsgFromRVViewHolder);
        // The unknown kind shows the upgrade hint string in place of any content.
        assertEquals(chat.page.getString(R.string.message_low), chat.text(2, R.id.chatting_content_tv));
    }
}
