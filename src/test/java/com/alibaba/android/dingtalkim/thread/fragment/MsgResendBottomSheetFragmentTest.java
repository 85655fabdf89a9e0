/*
 * Checks that clicking the resend item of the resend sheet sends a message again after it failed.
 * ALICE creates a group with BOB. CAROL, who is not in it, sends a text message that ends up
 * OFFLINE. CAROL is then added to the group and the sheet is shown for that message. The test
 * expects the same Message object to become SENT and to be the only message the group lists. The
 * await helper turns each callback call into a return value.
 */
package com.alibaba.android.dingtalkim.thread.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The resend sheet of a message that failed to send: resend it, or delete it. */
@RunWith(RobolectricTestRunner.class)
public class MsgResendBottomSheetFragmentTest {
    /**
     * User ids passed to login and to group creation: ALICE creates the group with BOB as the
     * other member, and CAROL sends the message.
     */
    private static final long ALICE = 6001;
    private static final long BOB = 6002;
    private static final long CAROL = 6003;

    /**
     * Hands call a callback that records each onSuccess result, then returns the first one. It
     * returns null when only onException was called or when no answer came before call returned.
     * It does not wait, so a value comes back only when the service answers before returning.
     */
    private static <T> T await(java.util.function.Consumer<Callback<T>> call) {
        List<T> out = new ArrayList<>();
        call.accept(new Callback<T>() {
            @Override
            public void onSuccess(T result) {
                out.add(result);
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        // A failure and an answer that arrives late both come back as null. The caller then fails
        // at its next use of the value, not here.
        return out.isEmpty() ? null : out.get(0);
    }

    /**
     * Login state lives in the AuthService instance, so logging out after each test keeps a
     * signed-in user from carrying into the next test.
     */
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void resendSendsTheFailedMessageToItsConversation() {
        AuthService.getInstance().login(ALICE, "alice");
        // Created while ALICE is signed in, with BOB as the given member.
        Conversation group = await(cb -> IMEngine.getIMService(ConversationService.class)
                .createConversation(cb, "team", "", null, Conversation.TYPE_GROUP, BOB));

        // Carol is not in the group yet, so her message fails and waits to be sent again.
        AuthService.getInstance().login(CAROL, "carol");
        Message failed = IMEngine.getIMService(MessageBuilder.class).buildTextMessage("hi all");
        failed.sendTo(group, null);
        // OFFLINE is the state the sheet is opened for: the message exists locally but has not
        // reached the group.
        assertEquals(Message.MessageStatus.OFFLINE, failed.status());
        ((ConversationImpl) group).addMember(CAROL);

        // A real FragmentActivity is needed because the sheet is added through its support
        // FragmentManager.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MsgResendBottomSheetFragment.Companion.show(host, failed);
        // show commits a fragment transaction that runs on the main looper. Idling here makes the
        // sheet findable by its tag on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        MsgResendBottomSheetFragment sheet = (MsgResendBottomSheetFragment)
                host.getSupportFragmentManager().findFragmentByTag("MsgResendBottomSheetFragment");
        sheet.mResendItem.performClick();
        // Idling again makes sure any work posted by the click has run before the status and the
        // list are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Message.MessageStatus.SENT, failed.status());
        List<Message> listed = await(cb -> group.listPreviousMessages(null, false, 20, cb));
        assertEquals(1, listed.size());
        // assertSame, not equals: the listed entry must be the very object that failed, so the
        // resend reuses it rather than building a new message.
        assertSame(failed, listed.get(0));
    }
}
