/*
 * Builds the language list from a map of locale keys to display names, taken from the provider
 * bound to the localeMapProvider slot in rawConfig or, when that is null, from
 * DefaultLocaleMapProvider. onCreate records the current key from OrgPermissionUtils.q() as
 * originalLocale and hands the map's keys to LocaleListAdapter. Each row reads localeMap,
 * originalLocale and selectedLocale from the activity to draw its title, subtitle and check mark.
 * A row tap in the older layout, and saveLocale in the newer one, pass the chosen key to
 * OrgPermissionUtils.J0. When the translate-sync flag is on, they also post a delayed
 * I18nInterface.c().o() call.
 */
package com.alibaba.android.user.settings.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.i18n.base.I18nInterface;
import com.alibaba.android.dingtalk.i18n.sdk.languages.DtLocale;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.rimet.exclusive.ExclusiveInterface;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.contact.utils.OrgPermissionUtils;
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterContainer;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import unnamed.ColorRes2;
import unnamed.ToastUtils;
import unnamed.ConfigManager;
import unnamed.IdRes3;
import unnamed.MainThreadHandler;
import unnamed.RawConfigReader;
import unnamed.AppStateChecker;
import unnamed.Layouts;
import unnamed.StringRes5;
import unnamed.ContactFeatureFlags;
import unnamed.LocaleLabelRegistry;
import unnamed.ConfigCenter3;
import unnamed.LocaleParser;

/**
 * Shows the selectable app languages. With the ContactFeatureFlags.isLocaleSettingActivityEnabled() layout a choice is held
 * until Save, and otherwise a tap applies it at once.
 */
@RegisterContainer("user_setting_locale_activity")
public class LocaleSettingActivity extends UserBaseActivity implements RawConfigHolder {

    /**
     * Shadowed inside onCreate by a local list of keys, so onCreate reaches this view through
     * this.localeList.
     */
    public ListView localeList;

    public LocaleListAdapter localeAdapter;

    /**
     * The empty key is the row whose name comes from StringRes5.locale_auto; the other keys are
     * strings such as "de_DE" that parseLocale turns into a Locale.
     */
    public HashMap<String, String> localeMap;

    /**
     * Set once in onCreate and compared with equals by row taps and saveLocale, so those paths
     * dereference it directly.
     */
    public String originalLocale;
    /**
     * Assigned only when the newer layout is on; otherwise it stays null and saveLocale returns at
     * its null guard.
     */
    public String selectedLocale;

    @Slot(value = "localeMapProvider", defaultValue = SlotDefaultValue.EMPTY, description = "")
    public ILocaleMapProvider getLocaleMapProvider() {
        // onCreate calls this once and falls back to DefaultLocaleMapProvider on null, so an empty
        // slot means the built-in filtered map.
        return RawConfigReader.d(
            rawConfig,
            "localeMapProvider",
            this,
            "",
            ILocaleMapProvider.class,
            false
        );
    }

    /**
     * Evaluated during construction, before onCreate reads the provider slot; it stays null when
     * ConfigCenter3.e() is null, and setRawConfig can replace it.
     */
    public RawConfig rawConfig = ConfigCenter3.e() == null
        ? null
        : ConfigCenter3.e().f("user_setting_locale_activity");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same flag is re-read throughout the class to pick between the newer layout
        // (Cancel/Save buttons, no toolbar) and the older one (action bar title, header and footer
        // rows).
        if (ContactFeatureFlags.isLocaleSettingActivityEnabled()) {
            setContentView(Layouts.activity_settings_locale_v3);
            hideToolbar();
            hideToolbarDivide();
            setStatusBarColor(getResources().getColor(ColorRes2.ui_common_fg_color));
            findViewById(IdRes3.btn_cancel).setOnClickListener(this::cancelLocale);
            findViewById(IdRes3.btn_save).setOnClickListener(this::saveLocale);
        } else {
            setContentView(Layouts.activity_settings_locale_v2);
            mActionBar.setTitle(getString(StringRes5.title_setting_locale));
        }

        // Captured before the list is built so the first bind can already mark the current
        // language.
        originalLocale = OrgPermissionUtils.q();
        if (ContactFeatureFlags.isLocaleSettingActivityEnabled()) {
            // Starting the pending choice at the current key makes the check mark appear on the
            // active language until the user taps another row.
            selectedLocale = originalLocale;
        }

        ILocaleMapProvider provider = getLocaleMapProvider();
        if (provider == null) {
            provider = new DefaultLocaleMapProvider();
        }
        localeMap = provider.get();

        localeList = (ListView)findViewById(IdRes3.locale_list);
        // Row order follows the map's iteration order; the default provider returns a
        // LinkedHashMap, so its insertion order is kept, while a plain HashMap from a slot
        // provider gives no fixed order.
        List<String> localeList = new ArrayList<String>(localeMap.keySet());

        localeAdapter = new LocaleListAdapter(this);
        localeAdapter.setLocales(localeList);
        if (!ContactFeatureFlags.isLocaleSettingActivityEnabled()) {
            // Header and footer are added before setAdapter, which older ListView versions
            // require.
            this.localeList.addHeaderView(View.inflate(this, Layouts.layout_settings_locale_list_header, null));
            this.localeList.addFooterView(View.inflate(this, Layouts.layout_settings_locale_list_footer, null));
        }
        this.localeList.setAdapter(localeAdapter);
    }

    public interface ILocaleMapProvider {
        HashMap<String, String> get();
    }

    public class DefaultLocaleMapProvider implements ILocaleMapProvider {

        @Override
        public HashMap<String, String> get() {
            LinkedHashMap<String, String> localeMap = StringUtils.K(OrgPermissionUtils.r());
            // If the map from StringUtils.K already held the empty key, put only updates its value
            // and keeps its position; otherwise the entry goes last.
            localeMap.put("", getString(StringRes5.locale_auto));
            if (!ConfigManager.a(StringRes5.enable_sr_language, false)) {
                localeMap.remove("sr_RS"); //是否展示塞尔维亚语
            }
            // Read once; when false, it_IT, de_DE, hi_IN, hu_HU and pl_PL are removed whatever
            // their remote switches say, while sr_RS depends only on its own switch.
            final boolean canSwitchLanguage = LocaleSettingActivity.this.canSwitchLanguage();
            if (!canSwitchLanguage || !GaeaConfigInterface.getInstance().getBoolean("i18n","enable_lang_it_v2_android", false)) {
                localeMap.remove("it_IT");
            }
            if (!canSwitchLanguage || !GaeaConfigInterface.getInstance().getBoolean("i18n","enable_lang_de_v2_android", false)) {
                localeMap.remove("de_DE");
            }
            if (!canSwitchLanguage || !GaeaConfigInterface.getInstance().getBoolean("i18n","enable_lang_hi_v2_android", false)) {
                localeMap.remove("hi_IN");
            }
            if (!canSwitchLanguage || !GaeaConfigInterface.getInstance().getBoolean("i18n","enable_lang_hu_v2_android", false)) {
                localeMap.remove("hu_HU");
            }
            if (!canSwitchLanguage || !GaeaConfigInterface.getInstance().getBoolean("i18n","enable_lang_pl_v2_android", false)) {
                localeMap.remove("pl_PL");
            }
            return localeMap;
        }
    }

    /**
     * Returns true at once when AppStateChecker.a() holds; only otherwise is ExclusiveInterface
     * consulted.
     */
    public final boolean canSwitchLanguage() {
        if (AppStateChecker.a()) {
            return true;
        }
        return ExclusiveInterface.j().m();
    }

    /**
     * Used only to look up the subtitle label resource; the key stored and applied stays the raw
     * string.
     */
    public final Locale parseLocale(String locale) {
        // es_US is shown as Latin American Spanish
        if ("es_US".equals(locale)) {
            return DtLocale.es_419.getLocale();
        } else {
            return LocaleParser.parse(locale);
        }
    }

    public class LocaleListAdapter extends BaseAdapter {
        public Context context;
        public List<String> locales;

        public LocaleListAdapter(Context context) {
            this.context = context;
        }

        public void setLocales(List<String> locales) {
            // The given list is stored as is, and notifyDataSetChanged redraws the rows with it.
            this.locales = locales;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return locales == null ? 0 : locales.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions outside 0..count-1 yield null, and getView then returns the row unbound.
            if (position >= 0 && position < getCount()) {
                return locales == null ? null : locales.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DtCommonListItemView item;
            // Recycled rows keep their old click listener and icon state, so every bind below
            // resets the listener, subtitle, divider and action type.
            if (convertView instanceof DtCommonListItemView) {
                item = (DtCommonListItemView)convertView;
            } else {
                item = new DtCommonListItemView(context);
                item.g0(2);
                item.setClickable(true);
            }

            final String locale = (String)getItem(position);
            if (locale == null) {
                return item;
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ContactFeatureFlags.isLocaleSettingActivityEnabled()) {
                        // Only the pending choice changes; notifyDataSetChanged rebinds every row
                        // so the check mark moves, and nothing is applied until saveLocale.
                        selectedLocale = locale;
                        notifyDataSetChanged();
                    } else {
                        // Tapping the language already in use does nothing in the older layout,
                        // which avoids calling J0 again.
                        if (originalLocale.equals(locale)) {
                            return;
                        }
                        OrgPermissionUtils.J0(LocaleSettingActivity.this, locale);
                        if (ContactFeatureFlags.isSyncAppLanguageToTranslateEnabled()) {
                            // The I18nInterface call runs on the main-thread handler 3000 ms after
                            // J0, not at once.
                            MainThreadHandler.a().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    I18nInterface.c().o();
                                }
                            }, 3000);
                        }
                    }
                }
            });
            item.k0(localeMap.get(locale));

            View titleMain = item.getTitleMain();
            // The empty key gets an empty subtitle and the tag "", while real languages get the
            // tag "language".
            if ("".equals(locale)) {
                item.l0("");
                if (titleMain != null) {
                    titleMain.setTag("");
                }
            } else {
                int resId = LocaleLabelRegistry.getInstance().getLabelResId(parseLocale(locale));
                // -1 means the registry has no label for this Locale, so the subtitle is blanked
                // rather than left over from a recycled row.
                if (resId != -1) {
                    item.l0(context.getString(resId));
                } else {
                    item.l0("");
                }
                if (titleMain != null) {
                    titleMain.setTag("language");
                }
            }
            View endDivider = item.getEndDivider();
            if (endDivider != null) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)endDivider.getLayoutParams();
                lp.leftMargin = ToastUtils.j(context, 16);
                lp.rightMargin = 0;
                endDivider.setLayoutParams(lp);
                // getCount counts only locale rows, not the older layout's header and footer, so
                // with 5 locales position 4 hides its divider and positions 0–3 show theirs.
                endDivider.setVisibility(position < getCount() - 1 ? View.VISIBLE : View.GONE);
            }

            String originalLocale = LocaleSettingActivity.this.originalLocale;
            // In the newer layout the mark follows selectedLocale, otherwise originalLocale; after
            // tapping "de_DE" in the newer layout only that row gets action type 4 and every other
            // row gets 0.
            if (locale.equals(ContactFeatureFlags.isLocaleSettingActivityEnabled() ? selectedLocale : originalLocale)) {
                item.setActionType(4);
                DtIconFontTextView rightIcon = item.getRightIcon();

                if (rightIcon != null) {
                    if (ContactFeatureFlags.isLocaleSettingActivityEnabled()) {
                        rightIcon.setText(StringRes5.ding_icons_Check_L_outlined);
                        rightIcon.setTextColor(LocaleSettingActivity.this.getResources().getColor(ColorRes2.ui_common_blue1_color));
                        rightIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    } else {
                        rightIcon.setText(StringRes5.icon_Select);
                        rightIcon.setTextColor(LocaleSettingActivity.this.getResources().getColor(ColorRes2.ui_common_blue1_color));
                        // The one-argument setTextSize uses sp units, unlike the explicit dip unit
                        // in the newer layout.
                        rightIcon.setTextSize(13);
                    }
                }
            } else {
                item.setActionType(0);
            }

            if (ContactFeatureFlags.isLocaleSettingActivityEnabled()) {
                item.setMinHeight(ToastUtils.j(context, 72));
            }
            return item;
        }
    }

    /**
     * Leaves without calling J0, so a choice held in selectedLocale is dropped.
     */
    private void cancelLocale(View view) {
        finish();
    }

    private void saveLocale(View view) {
        if (selectedLocale == null) {
            return;
        }

        // An unchanged choice just closes the screen without calling J0.
        if (originalLocale.equals(selectedLocale)) {
            finish();
            return;
        }
        OrgPermissionUtils.J0(LocaleSettingActivity.this, selectedLocale);
        if (ContactFeatureFlags.isSyncAppLanguageToTranslateEnabled()) {
            MainThreadHandler.a().postDelayed(new Runnable() {
                @Override
                public void run() {
                    I18nInterface.c().o();
                }
            }, 3000);
        }
    }

    @Override
    public RawConfig getRawConfig() {
        // RawConfigHolder accessors; a config set after onCreate does not change the already built
        // list, since the provider slot is read only there.
        return rawConfig;
    }

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }
}
