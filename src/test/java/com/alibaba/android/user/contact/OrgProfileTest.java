/*
 * Robolectric test of the organisation profile page, using the in-process ContactServer that
 * ServiceLocator hands out for ContactIService. The test seeds users, an org and memberships, logs
 * in a non-admin member, and reads that member's employee record back from the server. It then
 * opens OrganizationProfileActivity with that record and checks the org name and the admin entry.
 * Finally it confirms leaving through the dialog and checks that a later org lookup reports an
 * error.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.rimet.R;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.profile.v2.OrganizationProfileActivity;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.auth.AuthService;
import com.laiwang.idl.client.RequestHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class OrgProfileTest {

    /**
     * AuthService is a process-wide singleton, so each test logs out to keep one test's login from
     * leaking into the next.
     */
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    @Test
    public void aMemberSeesTheOrgAndItsAdminAndLeavesItAfterConfirming() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(5101, "Ada", "13600000101");
        server.addUser(5102, "Tom", "13600000102");
        server.addOrg(5171, "Harbour Works", "corp5171");
        // The third argument marks 5101 as the member the page later shows as admin; 5102 is added
        // without it and is the one who logs in.
        server.addMember(5171, 5101, true);
        server.addMember(5171, 5102, false);
        AuthService.getInstance().login(5102, "Tom");

        final List<UserProfileExtensionObject> profiles = new ArrayList<>();
        // The handler must run before getUserProfile returns, because profiles.get(0) is read
        // right after the call.
        server.getUserProfile(5102, new RequestHandler<UserProfileExtensionObject>() {
            @Override
            public void onLoadSuccess(UserProfileExtensionObject result) {
                profiles.add(result);
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
            }
        });
        OrgEmployeeExtensionObject employee = profiles.get(0).orgEmployees.get(0);
        assertEquals(5171, employee.orgId);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OrganizationProfileActivity.class)
                .putExtra("employee_info", employee);
        OrganizationProfileActivity activity = Robolectric.buildActivity(OrganizationProfileActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("Harbour Works", ((TextView) activity.findViewById(R.id.tv_org_display_name)).getText().toString());
        // The admin entry lives in a different view depending on which layout the activity chose,
        // and in both layouts its tag holds the admin's uid as a Long.
        View admin = activity.useV2Layout ? activity.findViewById(R.id.main_admin_item) : activity.findViewById(R.id.tv_org_admin);
        assertEquals(View.VISIBLE, admin.getVisibility());
        assertEquals(Long.valueOf(5101), admin.getTag());

        View quit = activity.findViewById(R.id.tv_dissolution_team);
        assertEquals(View.VISIBLE, quit.getVisibility());
        quit.performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertTrue(confirm.isShowing());
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // After confirming, the page finishes and the server reports exactly one exception when
        // asked for the org.
        assertTrue(activity.isFinishing());
        final List<String> errors = new ArrayList<>();
        server.getOrgInfo(5171, new RequestHandler<OrgInfoObject>() {
            @Override
            public void onLoadSuccess(OrgInfoObject result) {
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                errors.add(code);
            }
        });
        assertEquals(1, errors.size());
    }
}
