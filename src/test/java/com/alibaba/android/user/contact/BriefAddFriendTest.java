/*
 * Robolectric tests of the brief add-friend page and the flows it starts: its QR code and row
 * captions, user search by phone number, and the scanner's sign-in, profile and card paths. Most
 * tests reach the page as a user would, through openFromTheHomeScreen: contacts tab, friends row,
 * then the empty-list button. openScanner then taps the scan row and checks that reading with no
 * input does nothing. Each step takes the intent the previous activity started, resolves its
 * component where needed and builds the next activity from it. Users come from the ContactServer
 * and switches from GaeaConfigInterface. The @After hook signs out between tests.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.rimet.R;
import com.alibaba.android.user.contact.activities.BriefAddFriendActivity;
import com.alibaba.android.user.contact.activities.UserSearchActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.contact.organization.friendcontact.FriendFragment;
import com.alibaba.android.user.contact.organization.friendcontact.MyFriendsActivity;
import com.alibaba.android.user.profile.UserProfileActivity;
import com.alibaba.android.user.qrcode.WebLoginActivityV2;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.search.activity.GlobalSearchActivity;
import com.alibaba.dingtalk.scanimpl.ScanPageActivity;
import com.alibaba.wukong.auth.AuthService;
import com.laiwang.idl.client.RequestHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.AccountServerStandIn;
import unnamed.ServiceLocator;
import unnamed.TestNetwork;
import unnamed.UserQrCodeObject;

@RunWith(RobolectricTestRunner.class)
public class BriefAddFriendTest {

    @After
    public void signOut() {
        // Tests log in different uids; signing out keeps one test's account out of the next.
        AuthService.getInstance().logout();
    }

    @Test
    public void theAddFriendPageShowsTheUsersQrCodeFromTheServer() throws Exception {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(6001, "Ivy", "13500000000");
        AuthService.getInstance().login(6001, "Ivy");
        // Both switches are set before openAddFriend, so the page is opened and built with them
        // on.
        GaeaConfigInterface.getInstance().setBooleanConfig("contact", "enable_new_add_friend_activity_android_v2", true, null);
        GaeaConfigInterface.getInstance().setBooleanConfig("general", "enable_dtlist_corner_8_0_feature_android", true, null);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The started intent must name BriefAddFriendActivity directly, so this test needs no
        // resolving step.
        ContactInterface.getInstance().openAddFriend(host, null);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(BriefAddFriendActivity.class.getName(), started.getComponent().getClassName());

        BriefAddFriendActivity page = Robolectric.buildActivity(BriefAddFriendActivity.class, started).setup().get();
        ImageView qrCode = page.findViewById(R.id.iv_qrcode);
        // The code arrives asynchronously. The loop polls up to 50 times, sleeping 20 ms and
        // draining the main looper each time, for roughly one second at most, and stops once the
        // image has a drawable.
        for (int i = 0; i < 50 && qrCode.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // A visible image with a bitmap and the retry row gone show that the code fetch succeeded.
        assertEquals(View.VISIBLE, qrCode.getVisibility());
        assertNotNull(((BitmapDrawable) qrCode.getDrawable()).getBitmap());
        assertEquals(View.GONE, page.findViewById(R.id.ll_retry).getVisibility());

        // the rows of the newer page tell what they do; creating and joining a team are rows of their own
        assertEquals(page.getString(R.string.add_friend_scan_qr_code),
                ((DtCommonListItemView) page.findViewById(R.id.item_scan_qrcode)).getTitleMain().getText().toString());
        assertEquals(page.getString(R.string.contact_friend_phone_contacts),
                ((DtCommonListItemView) page.findViewById(R.id.item_add_local_contact)).getTitleMain().getText().toString());
        assertEquals(page.getString(R.string.dt_contact_create_group),
                ((DtCommonListItemView) page.findViewById(R.id.item_create_org)).getTitleMain().getText().toString());
        assertTrue(page.findViewById(R.id.item_join_org).isShown());
        assertEquals(page.getString(R.string.add_friend_scan_to_add_me),
                ((TextView) page.findViewById(R.id.tv_my_dingtalk_id)).getText().toString());

        // the compact page shows the same caption over the code
        GaeaConfigInterface config = GaeaConfigInterface.getInstance();
        // With these two switches flipped, a second page built from the same intent gets the
        // compact layout. The finally block sets them back to true and false even if an assertion
        // fails, so later tests see those values.
        config.setBooleanConfig("contact", "enable_contact_ui_opt_for_2508_android_v2", false, null);
        config.setBooleanConfig("contact", "enable_new_add_friend_activity_android_v3", true, null);
        try {
            BriefAddFriendActivity compact = Robolectric.buildActivity(BriefAddFriendActivity.class, started).setup().get();
            TextView caption = compact.findViewById(R.id.tv_my_dingtalk_id);
            // isShown passes even for a zero-size view, so the height check makes sure the caption
            // was really laid out.
            assertTrue(caption.isShown() && caption.getHeight() > 0);
            assertEquals(page.getString(R.string.add_friend_scan_to_add_me), caption.getText().toString());
        } finally {
            config.setBooleanConfig("contact", "enable_contact_ui_opt_for_2508_android_v2", true, null);
            config.setBooleanConfig("contact", "enable_new_add_friend_activity_android_v3", false, null);
        }
    }

    @Test
    public void theSearchBoxFindsAPersonByNumberAndOpensTheirProfile() {
        ((ContactServer) ServiceLocator.get(ContactIService.class)).addUser(6301, "Tamsin", "13900006301");
        // Signs in as 6302. 6301 is a different user, added above, whom the search must find.
        BriefAddFriendActivity page = openFromTheHomeScreen(6302, "Ugo");
        // (the pages the home screen started meanwhile, such as its first-run guide, are left aside)
        while (Shadows.shadowOf(page).getNextStartedActivity() != null) {
        }
        page.findViewById(R.id.view_search).performClick();
        Intent started = Shadows.shadowOf(page).getNextStartedActivity();
        // The intent is resolved against the package manager so its component can be compared by
        // class name.
        started.setComponent(started.resolveActivity(page.getPackageManager()));
        assertEquals(UserSearchActivity.class.getName(), started.getComponent().getClassName());
        UserSearchActivity search = Robolectric.buildActivity(UserSearchActivity.class, started).setup().get();
        EditText keyword = search.findViewById(R.id.et_user_search);

        // a number nobody has
        keyword.setText("13900009999");
        // An unknown number leaves the search page showing the not-found hint and starts nothing.
        search.findViewById(R.id.btn_user_search).performClick();
        assertEquals(search.getString(R.string.contact_user_not_found),
                ((TextView) search.findViewById(R.id.tv_user_search_hint)).getText().toString());
        assertNull(Shadows.shadowOf(search).getNextStartedActivity());

        keyword.setText("13900006301");
        // A known number starts the profile page straight away, and the page built from that
        // intent shows the owner's nick.
        search.findViewById(R.id.btn_user_search).performClick();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                Shadows.shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("Tamsin", ((TextView) profile.findViewById(R.id.user_profile_name)).getText().toString());
    }

    /** From the home screen: the contacts tab, its friends entry and, with no friends yet, "add friend". */
    private static BriefAddFriendActivity openFromTheHomeScreen(long uid, String nick) {
        // The phone number is "135000" followed by the uid; for example, uid 6302 gives
        // 1350006302.
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(uid, nick, "135000" + uid);
        AuthService.getInstance().login(uid, nick);
        // A view intent carrying the switch-tab link opens the home activity on the contacts tab.
        Intent tab = new Intent(Intent.ACTION_VIEW, Uri.parse("dingtalk://dingtalkclient/action/switchtab?to_app=contact_contact"));
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, tab).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView entries = home.findViewById(R.id.fragment_contact_listview);
        // A RecyclerView creates its rows only after measure and layout. An exact 1080 by 4000
        // size gives it room to lay out the friends row before the row search runs.
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 1080, 4000);
        ContactTabTest.findRowWithText(entries, home.getString(R.string.tab_friends)).findViewById(R.id.item_view).performClick();
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        started.setComponent(started.resolveActivity(home.getPackageManager()));
        MyFriendsActivity friends = Robolectric.buildActivity(MyFriendsActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        // The first fragment is cast to FriendFragment. The freshly created user has no friends,
        // so the tap goes to its empty view's button, which starts the add-friend page.
        FriendFragment fragment = (FriendFragment) friends.getSupportFragmentManager().getFragments().get(0);
        fragment.getView().findViewById(R.id.empty_view_button).performClick();
        return Robolectric.buildActivity(BriefAddFriendActivity.class, Shadows.shadowOf(friends).getNextStartedActivity()).setup().get();
    }

    /** "Scan QR code" opens the scanner, whose page takes what the camera reads from the user. */
    private static ScanPageActivity openScanner(BriefAddFriendActivity page) {
        // The scan row must start ScanPageActivity by explicit component, which the class-name
        // check below relies on.
        page.findViewById(R.id.item_scan_qrcode).performClick();
        Intent scan = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ScanPageActivity.class.getName(), scan.getComponent().getClassName());
        ScanPageActivity scanner = Robolectric.buildActivity(ScanPageActivity.class, scan).setup().get();
        // (the pages the home screen started meanwhile, such as its first-run guide, are left aside)
        while (Shadows.shadowOf(scanner).getNextStartedActivity() != null) {
        }
        // nothing read yet: reading does nothing
        scanner.getReadCodeButton().performClick();
        assertFalse(scanner.isFinishing());
        assertNull(Shadows.shadowOf(scanner).getNextStartedActivity());
        return scanner;
    }

    @Test
    public void scanningTheSignInCodeOfAnotherDeviceSignsItInOnItsPage() {
        // Puts the test network online before the account server issues a sign-in QR code for
        // another device.
        TestNetwork.online();
        BriefAddFriendActivity page = openFromTheHomeScreen(6101, "Jon");
        String code = AccountServerStandIn.getInstance().createQrCode("Laptop", "OS 14", "10.0.0.9");

        ScanPageActivity scanner = openScanner(page);
        scanner.getInput().setText(code);
        scanner.getReadCodeButton().performClick();
        // A sign-in code finishes the scanner and opens the confirmation page. Tapping its login
        // button and idling sends the confirmation, which the account server then records under
        // uid 6101.
        assertTrue(scanner.isFinishing());
        Intent signIn = Shadows.shadowOf(scanner).getNextStartedActivity();
        assertEquals(WebLoginActivityV2.class.getName(), signIn.getComponent().getClassName());
        WebLoginActivityV2 confirm = Robolectric.buildActivity(WebLoginActivityV2.class, signIn).setup().get();
        confirm.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(6101L, AccountServerStandIn.getInstance().qrConfirmedBy(code));
    }

    @Test
    public void scanningAnotherUsersCodeOpensTheirProfile() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(6401, "Wren", "13900006401");
        AuthService.getInstance().login(6401, "Wren");
        String[] code = new String[1];
        // Fetches Wren's own code while Wren is signed in; code[0] must be filled before the loop
        // below uses it.
        server.getUserQrCode(new RequestHandler<UserQrCodeObject>() {
            @Override
            public void onLoadSuccess(UserQrCodeObject result) {
                code[0] = result.qrCodeUrl;
            }

            @Override
            public void onException(String c, String reason, Throwable error) {
            }
        });
        // Signing in as Xia after the fetch means the scanner reads another user's code.
        BriefAddFriendActivity page = openFromTheHomeScreen(6402, "Xia");

        // The second pass appends a 0 to the real code, giving a code that nobody owns. Each pass
        // opens a fresh scanner from the same add-friend page.
        for (String read : new String[] {code[0], code[0] + "0"}) {
            ScanPageActivity scanner = openScanner(page);
            scanner.getInput().setText(read);
            scanner.getReadCodeButton().performClick();
            Intent opened = Shadows.shadowOf(scanner).getNextStartedActivity();
            // Resolved so the component can be compared by class name and used to build the
            // profile page.
            opened.setComponent(opened.resolveActivity(page.getPackageManager()));
            assertEquals(UserProfileActivity.class.getName(), opened.getComponent().getClassName());
            UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, opened).setup().get();
            // the owner's name, or, for a code nobody has, that none was found
            assertEquals(read.equals(code[0]) ? "Wren" : page.getString(R.string.contact_user_not_found),
                    ((TextView) profile.findViewById(R.id.user_profile_name)).getText().toString());
        }
    }

    @Test
    public void aCardReadByTheScannerIsSearchedForFromTheAddFriendPage() {
        BriefAddFriendActivity page = openFromTheHomeScreen(6201, "Kai");

        ScanPageActivity scanner = openScanner(page);
        // The read-card button must be visible on a scanner opened from the add-friend page.
        assertTrue(scanner.getReadCardButton().isShown());
        scanner.getInput().setText("Mina Park");
        scanner.getReadCardButton().performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(scanner.isFinishing());

        // The search is started from the add-friend page, not from the scanner, so its intent is
        // taken from the page's queue.
        Intent search = Shadows.shadowOf(page).getNextStartedActivity();
        search.setComponent(search.resolveActivity(page.getPackageManager()));
        assertEquals(GlobalSearchActivity.class.getName(), search.getComponent().getClassName());
        GlobalSearchActivity searchPage = Robolectric.buildActivity(GlobalSearchActivity.class, search).setup().get();
        // The search box is found by walking the window's view tree, since no view id is used
        // here.
        EditText box = firstEditText(searchPage.getWindow().getDecorView());
        assertTrue(box.isShown());
        assertEquals("Mina Park", box.getText().toString());
    }

    /**
     * Depth-first search in child order: returns the view itself if it is an EditText, otherwise
     * the first EditText among its descendants, or null when the tree has none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
