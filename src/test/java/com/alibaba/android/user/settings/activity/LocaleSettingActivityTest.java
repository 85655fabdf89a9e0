/*
 * Checks that a language picked on LocaleSettingActivity is still selected when a fresh instance
 * of the screen opens, and that the automatic entry (keyed by the empty string) puts the system
 * locale back in force. The test reads the activity's localeMap, localeAdapter and localeList
 * fields directly and clicks the rows that the adapter builds. When ContactFeatureFlags enables
 * the save button, a choice only takes effect after that button is tapped; otherwise the row click
 * alone applies it.
 */
package com.alibaba.android.user.settings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.widget.ListView;

import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.user.contact.utils.OrgPermissionUtils;
import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ContactFeatureFlags;
import unnamed.IdRes3;

@RunWith(RobolectricTestRunner.class)
public class LocaleSettingActivityTest {

    @Test
    public void chosenLanguageIsKeptAndCheckedWhenTheScreenOpensAgain() {
        // Fails early if PluginRegistry maps this key to another class, since the rest of the test
        // builds LocaleSettingActivity directly.
        assertEquals(LocaleSettingActivity.class,
            PluginRegistry.getInstance().getPluginClass("user_setting_locale_activity"));

        LocaleSettingActivity activity = Robolectric.buildActivity(LocaleSettingActivity.class).setup().get();
        String chosen = null;
        for (String locale : activity.localeMap.keySet()) {
            // Takes the first key that is not automatic (""), not the locale in force when the
            // screen opened, and not sharing the system language's prefix, so selecting it is a
            // real change. Which key wins depends on localeMap's iteration order.
            if (!locale.isEmpty() && !locale.equals(activity.originalLocale)
                    && !locale.startsWith(Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage())) {
                chosen = locale;
                break;
            }
        }
        assertNotNull("no language offered besides the current one", chosen);
        // The row position comes from the adapter's locales list, which the test takes to hold the
        // same keys as localeMap; getView builds that row so that clicking it runs the adapter's
        // own click handling.
        int position = activity.localeAdapter.locales.indexOf(chosen);
        ListView list = activity.localeList;
        activity.localeAdapter.getView(position, null, list).performClick();
        if (ContactFeatureFlags.isLocaleSettingActivityEnabled()) {
            // With the save button enabled, OrgPermissionUtils.q must still return "" after the
            // row click, which shows that nothing is applied until save is tapped.
            assertEquals("", OrgPermissionUtils.q());
            activity.findViewById(IdRes3.btn_save).performClick();
        }
        assertEquals(chosen, OrgPermissionUtils.q());

        // A new instance has to read the stored choice again, so the check mark here proves that
        // the choice was persisted and is not just held in the first instance's memory.
        LocaleSettingActivity again = Robolectric.buildActivity(LocaleSettingActivity.class).setup().get();
        DtCommonListItemView row = (DtCommonListItemView) again.localeAdapter.getView(
            again.localeAdapter.locales.indexOf(chosen), null, again.localeList);
        assertEquals(DtCommonListItemView.ACTION_CHECK, row.getActionType());
        DtCommonListItemView auto = (DtCommonListItemView) again.localeAdapter.getView(
            again.localeAdapter.locales.indexOf(""), null, again.localeList);
        assertTrue(auto.getActionType() != DtCommonListItemView.ACTION_CHECK);

        // "automatic" puts the system's language back in force
        auto.performClick();
        if (ContactFeatureFlags.isLocaleSettingActivityEnabled()) {
            again.findViewById(IdRes3.btn_save).performClick();
        }
        assertEquals("", OrgPermissionUtils.q());
        // After the automatic entry is applied, both the process default locale and the activity's
        // resources must match the system's first locale.
        Locale system = Resources.getSystem().getConfiguration().getLocales().get(0);
        assertEquals(system, Locale.getDefault());
        assertEquals(system, again.getResources().getConfiguration().getLocales().get(0));
    }
}
