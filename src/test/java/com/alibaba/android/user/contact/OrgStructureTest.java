/*
 * Robolectric tests of the organisation tree in contacts. Both tests seed the in-process
 * ContactServer and log in a user before opening any screen. The first test opens the contacts tab
 * through a deep link, finds the org entry and follows the started intent into OrgContactActivity.
 * It then walks into a department and back out again. The second test opens OrgContactActivity
 * directly as a manager and triggers an invite reminder. The three static helpers find rows by the
 * visible text in their subtrees, so the assertions depend only on what is shown.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.user.contact.organization.orgcontact.OrgContactActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class OrgStructureTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * Walks the tree depth-first in child order and adds the text of each TextView that isShown. A
     * view counts as shown only when it and every ancestor are visible and attached to a window,
     * so hidden rows contribute nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    /**
     * Returns the first direct child whose shown texts contain the exact string, or null when no
     * child matches; deeper descendants are never returned themselves.
     */
    private static View rowWithText(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (texts(parent.getChildAt(i)).contains(text)) {
                return parent.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theOrganisationEntryOfTheContactsTabOpensItsDepartmentsAndMembers() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(8101, "Iris", "13500000101");
        server.addUser(8102, "Jon", "13500000102");
        server.addUser(8103, "Kim", "13500000103");
        server.addOrg(81, "Delta Yard", "corp81");
        server.addMember(81, 8101, false);
        server.addMember(81, 8102, false);
        server.addMember(81, 8103, false);
        // Jon is placed only in dept 3, so he should appear after expanding Sales but not at the
        // org's top level.
        server.addDept(81, 3, "Sales");
        server.addDeptMember(81, 3, 8102);
        AuthService.getInstance().login(8101, "Iris");

        // The deep link switches the home screen to the contacts tab, so the org entry is in the
        // list.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("dingtalk://dingtalkclient/action/switchtab?to_app=contact_contact"));
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = home.findViewById(R.id.fragment_contact_listview);
        // A 4000-pixel exact height lets the list lay out all its rows as children at once; only
        // laid-out rows can be matched by rowWithText.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View entry = rowWithText(list, "Delta Yard");
        // The failure message lists every shown text, so a missing entry can be diagnosed.
        assertNotNull(texts(list).toString(), entry);
        entry.findViewById(R.id.item_view).performClick();

        // The click does not start the activity under Robolectric; the intent is read back and
        // used to build OrgContactActivity by hand.
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(OrgContactActivity.class.getName(), started.getComponent().getClassName());
        OrgContactActivity page = Robolectric.buildActivity(OrgContactActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup rows = page.findViewById(R.id.org_contact_rows);
        assertEquals("Delta Yard", page.getTitle().toString());
        List<String> top = texts(rows);
        assertTrue(top.toString(), top.contains("Sales"));
        assertTrue(top.toString(), top.contains("Iris"));
        assertTrue(top.toString(), top.contains("Kim"));
        assertFalse(top.toString(), top.contains("Jon"));

        // Expanding a department changes the page in place: the title becomes the department name
        // and the rows are replaced.
        rowWithText(rows, "Sales").findViewById(R.id.expand).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Sales", page.getTitle().toString());
        // Exactly two shown texts remain: Jon's name and one TextView whose text is empty.
        assertEquals(List.of("Jon", ""), texts(rows));

        // Back from a department returns to the org level instead of finishing the activity.
        page.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(page.isFinishing());
        assertTrue(texts(rows).contains("Sales"));
    }

    @Test
    public void aManagerSeesTheInvitedWhoHaveNotJoinedAndInvitesAgain() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(8201, "Lea", "13500000201");
        server.addUser(8202, "Max", "13500000202");
        server.addOrg(82, "Echo Mill", "corp82");
        server.addMember(82, 8201, true);
        server.addInvite(82, 0, 8202, true);
        AuthService.getInstance().login(8201, "Lea");

        // OrgContactActivity can be opened with just an org_id extra; the class name is set so the
        // intent names its component.
        Intent intent = new Intent().putExtra("org_id", 82L);
        intent.setClassName("com.alibaba.android.rimet", OrgContactActivity.class.getName());
        OrgContactActivity page = Robolectric.buildActivity(OrgContactActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View unjoined = page.findViewById(R.id.org_contact_unjoin_members);
        assertEquals(View.VISIBLE, unjoined.getVisibility());
        ViewGroup members = unjoined.findViewById(R.id.ll_unjoin_members);
        View row = rowWithText(members, "Max");
        assertNotNull(texts(unjoined).toString(), row);
        View remind = row.findViewById(R.id.tv_right_action);
        assertEquals(View.VISIBLE, remind.getVisibility());
        // Clicking the right-hand action on Max's unjoined row shows a dialog whose shown texts
        // include the invite-sent title.
        remind.performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog sent = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(sent);
        assertTrue(sent.isShowing());
        assertTrue(texts(sent.getWindow().getDecorView()).toString(),
                texts(sent.getWindow().getDecorView()).contains(page.getString(R.string.dt_contact_invite_guide_sent_tips_title)));
    }
}
