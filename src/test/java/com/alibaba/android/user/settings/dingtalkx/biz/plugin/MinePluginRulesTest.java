/*
 * Checks how the Me page's grouped section plugins follow the layout switches stored through
 * PrefUtils2. shown feeds a plugin's cube data through each of its interceptors in turn to get
 * what is displayed, and add2Adapter shows what a section contributes to the adapter's item list.
 * The test reads both before and after setting the favorites and discovery switches to false.
 */
package com.alibaba.android.user.settings.dingtalkx.biz.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v3.Group2ListPlugin;
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v3.Group3ListPlugin;
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel;
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.EmptyDivider;
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter;
import com.alibaba.android.user.settings.dingtalkx.framework.ICubeDataInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrefUtils2;

@RunWith(RobolectricTestRunner.class)
public class MinePluginRulesTest {

    private static List<CubeModel> shown(com.alibaba.android.user.settings.dingtalkx.framework.plugin.ItemListPlugin plugin) {
        List<CubeModel> models = plugin.getCubeData();
        // Each interceptor receives the previous one's output, so the order of getInterceptors
        // affects the result, which is the list the section would display.
        for (ICubeDataInterceptor interceptor : plugin.getInterceptors()) {
            models = interceptor.onIntercept(models);
        }
        return models;
    }

    @Test
    public void groupedSectionsFollowTheMeLayoutSwitches() {
        Group2ListPlugin favorites = new Group2ListPlugin();
        List<BaseRecyclerViewAdapter.Item> items = new ArrayList<>();
        favorites.add2Adapter(items);
        // the favorites entry is the section's only entry for a user outside any organisation
        assertEquals(2, items.size());
        assertSame(favorites, items.get(0));
        assertTrue(items.get(1) instanceof EmptyDivider);

        Group3ListPlugin last = new Group3ListPlugin();
        // Counts Group3's displayed entries with the switches at their defaults; turning discovery
        // off must remove exactly one of them.
        int before = shown(last).size();

        PrefUtils2.putBoolean("pre_key_setting_favorite_entry_switch", false);
        PrefUtils2.putBoolean("pre_key_setting_discover_entry_switch", false);
        // The list is cleared so that the count below reflects only the second add2Adapter call.
        items.clear();
        favorites.add2Adapter(items);
        // neither the section nor its divider is left when nothing in it is shown
        assertEquals(0, items.size());
        assertEquals(before - 1, shown(last).size());
    }
}
