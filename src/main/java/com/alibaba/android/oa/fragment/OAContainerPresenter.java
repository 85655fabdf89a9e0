/*
 * Drives the work tab page through OAContract.View and keeps the chosen workspace in the view's
 * content context. loadData tries the current organisation's display workspace first, then the
 * personal space, and otherwise records and shows a no-organisation error. Either kind of switch
 * fills the context and clears its error before showing the workspace. After destroy drops the
 * view and activity, loadData and both switch methods return at once, and no app is opened.
 */
package com.alibaba.android.oa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.dingtalk.oabase.models.MicroAPPObject;
import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;

import java.util.HashMap;
import java.util.Map;

import unnamed.FeatureGate;
import unnamed.Logger4;
import unnamed.OADataManager;
import unnamed.OrgContentCtx;
import unnamed.ResourceUtils;
import unnamed.StringRes;

/**
 * Loads the work tab: the workspace of the user's current organisation (from the work tab's data),
 * or an error with a retry when the user belongs to none; switches it to another organisation or
 * the personal space, and opens its micro apps at their addresses.
 */
public class OAContainerPresenter implements OAContract.Presenter {
    /**
     * Error code that goes into the context's error map and to showError when there is neither a
     * workspace nor a personal space.
     */
    public static final String ERROR_NO_ORG = "oa_no_org";

    private Activity activity;
    private OAContract.View view;
    private boolean userVisible;

    public OAContainerPresenter(Activity activity, OAContract.View view) {
        this.activity = activity;
        this.view = view;
        // The view gets its presenter here, so constructing the presenter wires both sides.
        view.setPresenter(this);
    }

    @Override
    public void loadData() {
        if (view == null) {
            return;
        }
        // On both success paths loading ends in showWorkspace, which dismisses it.
        view.showLoading();
        long orgId = ContactInterface.getInstance().getCurrentOrgId();
        OrgMicroAPPObject workspace = OADataManager.getInstance().fetchDisplayOAData(orgId);
        if (workspace != null) {
            switchOrg(workspace, false);
            return;
        }
        OrgMicroAPPObject userSpace = OADataManager.getInstance().getUserSpaceModel();
        if (userSpace != null) {
            switch2PersonalSpace(userSpace);
            return;
        }
        // The error map is stored in the context as well as shown; a later switch clears it again.
        String tip = ResourceUtils.getString(StringRes.oa_no_org_tip);
        Map<String, String> error = new HashMap<>();
        error.put("code", ERROR_NO_ORG);
        error.put("tip", tip);
        ctx().errorData = error;
        view.showError(ERROR_NO_ORG, tip);
    }

    @Override
    public void refresh() {
        loadData();
    }

    @Override
    public void switchOrg(OrgMicroAPPObject org, boolean shouldReportData) {
        if (view == null || org == null) {
            return;
        }
        // All context fields are set before showWorkspace, so the header and container refresh
        // against the new workspace.
        OrgContentCtx ctx = ctx();
        ctx.inPersonalSpace = false;
        ctx.orgObject = org;
        ctx.orgId = org.orgId;
        ctx.errorData = null;
        // The current organisation is written only when it differs, so a later loadData starts
        // from the organisation switched to.
        if (ContactInterface.getInstance().getCurrentOrgId() != org.orgId) {
            ContactInterface.getInstance().setCurrentOrgId(org.orgId);
        }
        showWorkspace();
    }

    @Override
    public void switch2PersonalSpace(OrgMicroAPPObject userSpace) {
        if (view == null || userSpace == null) {
            return;
        }
        // Unlike switchOrg, this leaves the current organisation unchanged, so a later loadData
        // returns to that organisation's workspace if it has one.
        OrgContentCtx ctx = ctx();
        ctx.inPersonalSpace = true;
        ctx.orgObject = userSpace;
        ctx.orgId = userSpace.orgId;
        ctx.errorData = null;
        showWorkspace();
    }

    /**
     * The order is header first, then the loading view hidden, then the container reset for the
     * new context.
     */
    private void showWorkspace() {
        view.refreshHeader();
        view.dismissLoading();
        view.resetContainer();
    }

    private OrgContentCtx ctx() {
        return view.getContentCtx();
    }

    @Override
    public boolean isImmersiveBgSupported() {
        return FeatureGate.isImmersiveThemeEnabled();
    }

    /** Logs the failed load and tries again. */
    @Override
    public void reportErrorData(Map<String, String> errorData) {
        Logger4.log("oa", "OAPresenter", "load error: " + errorData);
        loadData();
    }

    /** Opens the app at its address, with the boot parameter when one is given. */
    @Override
    public void openMicroApp(OrgMicroAPPObject org, MicroAPPObject app, String bootParamKey, String bootParamValue) {
        if (app == null || TextUtils.isEmpty(app.homepageLink) || activity == null) {
            return;
        }
        String url = app.homepageLink;
        // The boot parameter is added only when both key and value are non-empty. For example, a
        // home link ending in /app with key k and value v becomes /app?k=v, and a link that
        // already has a query gets &k=v appended.
        if (!TextUtils.isEmpty(bootParamKey) && !TextUtils.isEmpty(bootParamValue)) {
            url = Uri.parse(url).buildUpon().appendQueryParameter(bootParamKey, bootParamValue).build().toString();
        }
        WebViewInterface.getInstance().openUrl(activity, url, app.name);
    }

    @Override
    public void openMicroAppByAgentId(long orgId, String agentId, String bootParamKey, String bootParamValue) {
        // Looks only in the kept workspace, not the display one, so for an organisation not yet
        // fetched nothing opens.
        OrgMicroAPPObject workspace = OADataManager.getInstance().fetchOAData(orgId);
        if (workspace == null || workspace.microAPPList == null || TextUtils.isEmpty(agentId)) {
            return;
        }
        for (MicroAPPObject app : workspace.microAPPList) {
            // The agent is compared by its string form, so agentId must match that text exactly;
            // the first match opens and the search stops.
            if (app != null && agentId.equals(String.valueOf(app.agent))) {
                openMicroApp(workspace, app, bootParamKey, bootParamValue);
                return;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the page.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The work bench page fills the screen (no tab bar below); it never does here. */
    public boolean isFullScreenMode() {
        return false;
    }

    @Override
    public void destroy() {
        // Clearing both references ends the presenter's work, because the null checks make later
        // calls return without touching the page.
        view = null;
        activity = null;
    }
}
