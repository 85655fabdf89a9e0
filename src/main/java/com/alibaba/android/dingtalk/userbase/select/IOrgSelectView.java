package com.alibaba.android.dingtalk.userbase.select;

import android.graphics.drawable.Drawable;

import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;

import java.util.List;

/**
 * The organisation switcher: a panel that lists the organisations the user belongs to and the
 * entries around them, shows from the top (or the bottom) of a page, and tells its listener what
 * is picked.
 */
public interface IOrgSelectView {

    void show(boolean fromBottom);

    void hide();

    boolean isShowing();

    /** The organisations to list, in this order; with refreshNow a showing panel lists them at once. */
    void setOrgIdList(List<Long> orgIdList, boolean refreshNow);

    void setOrgFilter(OrgFilter orgFilter);

    void setFocusDarkMode(boolean darkMode);

    void setListener(OrgSelectListener listener);

    IOrgSelectView setHeaderColorContract(SelectorHeaderColorChangeContract colorChangeContract);

    IOrgSelectView setContactOrgSelect(boolean isContactOrg);

    IOrgSelectView setShowPersonalOA(boolean show);

    /** An organisation row of the panel. */
    class OrgItem {
        public long orgId;
        public String orgName;
        public boolean selected;

        public OrgItem(long orgId, String orgName, boolean selected) {
            this.orgId = orgId;
            this.orgName = orgName;
            this.selected = selected;
        }
    }

    /** What the user picked: the organisation, with its detail when the user's profile holds it. */
    class SelectedItem {
        public OrgItem org;
        public OrgInfoObject detail;

        public SelectedItem(OrgItem org, OrgInfoObject detail) {
            this.org = org;
            this.detail = detail;
        }
    }

    class OrgSelectResult extends SelectedItem {
        public OrgSelectResult(OrgItem org, OrgInfoObject detail) {
            super(org, detail);
        }
    }

    /** Leaves organisations out of the panel. */
    interface OrgFilter {
        boolean isFiltered(long orgId);
    }

    /** Runs once, when the panel next goes away. */
    interface OneTimeListener {
        void onDismiss();
    }

    /** The header above the panel, whose colour follows the panel while it shows. */
    interface SelectorHeaderColorChangeContract {
        Drawable getHeaderBgDrawable();

        void setHeaderBgDrawable(Drawable drawable);

        boolean isOrgSwitchPanelHeaderColorManagerDisable();

        boolean isForceDark();
    }

    interface OrgSelectListener {
        void onShowAnimationStart();

        void onShow();

        void onDismissAnimationStart();

        void onDismiss();

        default void onSelect(SelectedItem item) {
        }

        /** The pick; by default handed to {@link #onSelect(SelectedItem)}. */
        default void onSelect(OrgSelectResult result) {
            onSelect((SelectedItem) result);
        }
    }
}
