/*
 * Tests what GroupShareViewModel publishes when a group is shared: a conversation result, and an
 * invite result with the group's invitation links unless the bundle brings a preset link. open
 * builds the model against a bare activity and passes the conversation id and preset link under
 * the bundle keys. It then idles the main looper so the model's loads have published before the
 * test reads them. Each test signs in under its own uid, and the user is signed out after every
 * test.
 */
package com.alibaba.android.user.contact;

import static com.alibaba.wukong.im.TestConversations.createGroup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.user.contact.viewmodel.GroupShareViewModel;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ApiResult;
import unnamed.InviteInfo;

@RunWith(RobolectricTestRunner.class)
public class GroupShareTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * presetLink may be null, and that is the case in which the model asks for invitation links.
     */
    private static GroupShareViewModel open(String conversationId, String presetLink) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("conversation_id", conversationId);
        bundle.putString("intent_key_preset_link", presetLink);
        GroupShareViewModel model = new GroupShareViewModel();
        model.initFromBundle(activity, bundle);
        ShadowLooper.idleMainLooper();
        return model;
    }

    @Test
    public void aMemberSharingTheGroupGetsTheGroupAndItsTwoInvitationLinks() {
        AuthService.getInstance().login(92101, "Ann");
        Conversation group = createGroup("Choir", 92102L);

        GroupShareViewModel model = open(group.conversationId(), null);
        ApiResult<Conversation> conversation = model.getConversationResult().getValue();
        assertTrue(conversation.isSuccess());
        assertEquals(group.conversationId(), conversation.getData().conversationId());
        // The invite result holds links per kind. Kinds 1 and 11 are the two asked for here.
        ApiResult<InviteInfo> invite = model.getInviteResult().getValue();
        assertTrue(invite.isSuccess());
        assertNotNull(invite.getData().inviteUrl(1));
        assertNotNull(invite.getData().inviteUrl(11));
        // The two kinds must give different links.
        assertFalse(invite.getData().inviteUrl(1).equals(invite.getData().inviteUrl(11)));

        // the server keeps the group's links: a second share hands out the same ones
        assertEquals(invite.getData().inviteUrl(1), open(group.conversationId(), null).getInviteResult().getValue().getData().inviteUrl(1));
    }

    @Test
    public void aPresetLinkIsSharedWithoutAskingForLinks() {
        AuthService.getInstance().login(92201, "Ann");
        Conversation group = createGroup("Choir", 92202L);
        GroupShareViewModel model = open(group.conversationId(), "https://link.example/x");
        assertTrue(model.getConversationResult().getValue().isSuccess());
        // With a preset link no invite result is ever published, so the LiveData still reads null.
        assertNull(model.getInviteResult().getValue());
    }

    @Test
    public void anUnknownConversationIsReportedAsAnError() {
        AuthService.getInstance().login(92301, "Ann");
        GroupShareViewModel model = open("no-such-group", null);
        // An id that matches no conversation gives a failed conversation result. No invite result
        // follows, because there is no group to ask links for.
        assertFalse(model.getConversationResult().getValue().isSuccess());
        assertNull(model.getInviteResult().getValue());
    }
}
