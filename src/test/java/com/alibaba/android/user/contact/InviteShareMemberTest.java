/*
 * Follows a manager sharing an organisation invitation into a group chat. Afterwards the picked
 * group's conversation id may no longer apply to join the organisation, while another id still
 * may. The test seeds the user, organisation 51 and membership in the contact server, then
 * switches on two contact config options and creates the group. InviteShareMember then takes the
 * invitation in prepareShareInfo, and shareInvite starts the conversation picker. Picking the
 * group finishes the picker, and the confirmation dialog fragment left on the host activity is
 * accepted. canApply asks UserTeamInviteIService for the outcome.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.alibaba.android.dingtalkim.forward.ForwardPickConversationActivity;
import com.alibaba.wukong.im.Conversation;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.user.contact.activities.invite.InviteShareMember;
import com.alibaba.android.user.idl.models.ApplyToInviteRequestModel;
import com.alibaba.android.user.idl.models.ApplyToInviteStatusResponseModel;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.idl.services.UserTeamInviteIService;
import com.alibaba.android.user.model.OrgInviteObject;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.TestConversations;
import com.laiwang.idl.client.RequestHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class InviteShareMemberTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * Asks the apply-to-invite check for one organisation and conversation id. The anonymous
     * handler cannot assign a local, so the answer goes into a one-element array. It is read right
     * after the call without idling the looper, so only a success delivered during the call is
     * seen. Otherwise the method returns null, and that fails both equality checks in the test.
     */
    private static Boolean canApply(long orgId, String cid) {
        final Boolean[] answer = new Boolean[1];
        ApplyToInviteRequestModel request = new ApplyToInviteRequestModel();
        request.cid = cid;
        request.orgId = orgId;
        ServiceLocator.get(UserTeamInviteIService.class).getApplyToInviteCheckResult(orgId, request,
                new RequestHandler<ApplyToInviteStatusResponseModel>() {
                    @Override
                    public void onLoadSuccess(ApplyToInviteStatusResponseModel result) {
                        answer[0] = result.canApplyToInvite;
                    }

                    @Override
                    public void onException(String code, String reason, Throwable error) {
                    }
                });
        return answer[0];
    }

    @Test
    public void aManagerOpensAPickedGroupToApplicationsToJoinTheOrganisation() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(4001, "Mia", "13700000000");
        server.addOrg(51, "Harbour Team", "corp51");
        server.addMember(51, 4001, true);
        AuthService.getInstance().login(4001, "Mia");
        GaeaConfigInterface.getInstance().setBooleanConfig("contact", "enable_org_apply_to_invite_logic_android", true, null);
        GaeaConfigInterface.getInstance().setBooleanConfig("contact", "fix_invite_member_mistake_seed_android", true, null);
        // The group is created after sign-in, so it is among the conversations the picker lists
        // for Mia.
        Conversation[] chat = {TestConversations.createGroup("Harbour chat", 4002L)};
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        InviteShareMember member = new InviteShareMember();
        OrgInviteObject invite = new OrgInviteObject();
        invite.orgId = 51;
        invite.title = "Join Harbour Team";
        invite.url = "https://qr.app.example/invite/51";
        // The invitation is prepared first, and shareInvite is then called on the host activity.
        // That activity is where the picker intent and later the dialog show up.
        member.prepareShareInfo(invite);
        member.shareInvite(activity);

        // The conversation picker lists the manager's conversations; the pick answers the invite.
        Intent picking = Shadows.shadowOf(activity).getNextStartedActivity();
        // setup takes the picker through create, start and resume, so its list is filled before
        // the search.
        ActivityController<ForwardPickConversationActivity> pickerController =
                Robolectric.buildActivity(ForwardPickConversationActivity.class, picking).setup();
        ListView conversations = findListView(pickerController.get().getWindow().getDecorView());
        // The adapter's items are compared with the group title as strings. The last match wins,
        // and at stays -1 when nothing matches.
        int at = -1;
        for (int i = conversations.getHeaderViewsCount(); i < conversations.getAdapter().getCount(); i++) {
            if ("Harbour chat".equals(conversations.getAdapter().getItem(i))) {
                at = i;
            }
        }
        // No row view is passed. The click is routed by position and id alone.
        conversations.performItemClick(null, at, at);
        // A pick must end the picker.
        assertTrue(pickerController.get().isFinishing());
        // The finished picker is taken to destroyed and the looper idled. Whatever the pick sends
        // back to the host activity has then run before the dialog is looked for.
        pickerController.pause().stop().destroy();
        ShadowLooper.idleMainLooper();

        DialogFragment confirm = null;
        // Takes the last DialogFragment on the host as the confirmation to accept.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                confirm = (DialogFragment) fragment;
            }
        }
        assertTrue(confirm != null);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work started by the confirm button finish before the check is read.
        ShadowLooper.idleMainLooper();

        // After the share is confirmed, the picked group is refused and an unrelated id for the
        // same organisation is still allowed.
        assertEquals(Boolean.FALSE, canApply(51, chat[0].conversationId()));
        assertEquals(Boolean.TRUE, canApply(51, "cid-52"));
    }

    /**
     * Depth-first search in child order. It returns the first ListView met, or null when the tree
     * holds none.
     */
    private static ListView findListView(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
