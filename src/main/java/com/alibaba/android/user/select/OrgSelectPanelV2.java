/*
 * Implements a panel for switching organizations on top of OrgSelectPanel, with two ways to
 * display it. When useNewStyle is set and the panel opens from the top, it shows in a popup
 * through OrgSelectPopupWindowDelegate. Otherwise it plays an AnimatorSet of show or hide
 * animators, with a header color animation added when a contract allows it. show() loads the org
 * list from the data source, turns it into view models and updates the count and list before
 * anything becomes visible. A row click usually stores a one-time action in oneTimeListener and
 * then calls hide(), so the follow-up step runs after the panel has been dismissed.
 */
package com.alibaba.android.user.select;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.select.IOrgSelectView;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.user.contact.former.FormerOrgManager;
import com.alibaba.android.user.model.UserLeaveOrgObject;
import com.alibaba.android.user.select.model.BaseViewModel;
import com.alibaba.android.user.select.view.OrgSelectMiniProfileView;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.ut.mini.UTPageHitHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorRes2;
import unnamed.ContactFeatureFlags;
import unnamed.ContactRouter;
import unnamed.DrawableRes2;
import unnamed.IdRes3;
import unnamed.LayoutRes2;
import unnamed.PersonalEntryInfo;
import unnamed.ResourceUtils;
import unnamed.SelectOrgDataSource;
import unnamed.SelectorHeaderColorManager;
import unnamed.ServerUrlConfig;
import unnamed.SpmTracker;
import unnamed.ToastUtils;
import unnamed.UiDimens;
import unnamed.ViewUtils;

public class OrgSelectPanelV2 extends OrgSelectPanel {
    /**
     * Static, so every instance shares it: a panel opened from the top with at most this many orgs
     * wraps its content instead of taking a fixed share of the screen.
     */
    public static int minOrgCount = 3;

    /**
     * Can be null, which turns off the header color animation and its restore; it is set through
     * setHeaderColorContract.
     */
    public IOrgSelectView.SelectorHeaderColorChangeContract headerColorContract;
    /**
     * Created only when a non-null contract is given; callers use it only after checking that the
     * contract is non-null and does not disable the header color manager.
     */
    public SelectorHeaderColorManager headerColorManager;
    /**
     * Pending action that runs when the panel is dismissed and is then cleared, so each assignment
     * runs at most once; a later click replaces one that has not run yet.
     */
    public IOrgSelectView.OneTimeListener oneTimeListener;

    /**
     * Found only in the new-style layout; show() hides it when the panel opens from the bottom.
     */
    public OrgSelectMiniProfileView miniProfileView;
    /**
     * Exists only when useNewStyle was set at construction, so popup calls are reached only behind
     * a useNewStyle check.
     */
    public OrgSelectPopupWindowDelegate popupWindowDelegate;

    public OrgSelectPanelV2(@NonNull Activity activity, @NonNull ViewGroup parent) {
        super(activity, parent);

        if(useNewStyle){
            // Sends the popup's show and dismiss events to the same listener and adapter
            // notifications that the animated path uses.
            popupWindowDelegate = new OrgSelectPopupWindowDelegate(this.activity, getView());
            popupWindowDelegate.setOnShowListener(this::showListeners);
            popupWindowDelegate.setOnDismissListener(this::dismissListeners);
        }
    }

    /**
     * Popup dismiss callback: runs and clears the pending one-time action first, so the follow-up
     * step happens before the general listener and the adapter hear of the dismissal.
     */
    public final void dismissListeners(){
        if(oneTimeListener != null){
            oneTimeListener.onDismiss();
            oneTimeListener = null;
        }
        if(listener != null){
            listener.onDismiss();
        }
        if(adapter != null){
            adapter.notifyHideAnimationEnd();
        }
    }

    public final void showListeners(){
        if(listener != null){
            listener.onShow();
        }

        if(adapter != null){
            adapter.notifyShowAnimationEnd();
        }
    }

    @Override
    public int getPanelHeight(int size) {
        // Worked example with minOrgCount 3, opened from the top: size 2 returns WRAP_CONTENT;
        // size 5 in new style with a 2000px screen and a scale of 0.7 returns 1400. A panel opened
        // from the bottom never wraps.
        int minCount = minOrgCount;
        if (!options.isFromBottom && size <= minCount) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if(useNewStyle){
            // New style asks for the screen height at call time; the old style uses the base
            // class's screenHeight field.
            return (int) (ToastUtils.getScreenHeight(activity) * getScale());
        }
        int totalHeight = screenHeight;
        return (int) (totalHeight * getScale());
    }

    @Override
    @DrawableRes
    public int getBackgroundRes(boolean isDarkMode, boolean isBottom) {
        // A top popup in new style gets the 24-corner background; every other case picks one of
        // four backgrounds by dark mode and position.
        if(useNewStyle && !isBottom){
            return isDarkMode ? DrawableRes2.bg_corner_24_selet_panel_dark : DrawableRes2.bg_corner_24_selet_panel;
        }

        if (isDarkMode) {
            return isBottom ? DrawableRes2.bg_select_org_bottom_dark_v2 : DrawableRes2.bg_select_org_dark_v2;
        } else {
            return isBottom ? DrawableRes2.bg_select_org_bottom_v2 : DrawableRes2.bg_select_org_v2;
        }
    }

    @Override
    public void hide() {
        // Uses the overridden isShowing, so in popup mode a second hide() does nothing once the
        // popup is gone.
        if (!isShowing()) {
            return;
        }

        // Pairs with the addListener in show() behind the same flag, so the panel stops refreshing
        // for former-org changes once it is hidden.
        if(ContactFeatureFlags.isDisplayFormerOrgV2Enabled()){
            FormerOrgManager.getInstance().removeListener(formerOrgListener);
        }

        // Animated hide for the old style or a bottom panel; a new-style top panel dismisses its
        // popup, which fires dismissListeners.
        if(!useNewStyle || options.isFromBottom){
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(createHideAnimators());
            // headerColorManager is non-null here, because setHeaderColorContract creates it
            // whenever it stores a non-null contract.
            if (headerColorContract != null && !headerColorContract.isOrgSwitchPanelHeaderColorManagerDisable()) {
                animSet.playTogether(headerColorManager.createColorAnimator(false));
            }

            animSet.addListener(hideAnimationListener);
            animSet.start();
        }else{
            popupWindowDelegate.dismissPopup();
        }
    }

    @Override
    public boolean isShowing() {
        // In popup mode, visibility comes from the popup alone, and a missing delegate counts as
        // not showing.
        if(useNewStyle && !options.isFromBottom){
            if (popupWindowDelegate != null) {
                return popupWindowDelegate.isShowing();
            }
            return false;
        }
        return super.isShowing();
    }

    @Override
    public float getScale() {
        if(useNewStyle){
            return popupScale;
        }
        return super.getScale();
    }

    @Override
    public void initViews() {
        super.initViews();

        if(useNewStyle && getView() != null){
            miniProfileView = getView().findViewById(IdRes3.select_org_mini_profile);

            if(miniProfileView != null){
                // Tapping the mini profile closes the panel.
                miniProfileView.setMiniProfileListener(this::hide);
            }

            if(recyclerView != null){
                recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    // Created once for each decoration and reused on every draw.
                    private final Paint linePaint = new Paint();

                    {
                        linePaint.setColor(ResourceUtils.getColor(ColorRes2.ui_common_line_light_color));
                        linePaint.setStrokeWidth(UiDimens.lineWidth);
                        linePaint.setStyle(Paint.Style.FILL);
                    }

                    // Divider at the top of the list once it has been scrolled
                    @Override
                    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // y = 0 is the list's top edge; the line is inset by panelPadding on both
                        // sides and is skipped until the list scrolls down or when the panel opens
                        // from the bottom.
                        float y = 0f;
                        int scrollY = parent.computeVerticalScrollOffset();
                        if(scrollY <= 0 || options.isFromBottom){
                            return;
                        }
                        c.drawLine(UiDimens.panelPadding, y, parent.getWidth() - UiDimens.panelPadding, y, linePaint);
                    }
                });
            }
        }
    }

    @Override
    public void onDismissed() {
        super.onDismissed();

        // Restores the header color under the same conditions that allowed its animation to start.
        if (headerColorManager != null && headerColorContract != null && !headerColorContract.isOrgSwitchPanelHeaderColorManagerDisable()) {
            headerColorManager.restoreColor();
        }

        // Runs the action queued by a click once the animated hide has finished.
        if(oneTimeListener != null){
            oneTimeListener.onDismiss();
            oneTimeListener = null;
        }
    }

    @Override
    public void onViewModelClicked(int position, BaseViewModel model) {
        // The base class handles the click first; the branches below are checked in order and only
        // the first matching view type acts.
        super.onViewModelClicked(position, model);
        if (model != null && model.getViewType() == BaseViewModel.ViewType.PERSONAL_EDITION) {
            String pageName = UTPageHitHelper.getInstance().getCurrentPageName();
            SpmTracker.getInstance().ctrlClicked(pageName, "OrgSwitch_PersonalEdition", null);
            oneTimeListener = new IOrgSelectView.OneTimeListener() {
                @Override
                public void onDismiss() {
                    // The values are read at dismissal time, not at click time, so they reflect
                    // any changes made while the panel was closing.
                    boolean isJoinedCorp = PersonalInterface.getInstance().hasJoinedCorp();
                    PersonalEntryInfo personalEntryInfo = PersonalInterface.getInstance().getPersonalEntryInfo();
                    int scene = PersonalInterface.getInstance().getScene();
                    // A scene other than -1 takes priority: it optionally sends the entry message,
                    // opens the scene and stops.
                    if (scene != -1) {
                        if (isJoinedCorp && personalEntryInfo != null && personalEntryInfo.needSendMessage) {
                            IMInterface.getInstance().sendMessage(personalEntryInfo.messageTarget, personalEntryInfo.messageText, personalEntryInfo.messageExtra, null);
                        }
                        PersonalInterface.getInstance().openScene(activity, scene);
                        return;
                    }
                    // No pending scene: open the entry page if any, else switch to personal mode
                    if(isJoinedCorp && personalEntryInfo != null){
                        if (personalEntryInfo.needSendMessage) {
                            IMInterface.getInstance().sendMessage(personalEntryInfo.messageTarget, personalEntryInfo.messageText, personalEntryInfo.messageExtra, null);
                        }
                        // Navigates only when a target URL is set; an empty URL falls through to
                        // the personal-mode check below.
                        if(!TextUtils.isEmpty(personalEntryInfo.targetUrl)){
                            Navigator nav = (Navigator) Doraemon.getArtifact("NAVIGATOR");
                            nav.from(activity).to(personalEntryInfo.targetUrl, new IntentRewriter() {
                                @Override
                                public Intent onIntentRewrite(Intent intent) {
                                    // Passes the intent through unchanged.
                                    return intent;
                                }
                            });
                            return;
                        }
                    }
                    // Nothing to do when personal mode is already active.
                    if (PersonalInterface.getInstance().isPersonalMode()) {
                        return;
                    }
                    PersonalInterface.getInstance().enterPersonalMode();
                }
            };
            // Starts the dismissal that runs the listener set just above.
            hide();
        } else if (model != null && model.getData() instanceof IOrgSelectView.OrgItem) {
            // This branch does not call hide(); the exit from personal mode waits until the panel
            // is dismissed some other way.
            oneTimeListener = new IOrgSelectView.OneTimeListener() {
                @Override
                public void onDismiss() {
                    if (PersonalInterface.getInstance().isPersonalMode()) {
                        PersonalInterface.getInstance().exitPersonalMode();
                    }
                }
            };
        } else if(model != null && model.getViewType() == BaseViewModel.ViewType.NO_ORG){
            SpmTracker.getInstance().ctrlClicked(UTPageHitHelper.getInstance().getCurrentPageName(), "NoOrg_SelectOrgEntrance", null);

            // Opens org selection right away, before the hide; leaving personal mode waits for the
            // dismissal.
            ContactRouter.openSelectOrg(activity, 451);
            oneTimeListener = new IOrgSelectView.OneTimeListener() {
                @Override
                public void onDismiss() {
                    if (PersonalInterface.getInstance().isPersonalMode()) {
                        PersonalInterface.getInstance().exitPersonalMode();
                    }
                }
            };
            hide();
        } else if (model != null && model.getViewType() == BaseViewModel.ViewType.ONE_STEP_CREATE_ORG) {
            String pageName = UTPageHitHelper.getInstance().getCurrentPageName();
            SpmTracker.getInstance().ctrlClicked(pageName, "Create_Super_individual_org", null);
            // This branch and the ones below set no one-time action, so an earlier pending action
            // that has not run still runs on dismissal.
            WebViewInterface.getInstance().openUrl(activity, ServerUrlConfig.getCreateOrgUrl(), null);
            hide();
        } else if (model != null && model.getViewType() == BaseViewModel.ViewType.FORMER_ORG) {
            SpmTracker.getInstance().ctrlClicked(UTPageHitHelper.getInstance().getCurrentPageName(), "FORMER_ORG_SELECT_ORG_ENTRANCE", null);

            // This local Bundle hides the options field for the rest of this branch.
            Bundle options = new Bundle();
            options.putInt("index", 1);
            options.putString("from", "from_former_org_in_select_org_panel");
            ContactInterface.getInstance().openOrgManage(activity, options);
            hide();
        } else if (model != null && model.getViewType() == BaseViewModel.ViewType.MANAGE_ORG) {
            String pageName = UTPageHitHelper.getInstance().getCurrentPageName();
            SpmTracker.getInstance().ctrlClicked(pageName, "OrgSwitch_ManageTeams_V2", null);

            Bundle options = new Bundle();
            options.putInt("index", 1);
            ContactInterface.getInstance().openOrgManage(activity, options);
            hide();
        } else if (model != null && model.getViewType() == BaseViewModel.ViewType.CONTACT_ENTRANCE) {
            String pageName = UTPageHitHelper.getInstance().getCurrentPageName();
            SpmTracker.getInstance().ctrlClicked(pageName, "OrgSwitch_GoContact_V2", null);

            // The contacts page opens scoped to whichever org is current at click time.
            long orgId = ContactInterface.getInstance().getCurrentOrgId();
            Bundle options = new Bundle();
            options.putLong("org_id", orgId);
            ContactInterface.getInstance().openContact(activity, options);
            hide();
        } else if (model != null && model.getViewType() == BaseViewModel.ViewType.PERSONAL_OA) {
            String pageName = UTPageHitHelper.getInstance().getCurrentPageName();
            SpmTracker.getInstance().ctrlClicked(pageName, "OrgSwitch_GoPersonalOA_V2", null);
            WebViewInterface.getInstance().openUrl(activity, ServerUrlConfig.getPersonalOaUrl(), null);
            hide();
        }
    }

    @Override
    public IOrgSelectView setHeaderColorContract(IOrgSelectView.SelectorHeaderColorChangeContract colorChangeContract) {
        // Stored even when null; the manager is replaced only when the contract is non-null, so
        // passing null leaves the previous manager in place.
        headerColorContract = colorChangeContract;
        if (colorChangeContract != null) {
            headerColorManager = new SelectorHeaderColorManager(activity, colorChangeContract);
            // forceDark is passed on only when the feature flag is on.
            if (ContactFeatureFlags.isImmersiveVideoSelectHeaderBugFixed()) {
                headerColorManager.setForceDark(headerColorContract.isForceDark());
            }
        }
        return this;
    }

    /**
     * Registered in show() and removed in hide() when the former-org feature flag is on.
     */
    public FormerOrgManager.OnFormerOrgChangeListener formerOrgListener = new FormerOrgManager.OnFormerOrgChangeListener() {
        @Override
        public void onShowEntranceChanged(boolean shouldShow) {
            // Only a visible panel refreshes; posting to the list's queue runs the refresh on the
            // UI thread later, and a null list drops the change.
            if(isShowing()){
                View window = recyclerView;
                if(window != null){
                    window.post(() -> refreshPanel());
                }
            }
        }

        private void refreshPanel(){
            OrgSelectPanelV2.this.refresh();
        }

        // These events are ignored by the panel.
        @Override
        public void onCurrentDisplayOrgChanged(UserLeaveOrgObject object) {

        }

        @Override
        public void onLoadingEvent(boolean isLoading) {

        }
    };

    @Override
    public void show(boolean fromBottom) {
        // Set before isShowing(), because in new style isShowing() reads isFromBottom to decide
        // whether to ask the popup.
        options.isFromBottom = fromBottom;
        if (isShowing()) {
            return;
        }

        // The raw list's size feeds onOrgCountChanged before the list is updated, so height and
        // background are settled first.
        List data = dataSource.getSelectOrgList(options);
        ArrayList<BaseViewModel> viewModels = new ArrayList<>(dataSource.getViewModels(data, options));
        onOrgCountChanged(data.size());
        updateViewModels(viewModels);

        if(ContactFeatureFlags.isDisplayFormerOrgV2Enabled()){
            FormerOrgManager.getInstance().addListener(formerOrgListener);
            // Starts loading right after registering, so the listener is in place for any entrance
            // change the load reports.
            FormerOrgManager.getInstance().loadData();
        }

        ViewUtils.setViewVisible(miniProfileView, fromBottom ? View.GONE : View.VISIBLE);

        if(!useNewStyle || fromBottom){
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(createShowAnimators());
            if (headerColorContract != null && !headerColorContract.isOrgSwitchPanelHeaderColorManagerDisable()) {
                // Prepares the color before the animator is built from it.
                headerColorManager.prepareColor();
                animSet.playTogether(headerColorManager.createColorAnimator(true));
            }
            animSet.addListener(showAnimationListener);
            animSet.start();
        }else{
            // Opens the popup, then marks the panel shown without running the show animators.
            popupWindowDelegate.showContentPopup(activity, options.isContactOrgSelect);
            showWithoutAnimation();
        }
    }

    @Override
    public void onOrgCountChanged(int orgSize) {
        super.onOrgCountChanged(orgSize);
        // A new-style top panel drops the view background, adds vertical padding and turns off
        // clipping, so rows can draw into the padding while scrolling.
        if(useNewStyle && !options.isFromBottom){
            ViewUtils.setBackgroundDrawable(getView(), null);
            recyclerView.setPadding(0, UiDimens.panelPadding, 0, UiDimens.panelPadding);
            recyclerView.setClipToPadding(false);
            recyclerView.setClipChildren(false);
            recyclerView.setVerticalScrollBarEnabled(false);
        }
    }

    public void setDisableContactFooter(boolean disableContactFooter) {
        // Stored in options, which show() passes to the data source, so it applies the next time
        // the list is built.
        options.disableContactFooter = disableContactFooter;
    }

    public void setDisablePersonalEditionEntrance(boolean disablePersonalEditionEntrance) {
        options.disablePersonalEditionEntrance = disablePersonalEditionEntrance;
    }

    public IOrgSelectView setContactOrgSelect(boolean isContactOrg) {
        // Also passed to the popup when show() opens it.
        options.isContactOrgSelect = isContactOrg;
        return this;
    }

    @Override
    @LayoutRes
    public int getLayoutRes() {
        // The new style inflates the v3 layout, which holds the mini profile view.
        return useNewStyle ? LayoutRes2.layout_select_org_v3 : LayoutRes2.layout_select_org_v2;
    }

    @Override
    public void createDataSource() {
        // Supplies the source that show() queries for the org list and view models.
        dataSource = new SelectOrgDataSource();
    }

    @Override
    public IOrgSelectView setShowPersonalOA(boolean show) {
        // Read through options by the data source on the next show().
        options.showPersonalOA = show;
        return this;
    }
}
