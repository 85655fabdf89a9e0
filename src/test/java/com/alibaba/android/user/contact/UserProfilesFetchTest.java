/*
 * Robolectric tests of opening calls and profiles from user ids. Each test seeds users in the
 * in-process ContactServer and logs one in. The first test starts a voice call and checks that the
 * conference session is titled with the other party's name from the server. The second and third
 * tests route member profiles through ChatNavigator, then check the started intents and the page
 * shown for an unknown uid. tearDown leaves any live conference session before logging out.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.rimet.R;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.profile.MyProfileActivity;
import com.alibaba.android.user.profile.UserProfileActivity;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ChatNavigator;
import unnamed.ServiceLocator;
import unnamed.TestNetwork;

@RunWith(RobolectricTestRunner.class)
public class UserProfilesFetchTest {

    @After
    public void tearDown() {
        // A session left open by one test would still be current in the next, because it is read
        // from ConfEngine's shared instance.
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session != null) {
            session.leave();
            // Idling lets the work queued by leave run before logout.
            shadowOf(Looper.getMainLooper()).idle();
        }
        AuthService.getInstance().logout();
    }

    private static ContactServer server() {
        return (ContactServer) ServiceLocator.get(ContactIService.class);
    }

    @Test
    public void aVoiceCallStartedFromUserIdsCallsThePersonTheContactsServerKnows() {
        server().addUser(9201, "Ada", "13700009201");
        server().addUser(9200, "Me", "13700009200");
        AuthService.getInstance().login(9200, "Me");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The test network is switched online before the call is created.
        TestNetwork.online();

        // The uid list includes the caller, 9200, as well as 9201; the session title is then Ada,
        // the other party's name.
        TelConfInterface.getInstance().createVoipCall(activity, new ArrayList<>(Arrays.asList(9200L, 9201L)), null);
        shadowOf(Looper.getMainLooper()).idle();

        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        assertNotNull(session);
        assertEquals("Ada", session.getConfInfo().getConfInfoModel().title);
    }

    @Test
    public void aMembersProfileOpensTheirProfilePageWithTheCallersArguments() {
        server().addUser(9210, "Me", "13700009210");
        AuthService.getInstance().login(9210, "Me");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserProfileObject me = new UserProfileObject();
        me.uid = 9210;
        Bundle from = new Bundle();
        from.putString("from", "chat");

        // A profile whose uid equals the logged-in uid opens MyProfileActivity, and the caller's
        // bundle entries are copied into the intent.
        ChatNavigator.openMemberProfile(activity, null, me, from);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("chat", opened.getStringExtra("from"));

        UserProfileObject other = new UserProfileObject();
        other.uid = 9211;
        // Any other uid opens UserProfileActivity with the uid as a long extra and the same from
        // entry; 9211 is compared after widening to long.
        ChatNavigator.openMemberProfile(activity, null, other, from);
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(9211, opened.getLongExtra("uid", 0));
        assertEquals("chat", opened.getStringExtra("from"));
    }

    @Test
    public void theProfileOfAMemberTheServerDoesNotKnowSaysNoneWasFound() {
        server().addUser(9220, "Me", "13700009220");
        AuthService.getInstance().login(9220, "Me");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserProfileObject gone = new UserProfileObject();
        gone.uid = 9229;

        // Uid 9229 was never added to the server; after the page loads, the name view is shown and
        // holds the not-found string.
        ChatNavigator.openMemberProfile(activity, null, gone, new Bundle());
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView name = profile.findViewById(R.id.user_profile_name);
        assertTrue(name.isShown());
        assertEquals(profile.getString(R.string.contact_user_not_found), name.getText().toString());
    }
}
