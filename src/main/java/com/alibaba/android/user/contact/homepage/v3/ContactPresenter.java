/*
 * Builds the contacts tab's rows on demand and asks the view to rebuild whenever something they
 * depend on changes. Each getPageViewModels call reads the current profile and picks an
 * organisation: the id given to setCurrentOrgId, else the app's current one. It then asks each use
 * case for its section and separates the sections with dividers. The constructor registers a local
 * broadcast receiver and a guide-data listener, and both only request a reload. destroy
 * unregisters both, so it must run when the page goes away. resume, onUserVisible, setCurrentOrgId
 * and reloadOrgStructureData also end in a reload request.
 */
package com.alibaba.android.user.contact.homepage.v3;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.config.ContactPageConfig;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.user.contact.homepage.v3.ads.ContactAdsManager;
import com.alibaba.android.user.contact.homepage.v3.model.BaseHomeViewModel;
import com.alibaba.android.user.contact.homepage.v3.model.DividerModel;
import com.alibaba.android.user.contact.homepage.v3.model.OrgComposite;
import com.alibaba.android.user.contact.homepage.v3.model.OrgCreateGuideCardModel;
import com.alibaba.android.user.service.OrgMemberGuideDataService;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdData;
import unnamed.AppContextHolder2;
import unnamed.FooterUseCase;
import unnamed.GroupEntryUseCase;
import unnamed.HomeViewModelFactory;
import unnamed.OrgCompositeHelper;
import unnamed.OrgEmployeeManager;
import unnamed.OrgEntryUseCase;
import unnamed.OrgListUseCase;
import unnamed.OrgMemberGuideData;
import unnamed.StringRes;
import unnamed.StringResources;
import unnamed.UserOrgInfo;
import unnamed.UserProfileExtensionWrapper;

/**
 * Gives the contacts tab its rows from the signed-in user's profile: for a member of an
 * organisation the organisation's entries, then the organisation, group and partner entries; for
 * a user outside any organisation the partner and group entries and the card to create one. The
 * page is told to take the rows again when the user's organisations change.
 */
public class ContactPresenter implements ContactContract.Presenter {
    private final ContactContract.View view;
    private final OrgListUseCase orgListUseCase;
    private final OrgEntryUseCase orgEntryUseCase;
    private final GroupEntryUseCase groupEntryUseCase;
    private final HomeViewModelFactory partnerEntryUseCase;
    private final FooterUseCase footerUseCase;
    /**
     * 0 until setCurrentOrgId is called. Any value of 0 or less makes currentUserOrgInfo fall back
     * to ContactInterface's current organisation.
     */
    private long currentOrgId;

    /**
     * The intent is not inspected: each subscribed action just makes the view take its rows again.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            view.reloadListByDataChange();
        }
    };

    private final OrgMemberGuideDataService.OnDataChangeListener guideListener;

    public ContactPresenter(Activity activity, ContactContract.View view, ContactPageConfig config) {
        this.view = view;
        // Ignores its arguments and only requests a reload. It is kept in a field so destroy can
        // remove this same instance.
        guideListener = (ad, teamInvite) -> view.reloadListByDataChange();
        orgListUseCase = new OrgListUseCase(config);
        orgEntryUseCase = new OrgEntryUseCase(config);
        groupEntryUseCase = new GroupEntryUseCase(config);
        partnerEntryUseCase = new HomeViewModelFactory(config);
        footerUseCase = new FooterUseCase(config);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.workapp.org_employee_change");
        filter.addAction("com.workapp.org.sync");
        filter.addAction("action_key_select_org_id_change");
        filter.addAction("action_user_org_homepage_reddot_changed");
        // Registered with the application context's LocalBroadcastManager. It stays registered,
        // keeping this presenter and its view reachable, until destroy unregisters it.
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getAppContext()).registerReceiver(receiver, filter);
        OrgMemberGuideDataService.getInstance().addListener(guideListener);
        // Called last, so the view receives a presenter whose use cases and registrations are
        // already in place.
        view.setPresenter(this);
    }

    @Override
    public void setCurrentOrgId(long orgId) {
        // Passing 0 or a negative id returns to following the app's current organisation.
        currentOrgId = orgId;
        view.reloadListByDataChange();
    }

    private UserOrgInfo currentUserOrgInfo() {
        UserProfileExtensionObject profile = ContactInterface.getInstance().getUserProfile();
        // Without a profile the use cases get null and getPageViewModels takes the branch for a
        // user outside any organisation.
        if (profile == null) {
            return null;
        }
        // A null membership list is replaced by an empty one, so UserOrgInfo never receives null
        // here.
        List<OrgEmployeeExtensionObject> orgs = profile.orgEmployees == null ? new ArrayList<>() : profile.orgEmployees;
        long orgId = currentOrgId > 0 ? currentOrgId : ContactInterface.getInstance().getCurrentOrgId();
        return new UserOrgInfo(new UserProfileExtensionWrapper(profile, 0), orgs, orgId);
    }

    @Override
    public List<BaseHomeViewModel> getPageViewModels() {
        UserOrgInfo userOrgInfo = currentUserOrgInfo();
        OrgMemberGuideData guideData = null;
        // Guide data is fetched only for a member of an organisation; otherwise it stays null.
        if (userOrgInfo != null && userOrgInfo.getOrgEmployee() != null) {
            OrgMemberGuideDataService service = OrgMemberGuideDataService.getInstance();
            guideData = new OrgMemberGuideData(service.getRmdGuideData(userOrgInfo.getOrgId()),
                    service.getTeamInviteGuideData(userOrgInfo.getOrgId()));
        }
        List<BaseHomeViewModel> items = new ArrayList<>();
        // Every list starts with a 12 dp gap, whatever the branch.
        items.add(new DividerModel(12));
        // Built once before the branch because both branches use them, in opposite orders.
        List<BaseHomeViewModel> groupEntries = groupEntryUseCase.buildViewModels(userOrgInfo);
        List<BaseHomeViewModel> partnerEntries = partnerEntryUseCase.buildViewModels(userOrgInfo);
        // Member order: gap 12, organisation list, then gap 16 plus organisation entries, groups,
        // partners and footer for each non-empty section. Otherwise: gap 12, partners, groups, gap
        // 16, the create card, then the footer, each non-empty section again preceded by gap 16.
        if (userOrgInfo != null && userOrgInfo.getOrgEmployee() != null) {
            items.addAll(orgListUseCase.buildOrgListModels(userOrgInfo, guideData));
            addSection(items, orgEntryUseCase.buildViewModels(userOrgInfo));
            addSection(items, groupEntries);
            addSection(items, partnerEntries);
        } else {
            addSection(items, partnerEntries);
            addSection(items, groupEntries);
            OrgCreateGuideCardModel card = new OrgCreateGuideCardModel(
                    StringResources.getString(StringRes.dt_contact_join_team_banner_title),
                    StringResources.getString(StringRes.dt_contact_join_team_banner_desc));
            items.add(new DividerModel(16));
            items.add(card);
        }
        // The footer comes last in both branches.
        addSection(items, footerUseCase.buildViewModels(userOrgInfo));
        return items;
    }

    private static void addSection(List<BaseHomeViewModel> items, List<BaseHomeViewModel> section) {
        // An empty section adds nothing, not even its gap, so two dividers never stack.
        if (!section.isEmpty()) {
            items.add(new DividerModel(16));
            items.addAll(section);
        }
    }

    @Override
    public void resume() {
        view.reloadListByDataChange();
    }

    @Override
    public void onUserVisible() {
        UserOrgInfo userOrgInfo = currentUserOrgInfo();
        if (userOrgInfo != null && userOrgInfo.getOrgEmployee() != null) {
            // Only a member gets a team-invite fetch for its organisation; the reload is requested
            // either way.
            OrgMemberGuideDataService.getInstance().fetchTeamInviteGuideData(userOrgInfo.getOrgId(), -1L);
        }
        view.reloadListByDataChange();
    }

    @Override
    public void reloadOrgStructureData() {
        // Clears OrgCompositeHelper and signals OrgEmployeeManager before requesting the reload,
        // so the rebuild comes after both.
        OrgCompositeHelper.clear();
        OrgEmployeeManager.getInstance().onOrgEmployeeChange();
        view.reloadListByDataChange();
    }

    @Override
    public void updateRedDot() {
        // Only refreshes ContactAdsManager; the view is not asked to reload here.
        ContactAdsManager.getInstance().refresh();
    }

    @Override
    public AdData getOrgCompositeUnread(long orgId) {
        OrgComposite composite = OrgCompositeHelper.compositeOf(ContactInterface.getInstance().getOrgEmployeeExtension(orgId));
        // Null when no composite exists for the organisation. Otherwise it is the sum of its
        // SubBranchModel counts, for example 2 and 3 give 5, and a sum of 0 also gives null.
        return composite == null ? null : composite.getUnread();
    }

    @Override
    public void destroy() {
        // Must receive the same receiver and listener instances that the constructor registered.
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getAppContext()).unregisterReceiver(receiver);
        OrgMemberGuideDataService.getInstance().removeListener(guideListener);
    }
}
