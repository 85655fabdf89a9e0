/*
 * Robolectric tests of the mail signature list page. Each test signs a user in through the auth
 * service. Most also log the mail account in and seed contacts, org settings or org signatures,
 * then open the page and check its grouped list. openSignList fires the navigator from a bare host
 * activity, checks which activity the recorded intent resolves to, and builds the page from that
 * intent. It then drains the main looper with settles, so assertions see the page after its queued
 * work. The last test only checks how the current-user resolver maps an org number to its corp id.
 */
package com.alibaba.alimei.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.alimei.mail.activity.CMailSignListV6Activity;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.api.SignatureApi;
import com.alibaba.alimei.server.MailServer;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.android.rimet.R;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import unnamed.CurrentUserResolver;
import unnamed.ImService;
import unnamed.MailNavigator;
import unnamed.ServiceLocator;
import unnamed.MailSignatureWrapperModel;

@RunWith(RobolectricTestRunner.class)
public class MailSignListTest {

    /**
     * Sign-in, navigation and the signature API all take this one address, so they refer to the
     * same account.
     */
    private static final String BEA = "bea@corp.test";

    @After
    public void signOut() {
        // Runs after every test so a sign-in never carries into the next one.
        AuthService.getInstance().logout();
    }

    /** Runs the main looper's tasks; false when it still has work after many of them. */
    private static boolean settles() {
        // Checks for idleness before each task and runs at most 500 tasks. A page that keeps
        // posting new work therefore ends with false, and assertTrue(settles()) fails.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500; i++) {
            if (looper.isIdle()) {
                return true;
            }
            looper.runOneTask();
        }
        return looper.isIdle();
    }

    private static CMailSignListV6Activity openSignList() {
        // A bare activity serves only as the caller of the navigator; Robolectric records the
        // started intent instead of launching it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MailNavigator.navToMailSignList(host, BEA);
        // This pops the recorded intent; null means the navigator started nothing.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        // Resolving through the package manager checks which declared activity the intent really
        // reaches.
        assertEquals(CMailSignListV6Activity.class.getName(),
                host.getPackageManager().resolveActivity(opened, 0).activityInfo.name);

        // Building from the same intent hands the page its extras.
        CMailSignListV6Activity page = Robolectric.buildActivity(CMailSignListV6Activity.class, opened).setup().get();
        assertTrue(settles());
        return page;
    }

    @Test
    public void theSignatureListOpensSettledAndATapChoosesTheSignature() {
        AuthService.getInstance().login(4001, "Bea");
        AccountApi.get().login(BEA, "Bea");
        CMailSignListV6Activity page = openSignList();
        ExpandableListView list = page.findViewById(R.id.sign_list);
        // The test expects two groups for a user with no org signatures.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertTrue(list.isGroupExpanded(MailSignatureWrapperModel.SELECT_LOCAL));

        // Flat position of the web group's header row in the expanded list.
        int webRow = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(MailSignatureWrapperModel.SELECT_WEB));
        // getChildAt counts only laid-out rows, so the flat position is shifted by the first
        // visible one to get the row view.
        list.performItemClick(list.getChildAt(webRow - list.getFirstVisiblePosition()), webRow, webRow);
        assertTrue(settles());

        // The choice is read back through the signature API for the same account, so the tap must
        // have stored it, not only redrawn the list.
        assertEquals(MailSignatureWrapperModel.SELECT_WEB, new SignatureApi(BEA).getSignatureSelect());
        assertTrue(list.isGroupExpanded(MailSignatureWrapperModel.SELECT_WEB));
    }

    @Test
    public void theOrgsMailAdminGetsItsSignatureSwitchAndTheOrgsSignatureIsListed() {
        // The locator's contact service is cast to the server class to seed users, orgs and
        // memberships.
        ContactServer contacts = (ContactServer) ServiceLocator.get(ContactIService.class);
        contacts.addUser(4101, "Bea", "13800000001");
        contacts.addOrg(11, "Corp", "corp11");
        contacts.addMember(11, 4101, true);
        contacts.setOrgEmail(11, 4101, BEA);
        // The org setting names the user's id under mail admins; the test expects this to show the
        // admin switch area.
        MailServer.get().putOrgSetting(11, "mail_admins", "4101");
        AuthService.getInstance().login(4101, "Bea");
        AccountApi.get().login(BEA, "Bea");
        // One enabled org signature is pushed before the page opens.
        ImService.get().updateSignatures("[{\"signatureId\":1,\"orgType\":1,\"enabled\":true}]", null);

        CMailSignListV6Activity page = openSignList();

        View switches = page.findViewById(R.id.admin_option_common_container);
        assertEquals(View.VISIBLE, switches.getVisibility());
        assertTrue(MailTabTest.texts(switches, new ArrayList<>()).contains("Corp"));
        ExpandableListView list = page.findViewById(R.id.sign_list);
        // The two personal groups plus one for the org signature.
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void leavingTheListAfterAnEditKeepsEveryOrgSignature() {
        ContactServer contacts = (ContactServer) ServiceLocator.get(ContactIService.class);
        contacts.addUser(4301, "Bea", "13800000003");
        contacts.addOrg(13, "Corp", "corp13");
        contacts.addMember(13, 4301, false);
        contacts.setOrgEmail(13, 4301, BEA);
        AuthService.getInstance().login(4301, "Bea");
        AccountApi.get().login(BEA, "Bea");
        // Two org signatures, one of them disabled.
        ImService.get().updateSignatures("[{\"signatureId\":1,\"orgType\":1,\"enabled\":false},"
                + "{\"signatureId\":2,\"orgType\":1,\"enabled\":true}]", null);
        CMailSignListV6Activity page = openSignList();
        // Four groups: the disabled signature is listed as well.
        assertEquals(4, ((ExpandableListView) page.findViewById(R.id.sign_list)).getExpandableListAdapter().getGroupCount());

        ((TextView) page.findViewById(R.id.personal_sign_content)).setText("Regards, Bea");
        // Editing the personal text and leaving the page; settles lets any work posted on leaving
        // finish before reopening.
        page.onBackPressed();
        assertTrue(settles());

        // A freshly built page must still list both org signatures.
        ExpandableListView list = openSignList().findViewById(R.id.sign_list);
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void aTemplatesCorpIdIsTheOrgsCorpIdNotItsNumber() {
        ContactServer contacts = (ContactServer) ServiceLocator.get(ContactIService.class);
        contacts.addUser(4201, "Bea", "13800000002");
        contacts.addOrg(12, "Corp", "corp12");
        contacts.addMember(12, 4201, false);
        AuthService.getInstance().login(4201, "Bea");

        // The org was created with number 12 and corp id "corp12"; the resolver must return the
        // latter.
        assertEquals("corp12", CurrentUserResolver.getCorpId(12));
    }
}
