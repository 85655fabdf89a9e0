/*
 * Tests the member-invite plugin's entries and OrgInviteFuc's loading of invite info against the
 * ContactServer reached through the service locator. Each test seeds users, orgs and memberships
 * and then signs a user in. The @After method signs out so that login state does not carry into
 * the next test.
 */
package com.alibaba.android.user.contact.orgmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.rimet.R;
import com.alibaba.android.user.contact.activities.OrgInviteFuc;
import com.alibaba.android.user.contact.orgmanager.plugin.v2.OrgMemberInvitePlugin;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.model.OrgInviteObject;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class OrgMemberInvitePluginTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * Cast to ContactServer because the tests need its seeding methods, which the service
     * interface does not declare.
     */
    private static ContactServer server() {
        return (ContactServer) ServiceLocator.get(ContactIService.class);
    }

    @Test
    public void theInviteSectionListsTheApplyAndInviteEntries() {
        server().addUser(5101, "Lea", "13700005101");
        server().addOrg(61, "Bay Team", "corp61");
        server().addMember(61, 5101, true);
        AuthService.getInstance().login(5101, "Lea");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        OrgMemberInvitePlugin plugin = new OrgMemberInvitePlugin(activity, 61L, false, "corp61");
        List<CubeModel> entries = plugin.getCubeData();

        // Three entries, with the invite entry last; its two sub-items are the apply and invite
        // entries.
        assertEquals(3, entries.size());
        assertEquals(activity.getString(R.string.dt_picker_invite_member), entries.get(2).getDiscovery().getTitle());
        assertEquals(2, entries.get(2).getDiscovery().getSubItems().size());
    }

    /**
     * Collects the listener's result into two slots: index 0 holds the invite object on success
     * and index 1 the error code on failure. The array is returned as soon as loadInviteInfo
     * returns, so a slot is filled only if the listener is called before then; otherwise both stay
     * null.
     */
    private static Object[] load(long orgId) {
        final Object[] result = new Object[2];
        new OrgInviteFuc(new OrgInviteFuc.OrgInviteFuncListener() {
            @Override
            public void funcDidLoadInviteInfo(OrgInviteFuc info, OrgInviteObject orgInvite, OrgInviteFuc.LoadFrom from) {
                result[0] = orgInvite;
            }

            @Override
            public void funcDidLoadInviteInfoFailed(OrgInviteFuc info, String code, String reason) {
                result[1] = code;
            }
        }).loadInviteInfo(orgId);
        return result;
    }

    @Test
    public void membersGetTheOrganisationsOneInvitationAndOthersAreRefused() {
        server().addUser(5201, "Rae", "13700005201");
        server().addOrg(62, "Cove Team", "corp62");
        server().addOrg(63, "Dune Team", "corp63");
        server().addMember(62, 5201, false);
        AuthService.getInstance().login(5201, "Rae");

        OrgInviteObject first = (OrgInviteObject) load(62)[0];
        // Loading a second time for the same org must give the same URL, so the org keeps one
        // invitation rather than a new one for each load.
        OrgInviteObject again = (OrgInviteObject) load(62)[0];
        assertNotNull(first);
        // The message is passed as the assertion text so that a failure shows what was actually
        // produced.
        assertTrue(first.msg, first.msg.contains("Rae") && first.msg.contains("Cove Team"));
        assertEquals(first.url, again.url);

        // The user is not a member of org 63, so loading fails with code "403" and no invite
        // object.
        Object[] refused = load(63);
        assertNull(refused[0]);
        assertEquals("403", refused[1]);
    }
}
