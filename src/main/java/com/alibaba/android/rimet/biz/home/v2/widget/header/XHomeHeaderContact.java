/*
 * Builds the contacts tab's home header, where the org name acts as a title button that opens or
 * closes an organization selection panel and a right icon opens the add-contact page. A title
 * click runs `orgSwitchClickListener`, which checks that switching is allowed and creates the
 * panel on first use. It then fills the panel with the user's org ids and the current filter,
 * toggles it, and sets its dark mode. The panel's show and dismiss callbacks keep `panelShowing`
 * current, lock or unlock tab switching in `HomeActivityV2`, and repaint the header background.
 * The fields `orgSelectPanel`, `panelShowing`, `theme` and `headerConfig` are shared between the
 * click path and those callbacks.
 */
package com.alibaba.android.rimet.biz.home.v2.widget.header;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalk.userbase.select.IOrgSelectView;
import com.alibaba.android.dingtalkbase.widgets.header.BaseXHomeHeader;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.rimet.biz.home.v2.widget.HomeOrgSelectPanelProxy;
import com.alibaba.android.rimet.realm.RealmInterface;
import com.alibaba.lightapp.runtime.R;
import com.ut.mini.UTPageHitHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeatureSwitch;
import unnamed.ResourceUtils;
import unnamed.HeaderBackgroundCallback;
import unnamed.HomeSwitchConfig;
import unnamed.SpmTracker;
import unnamed.SettingsReader2;
import unnamed.HeaderConfig;
import unnamed.DemoModeChecker;

public class XHomeHeaderContact extends BaseXHomeHeader {

    /**
     * Stays null until the first allowed title click creates the panel.
     */
    @Nullable
    public HomeOrgSelectPanelProxy orgSelectPanel;
    /**
     * Set only by the panel's `onShow` and `onDismiss` callbacks, so during a toggle it still
     * holds the state from before the click.
     */
    public boolean panelShowing;
    @Nullable
    public HeaderBackgroundCallback theme;
    /**
     * Applied to the panel view on every bind, which happens before each toggle, so a new filter
     * takes effect on the next click.
     */
    public IOrgSelectView.OrgFilter orgFilter;
    /**
     * When null, `updateBackground` does nothing and the panel's dark mode stays off, unless the
     * theme forces dark.
     */
    public HeaderConfig headerConfig;

    public final View.OnClickListener orgSwitchClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // In demo mode, while personal mode is active, the click is ignored and no panel is
            // created.
            if (DemoModeChecker.isDemoMode() && PersonalInterface.getInstance().isInPersonalMode()) {
                return;
            }
            // The setting defaults to true, so switching stays enabled when the key is absent.
            if (!SettingsReader2.INSTANCE.getBoolean("dt_switch_org_enabled", true)) {
                return;
            }
            if (orgSelectPanel == null) {
                orgSelectPanel = createOrgSelectPanel();
                orgSelectPanel.setBackgroundCallback(theme);
            }
            // Rebinding on every click refreshes the org id list and filter before the panel is
            // toggled.
            bindOrgSelectPanel(orgSelectPanel);
            orgSelectPanel.toggle();
            if (!HomeSwitchConfig.isForceDarkEnabled()) {
                // The background is painted for the expected new state before the callbacks
                // arrive. If the panel was hidden, `!panelShowing` is true and the header turns
                // opaque at once. With forced dark enabled, this step is skipped and only the
                // callbacks repaint.
                updateBackground(!panelShowing);
            }
            IOrgSelectView view = orgSelectPanel.getOrgSelectView();
            if (view != null) {
                // The panel follows the header's dark mode, and also the theme's forced dark mode when enabled
                if (HomeSwitchConfig.isForceDarkEnabled()) {
                    // The header's own dark mode is checked first. For example, with
                    // `headerConfig` null and a theme that forces dark, the second branch still
                    // sets dark mode.
                    if (headerConfig != null && headerConfig.darkMode) {
                        view.setFocusDarkMode(true);
                    } else if (theme != null && theme.isForceDark()) {
                        view.setFocusDarkMode(true);
                    } else {
                        view.setFocusDarkMode(false);
                    }
                } else {
                    view.setFocusDarkMode(headerConfig != null && headerConfig.darkMode);
                }
            }
        }
    };


    public XHomeHeaderContact(Context context) {
        this(context, null);
    }

    public XHomeHeaderContact(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XHomeHeaderContact(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupHeader();
    }

    /**
     * False until the panel has been created; after that the panel itself decides.
     */
    public boolean isOrgSelectActive() {
        return orgSelectPanel != null && orgSelectPanel.isActive();
    }

    /**
     * Starts the add-contact page with both mode flags set, then records the click against the
     * current page name.
     */
    private void openAddContactPage(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_key_is_add_contact_mode", true);
        bundle.putBoolean("show_header_f2f_create_group", true);
        ContactInterface.getInstance().startAddContact(context, bundle);

        SpmTracker.getInstance().ctrlClicked(UTPageHitHelper.getInstance().getCurrentPageName(), "contact_corner_click", null);
        SpmTracker.getInstance().uploadClickPropsWithSpmD("More");
    }

    /**
     * Collects the `orgId` of each non-null employee extension in list order. A null source list
     * gives an empty list, and repeated org ids are kept.
     */
    public List<Long> getContactList() {
        List<OrgEmployeeExtensionObject> orgEmployeeExtensionObjectList = ContactInterface.getInstance().getOrgEmployeeExtensionList(true);
        ArrayList<Long> result = new ArrayList<>();
        if (orgEmployeeExtensionObjectList != null) {
            for (OrgEmployeeObject employeeObject : orgEmployeeExtensionObjectList) {
                if (employeeObject != null) {
                    result.add(Long.valueOf(employeeObject.orgId));
                }
            }
        }
        return result;
    }

    /**
     * Called from the constructor. Search and title are hidden, the org name is shown and works as
     * the panel toggle, and realm styling applies only when both the feature switch and the
     * realm-user check are true.
     */
    public final void setupHeader() {
        setViewModel(HomeHeaderViewModel.newBuilder()
                .setShowSearch(false)
                .setShowTitle(false)
                .setShowOrgName(true)
                .setTitleClickListener(orgSwitchClickListener)
                .setRightIcon(ResourceUtils.getString(context, R.string.ding_icons_AddContact_L_outlined))
                .setRightIconDescription(ResourceUtils.getString(context, R.string.ding_btn_content_add))
                .setRightIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAddContactPage(v);
                    }
                })
                .setRealmStyle(FeatureSwitch.isRealmHeaderEnabled() && RealmInterface.getInstance().isRealmUser())
                .build()
        );
    }


    public HomeOrgSelectPanelProxy createOrgSelectPanel() {
        // Only show and dismiss are handled. The animation-start and `onSelect` callbacks are left
        // empty.
        return new HomeOrgSelectPanelProxy(getContext(), new IOrgSelectView.OrgSelectListener() {
            @Override
            public void onShowAnimationStart() {

            }

            @Override
            public void onShow() {
                panelShowing = true;
                updateActivityState();
                // Passing false leaves the choice of colour entirely to
                // `orgSelectPanel.isShowing()`.
                updateBackground(false);
            }

            @Override
            public void onSelect(IOrgSelectView.OrgSelectResult result) {

            }

            @Override
            public void onDismissAnimationStart() {
            }

            @Override
            public void onDismiss() {
                panelShowing = false;
                updateActivityState();
                updateBackground(false);
            }
        });
    }

    /**
     * Acts only when `headerConfig` asks for a filled background. An opaque colour is used if the
     * panel is showing or `isPanelShowing` is true. With forced dark enabled, dark mode gives
     * black; otherwise dark mode gives `section_bg_dark`, and light mode gives the common content
     * background either way.
     */
    public void updateBackground(boolean isPanelShowing) {
        if (headerConfig != null && headerConfig.fillBackground) {
            // Transparent unless the org select panel is showing
            if (orgSelectPanel.isShowing() || isPanelShowing) {
                if (HomeSwitchConfig.isForceDarkEnabled()) {
                    if (headerConfig.darkMode) {
                        setBackgroundColor(ResourceUtils.getColor(com.taobao.tao.log.R.color.black));
                    } else {
                        setBackgroundColor(ResourceUtils.getColor(com.taobao.tao.log.R.color.ui_common_content_bg_color));
                    }
                } else {
                    if (headerConfig.darkMode) {
                        setBackgroundColor(ResourceUtils.getColor(R.color.section_bg_dark));
                    } else {
                        setBackgroundColor(ResourceUtils.getColor(com.taobao.tao.log.R.color.ui_common_content_bg_color));
                    }
                }
            } else {
                setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    public void setOrgFilter(IOrgSelectView.OrgFilter orgFilter) {
        this.orgFilter = orgFilter;
    }

    /**
     * Does nothing if the proxy or its view is null. Otherwise it pushes the current org id list
     * and the current filter into the view.
     */
    public void bindOrgSelectPanel(HomeOrgSelectPanelProxy orgSelectPanelProxy) {
        IOrgSelectView orgSelectView = null;

        if (orgSelectPanelProxy != null) {
            orgSelectView = orgSelectPanelProxy.getOrgSelectView();
        }

        if (orgSelectView != null) {
            orgSelectView.setOrgIdList(getContactList(), false);
            orgSelectView.setOrgFilter(orgFilter);
        }
    }

    /**
     * Tab switching is turned off while the panel is showing and back on once it is gone. This
     * only happens when the header sits directly in a `HomeActivityV2`.
     */
    public void updateActivityState() {
        if (orgSelectPanel == null) {
            return;
        }
        if (getContext() instanceof HomeActivityV2) {
            ((HomeActivityV2) getContext()).setTabSwitchEnabled(!orgSelectPanel.isShowing());
        }
    }
}
