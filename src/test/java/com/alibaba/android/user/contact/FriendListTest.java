/*
 * Robolectric tests of the friends list. One test walks from the home screen's contacts tab
 * through its friends entry to the friends page and reads the rows. The other mounts the friend
 * fragment directly for a user who has no friends. Each test puts its users and friendships into
 * the contact server from the service locator and signs in before any screen is built. The screens
 * are therefore set up for that signed-in user.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.user.contact.organization.friendcontact.FriendFragment;
import com.alibaba.android.user.contact.organization.friendcontact.MyFriendsActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class FriendListTest {

    /**
     * Runs after every test, so a login made by one test is gone before the next test seeds its
     * own users.
     */
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * Hosts a new friend fragment in a bare activity. commitNow attaches it at once, and idling
     * the main looper lets work it posted run before the caller reads its views or adapter.
     */
    private static FriendFragment open() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FriendFragment fragment = new FriendFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 4000 pixels, because a list that was never
     * laid out has no row children. It then collects, row by row, the text of the view with the
     * given id. A row whose view is not VISIBLE yields "", so a hidden letter heading still takes
     * its place in the result.
     */
    private static List<String> rowTexts(ListView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        // Starts at the header count so that header rows at the top of the laid-out list are
        // skipped. Only rows that fit in the 4000 pixels exist as children.
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            texts.add(text.getVisibility() == View.VISIBLE ? text.getText().toString() : "");
        }
        return texts;
    }

    @Test
    public void theContactsTabsFriendsEntryListsTheUsersFriendsUnderTheirLetters() {
        // The cast holds only because the locator hands out a ContactServer for ContactIService.
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(6001, "Kim", "13700006001");
        server.addUser(6002, "Zed", "13700006002");
        server.addUser(6003, "Amy", "13700006003");
        server.addUser(6004, "Al", "13700006004");
        // User 6005 is given no friendship, so the list must leave it out.
        server.addUser(6005, "Other", "13700006005");
        server.addFriend(6001, 6002);
        server.addFriend(6001, 6003);
        server.addFriend(6001, 6004);
        // Signs in as 6001, the user whose three friendships were just added.
        AuthService.getInstance().login(6001, "Kim");

        // The switchtab link with to_app=contact_contact makes the home screen open on the
        // contacts tab.
        Intent tab = new Intent(Intent.ACTION_VIEW, Uri.parse("dingtalk://dingtalkclient/action/switchtab?to_app=contact_contact"));
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, tab).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView entries = home.findViewById(R.id.fragment_contact_listview);
        // The RecyclerView needs its own measure and layout before findRowWithText can find any
        // row views.
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 1080, 4000);
        View friendsEntry = ContactTabTest.findRowWithText(entries, home.getString(R.string.tab_friends));
        assertNotNull(friendsEntry);
        // The click goes to item_view inside the row, the view that takes the tap.
        friendsEntry.findViewById(R.id.item_view).performClick();

        // The click only records the intent. It is resolved through the package manager to check
        // its target, then given that component so the friends page can be built from it.
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        ComponentName page = started.resolveActivity(home.getPackageManager());
        assertEquals(MyFriendsActivity.class.getName(), page.getClassName());
        started.setComponent(page);
        MyFriendsActivity friends = Robolectric.buildActivity(MyFriendsActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        // The friends page holds the fragment as its first fragment.
        FriendFragment fragment = (FriendFragment) friends.getSupportFragmentManager().getFragments().get(0);

        ListView list = fragment.getListView();
        assertEquals(View.VISIBLE, list.getVisibility());
        // Al sorts before Amy because 'l' comes before 'm'. Zed comes last, and Other and Kim
        // herself are absent.
        assertEquals("[Al, Amy, Zed]", rowTexts(list, R.id.tv_friend_nick_v3).toString());
        // A letter shows only on the first row of its group. Al shows A, Amy shares A so her
        // letter view is hidden and gives "", and Zed opens Z.
        assertEquals("[A, , Z]", rowTexts(list, R.id.tv_letter).toString());
    }

    @Test
    public void aUserWithoutFriendsIsOfferedToAddOne() {
        // Lone is the only user seeded and has no friendships.
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(6101, "Lone", "13700006101");
        AuthService.getInstance().login(6101, "Lone");

        FriendFragment fragment = open();

        // With no friends the empty view, which offers to add one, is shown and the adapter holds
        // no rows.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.dt_empty_view).getVisibility());
        assertTrue(fragment.adapter.isEmpty());
    }
}
