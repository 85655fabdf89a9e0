/*
 * Tests the page that opens from a scanned group QR code. In each test one user creates the group
 * and issues a code while logged in, then another user logs in and open() builds
 * JoinGroupConfirmActivity with the code under "qrcode_key". The cases are a direct join that
 * opens the group's chat, a group only its owner adds to that takes an application and then shows
 * it as applied, and an unknown code that shows the server's reason. The @After hook logs out the
 * user left signed in.
 */
package com.alibaba.android.dingtalkim.activities;

import static com.alibaba.wukong.im.TestConversations.createGroup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.R;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JoinGroupConfirmActivityTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * Idling after setup runs the queued code check, so the group card or the error shows before
     * the test looks at it.
     */
    private static JoinGroupConfirmActivity open(String qrcode) {
        Intent intent = new Intent().putExtra("qrcode_key", qrcode);
        JoinGroupConfirmActivity activity = Robolectric.buildActivity(JoinGroupConfirmActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void aScannedGroupCodeShowsTheGroupAndTheAddButtonJoinsAndOpensItsChat() {
        AuthService.getInstance().login(1401, "Ann");
        Conversation group = createGroup("Hiking club", 1402L);
        // The code is issued while the creator is logged in, before the login switches to the
        // joiner.
        String code = ConversationImpl.issueQrCode(group.conversationId());
        // Carl (1403) is not in the group, so the page offers to add him.
        AuthService.getInstance().login(1403, "Carl");

        JoinGroupConfirmActivity activity = open(code);
        // The group's card shows once the code is verified.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_group_info).getVisibility());
        assertEquals("Hiking club", ((TextView) activity.findViewById(R.id.tv_group_title)).getText().toString());
        View add = activity.findViewById(R.id.btn_add_to_group);
        assertEquals(View.VISIBLE, add.getVisibility());

        add.performClick();
        ShadowLooper.idleMainLooper();
        // The tap adds Carl to the stored group right away, with no owner approval.
        assertTrue(ConversationImpl.findInStore(group.conversationId()).hasMember(1403));
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        // The chat that opens is told which group to show by the "conversation_id" extra, and the
        // confirm page then closes.
        assertEquals(group.conversationId(), opened.getStringExtra("conversation_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGroupOnlyItsOwnerAddsToTakesOneApplicationThenShowsItIsApplied() {
        AuthService.getInstance().login(1501, "Ann");
        Conversation group = createGroup("Board", 1502L);
        ((ConversationImpl) group).setJoinValidationType(Conversation.JoinValidationType.ONLY_MASTER);
        String code = ConversationImpl.issueQrCode(group.conversationId());
        AuthService.getInstance().login(1503, "Carl");

        JoinGroupConfirmActivity activity = open(code);
        View add = activity.findViewById(R.id.btn_add_to_group);
        assertTrue(add.isEnabled());
        add.performClick();
        Intent apply = Shadows.shadowOf(activity).getNextStartedActivity();
        // The application page is started by an explicit component, so its class name is read
        // straight from the intent.
        assertEquals(ApplyJoinGroupActivity.class.getName(), apply.getComponent().getClassName());

        ApplyJoinGroupActivity applyPage = Robolectric.buildActivity(ApplyJoinGroupActivity.class, apply).setup().get();
        ((TextView) applyPage.findViewById(R.id.et_content)).setText("I am on the board");
        applyPage.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(applyPage.isFinishing());
        // Sending the application closes that page but does not make Carl a member.
        assertFalse(ConversationImpl.findInStore(group.conversationId()).hasMember(1503));

        // Opening the same code again shows the earlier application: the add button is disabled
        // and the applied label is shown.
        JoinGroupConfirmActivity again = open(code);
        assertFalse(again.findViewById(R.id.btn_add_to_group).isEnabled());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_join_applied).getVisibility());
    }

    @Test
    public void anUnknownCodeShowsTheServersReasonAndNoAddButton() {
        AuthService.getInstance().login(1601, "Ann");
        // This code was never issued, so the check fails.
        JoinGroupConfirmActivity activity = open("qr-unknown");
        TextView error = activity.findViewById(R.id.tv_verify_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The server's reason is shown as it is, in the error view.
        assertEquals("the QR code is not valid", error.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_add_to_group).getVisibility());
    }
}
