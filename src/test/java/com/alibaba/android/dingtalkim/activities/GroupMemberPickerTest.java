/*
 * Tests how the group owner page opens the member picker to add admins, remove admins and hand
 * over the group. ownersGroup registers three users with the ContactServer taken from
 * ServiceLocator, logs in the owner and creates the group with the other two. openOwnerPage builds
 * the owner page with the conversation as an extra; after a tap, openedPicker builds the picker
 * from the captured intent. Results are checked through idsOf and the stored conversation, and the
 * @After hook logs out.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.android.dingtalkim.R;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.TestConversations;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ServiceLocator;

/** The group owner settings pick admins and the new owner in the group member picker. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberPickerTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /** Signs the owner in and makes a group with Ben and Cai, all three known to the contacts server. */
    private static Conversation ownersGroup(long owner, long ben, long cai) {
        // The test locator is expected to return a ContactServer for ContactIService; the names
        // added here are the ones the picker lists.
        ContactServer contacts = (ContactServer) ServiceLocator.get(ContactIService.class);
        contacts.addUser(owner, "Ann", null);
        contacts.addUser(ben, "Ben", null);
        contacts.addUser(cai, "Cai", null);
        AuthService.getInstance().login(owner, "Ann");
        // The group is created by the logged-in owner, with the two given ids as the other
        // members.
        return TestConversations.createGroup("Crew", ben, cai);
    }

    private static ConversationOwnerManagerActivity openOwnerPage(Conversation group) {
        // The page reads its group from the "conversation" extra, and the idle afterwards lets its
        // queued loading run.
        ConversationOwnerManagerActivity page = Robolectric.buildActivity(ConversationOwnerManagerActivity.class,
                new Intent().putExtra("conversation", group)).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** The picker the page opened, as the navigator started it. */
    private static GroupMemberPickerActivity openedPicker(ConversationOwnerManagerActivity page) {
        // Each call takes the next recorded start, so the second picker in a test is read after
        // its own tap.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertNotNull("no picker opened", started);
        GroupMemberPickerActivity picker =
                Robolectric.buildActivity(GroupMemberPickerActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return picker;
    }

    private static ListView list(GroupMemberPickerActivity picker) {
        return find(picker.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null if the tree has
     * none.
     */
    private static ListView find(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each item is turned into text with String.valueOf; the tests expect that text to be the
     * member's name.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return names;
    }

    /**
     * The list is read as soon as the call returns, so it only holds ids that onSuccess delivered
     * before then; an exception leaves it empty.
     */
    private static List<Long> idsOf(Conversation group, Member.RoleType role) {
        final List<Long> ids = new ArrayList<>();
        ConversationImpl.findInStore(group.conversationId()).listMemberIdsByRole(role, new Callback<List<Long>>() {
            @Override
            public void onSuccess(List<Long> result) {
                ids.addAll(result);
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        return ids;
    }

    @Test
    public void theOwnerAddsAnAdminFromTheMembersAndRemovesItFromTheAdmins() {
        Conversation group = ownersGroup(6101, 6102, 6103);
        ConversationOwnerManagerActivity page = openOwnerPage(group);

        Button add = page.findViewById(R.id.btn_add_group_admin);
        // The add button carries the add-admin title, which shows it is the entry for adding
        // rather than removing.
        assertEquals(page.getString(R.string.dt_im_conversation_setting_admin_add_action_title), add.getText().toString());
        add.performClick();
        GroupMemberPickerActivity picker = openedPicker(page);
        ListView list = list(picker);
        // the owner is left out of the members offered
        assertEquals(Arrays.asList("Ben", "Cai"), names(list));

        // Position 1 is Cai (id 6103), so Cai is the member picked as admin.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The confirm button is the first child of the LinearLayout that holds the list.
        LinearLayout root = (LinearLayout) list.getParent();
        ((Button) root.getChildAt(0)).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(picker.isFinishing());
        // Only Cai's id comes back as admin after the confirm and idle.
        assertEquals(Arrays.asList(6103L), idsOf(group, Member.RoleType.ADMIN));
        // The page's admin avatar grid now holds one entry, for the new admin.
        assertEquals(1, page.adminAvatarAdapter.getItems().size());

        // the grid's last cell removes admins: its picker lists only the admins
        android.widget.GridView grid = page.findViewById(R.id.gv_group_admin);
        // The last cell index is count - 1; with one admin shown that cell is the remove action.
        int last = grid.getAdapter().getCount() - 1;
        grid.getAdapter().getView(last, null, grid).performClick();
        GroupMemberPickerActivity removePicker = openedPicker(page);
        ListView admins = list(removePicker);
        // The remove picker lists only the current admins, here just Cai.
        assertEquals(Arrays.asList("Cai"), names(admins));
        admins.performItemClick(admins.getChildAt(0), 0, 0);
        ((Button) ((LinearLayout) admins.getParent()).getChildAt(0)).performClick();
        ShadowLooper.idleMainLooper();
        // After Cai is picked and confirmed, the group has no admins left.
        assertTrue(idsOf(group, Member.RoleType.ADMIN).isEmpty());
    }

    @Test
    public void theOwnerHandsTheGroupToThePickedMember() {
        Conversation group = ownersGroup(6201, 6202, 6203);
        ConversationOwnerManagerActivity page = openOwnerPage(group);

        // The transfer view opens the same picker in single-pick mode.
        page.transmitView.performClick();
        GroupMemberPickerActivity picker = openedPicker(page);
        ListView list = list(picker);
        assertEquals(Arrays.asList("Ben", "Cai"), names(list));

        // one member may be picked: the tap answers
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();

        // Ben (6202) is now the stored owner, and the owner page closes because Ann no longer owns
        // the group.
        assertEquals(6202L, ConversationImpl.findInStore(group.conversationId()).getOwnerId());
        assertTrue(page.isFinishing());
    }
}
