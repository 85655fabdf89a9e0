/*
 * Robolectric test that the video-conference create page keeps its organisation name in step with
 * the user's current organisation. User 2501 is made a member of organisations 61 and 62, signed
 * in, and given 61 as the current organisation before the page opens. The test then switches to 62
 * and expects the same, still-open view to show the new name.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;
import unnamed.ServiceLocator;

/** The meeting's own session services, which the module adds to each conference session at the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MeetingSessionServicesTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void leaveMeeting() {
        // Leaves any meeting session the page started, so none carries into the next test.
        MeetingSessions.leaveCurrent();
    }

    @Test
    public void theCreatePageFollowsTheUserSwitchingTheirCurrentOrganisation() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(2501, "Ann", "13800002501");
        server.addOrg(61, "Quay Co", "corp61");
        server.addOrg(62, "Harbour Ltd", "corp62");
        server.addMember(61, 2501, false);
        server.addMember(62, 2501, false);
        AuthService.getInstance().login(2501, "Ann");
        // Set before the page opens, so the first name it shows is organisation 61's, "Quay Co".
        ContactInterface.getInstance().setCurrentOrgId(61);

        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TelConfInterface.getInstance().navToCreateMoziVideoConf(from, new Bundle());
        idle();
        TeleVideoConfActivity page = CreatePage.open(from);
        TextView orgName = page.findViewById(R.id.edit_org_name);
        assertEquals("Quay Co", orgName.getText().toString());

        // The same TextView is read again after switching, so the page must update in place; the
        // idle lets the change reach it.
        ContactInterface.getInstance().setCurrentOrgId(62);
        idle();
        assertEquals("Harbour Ltd", orgName.getText().toString());
    }
}
