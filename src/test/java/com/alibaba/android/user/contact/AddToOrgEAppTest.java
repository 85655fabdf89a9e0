/*
 * Robolectric tests of the add-member mini app page. Each test puts a user and an organization on
 * the ContactServer, signs in, and asks PageNavigator to open the add-member flow from a plain
 * host activity. It then builds AddToOrgEAppActivity from the intent that was started. One test
 * publishes added-employee events on the add_to_org channel and checks what the page broadcasts
 * after it is destroyed. The other checks the corp id in the URL loaded by the page's WebView. The
 * @After hook signs out so login state does not carry over.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.user.contact.activities.AddToOrgEAppActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.IdRes3;
import unnamed.PageNavigator;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class AddToOrgEAppTest {

    @After
    public void signOut() {
        // Each test logs in its own uid, so signing out keeps one account from leaking into the
        // next test.
        AuthService.getInstance().logout();
    }

    @Test
    public void membersTheMiniAppAddedAreHandedOnWhenThePageCloses() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(7001, "Oda", "13400000000");
        server.addOrg(71, "Garden Club", "corp71");
        server.addMember(71, 7001, true);
        AuthService.getInstance().login(7001, "Oda");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigator must report success and leave a started intent. Resolving it through the
        // package manager must give the add-member page.
        assertTrue(PageNavigator.navigateToAddMember(host, "corp71", -1, "contact", 9999, "spm", "", null));
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(AddToOrgEAppActivity.class.getName(), started.resolveActivity(host.getPackageManager()).getClassName());
        ActivityController<AddToOrgEAppActivity> controller = Robolectric.buildActivity(AddToOrgEAppActivity.class, started).setup();
        AddToOrgEAppActivity page = controller.get();
        // The page shows the name of the organization behind corp71, which is "Garden Club".
        assertEquals("Garden Club", page.orgName);

        final List<UserIdentityObject> handedOn = new ArrayList<>();
        // Registered before any event is published, so the broadcast sent while the page closes is
        // caught.
        LocalBroadcastManager.getInstance(page).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                List<UserIdentityObject> list = intent.getParcelableArrayListExtra("key_invite_member_list");
                handedOn.addAll(list);
            }
        }, new IntentFilter("add_to_org_eapp_invite_member"));

        JSONObject member = new JSONObject();
        member.put("name", "Pia");
        member.put("userName", "Pia Berg");
        member.put("mobile", "13400000001");
        JSONArray members = new JSONArray();
        members.add(member);
        JSONObject event = new JSONObject();
        event.put("uuid", "another page");
        event.put("invitedMembers", members);
        // The same event object is published twice: first with a uuid belonging to some other
        // page, then with page.uuid. The count of one checked below covers both publishes.
        LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("add_to_org").publish("get_added_employee", false, event);
        event.put("uuid", page.uuid);
        LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("add_to_org").publish("get_added_employee", false, event);

        // Nothing is asserted until pause, stop and destroy have run and the main looper is idled,
        // since the members are handed on as the page closes.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(1, handedOn.size());
        // The event's name becomes nick and its userName becomes orgUserName.
        assertEquals("Pia", handedOn.get(0).nick);
        assertEquals("Pia Berg", handedOn.get(0).orgUserName);
    }

    @Test
    public void theAddMemberMiniAppOpensForTheUsersOrganisation() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(7201, "Uma", "13400007201");
        server.addOrg(72, "Chess Club", "corp72");
        server.addMember(72, 7201, true);
        AuthService.getInstance().login(7201, "Uma");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(PageNavigator.navigateToAddMember(host, "corp72", -1, "contact", 9999, "spm", "", null));
        AddToOrgEAppActivity page = Robolectric.buildActivity(AddToOrgEAppActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // The mini app is the first child of the container view; its shadow records the last URL
        // loaded into it.
        WebView miniApp = (WebView) ((ViewGroup) page.findViewById(IdRes3.container)).getChildAt(0);
        Uri loaded = Uri.parse(Shadows.shadowOf(miniApp).getLastLoadedUrl());
        // The corpId query parameter must carry the corp id of the signed-in user's organization.
        assertEquals("corp72", loaded.getQueryParameter("corpId"));
    }
}
