/*
 * Checks the group owner's settings page. It covers the page title, the row names and the help
 * link, the permission rows whose choices are written to the stored conversation, dissolving the
 * group, the pay-to-join entry, the friend-request and admin-chat switches, and turning away a
 * member who opens the page as owner. Each test signs in, creates a group with createGroup, opens
 * the page with the group as its conversation extra and idles the looper. Results are then read
 * back through ConversationImpl.findInStore, and the session is cleared after each test.
 */
package com.alibaba.android.dingtalkim.activities;

import static com.alibaba.wukong.im.TestConversations.createGroup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.dingtalkim.R;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConversationOwnerManagerActivityTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    private static ConversationOwnerManagerActivity open(Conversation group) {
        // The page takes its group from the conversation extra; no role extra is set, unlike in
        // the turned-away case.
        Intent intent = new Intent().putExtra("conversation", group);
        ConversationOwnerManagerActivity activity =
                Robolectric.buildActivity(ConversationOwnerManagerActivity.class, intent).setup().get();
        // Idling lets work posted during setup finish before the views are inspected.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Picks a choice (0: every member, 1: owner and admins) on the open permission sheet. */
    private static void pick(ConversationOwnerManagerActivity activity, int choice) {
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("GroupActionPermissionBottomSheetFragment");
        assertNotNull(sheet);
        ((LinearLayout) sheet.requireView()).getChildAt(1 + choice).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text a row's subtitle shows on screen (visible, attached, with a size). */
    private static String shownText(ConversationOwnerManagerActivity activity, int id) {
        TextView view = activity.findViewById(id);
        // Fails unless the view is visible, attached and has a nonzero size, so a hidden or
        // empty-sized subtitle cannot pass on its text alone.
        assertTrue(view.isShown() && view.isAttachedToWindow() && view.getWidth() > 0 && view.getHeight() > 0);
        return view.getText().toString();
    }

    @Test
    public void theOwnersPermissionChoicesAreStoredByTheImSdk() {
        AuthService.getInstance().login(1701, "Ann");
        Conversation group = createGroup("Choir", 1702L);

        ConversationOwnerManagerActivity activity = open(group);
        assertFalse(activity.isFinishing());
        // the page's own title stands on its bar
        androidx.appcompat.widget.Toolbar bar = activity.findViewById(R.id.base_toolbar);
        assertEquals(activity.getString(R.string.dt_conversation_manager_setting_title), String.valueOf(bar.getTitle()));
        // Looked up once; the later checks of permission states and of join validation read from
        // this object.
        ConversationImpl stored = ConversationImpl.findInStore(group.conversationId());
        // Each operation row names its operation; the help line takes its link.
        TextView dingTitle = (TextView) ((ViewGroup) activity.findViewById(R.id.cl_send_ding)).getChildAt(0);
        assertEquals(activity.getString(R.string.dt_im_conv_setting_admin_ding), dingTitle.getText().toString());
        TextView helpLine = activity.findViewById(R.id.tv_group_admin_manage_bottom_hint);
        String help = helpLine.getText().toString();
        // No raw {0} placeholder may remain, and the first link must use https.
        assertFalse(help, help.contains("{0}"));
        assertTrue(help, helpLine.getUrls()[0].getURL().startsWith("https://"));
        // nothing chosen yet: every member may send Dings, set top messages and pin
        String all = activity.getString(R.string.dt_im_conv_setting_admin_all_group_member);
        String admins = activity.getString(R.string.dt_im_conv_setting_admin_only_owner_admins);
        assertEquals(all, shownText(activity, R.id.tv_send_ding_subtitle));
        assertEquals(all, shownText(activity, R.id.tv_msg_stick_on_top_subtitle));
        assertEquals(all, shownText(activity, R.id.tv_pin_msg_subtitle));

        activity.findViewById(R.id.cl_send_ding).performClick();
        ShadowLooper.idleMainLooper();
        // Choice 1, owner and admins, is stored as ONLY_MASTER_AND_ADMIN under SEND_DING, and the
        // subtitle switches to the admins text.
        pick(activity, 1);
        assertEquals(GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value(),
                stored.getPermissionObject(GroupOperationPermission.SEND_DING.value()).status);
        assertEquals(admins, shownText(activity, R.id.tv_send_ding_subtitle));

        // the meeting permission is stored the other way round
        activity.findViewById(R.id.cl_group_meeting).performClick();
        ShadowLooper.idleMainLooper();
        // Choice 0 shows the all-members text, yet the status stored under GROUP_MEETING is
        // ONLY_MASTER_AND_ADMIN.
        pick(activity, 0);
        assertEquals(GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value(),
                stored.getPermissionObject(GroupOperationPermission.GROUP_MEETING.value()).status);
        assertEquals(all, shownText(activity, R.id.tv_group_meeting_subtitle));

        // only the owner approves new members
        activity.findViewById(R.id.conversation_setting_only_master_validate_toggle).performClick();
        // The value is read without idling, so the join validation type is expected to be stored
        // at once on click.
        assertEquals(Conversation.JoinValidationType.ONLY_MASTER, stored.joinValidationType());
    }

    @Test
    public void theOwnerDissolvesTheGroupAfterConfirming() {
        AuthService.getInstance().login(1801, "Ann");
        Conversation group = createGroup("Old team", 1802L);

        ConversationOwnerManagerActivity activity = open(group);
        TextView disband = activity.findViewById(R.id.conversation_setting_disban);
        assertEquals(View.VISIBLE, disband.getVisibility());
        disband.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button confirms here; afterwards the stored status is DISBAND and the page
        // is finishing.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Conversation.ConversationStatus.DISBAND,
                ConversationImpl.findInStore(group.conversationId()).status());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPayToJoinGroupShowsNoPriceBecauseTheEntryModeIsRefused() {
        AuthService.getInstance().login(1901, "Ann");
        Conversation group = createGroup("Paid class", 1902L);
        // The pluginBizCode extension marks the group as pay-to-join before the page opens.
        group.updateExtension(Collections.singletonMap("pluginBizCode", "payGroup"), null);

        ConversationOwnerManagerActivity activity = open(group);
        TextView entryType = activity.findViewById(R.id.tv_enter_group_type);
        assertEquals(activity.getString(R.string.dt_im_pay_into_group), entryType.getText().toString());
        // No groupPrice local extra is stored for the group.
        assertNull(ConversationImpl.findInStore(group.conversationId()).localExtras("groupPrice"));
    }

    @Test
    public void forbiddingFriendRequestsGoesToTheServerAndKeepsSettingsToTheOwner() {
        AuthService.getInstance().login(2001, "Ann");
        Conversation group = createGroup("Night shift", 2002L);

        ConversationOwnerManagerActivity activity = open(group);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_forbidden_add_friend).getVisibility());
        activity.findViewById(R.id.conversation_forbidden_add_friend_toggle).performClick();
        ShadowLooper.idleMainLooper();

        ConversationImpl stored = ConversationImpl.findInStore(group.conversationId());
        // Forbidding friend requests writes 1 to addFriendForbidden and leaves the settings
        // modifiable only by the owner.
        assertEquals("1", stored.extension("addFriendForbidden"));
        assertTrue(stored.getOnlyOwnerModifiable());
        // the row of private chats with the admins shows once friend requests are forbidden
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_forbidden_private_chat_to_admin).getVisibility());
        activity.findViewById(R.id.conversation_forbidden_private_chat_to_admin_toggle).performClick();
        ShadowLooper.idleMainLooper();
        // The admin-chat toggle writes 1 to forbidChatToAdmin in the same way.
        assertEquals("1", stored.extension("forbidChatToAdmin"));
    }

    @Test
    public void aMemberOpeningItAsTheOwnerIsTurnedAway() {
        AuthService.getInstance().login(2101, "Ann");
        Conversation group = createGroup("Garden", 2102L);
        // The second login uses 2102, the id passed to createGroup, so the viewer is no longer the
        // user who created the group.
        AuthService.getInstance().login(2102, "Bob");

        // Role type 1 claims the owner role, and the page is expected to be finishing by the end
        // of setup.
        Intent intent = new Intent().putExtra("conversation", group).putExtra("intent_key_role_type", 1);
        ConversationOwnerManagerActivity activity =
                Robolectric.buildActivity(ConversationOwnerManagerActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
