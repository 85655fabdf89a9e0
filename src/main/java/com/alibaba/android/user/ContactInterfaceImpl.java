package com.alibaba.android.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.search.base.SearchInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.user.contact.activities.BriefAddFriendActivity;
import com.alibaba.android.user.contact.homepage.v4.repository.CurrentUserRepository;
import com.alibaba.android.user.contact.organization.orgcontact.OrgContactActivity;
import com.alibaba.android.user.profile.MyProfileActivity;
import com.alibaba.android.user.profile.UserProfileActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.auth.AuthService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.PrefUtils2;
import unnamed.UserProfileRpc;

/**
 * The contacts module: the signed-in user, the organisations the user belongs to and the one the
 * user works in now, answered from the user's profile that {@link UserProfileManager} keeps.
 */
public class ContactInterfaceImpl extends ContactInterface {
    private static final String PREF_CURRENT_ORG = "contact_current_org_id";

    /** The contacts tab's shared repository starts following the user's organisations. */
    @Override
    public void onApplicationCreate() {
        CurrentUserRepository.getInstance().register();
    }

    @Override
    public long getCurrentUid() {
        return AuthService.getInstance().getOpenId();
    }

    @Override
    public UserProfileObject getCurrentUserProfile() {
        return UserProfileManager.getInstance().getCurrentProfile();
    }

    @Override
    public UserProfileObject getCurrentUser() {
        return UserProfileManager.getInstance().getCurrentProfile();
    }

    @Override
    public UserProfileExtensionObject getUserProfile() {
        return UserProfileManager.getInstance().getCurrentProfile();
    }

    @Override
    public UserProfileObject getUserProfileFromCache(long uid) {
        return UserProfileManager.getInstance().getUserProfileListLocal(java.util.Collections.singletonList(uid))
                .stream().findFirst().orElse(null);
    }

    @Override
    public String getUserName(long uid) {
        UserProfileObject profile = getUserProfileFromCache(uid);
        return profile == null ? null : profile.nick;
    }

    @Override
    public OrgEmployeeExtensionObject getOrgEmployeeExtension(long orgId) {
        UserProfileExtensionObject profile = getUserProfile();
        if (profile == null || profile.orgEmployees == null) {
            return null;
        }
        for (OrgEmployeeExtensionObject employee : profile.orgEmployees) {
            if (employee != null && employee.orgId == orgId) {
                return employee;
            }
        }
        return null;
    }

    @Override
    public OrgEmployeeObject getOrgEmployee(long orgId) {
        return getOrgEmployeeExtension(orgId);
    }

    @Override
    public OrgInfoObject getOrgInfo(long orgId) {
        OrgEmployeeExtensionObject employee = getOrgEmployeeExtension(orgId);
        return employee == null ? null : employee.orgDetail;
    }

    @Override
    public long getOrgIdByCorpId(String corpId) {
        UserProfileExtensionObject profile = getUserProfile();
        if (profile == null || profile.orgEmployees == null || TextUtils.isEmpty(corpId)) {
            return 0;
        }
        for (OrgEmployeeExtensionObject employee : profile.orgEmployees) {
            if (employee != null && employee.orgDetail != null && corpId.equals(employee.orgDetail.corpId)) {
                return employee.orgId;
            }
        }
        return 0;
    }

    /** The module's organisation panel (OrgSelectPanelV2) is there for other modules' switches. */
    @Override
    public boolean isOrgSelectPanelEnabled() {
        return true;
    }

    /** The ids of the user's organisations, in the user's order. */
    @Override
    public List<Long> getCurrentUserOrgSelectIdList() {
        List<Long> ids = new ArrayList<>();
        for (OrgEmployeeExtensionObject employee : getOrgEmployeeExtensionList(true)) {
            ids.add(employee.orgId);
        }
        return ids;
    }

    /**
     * The organisations the user belongs to; with inSelectOrder in the order the user chose (those
     * the order leaves out follow in the profile's order).
     */
    @Override
    public List<OrgEmployeeExtensionObject> getOrgEmployeeExtensionList(boolean inSelectOrder) {
        UserProfileExtensionObject profile = getUserProfile();
        List<OrgEmployeeExtensionObject> result = new ArrayList<>();
        if (profile == null || profile.orgEmployees == null) {
            return result;
        }
        if (inSelectOrder && profile.orgSelectOrder != null) {
            for (Long orgId : profile.orgSelectOrder) {
                OrgEmployeeExtensionObject employee = orgId == null ? null : getOrgEmployeeExtension(orgId);
                if (employee != null && !result.contains(employee)) {
                    result.add(employee);
                }
            }
        }
        for (OrgEmployeeExtensionObject employee : profile.orgEmployees) {
            if (employee != null && !result.contains(employee)) {
                result.add(employee);
            }
        }
        return result;
    }

    /** The first organisation in the user's own order. */
    @Override
    public OrgEmployeeObject getMainOrgEmployee() {
        UserProfileExtensionObject profile = getUserProfile();
        if (profile == null || profile.orgEmployees == null || profile.orgEmployees.isEmpty()) {
            return null;
        }
        if (profile.orgSelectOrder != null) {
            for (Long orgId : profile.orgSelectOrder) {
                OrgEmployeeExtensionObject employee = orgId == null ? null : getOrgEmployeeExtension(orgId);
                if (employee != null) {
                    return employee;
                }
            }
        }
        return profile.orgEmployees.get(0);
    }

    /** The organisation picked last, while the user still belongs to it; else the main one. */
    @Override
    public long getCurrentOrgId() {
        long orgId = PrefUtils2.getLong(PREF_CURRENT_ORG + "_" + getCurrentUid(), 0);
        if (orgId > 0 && getOrgEmployeeExtension(orgId) != null) {
            return orgId;
        }
        OrgEmployeeObject main = getMainOrgEmployee();
        return main == null ? 0 : main.orgId;
    }

    @Override
    public OrgEmployeeObject getCurrentOrgEmployee() {
        return getOrgEmployee(getCurrentOrgId());
    }

    @Override
    public OrgInfoObject getCurrentOrg() {
        return getOrgInfo(getCurrentOrgId());
    }

    /** Picks the organisation the user works in now and tells the pages that show it. */
    @Override
    public void setCurrentOrgId(long orgId) {
        PrefUtils2.putLong(PREF_CURRENT_ORG + "_" + getCurrentUid(), orgId);
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getAppContext())
                .sendBroadcast(new Intent("action_key_select_org_id_change"));
    }

    /** Opens the page that adds friends (by QR code, search, scanning, ...). */
    @Override
    public void openAddFriend(Activity activity, Bundle bundle) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, BriefAddFriendActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /** A card the scanner read (its recognized text): the search page looks for the people it names. */
    @Override
    public void handleRecognizeCardResult(Activity activity, Object result) {
        if (activity != null && result instanceof String && !TextUtils.isEmpty((String) result)) {
            SearchInterface.getInstance().openGlobalSearch(activity, (String) result, null, 0);
        }
    }

    /** Opens the structure (departments and members) of the organisation the options name ({@code org_id}). */
    @Override
    public void openContact(Activity activity, Object options) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, OrgContactActivity.class);
        if (options instanceof Bundle) {
            intent.putExtras((Bundle) options);
        }
        activity.startActivity(intent);
    }

    /** Opens a user's profile page: the signed-in user's own page, or another user's. */
    @Override
    public void openUserProfile(Activity activity, long uid) {
        openUserProfile(activity, uid, null);
    }

    /** As above; the bundle (where the page was opened from) goes to the page. */
    @Override
    public void openUserProfile(Activity activity, long uid, Bundle bundle) {
        if (activity != null && uid != 0) {
            Intent intent = uid == getCurrentUid() ? new Intent(activity, MyProfileActivity.class)
                    : new Intent(activity, UserProfileActivity.class).putExtra("uid", uid);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            activity.startActivity(intent);
        }
    }

    @Override
    public UserProfileObject getUser(long uid) {
        return getUserProfileFromCache(uid);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void fetchUserProfile(long uid, Object listener) {
        UserProfileManager.getInstance().getUserProfile(uid, (ApiEventListener<UserProfileObject>) listener);
    }

    @Override
    public void fetchUserProfiles(Object uids, Object callback) {
        fetchUserProfiles(false, uids, callback);
    }

    /**
     * The profiles of those users, in their order (users the server does not know are left out):
     * those seen before come from the profile store, the others (all of them when fromServer) from
     * the contacts server, and are kept in the store.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void fetchUserProfiles(boolean fromServer, Object uids, Object callback) {
        final List<Long> asked = uids == null ? new ArrayList<>() : new ArrayList<>((List<Long>) uids);
        final ApiEventListener<List<UserProfileObject>> listener = (ApiEventListener<List<UserProfileObject>>) callback;
        final UserProfileManager store = UserProfileManager.getInstance();
        List<Long> missing = new ArrayList<>();
        for (Long uid : asked) {
            if (uid != null && (fromServer || store.getUserProfileListLocal(Collections.singletonList(uid)).isEmpty())) {
                missing.add(uid);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onDataReceived(store.getUserProfileListLocal(asked));
            }
            return;
        }
        UserProfileRpc.fetchUserProfiles(missing, missing.size(), "contact", new ApiEventListener<List<UserProfileObject>>() {
            @Override
            public void onDataReceived(List<UserProfileObject> profiles) {
                if (profiles != null) {
                    for (UserProfileObject profile : profiles) {
                        store.cacheProfile(profile, profile == null ? 0 : profile.uid);
                    }
                }
                if (listener != null) {
                    listener.onDataReceived(store.getUserProfileListLocal(asked));
                }
            }

            @Override
            public void onException(String code, String reason) {
                if (listener != null) {
                    listener.onException(code, reason);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }
}
