/*
 * Checks the second-screen activity. With no signed-in user it finishes at once. For a signed-in
 * member, its assistant entry first opens the home screen on the "odyssey_odyssey" tab. Once a use
 * has been recorded, the same entry opens the conversation where the assistant was used. The
 * @Before logout makes each test start signed out and sign in itself.
 */
package com.alibaba.android.rimet.biz.fold;

import com.alibaba.wukong.auth.AuthService;
import org.junit.Before;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.rimet.biz.idl.service.AICopilotIService;
import com.alibaba.android.rimet.server.AICopilotServiceStandIn;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.login.LoginFlowTest;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.TestConversations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class DefaultDualActivityTest {

    @Before
    public void nobodySignedIn() {
        // Logging out before each test keeps a login left by another test from reaching the
        // activity's setup.
        AuthService.getInstance().logout();
    }

    @Test
    public void secondScreenClosesWithoutSignedInUser() {
        DefaultDualActivity dual = Robolectric.buildActivity(DefaultDualActivity.class).setup().get();
        assertTrue(dual.isFinishing());
    }

    @Test
    public void theAssistantEntryOpensItsStartPageThenTheConversationInWhichTheUserUsedIt() throws Exception {
        // A user, an organisation and their membership are seeded in the contact server before
        // login, so the activity finds them during setup.
        ContactServer contacts = (ContactServer) ServiceLocator.get(ContactIService.class);
        contacts.addUser(9361L, "Ola", "13800009361");
        contacts.addOrg(9360L, "Quay Co", "corp9360");
        contacts.addMember(9360L, 9361L, false);
        AuthService.getInstance().login(9361L, "Ola");
        DefaultDualActivity dual = Robolectric.buildActivity(DefaultDualActivity.class).setup().get();
        View entry = dual.findViewById(R.id.check_availability_texture_view);
        // The entry must be shown and have a nonzero width and height. A view that only answers
        // performClick but has no size would fail here.
        assertTrue(entry.isShown() && entry.getWidth() > 0 && entry.getHeight() > 0);

        // not used yet: the entry opens the assistant's start page, the home screen's AI feed
        entry.performClick();
        ShadowLooper.idleMainLooper();
        // The started intent is opened as a page and must be the home screen, with the current
        // tab's app id "odyssey_odyssey".
        HomeActivityV2 home = (HomeActivityV2) LoginFlowTest.openPage(shadowOf(dual).getNextStartedActivity());
        assertEquals("odyssey_odyssey", home.getTabApps().get(home.getCurrentTab()).getAppId());

        Conversation assistant = TestConversations.createGroup("Assistant", 9362L);
        ((AICopilotServiceStandIn) ServiceLocator.get(AICopilotIService.class)).recordUse(9360L, 9361L, assistant.conversationId());
        entry.performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(dual).getNextStartedActivity();
        // The conversation id travels as the "cid" query parameter of the started intent's data
        // URI.
        assertEquals(assistant.conversationId(), opened.getData().getQueryParameter("cid"));
    }
}
