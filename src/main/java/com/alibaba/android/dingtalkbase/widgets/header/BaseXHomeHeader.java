/*
 * Builds a home-screen header that inflates a fixed layout and then creates six item views
 * (avatar, org switcher, business title, search, action buttons, efficiency island), driving each
 * through the same steps. inflateLayout runs initViews before the onViewsCreated hook, so the
 * items exist when subclasses react. setViewModel seeds the model with the task manager's
 * foreground task, then binds every item using the Context as LifecycleOwner. Attaching to a
 * window registers with the skin config and the task manager, enables the items and refreshes
 * them. Detaching removes the skin view and disables the items, while release unregisters the task
 * listener, the view-model observers and the org receivers.
 */
package com.alibaba.android.dingtalkbase.widgets.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.dingtalkbase.themes.CustomThemeObject;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.EfficiencyIslandTaskChangeListener;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandForegroundTask;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;
import com.alibaba.android.dingtalkbase.widgets.header.item.AvatarHeaderItemView;
import com.alibaba.android.dingtalkbase.widgets.header.item.BizTitleHeaderItemView;
import com.alibaba.android.dingtalkbase.widgets.header.item.EfficiencyIslandItemView;
import com.alibaba.android.dingtalkbase.widgets.header.item.SearchHeaderItemView;
import com.alibaba.android.dingtalkbase.widgets.header.item.SwitchOrgHeaderItemView;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;
import com.alibaba.android.dingtalkui.skin.IDtSkinView;
import com.alibaba.android.rimet.biz.home.widget.HomeActionBarButton;

import java.util.List;

import unnamed.EfficiencyIslandTaskManager;
import unnamed.HeadColorConfig;
import unnamed.HeaderActionsView;
import unnamed.HeaderResources;

public class BaseXHomeHeader extends AbsXBaseHomeHeader implements IDtSkinView {

    /**
     * Kept because setViewModel casts it to LifecycleOwner; a Context that is not a LifecycleOwner
     * makes that cast throw ClassCastException.
     */
    public Context context;
    public HomeHeaderViewModel viewModel;

    /**
     * Item fields stay null until initViews runs, which is why every method below checks each one
     * before use.
     */
    public AvatarHeaderItemView avatarItem;
    public SwitchOrgHeaderItemView switchOrgItem;
    public BizTitleHeaderItemView bizTitleItem;
    public SearchHeaderItemView searchItem;
    public HeaderActionsView actionButtonsItem;
    public EfficiencyIslandItemView efficiencyIslandItem;

    /**
     * Created lazily by registerTaskListener and reused on later attaches; release is the place
     * that unregisters it from the task manager.
     */
    public EfficiencyIslandTaskChangeListener taskChangeListener;
    /**
     * Created once in initViews and reused if initViews runs again, so the search item always gets
     * the same callback instance.
     */
    public SearchHeaderItemView.OnSearchAnimationEndListener searchAnimationEndListener;

    public BaseXHomeHeader(Context context) {
        this(context, null);
    }

    public BaseXHomeHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseXHomeHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Inflates into this view as the root, then creates the items, then calls onViewsCreated, so
     * the hook can rely on the item fields being set.
     */
    @Override
    public final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initViews();
        onViewsCreated();
    }

    /**
     * Scroll callbacks are no-ops here; a subclass can override them to react to header scrolling.
     */
    @Override
    public void onScrollEnd() {

    }

    @Override
    public void onScrollChanged(float targetRate, int offsetDirection, int targetOffset) {
    }

    /**
     * Passes the theme to each created item; the result is false whatever the items do.
     */
    @Override
    public boolean applyTheme(CustomThemeObject themeInfo) {
        if (avatarItem != null) {
            avatarItem.renderTheme(themeInfo);
        }
        if (switchOrgItem != null) {
            switchOrgItem.renderTheme(themeInfo);
        }

        if (actionButtonsItem != null) {
            actionButtonsItem.renderTheme(themeInfo);
        }
        if (bizTitleItem != null) {
            bizTitleItem.renderTheme(themeInfo);
        }
        if (searchItem != null) {
            searchItem.renderTheme(themeInfo);
        }
        if (efficiencyIslandItem != null) {
            efficiencyIslandItem.renderTheme(themeInfo);
        }
        return false;
    }

    /**
     * Runs super first, then drops the task listener, clears observers against the current model,
     * and finally unregisters each item's org receiver.
     */
    @Override
    public void release() {
        super.release();
        if (taskChangeListener != null) {
            EfficiencyIslandTaskManager.getInstance().unregisterTaskChangeListener(taskChangeListener);
        }
        unobserveViewModel();
        if (avatarItem != null) {
            avatarItem.unregisterOrgChangeReceiver();
        }
        if (switchOrgItem != null) {
            switchOrgItem.unregisterOrgChangeReceiver();
        }

        if (bizTitleItem != null) {
            bizTitleItem.unregisterOrgChangeReceiver();
        }
        if (searchItem != null) {
            searchItem.unregisterOrgChangeReceiver();
        }

        if (actionButtonsItem != null) {
            actionButtonsItem.unregisterOrgChangeReceiver();
        }
        if (efficiencyIslandItem != null) {
            efficiencyIslandItem.unregisterOrgChangeReceiver();
        }


    }

    public final int getLayoutId() {
        return HeaderResources.x_home_header_layout;
    }

    public HomeHeaderViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Both button getters return null when the action-buttons item has not been created.
     */
    public HomeActionBarButton getActionBtn1() {
        if (actionButtonsItem != null) {
            return actionButtonsItem.getFirstButton();
        }
        return null;
    }

    public HomeActionBarButton getActionBtn2() {
        if (actionButtonsItem != null) {
            return actionButtonsItem.getSecondButton();
        }
        return null;
    }

    /**
     * A null model is ignored and the previous one is kept. The foreground task is copied only
     * when the manager has one, so a null from the manager never overwrites a task the model
     * already holds.
     */
    public void setViewModel(HomeHeaderViewModel model) {
        if (model == null) {
            return;
        }
        viewModel = model;
        if (EfficiencyIslandTaskManager.getInstance().getForegroundTask() != null) {
            model.setForegroundTask(EfficiencyIslandTaskManager.getInstance().getForegroundTask());
        }

        // Throws ClassCastException if the constructor's Context is not a LifecycleOwner.
        bindViewModel(viewModel, (LifecycleOwner) context);
    }

    /**
     * Returns early when no model was ever set. Observers are cleared against the model currently
     * held, so a model that bindViewModel has already replaced is not passed here.
     */
    public void unobserveViewModel() {
        if (viewModel == null) {
            return;
        }
        if (avatarItem != null) {
            avatarItem.clearObservers(viewModel);
        }
        if (switchOrgItem != null) {
            switchOrgItem.clearObservers(viewModel);
        }

        if (bizTitleItem != null) {
            bizTitleItem.clearObservers(viewModel);
        }
        if (searchItem != null) {
            searchItem.clearObservers(viewModel);
        }

        if (actionButtonsItem != null) {
            actionButtonsItem.clearObservers(viewModel);
        }
        if (efficiencyIslandItem != null) {
            efficiencyIslandItem.clearObservers(viewModel);
        }
    }

    /**
     * Delegates the tag lookup to the action-buttons item; null when that item does not exist.
     */
    public HomeActionBarButton getActionBtnByTag(String tag) {
        if (actionButtonsItem != null) {
            return actionButtonsItem.findButtonByTag(tag);
        }
        return null;
    }

    /**
     * 初始化具体view对象
     */
    public final void initViews() {
        avatarItem = new AvatarHeaderItemView();
        avatarItem.initView(this);

        switchOrgItem = new SwitchOrgHeaderItemView();
        switchOrgItem.initView(this);

        bizTitleItem = new BizTitleHeaderItemView();
        bizTitleItem.initView(this);

        searchItem = new SearchHeaderItemView();
        searchItem.initView(this);
        // Forwards the search bar's hide/show animation end to the efficiency island. The null
        // check matters because the island is created after the search item below.
        if (searchAnimationEndListener == null) {
            searchAnimationEndListener = new SearchHeaderItemView.OnSearchAnimationEndListener() {
                @Override
                public void onSearchAnimationEnd(boolean hide) {
                    if (efficiencyIslandItem != null) {
                        efficiencyIslandItem.onHostVisibilityChanged(hide);
                    }
                }
            };
        }
        searchItem.setAnimationEndListener(searchAnimationEndListener);

        actionButtonsItem = new HeaderActionsView();
        actionButtonsItem.initView(this);

        efficiencyIslandItem = new EfficiencyIslandItemView();
        efficiencyIslandItem.initView(this);
    }

    /**
     * Either argument null leaves the current model untouched. For each item, bindData applies the
     * model's current values before observeLiveData subscribes for later changes, tied to
     * lifecycleOwner.
     */
    public void bindViewModel(HomeHeaderViewModel viewModel, LifecycleOwner lifecycleOwner) {
        if (viewModel == null || lifecycleOwner == null) {
            return;
        }
        this.viewModel = viewModel;
        if (this.avatarItem != null) {
            avatarItem.bindData(this.viewModel);
            avatarItem.observeLiveData(this.viewModel, lifecycleOwner);
        }

        if (switchOrgItem != null) {
            switchOrgItem.bindData(this.viewModel);
            switchOrgItem.observeLiveData(this.viewModel, lifecycleOwner);
        }

        if (bizTitleItem != null) {
            bizTitleItem.bindData(this.viewModel);
            bizTitleItem.observeLiveData(this.viewModel, lifecycleOwner);
        }

        if (searchItem != null) {
            searchItem.bindData(this.viewModel);
            searchItem.observeLiveData(this.viewModel, lifecycleOwner);
        }

        if (actionButtonsItem != null) {
            actionButtonsItem.bindData(this.viewModel);
            actionButtonsItem.observeLiveData(this.viewModel, lifecycleOwner);
        }

        if (efficiencyIslandItem != null) {
            efficiencyIslandItem.bindData(this.viewModel);
            efficiencyIslandItem.observeLiveData(this.viewModel, lifecycleOwner);
        }
    }

    /**
     * Refreshes five items; the efficiency island is not refreshed here.
     */
    public final void notifyAttached() {
        if (avatarItem != null) {
            avatarItem.refreshView();
        }

        if (switchOrgItem != null) {
            switchOrgItem.refreshView();
        }

        if (bizTitleItem != null) {
            bizTitleItem.refreshView();
        }

        if (searchItem != null) {
            searchItem.refreshView();
        }

        if (actionButtonsItem != null) {
            actionButtonsItem.refreshView();
        }
    }

    /**
     * Toggles the enabled state of all six items; attach passes true, detach passes false.
     */
    public void setItemsActive(boolean active) {
        if (avatarItem != null) {
            avatarItem.setEnabled(active);
        }

        if (switchOrgItem != null) {
            switchOrgItem.setEnabled(active);
        }

        if (bizTitleItem != null) {
            bizTitleItem.setEnabled(active);
        }

        if (searchItem != null) {
            searchItem.setEnabled(active);
        }

        if (actionButtonsItem != null) {
            actionButtonsItem.setEnabled(active);
        }

        if (efficiencyIslandItem != null) {
            efficiencyIslandItem.setEnabled(active);
        }

    }

    /**
     * Add and delete events re-query the manager for its current foreground task, while a list
     * update uses the task passed in. Each callback does nothing while no view model is set.
     */
    public final void registerTaskListener() {
        if (taskChangeListener == null) {
            taskChangeListener = new EfficiencyIslandTaskChangeListener() {
                @Override
                public void onTaskAdded(EfficiencyIslandTask task) {
                    if (getViewModel() != null) {
                        getViewModel().setForegroundTask(EfficiencyIslandTaskManager.getInstance().getForegroundTask());
                    }

                }

                @Override
                public void onTaskDeleted(List<EfficiencyIslandTask> tasks) {
                    if (getViewModel() != null) {
                        getViewModel().setForegroundTask(EfficiencyIslandTaskManager.getInstance().getForegroundTask());
                    }

                }

                @Override
                public void onTaskListUpdated(EfficiencyIslandForegroundTask task) {
                    if (getViewModel() != null) {
                        getViewModel().setForegroundTask(task);
                    }

                }
            };
        }
        EfficiencyIslandTaskManager.getInstance().registerTaskChangeListener(taskChangeListener);
    }

    /**
     * Order: join the skin list, render the skin, start task updates, enable the items, then
     * refresh them.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        HeadColorConfig.getInstance().addSkinView(this);
        renderSkin();
        registerTaskListener();
        setItemsActive(true);
        notifyAttached();
    }

    /**
     * The task listener is left registered here; release is what removes it.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HeadColorConfig.getInstance().removeSkinView(this);
        setItemsActive(false);
    }

    /**
     * Only the search item reacts to the skin, and only while HeadColorConfig reports skins
     * enabled.
     */
    @Override
    public void renderSkin() {
        if (isSupportSkin()) {
            if (searchItem != null) {
                searchItem.refreshTheme();
            }
        }
    }

    /**
     * Reads the global setting on each call, so every header shares one answer.
     */
    @Override
    public boolean isSupportSkin() {
        return HeadColorConfig.getInstance().isSkinEnabled();
    }

    /**
     * Ignores its argument; skin support cannot be set per view.
     */
    @Override
    public void setSupportSkin(boolean support) {

    }
}
