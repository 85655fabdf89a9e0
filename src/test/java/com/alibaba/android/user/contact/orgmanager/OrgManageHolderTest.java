/*
 * Robolectric tests that inflate org-management row holders in a plain Activity and check what
 * their views show after bind. The banner test binds one content model twice, first with a single
 * render entry and then with none. The header test seeds the contact server behind the service
 * locator with a user, an org and a membership, and signs that user in before binding; a finally
 * block signs out so the shared login does not leak into other tests. The grid test measures and
 * lays out a four-column GridLayout so that cell positions can be compared.
 */
package com.alibaba.android.user.contact.orgmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.idl.DeliveryContentJsonModel;
import com.alibaba.android.user.contact.orgmanager.plugin.ManageOrgInfoPlugin;
import com.alibaba.android.user.contact.orgmanager.viewholder.AdsBannerViewHolder;
import com.alibaba.android.user.contact.orgmanager.viewholder.ManageOrgInfoViewHolder;
import com.alibaba.android.user.contact.orgmanager.viewholder.PivotEntryViewHolder;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel;
import com.alibaba.wukong.auth.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import unnamed.DiscoveryModelBuilder;
import unnamed.R;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class OrgManageHolderTest {

    @Test
    public void theBannerShowsDeliveredContentAndHidesWithoutIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The FrameLayout parent with attachToRoot false gives the row layout params from a parent
        // without adding it to one.
        View row = LayoutInflater.from(activity).inflate(AdsBannerViewHolder.Companion.getLayoutRes(), new FrameLayout(activity), false);
        AdsBannerViewHolder holder = new AdsBannerViewHolder(row);
        View banner = row.findViewById(R.id.iv_banner);

        DeliveryContentJsonModel content = new DeliveryContentJsonModel();
        content.renderJson = Collections.singletonList("{\"bannerMediaId\":\"@banner1\",\"actionUrl\":\"https://qr.app.example/page/banner\"}");
        holder.bind(content);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The same model object is bound again with no render entries, so the holder must hide the
        // banner rather than keep the state from the previous bind.
        content.renderJson = null;
        holder.bind(content);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void theHeaderShowsTheOrganisationWithItsTagsForAMember() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(7101, "Ivy", "13700007101");
        server.addOrg(71, "Reef Works", "corp71");
        server.addMember(71, 7101, true);
        // Seeding comes before login and bind, so the user, org and membership already exist when
        // the holder binds.
        AuthService.getInstance().login(7101, "Ivy");
        // The finally block runs logout even when an assertion fails, since AuthService is a
        // singleton shared by every test.
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            View row = LayoutInflater.from(activity).inflate(ManageOrgInfoViewHolder.Companion.getLayoutRes(), new FrameLayout(activity), false);
            ManageOrgInfoViewHolder holder = new ManageOrgInfoViewHolder(row);

            holder.bind(new ManageOrgInfoPlugin.OrgInfo(71L, "Reef Works"));

            assertEquals("Reef Works", ((TextView) row.findViewById(R.id.tv_org_name)).getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.v_certification).getVisibility());
            // Only requires at least one tag view, not a particular count.
            assertTrue(((ViewGroup) row.findViewById(R.id.manager_org_tags_v2_layout)).getChildCount() > 0);
        } finally {
            AuthService.getInstance().logout();
        }
    }

    /**
     * Builds a CubeModel whose builder has only a title set.
     */
    private static CubeModel entry(String title) {
        DiscoveryModelBuilder builder = new DiscoveryModelBuilder();
        builder.setTitle(title);
        return new CubeModel(builder);
    }

    @Test
    public void theEntryGridGivesEachEntryACellOfTwoColumns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(4);
        // The grid itself is the holder's item view, so the cells that bind creates are direct
        // children of the grid.
        PivotEntryViewHolder holder = new PivotEntryViewHolder(grid);

        holder.bind(Arrays.asList(entry("Members"), entry("Roles"), entry("Apps")));

        // Exact width and unspecified height let the grid take the height its rows need, and the
        // layout call below uses that measured height; without a layout pass every getTop would be
        // 0 and the row checks would mean nothing.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        assertEquals(3, grid.getChildCount());
        assertEquals("Roles", ((TextView) grid.getChildAt(1)).getText().toString());
        // two cells of two columns fill a row of four; the third starts the next row
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        // Strictly greater, so the third cell must sit on a later row than the first.
        assertTrue(grid.getChildAt(2).getTop() > grid.getChildAt(0).getTop());
    }
}
