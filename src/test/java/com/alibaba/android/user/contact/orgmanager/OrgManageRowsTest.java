/*
 * Tests how v2 org-manager plugins render through BaseRecyclerViewAdapter, and where
 * CommonGuideView places itself next to a target view. Each plugin test follows the same order:
 * build the plugin, let add2Adapter append its items to a list, set a RecyclerView holding that
 * list as the activity content, then measure and lay it out so the RecyclerView creates child
 * views. The first child is the section LinearLayout, whose rows are DtCommonListItemViews. The
 * guide tests stack fixed-size views in a vertical LinearLayout and compare the guide's margin or
 * its window position against them.
 */
package com.alibaba.android.user.contact.orgmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.widgets.guide.CommonGuideView;
import com.alibaba.android.dingtalkbase.widgets.guide.GuidePosition;
import com.alibaba.android.dingtalkbase.widgets.guide.OnGuideClickListener;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.user.contact.orgmanager.plugin.v2.OrgCertifyPlugin;
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.GuideContent;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class OrgManageRowsTest {

    @Test
    public void certifySectionOfACooperationOrgListsSecurityAndServiceOfThatOrg() {
        // The org id 7 and corp id "corp7" are what the service URL check below relies on; the
        // other arguments are passed as they stand.
        OrgCertifyPlugin plugin = new OrgCertifyPlugin(7L, "corp7", 1, true);
        List<BaseRecyclerViewAdapter.Item> items = new ArrayList<>();
        plugin.add2Adapter(items);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(new BaseRecyclerViewAdapter(items));
        list.measure(1080, 1920);
        // Without this layout pass the RecyclerView has no children, and getChildAt(0) would
        // return null.
        list.layout(0, 0, 1080, 1920);

        // The whole section is a single adapter item, so it is the first child of the list.
        LinearLayout section = (LinearLayout) list.getChildAt(0);
        // Exactly two rows, security first and service second.
        assertEquals(2, section.getChildCount());
        DtCommonListItemView security = (DtCommonListItemView) section.getChildAt(0);
        DtCommonListItemView service = (DtCommonListItemView) section.getChildAt(1);
        assertEquals(activity.getString(R.string.dt_security_center_title), security.getTitleMain().getText().toString());
        assertEquals(activity.getString(R.string.setting_service_center_title), service.getTitleMain().getText().toString());

        // The service entry opens the service page of this organisation.
        assertTrue(plugin.getCubeData().get(2).getDiscovery().getUrl().contains("orgId=7"));
    }

    @Test
    public void appsSectionListsAppsOrdersAndNewAppsWithoutTheWorkClientTheOrgHasNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built with org id 9 and corp id "corp9"; the test expects the section to leave out a
        // work-client row.
        com.alibaba.android.user.contact.orgmanager.plugin.v2.OrgAppSetPlugin plugin =
                new com.alibaba.android.user.contact.orgmanager.plugin.v2.OrgAppSetPlugin(9L, "corp9", false, 1, false);
        List<BaseRecyclerViewAdapter.Item> items = new ArrayList<>();
        plugin.add2Adapter(items);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(new BaseRecyclerViewAdapter(items));
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);

        LinearLayout section = (LinearLayout) list.getChildAt(0);
        // Exactly three rows in this order: apps and templates, order management, new apps.
        assertEquals(3, section.getChildCount());
        assertEquals(activity.getString(R.string.dt_org_app_and_template),
                ((DtCommonListItemView) section.getChildAt(0)).getTitleMain().getText().toString());
        assertEquals(activity.getString(R.string.dt_order_management),
                ((DtCommonListItemView) section.getChildAt(1)).getTitleMain().getText().toString());
        assertEquals(activity.getString(R.string.dt_contact_discover_new_apps),
                ((DtCommonListItemView) section.getChildAt(2)).getTitleMain().getText().toString());
    }

    @Test
    public void theGuideShownAgainOnAnotherCubeMovesToThatCube() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout cubes = new LinearLayout(activity);
        cubes.setOrientation(LinearLayout.VERTICAL);
        View first = new View(activity);
        View second = new View(activity);
        cubes.addView(first, new LinearLayout.LayoutParams(100, 100));
        cubes.addView(second, new LinearLayout.LayoutParams(100, 100));
        activity.setContentView(cubes);
        cubes.measure(1080, 1920);
        cubes.layout(0, 0, 1080, 1920);
        // Empty callbacks, because the test only checks where the guide is placed.
        OnGuideClickListener none = new OnGuideClickListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onNextClick() {
            }
        };
        GuideContent content = new GuideContent("Work client", "Sign in on a computer", "", "I know");

        CommonGuideView guide = new CommonGuideView(activity);
        // The first show positions the guide under the first 100px view, and its top margin is
        // recorded as the baseline.
        guide.show(first, content, GuidePosition.DOWN, none);
        int belowFirst = ((FrameLayout.LayoutParams) guide.getLayoutParams()).topMargin;
        // The same guide instance is shown again, so show must move an already placed guide rather
        // than keep its old position.
        guide.show(second, content, GuidePosition.DOWN, none);
        // The second view starts 100px below the first, so the margin must grow by exactly that
        // amount; for example, a baseline of 100 must become 200.
        assertEquals(belowFirst + 100, ((FrameLayout.LayoutParams) guide.getLayoutParams()).topMargin);
    }

    @Test
    public void theGuideAboveACubeEndsWhereTheCubeBegins() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout cubes = new LinearLayout(activity);
        cubes.setOrientation(LinearLayout.VERTICAL);
        View cube = new View(activity);
        // A 400px spacer sits above the 40px cube so that there is room above the cube for the
        // guide.
        cubes.addView(new View(activity), new LinearLayout.LayoutParams(100, 400));
        cubes.addView(cube, new LinearLayout.LayoutParams(100, 40));
        activity.setContentView(cubes);
        // Idling the main looper lets the layout pass triggered by setContentView run, instead of
        // measuring by hand.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        CommonGuideView guide = new CommonGuideView(activity);
        guide.show(cube, new GuideContent("Work client", "Sign in on a computer", "", "I know"), GuidePosition.UP, null);
        // Idled again so the guide is laid out and has a height before positions are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        int[] cubeAt = new int[2];
        cube.getLocationInWindow(cubeAt);
        int[] guideAt = new int[2];
        guide.getLocationInWindow(guideAt);
        // In window coordinates the guide's bottom edge (top plus height) must equal the cube's
        // top edge.
        assertEquals(cubeAt[1], guideAt[1] + guide.getHeight());
    }
}
