/*
 * Robolectric tests for the MailNavigator calls that join chats and mail: composing a mail from
 * chat messages, opening a mail card, and forwarding a mail into a chat. Asynchronous calls report
 * to an Answer listener, and waitFor runs the main looper until that listener has heard something.
 * Set-up order matters: the last AuthService login in a test sets the current user, each
 * AccountApi login adds a mail account, and MailServer calls place mails directly on the test
 * server.
 */
package com.alibaba.alimei.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.alimei.mail.activity.MailComposeActivity;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.server.MailServer;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.models.dos.mail.MailDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.rimet.R;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.MailNavigator;

@RunWith(RobolectricTestRunner.class)
public class MailFromConversationTest {

    private static final String BEA = "bea@corp.test";
    private static final String AL = "al@corp.test";

    /** The last answer of a call. */
    private static final class Answer<T> implements ApiEventListener<T> {
        /**
         * Every onDataReceived call adds one entry, so a test can check that exactly one success
         * arrived (size 1) or none did (size 0).
         */
        final List<Object> values = new ArrayList<>();
        /**
         * Only the most recent exception is kept, because a later onException overwrites both code
         * and reason.
         */
        String code;
        String reason;

        @Override
        public void onDataReceived(T data) {
            values.add(data);
        }

        @Override
        public void onException(String code, String reason) {
            this.code = code;
            this.reason = reason;
        }

        @Override
        public void onProgress(Object data, int progress) {
        }

        /**
         * A progress call does not count as an answer. Only data or an exception code stops
         * waitFor.
         */
        boolean answered() {
            return !values.isEmpty() || code != null;
        }
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    private static void waitFor(Answer<?> answer) throws InterruptedException {
        // Waits at most 200 rounds of 10 ms, about two seconds. Each round also idles the main
        // looper so that callbacks posted there are delivered. On timeout it returns quietly and
        // leaves the test's assertions to fail.
        for (int i = 0; i < 200 && !answer.answered(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void mailingChatMessagesOpensTheComposePageForTheMembersWithTheTexts() {
        AuthService.getInstance().login(4002, "Al");
        AccountApi.get().login(AL, "Al");
        // User 4001 logs in last, so that account is current and user 4002 is the other member of
        // the chat.
        AuthService.getInstance().login(4001, "Bea");
        AccountApi.get().login(BEA, "Bea");
        // A single chat with user 4002 and an empty title. It is passed to the navigator so the
        // compose page can be addressed to that member.
        Conversation conversation = TestConversations.create(Conversation.TYPE_SINGLE, "", 4002L);
        Message message = IMEngine.getIMService(MessageBuilder.class).buildTextMessage("see you at ten");
        message.sendTo(conversation, null);
        DingtalkBaseActivity host = Robolectric.buildActivity(DingtalkBaseActivity.class).setup().get();

        MailNavigator.navToConversation(host, conversation, Collections.singletonList(message));
        shadowOf(Looper.getMainLooper()).idle();

        // The shadow records the intent without starting anything, so the test builds the compose
        // activity from that intent itself. It then checks that the To field holds AL's address
        // and the body holds the message text.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        MailComposeActivity compose = Robolectric.buildActivity(MailComposeActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AL, ((EditText) compose.findViewById(R.id.et_mail_compose_to)).getText().toString());
        assertEquals("see you at ten", ((EditText) compose.findViewById(R.id.et_mail_compose_body)).getText().toString());
    }

    @Test
    public void aMailCardWithNoAccountNamedIsOpenedUnderTheAccountThatHoldsIt() throws InterruptedException {
        AuthService.getInstance().login(4001, "Bea");
        AccountApi.get().login(BEA, "Bea");
        // Sending to itself puts a real mail on the server. Only its server id is copied into the
        // card below, so the navigator has to find the owning account without being told.
        MailServer.Mail sent = MailServer.get().send(BEA, Collections.singletonList(new MailServer.Address("Bea", BEA)),
                null, null, "Minutes", "<p>minutes</p>", "minutes", null, null);
        MailDo mailDo = new MailDo();
        mailDo.mailId = sent.serverId;
        DingtalkBaseActivity host = Robolectric.buildActivity(DingtalkBaseActivity.class).setup().get();
        Answer<Void> answer = new Answer<>();

        MailNavigator.queryMailDetail(host, mailDo, null, null, 0, answer);
        waitFor(answer);

        // Exactly one data callback means the card was opened. The Void payload itself is not
        // checked.
        assertEquals(1, answer.values.size());
    }

    @Test
    public void aMailCardWithoutAnyMailAccountIsRefused() throws InterruptedException {
        // Only the auth login happens here, with no AccountApi login, so the user has no mail
        // account at all.
        AuthService.getInstance().login(4003, "Cy");
        MailDo mailDo = new MailDo();
        mailDo.mailId = "1";
        DingtalkBaseActivity host = Robolectric.buildActivity(DingtalkBaseActivity.class).setup().get();
        Answer<Void> answer = new Answer<>();

        MailNavigator.queryMailDetail(host, mailDo, null, null, 0, answer);
        waitFor(answer);

        // The refusal must come through onException with this code and the app's no-account
        // message as its reason.
        assertEquals("2017", answer.code);
        assertEquals(host.getString(R.string.dt_cmail_no_account_error), answer.reason);
    }

    @Test
    public void aMailSentIntoAChatWithSomeoneOutsideItIsForwardedAndPostedThere() throws InterruptedException {
        // Bea's account comes first, so it is the current one
        AuthService.getInstance().login(4001, "Bea");
        AccountApi.get().login(BEA, "Bea");
        AuthService.getInstance().login(4002, "Al");
        AccountApi.get().login(AL, "Al");
        // Logging 4001 in again after 4002 makes it the current user, while both mail accounts
        // stay registered.
        AuthService.getInstance().login(4001, "Bea");
        // A third mailbox that exists only on the server sends the mail, so BEA's inbox has an
        // incoming mail to forward; the first mail in that inbox is taken.
        MailServer.get().login("cy@corp.test", "Cy");
        MailServer.get().send("cy@corp.test", Collections.singletonList(new MailServer.Address("Bea", BEA)),
                null, null, "Budget", "<p>numbers</p>", "numbers", null, null);
        MailServer.Mail received = MailServer.get().mails(BEA, MailServer.get().folderOfType(BEA, MailServer.FOLDER_INBOX).serverId).get(0);
        Conversation conversation = TestConversations.create(Conversation.TYPE_SINGLE, "", 4002L);
        // The chat starts empty, so any message found in it later can only have come from the
        // forward.
        assertNull(conversation.latestMessage());
        DingtalkBaseActivity host = Robolectric.buildActivity(DingtalkBaseActivity.class).setup().get();
        Answer<Void> answer = new Answer<>();

        // with the server's forward into chats switched off, the mail goes by mail to the member
        GaeaConfigInterface.getInstance().setBooleanConfig("mail", "forward_mail_to_im_conv_enabled_android", false, null);
        // The finally block resets the flag to null so the false value cannot leak into later
        // tests, even if the call throws.
        try {
            MailNavigator.checkAndSendMailAndChat(host, BEA, received.serverId, conversation, false, answer);
            waitFor(answer);
        } finally {
            GaeaConfigInterface.getInstance().setStringConfig("mail", "forward_mail_to_im_conv_enabled_android", null, null);
        }

        // Putting the code and reason in the assertion message shows why the call failed when no
        // data arrived.
        assertEquals(answer.code + " " + answer.reason, 1, answer.values.size());
        assertEquals("Budget", MailServer.get().mails(AL, MailServer.get().folderOfType(AL, MailServer.FOLDER_INBOX).serverId).get(0).subject);
        assertNotNull("the mail is posted into the chat", conversation.latestMessage());
        // The text posted in the chat must be exactly the mail's subject.
        assertEquals("Budget", ((MessageContent.TextContent) conversation.latestMessage().messageContent()).text());
    }

    @Test
    public void aMailForwardedIntoAChatThatIsGoneIsAFailure() throws InterruptedException {
        AuthService.getInstance().login(4001, "Bea");
        AccountApi.get().login(BEA, "Bea");
        MailServer.Mail sent = MailServer.get().send(BEA, Collections.singletonList(new MailServer.Address("Bea", BEA)),
                null, null, "Agenda", "<p>agenda</p>", "agenda", null, null);
        Conversation conversation = TestConversations.createGroup("Crew", 4002L);
        // The group is removed before forwarding, so the target chat no longer exists when the
        // navigator tries to post into it.
        conversation.remove();
        DingtalkBaseActivity host = Robolectric.buildActivity(DingtalkBaseActivity.class).setup().get();
        Answer<Void> answer = new Answer<>();

        MailNavigator.checkAndSendMailAndChat(host, BEA, sent.serverId, conversation, false, answer);
        waitFor(answer);

        // The failure must come only through onException: no data callback, and the code 404.
        assertEquals(0, answer.values.size());
        assertEquals("404", answer.code);
    }
}
