/*
 * Checks that SpaceMenuHandlerFactory maps menu type 100 to FileHistoryMenuPlugin. Its
 * openFileHistory starts a WebPageActivity whose URL carries the entry's space id as bizId and its
 * server id as objectId. It starts nothing when the param model holds no entry. A type with no
 * plugin, and a null menu item, both yield no handler.
 */
package com.alibaba.dingtalk.cspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.dingtalk.cspace.menus.SpaceMenuHandlerFactory;
import com.alibaba.dingtalk.cspace.menus.SpaceMenuParamModel;
import com.alibaba.lightapp.runtime.container.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.FileHistoryMenuPlugin;
import unnamed.SpaceMenuHandler;
import unnamed.SpaceMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SpaceMenuTest {

    @Test
    public void theFileHistoryItemIsFoundThroughTheSlotAndOpensTheHistoryPage() {
        DentryModel entry = new DentryModel();
        entry.setSpaceId("12");
        entry.setServerId("34");
        SpaceMenuParamModel model = new SpaceMenuParamModel();
        // The field a carries the entry the handler reads its ids from.
        model.a = entry;
        SpaceMenuItem item = new SpaceMenuItem();
        item.menuType = 100;
        SpaceMenuHandler handler = SpaceMenuHandlerFactory.getMenuHandlerForRequest(item, model);
        assertTrue(handler instanceof FileHistoryMenuPlugin);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ((FileHistoryMenuPlugin) handler).openFileHistory(activity, model, null);
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), opened.getComponent().getClassName());
        // Space id 12 and server id 34 show up as bizId=12 and objectId=34.
        assertEquals("https://files.example/history.html?bizId=12&objectId=34", opened.getStringExtra(WebPageActivity.EXTRA_URL));

        ((FileHistoryMenuPlugin) handler).openFileHistory(activity, new SpaceMenuParamModel(), null);
        // A param model with no entry leads to no started activity.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withTheSlotConfiguredAnItemNoPluginShowsHasNoHandler() {
        // Type 3 has no plugin, and a null item returns null rather than throwing.
        assertNull(SpaceMenuHandlerFactory.getMenuHandler(3));
        assertNull(SpaceMenuHandlerFactory.getMenuHandlerForRequest(null, new SpaceMenuParamModel()));
    }
}
