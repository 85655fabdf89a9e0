/*
 * Builds a home-page header whose title, hint, search button and menu buttons are driven by a
 * NavigationPresenter, and whose clicks are reported to an H5 page. The constructor creates an
 * inner HomeWebViewNavBarListener, hands it to the presenter, and then builds the view model. Of
 * the listener's methods, only the more-menu icon, option-menu icon, title, subtitle and search
 * ones change the header. Menu icons are tinted and added to viewModel3 as action buttons. Tapping
 * one of them or the search button sends a named event with a JSON payload first to the
 * NavBarListener and then to the H5Page, each only if it is set.
 */
package com.alibaba.lightapp.runtime.home.navbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.alibaba.android.dingtalkbase.widgets.header.BaseXHomeHeader;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;
import com.alibaba.android.dingtalkui.bubble.DtAdsViewLayout;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.lightapp.runtime.Component;
import com.alibaba.lightapp.runtime.INuvaContext;
import com.alibaba.lightapp.runtime.IWebViewNavBar;
import com.alibaba.lightapp.runtime.NavMessageQueue;
import com.alibaba.lightapp.runtime.R;
import com.alibaba.lightapp.runtime.monitor.RuntimeTrace;
import com.alibaba.lightapp.runtime.plugin.biz.Navigation;
import com.alibaba.lightapp.runtime.plugin.delegate.NavigationModel;

import dingtalk.alipay.mobile.h5container.api.H5Page;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionButtonModel;
import unnamed.H5EventSender;
import unnamed.Logger4;
import unnamed.CollectionUtils4;
import unnamed.NavigationPresenter;
import unnamed.ResourceUtils;
import unnamed.SwitchManager;
import unnamed.TitleDropItem;

public class HomeWebViewXHeader extends BaseXHomeHeader implements INuvaContext, IWebViewNavBar {
    /**
     * Created in the constructor from the listener below; it backs menu items, menu actions and
     * search, and is returned as the NavigationModel delegate.
     */
    public NavigationPresenter navigationPresenter;
    /**
     * Passed to navigationPresenter. Its bodies read viewModel3 and getViewModel() only when
     * called, so they cope with being called before initViewModel runs.
     */
    public HomeWebViewNavBarListener navBarListener;
    public boolean iconFontMenu;
    public H5Page h5Page;
    /**
     * Gets every nav event before the H5 page does; when it is null, events go only to the page.
     */
    public NavBarListener h5Listener;
    public DtAdsViewLayout[] adsViewLayouts = new DtAdsViewLayout[2];
    public RelativeLayout[] menuRelativeLayouts = new RelativeLayout[2];
    /**
     * Color resource that addMenuItem uses to tint every menu icon.
     */
    public int iconBackgroundColorRes = R.color.ui_common_theme_icon_bg_v2;

    /**
     * The same model that initViewModel passes to setViewModel; menu buttons are added to and
     * removed from its item list.
     */
    public HomeHeaderViewModel viewModel3;

    public HomeWebViewXHeader(Context context) {
        this(context, null);
    }

    public HomeWebViewXHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeWebViewXHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order matters: the listener must exist before the presenter is built from it, and
        // viewModel3 stays null until initViewModel runs at the end, which the listener's null
        // checks cover.
        navBarListener = new HomeWebViewNavBarListener() {
            @Override
            public void resetTitleClickEvent(boolean enable) {
            }

            // Empty overrides like this one accept the call and leave the header unchanged.
            @Override
            public void setActionBarVisibilty(boolean b) {
            }

            @Override
            public void setMoreMenuIcon(int resId) {
                // A resource id of zero or less is ignored, so the current more-menu button stays.
                if (resId <= 0) {
                    return;
                }
                if (navigationPresenter != null) {
                    Navigation.ItemModel itemModel = navigationPresenter.getMoreMenuItem();
                    if (itemModel != null) {
                        if (viewModel3 != null) {
                            // Drops any item keyed by this icon id before the new button is added.
                            viewModel3.removeByKey(itemModel.getIconId());
                        }
                        RuntimeTrace.trace("HomeWebViewXHeader", "setMoreMenuIcon:", itemModel.getIconId());
                        addMenuItem(itemModel, resId);
                    }
                }
            }

            @Override
            public void setMoreMenuText(String s) {
            }

            @Override
            public void setMoreMenuDisable(boolean b) {
            }

            @Override
            public void setMoreMenuVisibility(int i) {
            }

            @Override
            public void setMoreMenuTag(int i, Object o) {
            }

            @Override
            public void hideMoreMenuRedView() {
            }

            @Override
            public void setOptionMenuIcon(int index, int resId) {
                // Only option slots 0 and 1 are handled; a higher index returns with no change.
                if (index >= 2) {
                    return;
                }
                if (resId <= 0) {
                    return;
                }
                if (viewModel3 == null) {
                    return;
                }
                try {
                    // Any exception from these steps is logged by the catch below and not
                    // rethrown.
                    if (viewModel3 != null && !CollectionUtils4.isEmpty(viewModel3.getItems()) && index < viewModel3.getItems().size() && viewModel3.getItems().get(index) != null) {
                        // Clears the button at this list position first; an empty list, or one too
                        // short for the index, skips this.
                        viewModel3.removeAt(index);
                    }
                    Navigation.ItemModel[] itemModels = navigationPresenter.getOptionMenuItems();
                    if (itemModels == null) {
                        return;
                    }
                    // For example, index 1 reads the presenter's second option item. A null entry
                    // returns with the slot already cleared.
                    Navigation.ItemModel itemModel = itemModels[index];
                    if (itemModel == null) {
                        return;
                    }
                    RuntimeTrace.trace("HomeWebViewXHeader", "setOptionMenuIcon:", itemModel.getIconId());
                    if (viewModel3 != null) {
                        viewModel3.setFlag(true);
                        // Also removes any item that has the same icon id, so this button does not
                        // appear twice.
                        viewModel3.removeByKey(itemModels[index].getIconId());
                    }
                    // An item whose icon id is "add" always uses the built-in add drawable and
                    // ignores resId.
                    if ("add".equals(itemModels[index].getIconId())) {
                        addMenuItem(itemModels[index], R.drawable.menu_add_v2);
                    } else {
                        addMenuItem(itemModels[index], resId);
                    }
                } catch (Exception e) {
                    RuntimeTrace.trace("HomeWebViewXHeader", "setOptionMenuIcon error:" + CommonUtils.getStackMsg(e));
                }
            }

            @Override
            public void setOptionMenuIcon(int index, String menuID) {
            }

            @Override
            public void setOptionMenuTextColor(int color) {
            }

            @Override
            public void setOptionMenuBackground(Drawable background) {
            }

            @Override
            public void setOptionMenuBackgroundResource(int resId) {
            }

            @Override
            public void setOptionMenuTag(int index, int i, Object o) {
            }

            @Override
            public void setOptionMenuText(int index, String s) {
            }

            @Override
            public void hideOptionMenuRedView(int index) {
            }

            @Override
            public void setOptionMenuVisibility(int index) {
            }

            @Override
            public void setOptionMenuVisibility(int index, int visibility) {
            }

            @Override
            public void setOptionMenuRedView(int index, int pointStyle, String text) {
            }

            @Override
            public void setTitle(String title) {
                if (getViewModel() != null) {
                    // The presenter's title goes into the view model's subtitle slot.
                    getViewModel().setSubtitle(title);
                }
            }

            @Override
            public void updateSubTitle(String subTitle, String hint, boolean isHTML) {
                if (getViewModel() != null) {
                    // subTitle becomes the view model's hint; the hint and isHTML arguments are
                    // not used.
                    getViewModel().setHint(subTitle);
                }
            }

            @Override
            public void updateTitleRightIcon(boolean b, int i, String s, List<String> list) {
            }

            @Override
            public void showTitleDropList(List<TitleDropItem> list) {
            }

            @Override
            public void updateRedDotBesideTitle(boolean b) {
            }

            @Override
            public void setSearch() {
                if (getViewModel() != null) {
                    // Tapping the secondary control sends navSearch with an empty JSON object to
                    // the H5 listener and page, then tells the presenter.
                    getViewModel().setSecondaryClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View dtoneView) {
                            Logger4.log("lightapp", "H5", "");
                            dispatchNavEvent("navSearch", new JSONObject());
                            if (navigationPresenter != null) {
                                navigationPresenter.onSearchClick();
                            }
                        }
                    });
                }
            }
        };
        // Both calls reach empty bodies above, so they leave the header as it is.
        navBarListener.hideMoreMenuRedView();
        navBarListener.resetTitleClickEvent(true);

        // The context field must hold an Activity; any other Context makes this cast throw
        // ClassCastException.
        navigationPresenter = new NavigationPresenter((Activity) this.context, navBarListener);
        initViewModel();
    }

    public final void addMenuItem(final Navigation.ItemModel itemModel, int resId) {
        if (itemModel == null) {
            return;
        }

        Drawable drawable = loadMenuDrawable(context, resId);

        if (drawable != null) {
            // mutate() gives this drawable its own state, so tinting it does not change other
            // drawables loaded from the same resource.
            Drawable wrapDrawable = drawable.mutate();
            DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(context, iconBackgroundColorRes));

            ActionButtonModel actionButtonModel = ActionButtonModel.builder()
                .setIconDrawable(wrapDrawable)
                .setIconFont(itemModel.getIconId())
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View dtoneView) {
                        Logger4.log("lightapp", "H5", "");
                        // The payload is {"id": item id}. If put throws, the event is still sent,
                        // with an empty object.
                        JSONObject eventData = new JSONObject();
                        try {
                            eventData.put("id", itemModel.getId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The H5 side is told before the presenter handles the click.
                        dispatchMenuAction(eventData);
                        navigationPresenter.onMenuItemClick(itemModel.getId());
                    }
                })
                .build();

            // With no view model, the built button is dropped; a null drawable also adds nothing.
            if (viewModel3 != null) {
                viewModel3.addItem(actionButtonModel);
            }
        }
    }

    public NavigationModel getNavigationModel() {
        // Hands out the presenter as the NavigationModel, the same object that
        // provideDelegateModel returns.
        return navigationPresenter;
    }

    @Override
    public void setThemeColor(int color) {

    }

    @Override
    public void setTitle(String title) {
        // Goes through the presenter rather than setting the view model directly, with all three
        // flags false.
        navigationPresenter.setActionBarTitle(title, false, false, false);
    }

    public void setH5Page(H5Page h5Page) {
        this.h5Page = h5Page;
    }

    public void setH5Listener(NavBarListener h5Listener) {
        this.h5Listener = h5Listener;
    }

    public void setIconFontMenu(boolean iconFontMenu) {
        this.iconFontMenu = iconFontMenu;
    }

    @Override
    public View getNavBarView() {
        // The header view itself serves as the nav bar view.
        return this;
    }

    @Override
    public String getCurrentNavId() {
        // Message-queue support is stubbed: there is no nav id and no messages, and posting,
        // consuming or triggering does nothing.
        return null;
    }

    @Override
    public List<NavMessageQueue.Message> fetchMessage(String navId) {
        return null;
    }

    @Override
    public void postMessage(List<String> navIds, NavMessageQueue.Message message) {

    }

    @Override
    public void consumeMessage(long id) {

    }

    @Override
    public void triggerMessage() {

    }

    @Override
    public Bundle getExtras() {
        // No extras are available, so callers get null.
        return null;
    }

    @Override
    public Object getNuvaProvider() {
        return this;
    }

    @Override
    public Component.DelegateModel provideDelegateModel(Class<? extends Component.DelegateModel> delegateModelType) {
        // Uses exact class equality, so only NavigationModel.class itself returns the presenter; a
        // subtype or any other class gets null.
        if (delegateModelType.equals(NavigationModel.class)) {
            return navigationPresenter;
        }
        return null;
    }

    public final void dispatchNavEvent(String eventName, JSONObject eventData) {
        // The listener is notified before the page, and each step is skipped when its target is
        // unset.
        notifyH5Listener(eventName, eventData);
        sendToH5Page(eventName, eventData);
    }

    public final void notifyH5Listener(String eventName, JSONObject eventData) {
        if (h5Listener != null) {
            h5Listener.dispatchEvent(eventName, eventData);
        }
    }

    public final void sendToH5Page(String eventName, JSONObject eventData) {
        if (h5Page != null) {
            // The org.json data becomes a fastjson object by turning it into text and parsing that
            // text again; a null payload is sent as null.
            com.alibaba.fastjson.JSONObject fastJsonObject = null;
            if (eventData != null) {
                fastJsonObject = JSON.parseObject(eventData.toString());
            }
            H5EventSender.sendEvent(h5Page, eventName, fastJsonObject);
        }
    }

    public final void dispatchMenuAction(JSONObject menuItem) {
        // For example, a menu action of SetAction sends navActions, while a null or any other
        // action sends navMenu.
        final String action = navigationPresenter.getMenuAction() != null && navigationPresenter.getMenuAction() == NavBarConstants$MenuAction.SetAction ? "navActions" : "navMenu";
        dispatchNavEvent(action, menuItem);
    }

    // Uses the given context unless the rollback switch is on, then the application context.
    public final Drawable loadMenuDrawable(Context context, int resId) {
        // With the switch off and a non-null context, the drawable comes from the caller's
        // resources; a null context also falls back to the application context.
        if (!SwitchManager.getInstance().isEnabled("rollback_4716x_key_darkmode_use_base_context")) {
            if (context != null) {
                return context.getResources().getDrawable(resId);
            }
        }
        return ContextCompat.getDrawable(ResourceUtils.getAppContext(), resId);
    }

    public final void initViewModel() {
        // Starts not loading and pinned; no other builder settings are made here.
        this.viewModel3 = HomeHeaderViewModel.newBuilder()
            .setLoading(false)
            .setPinned(true)
            .build();

        // viewModel3 refers to the model installed here, so menu changes and base-class calls act
        // on the same object.
        setViewModel(viewModel3);
    }
}
