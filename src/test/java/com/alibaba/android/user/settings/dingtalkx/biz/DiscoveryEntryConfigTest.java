/*
 * Checks the discovery entries in two ways. First, two singleton entry configs are applied to a
 * fresh DiscoveryModelBuilder and the fields they set are read back. Second, the navigation from
 * the Me tab to DiscoveryActivity and from its mini-app entry to HomeMiniAppActivity is followed.
 * The navigation tests lay the view tree out at a fixed 1080 by 4000 pixels so entries have real
 * bounds, find an entry by its text, climb to the view that holds the click listener, click it,
 * and resolve the recorded intent through the package manager.
 */
package com.alibaba.android.user.settings.dingtalkx.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.dingtalk.userbase.config.model.EntryType;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.biz.home.activity.HomeMiniAppActivity;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.server.ContactServer;
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.MeTabTest;
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel;
import com.alibaba.wukong.auth.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.DiscoveryModelBuilder;
import unnamed.MineItemType;
import unnamed.ServiceLocator;
import unnamed.SpmTrackModel;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryEntryConfigTest {

    @Test
    public void headlineEntryIsAMeItemWithPageAndExtraTracking() {
        DiscoveryModelBuilder b = new DiscoveryModelBuilder();
        // The test expects the headline config to set the headline JSON key, the headline Me item
        // type, an https address, a page-discovery statistics model and an SpmTrackModel, both
        // statistics models named "DingSelect".
        HeadlineMineModelConfig.INSTANCE.invoke(b);
        assertEquals(EntryType.STATE_HEADLINE.getJsonKey(), b.getJsonKey());
        assertSame(MineItemType.mine_item_headline, b.getMineItemType());
        assertTrue(b.getUrl().startsWith("https://"));
        assertTrue(b.getStatistics() instanceof StatisticsModel.PageDiscoveryStatisticsModel);
        assertEquals("DingSelect", b.getStatistics().getName());
        assertTrue(b.getExtraStatistics() instanceof SpmTrackModel);
        assertEquals("DingSelect", b.getExtraStatistics().getName());
    }

    @Test
    public void miniAppEntryOpensThroughItsClickActionNotAUrl() {
        DiscoveryModelBuilder b = new DiscoveryModelBuilder();
        EappModelConfig.INSTANCE.invoke(b);
        // The mini-app entry has no address; it opens through EappModelClickHandler.INSTANCE,
        // whose invoke must return Boolean.TRUE even when passed null.
        assertNull(b.getUrl());
        assertSame(EappModelClickHandler.INSTANCE, b.getClickAction());
        assertEquals(Boolean.TRUE, b.getClickAction().invoke(null));
        assertEquals("tiny_app", b.getStatistics().getName());
    }

    @Test
    public void miniAppEntryOfTheDiscoveryPageOpensTheMiniAppHome() {
        DiscoveryActivity discovery = Robolectric.buildActivity(DiscoveryActivity.class).setup().get();
        // Measuring and laying out the content view at a fixed size gives each entry a nonzero
        // width and height, which the isShown and size checks need.
        View list = discovery.findViewById(android.R.id.content);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View entry = MeTabTest.findText(list, discovery.getString(R.string.dt_miniapp_e_app_entry));
        // findText matches the TextView itself. Climbing parents until one has a click listener
        // reaches the row that handles taps, and the loop stops only at such a view.
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        assertTrue(entry.isShown() && entry.getWidth() > 0 && entry.getHeight() > 0);
        entry.performClick();
        Intent intent = Shadows.shadowOf(discovery).getNextStartedActivity();
        // Resolving the intent through the package manager checks where it lands, whether it names
        // its component explicitly or relies on an action or data match.
        ResolveInfo page = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("nothing opens the mini-app page", page);
        assertEquals(HomeMiniAppActivity.class.getName(), page.activityInfo.name);
    }

    @Test
    public void meDiscoveryEntryOpensThePageListingTheDiscoveryEntries() {
        ContactServer server = (ContactServer) ServiceLocator.get(ContactIService.class);
        server.addUser(9391, "Noa", "13700000031");
        AuthService.getInstance().login(9391, "Noa");
        // The try/finally signs the user out even when an assertion fails, because this class has
        // no @After hook.
        try {
            HomeActivityV2[] home = new HomeActivityV2[1];
            RecyclerView me = MeTabTest.openMeTab(home);
            View entry = MeTabTest.findText(me, home[0].getString(R.string.dt_setting_discovery_title));
            assertNotNull("the Me page has no discovery entry", entry);
            while (!entry.hasOnClickListeners()) {
                entry = (View) entry.getParent();
            }
            assertTrue(entry.isShown() && entry.getWidth() > 0 && entry.getHeight() > 0);
            entry.performClick();
            Intent intent = Shadows.shadowOf(home[0]).getNextStartedActivity();
            ResolveInfo page = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
            assertNotNull("nothing opens the discovery page", page);
            assertEquals(DiscoveryActivity.class.getName(), page.activityInfo.name);

            // The discovery page is built from the very intent the Me entry started, then laid out
            // so that the four expected entries can be looked up by text.
            DiscoveryActivity discovery = Robolectric.buildActivity(DiscoveryActivity.class, intent).setup().get();
            View list = discovery.findViewById(android.R.id.content);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int title : new int[]{R.string.dt_certificate_center_title, R.string.dt_contact_medal_name,
                    R.string.dt_miniapp_e_app_entry, R.string.dt_dingtalk_more_service}) {
                assertNotNull(discovery.getString(title) + " is not listed",
                        MeTabTest.findText(list, discovery.getString(title)));
            }
        } finally {
            AuthService.getInstance().logout();
        }
    }
}
