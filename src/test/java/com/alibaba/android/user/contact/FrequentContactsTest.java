/*
 * Checks which people CommonContactFragmentV2 lists as frequent contacts, and which entries its
 * header grid shows. open hosts the fragment in a plain AppCompatActivity with the given arguments
 * and drains the looper so its loading can finish. contacts reads the nicks from every group of
 * contactAdapter, and entries reads each header cell's label. Recent chats are created through
 * TestConversations, and signOut clears the login after each test.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.rimet.R;
import com.alibaba.android.user.contact.homepage.CommonContactItem;
import com.alibaba.android.user.contact.organization.commoncontact.CommonContactFragmentV2;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class FrequentContactsTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    private static CommonContactFragmentV2 open(Bundle args) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonContactFragmentV2 fragment = new CommonContactFragmentV2();
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so its views and adapter exist as soon as
        // this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    private static List<String> contacts(CommonContactFragmentV2 fragment) {
        List<String> names = new ArrayList<>();
        // Walks groups, then children, in adapter order, so the list keeps display order. The
        // first test sorts it; the second relies on that order.
        for (int g = 0; g < fragment.contactAdapter.getGroupCount(); g++) {
            for (int c = 0; c < fragment.contactAdapter.getChildrenCount(g); c++) {
                names.add(((CommonContactItem) fragment.contactAdapter.getChild(g, c)).mContact.nick);
            }
        }
        return names;
    }

    private static List<String> entries(CommonContactFragmentV2 fragment) {
        ViewGroup grid = fragment.headerView.findViewById(R.id.fgl_contact_header);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Takes the second child of each cell as its label TextView; a cell built differently
            // would throw a ClassCastException or give the wrong text.
            titles.add(((TextView) ((ViewGroup) grid.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return titles;
    }

    private static void chatWith(long uid) {
        // Each call adds one single chat with that uid, which is what puts the person among the
        // user's recent chats.
        TestConversations.create(Conversation.TYPE_SINGLE, "", uid);
    }

    @Test
    public void theFrequentContactsAreThePeopleOfTheUsersRecentChats() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(91101, "Kim", "13700007101");
        server.addUser(91102, "Lee", "13700007102");
        server.addUser(91103, "Max", "13700007103");
        server.addUser(91104, "Ned", "13700007104");
        AuthService.getInstance().login(91101, "Kim");
        // Chats go to two of the three other seeded users, so the user with no chat must be
        // absent.
        chatWith(91102);
        chatWith(91104);

        CommonContactFragmentV2 fragment = open(new Bundle());
        List<String> names = contacts(fragment);
        // Sorted because this test checks only which people appear, not the order the fragment
        // gives them.
        Collections.sort(names);
        assertEquals(Arrays.asList("Lee", "Ned"), names);
        String friends = fragment.getString(R.string.dt_contact_pick_friend_pick);
        assertTrue(entries(fragment).contains(friends));
    }

    @Test
    public void aPresetListIsShownAsGivenAndAnOrganisationPickerShowsNoContactsOrFriends() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(91201, "Kim", "13700007201");
        server.addUser(91202, "Zoe", "13700007202");
        server.addUser(91203, "Abe", "13700007203");
        AuthService.getInstance().login(91201, "Kim");
        chatWith(91203);

        Bundle preset = new Bundle();
        // The preset uids go in as a serializable ArrayList of Long. The list shown is exactly the
        // preset in its given order, and the recent chat with the second preset user neither adds
        // a row nor moves that person first.
        preset.putSerializable("common_default_contacts", new ArrayList<>(Arrays.asList(91202L, 91203L)));
        assertEquals(Arrays.asList("Zoe", "Abe"), contacts(open(preset)));

        Bundle org = new Bundle();
        // An organisation id in choose_enterprise_oid gives a picker with no contact groups and no
        // friends entry in the header.
        org.putLong("choose_enterprise_oid", 88L);
        CommonContactFragmentV2 orgPicker = open(org);
        assertEquals(0, orgPicker.contactAdapter.getGroupCount());
        assertFalse(entries(orgPicker).contains(orgPicker.getString(R.string.dt_contact_pick_friend_pick)));
    }
}
