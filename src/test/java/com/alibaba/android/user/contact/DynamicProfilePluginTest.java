/*
 * Checks that profile field plugins work together. A cycle plugin, fetched from PluginRegistry by
 * its type key and given list items and a link, is set as the only sub-plugin of a column plugin.
 * The column's view must show the items that have text and open the link when one is tapped. Calls
 * run in this order: parseParams on the child, then setSubPlugins, setCallback and bindData on the
 * column, then getView and bindView.
 */
package com.alibaba.android.user.contact;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.rimet.R;
import com.alibaba.android.user.contact.activities.ChangeNickActivity;
import com.alibaba.android.user.profile.dynamic.render.plugins.DynamicPlugin;
import com.alibaba.android.user.profile.dynamic.render.plugins.DynamicEntryData;
import com.alibaba.android.user.profile.dynamic.render.plugins.container.DynamicColumnPlugin;
import com.alibaba.android.user.profile.dynamic.render.plugins.custom.DynamicCyclePlugin;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PageNavigator;
import unnamed.UserProfileContext;

@RunWith(RobolectricTestRunner.class)
public class DynamicProfilePluginTest {

    /**
     * Builds one list row from its text and a millisecond date. The first two rows share a date
     * and differ only in text.
     */
    private static DynamicCyclePlugin.CycleListItem item(String text, long date) {
        DynamicCyclePlugin.CycleListItem item = new DynamicCyclePlugin.CycleListItem();
        item.text = text;
        item.date = date;
        return item;
    }

    @Test
    public void theCycleFieldShowsItsTextRowsInsideAColumnAndOpensItsLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicEntryData entry = new DynamicEntryData();
        entry.context = activity;
        entry.userProfileContext = new UserProfileContext();

        DynamicCyclePlugin cycle = (DynamicCyclePlugin) PluginRegistry.getInstance().getPlugin("DTCycleItem_1.0", DynamicPlugin.class);
        List<DynamicCyclePlugin.CycleListItem> items = new ArrayList<>();
        items.add(item("Shipped the new release", 1_700_000_000_000L));
        // A row with empty text. The body below holds two children for three items, so this row is
        // not rendered.
        items.add(item("", 1_700_000_000_000L));
        items.add(item("Team offsite", 1_701_000_000_000L));
        Map<String, Object> params = new HashMap<>();
        params.put("cycleListItems", items);
        params.put("url", PageNavigator.NICK_PAGE);
        cycle.parseParams(params);

        DynamicColumnPlugin column = (DynamicColumnPlugin) PluginRegistry.getInstance().getPlugin("DTContactFieldGroupItem_1.0", DynamicPlugin.class);
        column.setSubPlugins(Collections.<DynamicPlugin>singletonList(cycle));
        column.setCallback(new Object());
        column.bindData(entry);
        View columnView = column.getView();
        column.bindView(columnView, column.getMenuObject());

        // Rows are placed in card_body, and each row's text sits in its content_text view.
        ViewGroup body = columnView.findViewById(R.id.card_body);
        assertEquals(2, body.getChildCount());
        TextView first = body.getChildAt(0).findViewById(R.id.content_text);
        assertEquals("Shipped the new release", first.getText().toString());

        // Tapping the first row's text starts an activity. Resolving that intent shows that the
        // link passed as url leads to the nickname page.
        first.performClick();
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeNickActivity.class.getName(), opened.resolveActivity(activity.getPackageManager()).getClassName());
    }
}
