/*
 * Checks the IM conversation service under Robolectric with two users signed in one after the
 * other. In a single chat, a text message is sent, listed, and counted unread only for the other
 * member until that member resets it. A user outside a group gets null for it and is refused when
 * posting. Result collects callback answers, and each is read right after its call, so the service
 * answers before returning.
 */
package com.alibaba.wukong.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConversationStoreTest {
    private static final long ALICE = 1001;
    private static final long BOB = 1002;

    /** Records what a callback was answered with. */
    private static final class Result<T> implements Callback<T> {
        final List<T> values = new ArrayList<>();
        String error;

        @Override
        public void onSuccess(T result) {
            values.add(result);
        }

        @Override
        public void onException(String code, String reason) {
            error = code;
        }
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void sentMessageIsListedAndUnreadForTheOtherMemberOnly() {
        AuthService.getInstance().login(ALICE, "alice");
        ConversationService service = IMEngine.getIMService(ConversationService.class);
        Result<Conversation> created = new Result<>();
        service.createConversation(created, "", "", null, Conversation.TYPE_SINGLE, BOB);
        Conversation conversation = created.values.get(0);
        Message message = IMEngine.getIMService(MessageBuilder.class).buildTextMessage("hello");
        Result<Message> sent = new Result<>();
        message.sendTo(conversation, sent);
        // The message is already SENT when read from the callback right after sendTo.
        assertEquals(Message.MessageStatus.SENT, sent.values.get(0).status());

        Result<List<Message>> listed = new Result<>();
        conversation.listPreviousMessages(null, false, 20, listed);
        assertEquals(1, listed.values.get(0).size());
        assertEquals("hello", ((MessageContent.TextContent) listed.values.get(0).get(0).messageContent()).text());
        // The sender has no unread message, while the message counts one member who has not read
        // it, the other member.
        assertEquals(0, conversation.unreadMessageCount());
        assertEquals(1, message.unReadCount());

        // Logging in as the other member, with no logout in between, changes the user the same
        // service answers for.
        AuthService.getInstance().login(BOB, "bob");
        Result<Conversation> found = new Result<>();
        service.getConversation(found, conversation.conversationId());
        // The lookup returns the very same object, so the unread counts below depend on who is
        // signed in now.
        assertSame(conversation, found.values.get(0));
        assertEquals(1, conversation.unreadMessageCount());
        assertFalse(message.iHaveRead());
        // Resetting the conversation's unread count also marks the message read, taking its unread
        // count from 1 to 0.
        conversation.resetUnreadCount();
        assertEquals(0, conversation.unreadMessageCount());
        assertEquals(0, message.unReadCount());
    }

    @Test
    public void outsidersNeitherSeeNorPostToAConversation() {
        AuthService.getInstance().login(ALICE, "alice");
        ConversationService service = IMEngine.getIMService(ConversationService.class);
        Result<Conversation> created = new Result<>();
        service.createConversation(created, "team", "", null, Conversation.TYPE_GROUP, BOB);
        Conversation group = created.values.get(0);

        AuthService.getInstance().login(3003, "carol");
        Result<Conversation> found = new Result<>();
        service.getConversation(found, group.conversationId());
        // An outsider's lookup is no error: it succeeds with a null conversation.
        assertNull(found.error);
        assertNull(found.values.get(0));
        Result<Message> sent = new Result<>();
        IMEngine.getIMService(MessageBuilder.class).buildTextMessage("hi").sendTo(group, sent);
        // Posting is refused with code 403, and no success value is given.
        assertEquals("403", sent.error);
        assertTrue(sent.values.isEmpty());
    }
}
