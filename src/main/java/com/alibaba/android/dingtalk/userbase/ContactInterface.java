package com.alibaba.android.dingtalk.userbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import java.util.ArrayList;
import java.util.List;
import unnamed.BaseInterface;
import unnamed.ContactOrgInfo;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class ContactInterface extends BaseInterface {

    public static ContactInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(ContactInterface.class);
    }

    public static ContactInterface getInterfaceImpl() {
        return InterfaceManager.getInstance().getInterface(ContactInterface.class);
    }

    public static ContactInterface s1() {
        return InterfaceManager.getInstance().getInterface(ContactInterface.class);
    }

    public boolean B0(String s, String s2, Object o) {
        return false;
    }

    public boolean D0(String s, boolean b) {
        return b;
    }

    public boolean K1(String s, boolean b) {
        return b;
    }

    public Object/*T:OrgInfoObject*/ L0(long l) {
        return null;
    }

    public OrgEmployeeObject O0() {
        return null;
    }

    public List<Long> Q0() {
        return new ArrayList<>();
    }

    public UserProfileObject T0() {
        return null;
    }

    public boolean U3(Activity activity) {
        return false;
    }

    public void X2(Object o, Object o2) {
    }

    public void applyNewDingtalkId(Object o, Object o2) {
    }

    public boolean c1() {
        return false;
    }

    public void canCreateOldClassGroup(Object o) {
    }

    public void chooseUsers(Context context, Object o) {
    }

    public void fetchUserProfile(long l, Object o) {
    }

    public void fetchUserProfiles(Object o, Object o2) {
    }

    public void fetchUserProfiles(boolean b, Object o, Object o2) {
    }

    public String getAliasInConversation(String cid, long uid) {
        return null;
    }

    public boolean getBooleanConfig(String s, boolean b) {
        return b;
    }

    public Object/*T:OrgInfoObject*/ getCurrentOrg() {
        return null;
    }

    public OrgEmployeeObject getCurrentOrgEmployee() {
        return null;
    }

    public long getCurrentOrgId() {
        return 0;
    }

    public ContactOrgInfo getCurrentOrgInfo() {
        return null;
    }

    public long getCurrentUid() {
        return 0;
    }

    public UserProfileObject getCurrentUser() {
        return null;
    }

    public List<Long> getCurrentUserOrgSelectIdList() {
        return new ArrayList<>();
    }

    public UserProfileObject getCurrentUserProfile() {
        return null;
    }

    public UserProfileExtensionObject getCurrentUserProfileExtension() {
        return null;
    }

    public void getDeviceLoginInfo(Object o, Object o2) {
    }

    public String getDisplayName(UserProfileObject profile) {
        return null;
    }

    public void getMailConfigByOrgID(long l, Object o) {
    }

    public OrgEmployeeObject getMainOrgEmployee() {
        return null;
    }

    public String getOrgCode(long l) {
        return null;
    }

    public OrgEmployeeObject getOrgEmployee(long l) {
        return null;
    }

    public OrgEmployeeExtensionObject getOrgEmployeeExtension(long l) {
        return null;
    }

    public List<OrgEmployeeExtensionObject> getOrgEmployeeExtensionList(boolean b) {
        return new ArrayList<>();
    }

    public OrgEmployeeObject getOrgEmployeeObject(long l) {
        return null;
    }

    public long getOrgId(long realmId) {
        return realmId;
    }

    public long getOrgIdByCorpId(String s) {
        return 0;
    }

    public Object/*T:OrgInfoObject*/ getOrgInfo(long l) {
        return null;
    }

    public Object/*T:PersonStatusObject*/ getPersonStatus(Object o) {
        return null;
    }

    public List getSelectFilterOrgs(boolean b) {
        return new ArrayList<>();
    }

    public long getSelectedOrgId() {
        return 0;
    }

    public String getStaffId(String s) {
        return s;
    }

    public UserProfileObject getUser(long uid) {
        return null;
    }

    public String getUserName(long l) {
        return null;
    }

    public UserProfileExtensionObject getUserProfile() {
        return null;
    }

    public UserProfileExtensionObject getUserProfile(long l) {
        return null;
    }

    public UserProfileObject getUserProfileByOpenId(Object o) {
        return null;
    }

    public UserProfileExtensionObject getUserProfileExtension() {
        return null;
    }

    public UserProfileObject getUserProfileFromCache(long uid) {
        return null;
    }

    public void handleRecognizeCardResult(Activity activity, Object result) {
    }

    public boolean hasOrgSetting(String s, long l) {
        return false;
    }

    public boolean isAttendanceEnabled() {
        return false;
    }

    public boolean isContactSessionEnabled() {
        return false;
    }

    public boolean isCurrentUserOrgAdmin() {
        return false;
    }

    public boolean isLoginClickReportEnabled() {
        return false;
    }

    public boolean isLoginGuardEnabled() {
        return false;
    }

    public boolean isOrgHomeRedDotEnabled() {
        return false;
    }

    public boolean isOrgSelectPanelEnabled() {
        return false;
    }

    public boolean isRealmEnabled() {
        return false;
    }

    public boolean isRedDotTopAligned() {
        return false;
    }

    public boolean isSoloMode() {
        return false;
    }

    public boolean isStandardRealm() {
        return false;
    }

    public boolean isWorkStatusEnabled() {
        return false;
    }

    public String l0(UserProfileObject profile) {
        return null;
    }

    public void navToRobotProfile(Activity activity, long l, Bundle bundle) {
    }

    public void navToUserHomePage(Activity activity, long l) {
    }

    public void openAddFriend(Activity activity, Bundle bundle) {
    }

    public void openBotProfile(Activity activity, Object o, Object o2) {
    }

    public void openContact(Activity activity, Object o) {
    }

    public void openCreateOrg(Context context, int i) {
    }

    public void openCreateOrganization(Activity activity, int i) {
    }

    public void openExchangeCard(Object o, Bundle bundle) {
    }

    public void openHomeMenuPage(Activity activity, Object o) {
    }

    public void openLocalContact(Activity activity, Object o) {
    }

    public void openOrgManage(Activity activity, Object o) {
    }

    public void openOrgManager(Activity activity, Bundle bundle) {
    }

    public void openQrCodeAddFriendSetting(Activity activity) {
    }

    public void openUserProfile(Activity activity, long l) {
    }

    public void openUserProfile(Activity activity, long l, Bundle bundle) {
    }

    public void openUserQrCode(Activity activity) {
    }

    public void openVipSetting(Activity activity) {
    }

    public String q0(UserProfileObject profile) {
        return null;
    }

    public void registerDeviceStatusChangeListener(Object o) {
    }

    public String resolveDisplayName(Object o) {
        return null;
    }

    public void setCurrentOrgId(long l) {
    }

    public boolean shouldSkipMailLogin() {
        return false;
    }

    public void showMyQrCode(Activity activity) {
    }

    public void showTranslateFeedback(Activity activity, Object o) {
    }

    public void showUserProfile(Activity activity, Object o) {
    }

    public void showWorkStatus(Activity activity) {
    }

    public void startAddContact(Context context, Bundle bundle) {
    }

    public void startChooseDeptManager(Context context, String s, Object o, Object o2) {
    }

    public void startCreateOrg(Context context, int i) {
    }

    public void startPage(Activity activity, Object o) {
    }

    public void syncUserProfiles(List<Long> list, Object o, List<Object> list2) {
    }

    public void unregisterDeviceStatusChangeListener(Object o) {
    }

    public boolean y0(String s) {
        return false;
    }

    public void y7(Activity activity, int i) {
    }
//MEMBERS
}
