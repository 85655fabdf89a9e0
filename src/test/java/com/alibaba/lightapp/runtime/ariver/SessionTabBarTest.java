/*
 * Checks the session tab bar wrapper, which builds tab views into its h5_tabhost group. tab makes
 * an item model with an optional en_US name, and title reads the text of the tab view at an index.
 * The tests cover localised titles, selection, index bounds, tap callbacks, removal and the badge
 * states.
 */
package com.alibaba.lightapp.runtime.ariver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarItemModel;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarLocaleItem;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarModel;
import com.alibaba.lightapp.runtime.ariver.view.TheOneSessionTabBarWrapperV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import dingtalk.alipay.mobile.nebula.R;

@RunWith(RobolectricTestRunner.class)
public class SessionTabBarTest {

    /**
     * The English name is set only when given, so a tab without one can show its plain name.
     */
    private static TabBarItemModel tab(String tag, String name, String english) {
        TabBarItemModel item = new TabBarItemModel();
        item.tag = tag;
        item.name = name;
        if (english != null) {
            item.nameLocale = new TabBarLocaleItem();
            item.nameLocale.en_US = english;
        }
        return item;
    }

    private static String title(ViewGroup host, int index) {
        return ((TextView) host.getChildAt(index).findViewById(R.id.h5_tabbaritem_txticon)).getText().toString();
    }

    @Test
    public void tabsShowTheirTitleInTheAppsLanguageAndTapsSelectThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before any tab view is inflated from this activity.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        Bundle start = new Bundle();
        // The start bundle asks for en_US, so tabs with an English name show it, and Docs, which
        // has none, keeps its plain name.
        start.putString("locale", "en_US");
        FrameLayout root = new FrameLayout(activity);
        TheOneSessionTabBarWrapperV2 bar = new TheOneSessionTabBarWrapperV2(new App(start), activity, root);
        bar.init(new TabBarModel());
        bar.addTabItem(0, tab("chat", "Liao", "Chat"), false);
        bar.addTabItem(1, tab("docs", "Docs", null), true);
        bar.addTabItem(2, tab("more", "Gengduo", "More"), false);
        ViewGroup host = bar.getContent().findViewById(R.id.h5_tabhost);
        assertEquals("Chat", title(host, 0));
        assertEquals("Docs", title(host, 1));
        assertTrue(host.getChildAt(1).isSelected());
        // With three tabs valid indices are 0 to 2: 3 and -1 are illegal, 2 is not.
        assertTrue(bar.isIllegalIndex(3));
        assertTrue(bar.isIllegalIndex(-1));
        assertFalse(bar.isIllegalIndex(2));

        final List<Integer> tapped = new ArrayList<>();
        // The listener given through onInflateTab for tab 1 must still report a tap on tab 2 with
        // index 2, and that tap moves the selection from tab 1 to tab 2.
        bar.onInflateTab(1, (index, tabView) -> tapped.add(index));
        host.getChildAt(2).performClick();
        assertEquals(2, (int) tapped.get(0));
        assertTrue(host.getChildAt(2).isSelected());
        assertFalse(host.getChildAt(1).isSelected());

        // Removing tab 0 shifts Docs to index 0 and leaves two tabs, so index 2 becomes illegal.
        bar.removeTabItem(0);
        assertEquals("Docs", title(host, 0));
        assertTrue(bar.isIllegalIndex(2));
    }

    @Test
    public void aBadgeShowsANumberADotOrNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        // Built with an empty start bundle and a null root; the badge checks need neither.
        TheOneSessionTabBarWrapperV2 bar = new TheOneSessionTabBarWrapperV2(new App(new Bundle()), activity, null);
        bar.init(new TabBarModel());
        bar.addTabItem(0, tab("chat", "Chat", null), true);
        ViewGroup host = bar.getContent().findViewById(R.id.h5_tabhost);
        TextView badge = host.getChildAt(0).findViewById(R.id.h5_tabbaritem_badge);
        View dot = host.getChildAt(0).findViewById(R.id.h5_tabbaritem_badge_small);

        // A number shows trimmed in the text badge and hides the dot; empty text shows the dot
        // instead; -1 hides the dot; removeTabBadge hides the text badge.
        bar.setTabBadge(0, " 5 ", 0, 0);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());
        assertEquals(View.GONE, dot.getVisibility());
        bar.setTabBadge(0, "", 0, 0);
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.VISIBLE, dot.getVisibility());
        bar.setTabBadge(0, "-1", 0, 0);
        assertEquals(View.GONE, dot.getVisibility());
        bar.setTabBadge(0, "7", 0, 0);
        bar.removeTabBadge(0);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
