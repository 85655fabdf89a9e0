/*
 * Checks the QR tip result of GroupShareViewModel, which is the organisation line under a group's
 * QR code. The IM option group_qr_code_display_opt_android is switched on for the test. tipOf
 * builds the model from a bundle carrying the group's conversation id and a preset link, then
 * idles the looper before reading the tip. Teardown turns the option off and signs out, so neither
 * carries into other tests.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.user.contact.viewmodel.GroupShareViewModel;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.TestConversations;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The organisation line under a group's QR code, asked of the IM module when the display option is on. */
@RunWith(RobolectricTestRunner.class)
public class GroupQrCodeOrgTipTest {

    @After
    public void tearDown() {
        GaeaConfigInterface.getInstance().setBooleanConfig("im", "group_qr_code_display_opt_android", false, null);
        AuthService.getInstance().logout();
    }

    /**
     * The tip is read only after idling, because the model publishes its results from posted work.
     * getValue gives null when nothing was ever set.
     */
    private static String tipOf(Conversation group) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("conversation_id", group.conversationId());
        bundle.putString("intent_key_preset_link", "https://link.example/x");
        GroupShareViewModel model = new GroupShareViewModel();
        model.initFromBundle(activity, bundle);
        ShadowLooper.idleMainLooper();
        return model.getQrTipResult().getValue();
    }

    @Test
    public void aNewExternalGroupShowsItsOrganisationAndOtherGroupsNone() {
        GaeaConfigInterface.getInstance().setBooleanConfig("im", "group_qr_code_display_opt_android", true, null);
        AuthService.getInstance().login(92501, "Ann");
        // Both groups are created the same way with the same owner 92502. Only the first is then
        // given extensions, so they differ only by those marks.
        Conversation[] created = {TestConversations.createGroup("Partners", 92502L), TestConversations.createGroup("Partners", 92502L)};
        // The extensions are written on the stored conversation found by id, so the model's lookup
        // of that id finds them.
        ConversationImpl marked = ConversationImpl.findInStore(created[0].conversationId());
        marked.putExtension("new_external_group", "true");
        marked.putExtension("org_name", "Acme");

        // The first group is marked as a new external group with org name Acme, and its tip names
        // that organisation.
        assertEquals("External group of Acme", tipOf(created[0]));
        // An external group of the user's organisations that the contacts module does not know: no line.
        assertNull(tipOf(created[1]));
    }
}
