/*
 * Robolectric test of switching the current organisation from the contacts header. The test logs a
 * user into two orgs and opens the contacts tab. It finds the header's switch view by its listener
 * and clicks it to show the org panel. It then checks which panel row is marked selected and
 * clicks the other org, after which the current org id changes and the panel closes. The helpers
 * locate views by listener identity or by the org-name text.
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

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.rimet.biz.home.v2.widget.header.XHomeHeaderContact;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.select.OrgSelectPanel;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.wukong.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class OrgSwitcherTest {

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * Compares listeners by reference, so it finds the exact view the header wired to
     * orgSwitchClickListener. It searches depth-first and returns the first match, or null.
     */
    private static View findClickable(View view, View.OnClickListener listener) {
        if (Shadows.shadowOf(view).getOnClickListener() == listener) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findClickable(((ViewGroup) view).getChildAt(i), listener);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only looks at rows the RecyclerView has already laid out as children, and matches the
     * tv_org_name text exactly; it returns null otherwise.
     */
    private static View findRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_org_name);
            if (name != null && text.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static HomeActivityV2 openContactsTab() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("dingtalk://dingtalkclient/action/switchtab?to_app=contact_contact"));
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void theContactsHeaderSwitchesTheCurrentOrganisationThroughItsPanel() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(2301, "Dee", "13800002301");
        server.addOrg(41, "Harbour Co", "corp41");
        server.addOrg(42, "Hill Co", "corp42");
        server.addMember(41, 2301, false);
        server.addMember(42, 2301, false);
        AuthService.getInstance().login(2301, "Dee");
        HomeActivityV2 home = openContactsTab();
        // With two memberships, the test expects org 41 to be current right after opening the tab.
        assertEquals(41L, ContactInterface.getInstance().getCurrentOrgId());

        XHomeHeaderContact header = (XHomeHeaderContact) home.getHeader();
        View orgSwitch = findClickable(header, header.orgSwitchClickListener);
        assertNotNull(orgSwitch);
        orgSwitch.performClick();
        // Idling for one second of looper time lets the panel's delayed work run before
        // panelShowing is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(header.panelShowing);

        RecyclerView list = ((OrgSelectPanel) header.orgSelectPanel.getOrgSelectView()).recyclerView;
        assertTrue(list.isAttachedToWindow());
        // The panel list must be measured and laid out before findRow can see any rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 2000);
        View current = findRow(list, "Harbour Co");
        // The current org's selected marker is VISIBLE and the other org's is INVISIBLE rather
        // than GONE.
        assertEquals(View.VISIBLE, current.findViewById(R.id.iv_org_selected).getVisibility());
        View other = findRow(list, "Hill Co");
        assertEquals(View.INVISIBLE, other.findViewById(R.id.iv_org_selected).getVisibility());

        // Choosing the other row changes the current org id, clears panelShowing and detaches the
        // list from the window.
        other.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(42L, ContactInterface.getInstance().getCurrentOrgId());
        assertFalse(header.panelShowing);
        assertFalse(list.isAttachedToWindow());
    }
}
