/*
 * Drives the IM module's forward call against two group conversations that are created fresh for
 * each test, and checks what reaches the target conversation, what the result callback reports and
 * what the forwarded copy carries. setUp logs in, creates a source and a target group and builds a
 * resumed host activity. Each test sends a text into the source with sent, forwards it, and reads
 * the target back with targetTexts. Every outcome goes through recorder into results, so a test
 * can compare all of them as one list. The main looper is idled after each forward so that posted
 * dialog and send work runs before anything is asserted.
 */
package com.alibaba.android.dingtalkim.impls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.model.MessageForwardObject;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.conversation.SubDomain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ForwardDataCenter;
import unnamed.IdRes5;

/** Forwarding a chat message to another conversation through the IM module. */
@RunWith(RobolectricTestRunner.class)
public class ForwardMessageTest {
    /**
     * ALICE is the logged-in user for every test. BOB is the other member of the source group and
     * CAROL the other member of the target group.
     */
    private static final long ALICE = 7101;
    private static final long BOB = 7102;
    private static final long CAROL = 7103;

    private AppCompatActivity activity;
    private Conversation source;
    private Conversation target;
    /**
     * JUnit makes a new instance for each test, so this starts empty each time; the second test
     * clears it itself between its phases.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * Turns a callback-style call into a return value by keeping the first onSuccess result. This
     * works only when the call finishes inside accept. A result that arrives later, or an
     * onException, leaves the list empty, so null can mean either case.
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
        return out.isEmpty() ? null : out.get(0);
    }

    /**
     * Handed to every forwardMsg call. Success adds "ok" and failure adds the code string, so a
     * test checks the order and number of outcomes with a single list equality.
     */
    private final Callback<Void> recorder = new Callback<Void>() {
        @Override
        public void onSuccess(Void result) {
            results.add("ok");
        }

        @Override
        public void onException(String code, String reason) {
            results.add(code);
        }
    };

    @Before
    public void setUp() {
        // The login has to come before createConversation so that both groups are created while
        // ALICE is the current user.
        AuthService.getInstance().login(ALICE, "alice");
        ConversationService service = IMEngine.getIMService(ConversationService.class);
        source = await(cb -> service.createConversation(cb, "design", "", null, Conversation.TYPE_GROUP, BOB));
        target = await(cb -> service.createConversation(cb, "release", "", null, Conversation.TYPE_GROUP, CAROL));
        // setup() takes the activity to resumed, so a forward dialog can be shown over it.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * The send is given no callback, so the message is returned right after sendTo, whether or not
     * delivery has finished.
     */
    private Message sent(String text) {
        Message message = IMEngine.getIMService(MessageBuilder.class).buildTextMessage(text);
        message.sendTo(source, null);
        return message;
    }

    /**
     * Reads up to 20 earlier messages of target through await and casts each content to text. A
     * message that is not text would throw ClassCastException, and a null list from await would
     * fail in the loop.
     */
    private List<String> targetTexts() {
        List<Message> listed = await(cb -> target.listPreviousMessages(null, false, 20, cb));
        List<String> texts = new ArrayList<>();
        for (Message message : listed) {
            texts.add(((MessageContent.TextContent) message.messageContent()).text());
        }
        return texts;
    }

    /**
     * Points the forward from source to target for this message id, with the last two constructor
     * arguments null. When directly is false, a confirmation dialog is shown first. The idle runs
     * whatever the forward posted, such as the dialog or the recorder callback.
     */
    private void forward(Message message, boolean directly) {
        IMInterface.getInterfaceImpl().forwardMsg(activity,
                new MessageForwardObject(target.conversationId(), source.conversationId(), message.messageId(), null, null),
                directly, recorder);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theForwardDialogShowsTheTargetAndSendsTheMessageWithTheAddedWords() {
        Message message = sent("the plan is ready");

        forward(message, false);

        // No other dialog is shown in this test, so the latest dialog is the forward confirmation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The dialog shows the target group's title and the text of the message being forwarded.
        assertEquals("release", ((TextView) dialog.findViewById(IdRes5.tv_name)).getText().toString());
        assertEquals("the plan is ready", ((TextView) dialog.findViewById(IdRes5.tv_tip_info)).getText().toString());
        ((EditText) dialog.findViewById(IdRes5.et_content)).setText("please read");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second idle runs the send that the positive click posted.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // Two messages land in the target: first the forwarded text, then the words typed into the
        // dialog.
        assertEquals(List.of("the plan is ready", "please read"), targetTexts());
        assertEquals(List.of("ok"), results);
        // The forward leaves the page it started from open.
        assertFalse(activity.isFinishing());
        // The target now leads the recent forward targets.
        List<DingtalkConversation> recent = await(cb -> ForwardDataCenter.getInstance()
                .getRecentForwardConversations(true, SubDomain.STANDARD, null, cb));
        // get(0) needs the recent list to be non-empty; the assertion checks that the target is at
        // its head.
        assertEquals(target.conversationId(), recent.get(0).mConversation.conversationId());
    }

    @Test
    public void cancellingTheDialogOrForwardingAnUnsentMessageDirectlySendsNothing() {
        Message message = sent("draft numbers");
        forward(message, false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing the negative button reports code "-1002" through recorder and sends nothing.
        assertEquals(List.of("-1002"), results);

        // A recalled message cannot be forwarded directly.
        results.clear();
        // The explicit type argument is needed because Java cannot infer T from this lambda, which
        // only passes cb on; the result is discarded.
        ForwardMessageTest.<Void>await(cb -> message.recall(cb));
        forward(message, true);
        // Forwarding the recalled message directly reports "-1001", and the later check shows the
        // target is still empty.
        assertEquals(List.of("-1001"), results);
        assertTrue(targetTexts().isEmpty());

        // A sent message forwarded directly goes without the dialog.
        results.clear();
        forward(sent("final numbers"), true);
        assertEquals(List.of("final numbers"), targetTexts());
        assertEquals(List.of("ok"), results);
    }

    @Test
    public void theForwardedCopyCarriesTheMessageIdMenuSeedAndBothKindsInItsExtension() {
        Message message = sent("the plan is ready");
        // The forward object is built here rather than through forward so that setMenuSeed can be
        // called before forwarding.
        MessageForwardObject forwardObject = new MessageForwardObject(target.conversationId(), source.conversationId(),
                message.messageId(), null, null);
        forwardObject.setMenuSeed("42");
        IMInterface.getInterfaceImpl().forwardMsg(activity, forwardObject, true, recorder);
        shadowOf(Looper.getMainLooper()).idle();

        List<Message> listed = await(cb -> target.listPreviousMessages(null, false, 20, cb));
        // This is the only forward in this test, so the first listed message is the forwarded
        // copy.
        java.util.Map<String, String> extension = listed.get(0).extension();
        // forward_mid holds the original message id as a decimal string, and forward_menu_seed
        // holds the seed unchanged. The two type entries are compared as fixed strings.
        assertEquals(String.valueOf(message.messageId()), extension.get("forward_mid"));
        assertEquals("42", extension.get("forward_menu_seed"));
        assertEquals(source.conversationId(), extension.get("forward_from_cid"));
        assertEquals("1", extension.get("forward_from_type"));
        assertEquals("2", extension.get("forward_send_type"));
    }
}
