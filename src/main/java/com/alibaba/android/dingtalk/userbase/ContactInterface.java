/*
 * Answers each contact and organisation query with a fixed value: objects and names come back
 * null, ids and counts 0, flags false, and list queries a new empty ArrayList. D0, K1 and
 * getBooleanConfig hand back the caller's defaultValue, and getOrgId and getStaffId hand back
 * their own argument. Every action, page opener, fetch and listener registration has an empty body
 * and calls no listener or callback, so callers have to cope with null and empty results and with
 * replies that never come.
 */
package com.alibaba.android.dingtalk.userbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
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

    /**
     * Asks the interface manager for the instance kept for this class; UserBaseHelper goes through
     * it to read the current profile.
     */
    public static ContactInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(ContactInterface.class);
    }

    /**
     * Makes the very same lookup as getInstance under a second name, so both give the same answer.
     */
    public static ContactInterface getInterfaceImpl() {
        return InterfaceManager.getInstance().getInterface(ContactInterface.class);
    }

    /**
     * B0 answers false for any arguments.
     */
    public boolean B0(String text, String text1, Object arg) {
        return false;
    }

    /**
     * D0 returns the given defaultValue unchanged, so D0("k", true) gives true.
     */
    public boolean D0(String key, boolean defaultValue) {
        return defaultValue;
    }

    /**
     * K1 returns the given defaultValue, like D0.
     */
    public boolean K1(String key, boolean defaultValue) {
        return defaultValue;
    }

    /**
     * L0 gives null for every org id.
     */
    public OrgInfoObject L0(long orgId) {
        return null;
    }

    /**
     * O0 gives null.
     */
    public OrgEmployeeObject O0() {
        return null;
    }

    /**
     * A new list is made on each call, so a caller that adds to it changes no other caller's list.
     */
    public List<Long> getRosterOrgIds() {
        return new ArrayList<>();
    }

    /**
     * T0 gives null.
     */
    public UserProfileObject T0() {
        return null;
    }

    /**
     * U3 answers false for any activity.
     */
    public boolean U3(Activity activity) {
        return false;
    }

    /**
     * Empty body: opListener is never called here.
     */
    public void applyNewDingtalkId(Object dingtalkId, Object opListener) {
    }

    /**
     * c1 gives 0.
     */
    public int c1() {
        return 0;
    }

    /** Whether the user may create a class group of the earlier kind; none without the education service. */
    public boolean canCreateOldClassGroup(long uid) {
        // False for every uid.
        return false;
    }

    public void chooseUsers(Context context, Object arg) {
    }

    /**
     * The listener is never told of a result or an error here.
     */
    public void fetchUserProfile(long uid, Object apiEventListener2) {
    }

    /** Tells the listener of changes to users' profiles, until it is removed. */
    public void addProfileListener(Object listener) {
    }

    /**
     * Nothing to remove, as addProfileListener keeps no listener.
     */
    public void removeProfileListener(Object listener) {
    }

    /**
     * Neither overload calls its callback.
     */
    public void fetchUserProfiles(Object uidList, Object callback) {
    }

    public void fetchUserProfiles(boolean flag0, Object uids, Object callback) {
    }

    /**
     * Null for every conversation and user.
     */
    public String getAliasInConversation(String cid, long uid) {
        return null;
    }

    /**
     * Returns defaultValue, like D0 and K1.
     */
    public boolean getBooleanConfig(String key, boolean defaultValue) {
        return defaultValue;
    }

    public OrgInfoObject getCurrentOrg() {
        return null;
    }

    public OrgEmployeeObject getCurrentOrgEmployee() {
        return null;
    }

    /**
     * 0 stands for the org id here, not a real organisation.
     */
    public long getCurrentOrgId() {
        return 0;
    }

    public ContactOrgInfo getCurrentOrgInfo() {
        return null;
    }

    /**
     * 0 for the uid, whoever is signed in.
     */
    public long getCurrentUid() {
        return 0;
    }

    public UserProfileObject getCurrentUser() {
        return null;
    }

    /**
     * A fresh empty list on each call.
     */
    public List<Long> getCurrentUserOrgSelectIdList() {
        return new ArrayList<>();
    }

    /**
     * With this null, UserBaseHelper.getWatermarkText finds no mobile and returns "".
     */
    public UserProfileObject getCurrentUserProfile() {
        return null;
    }

    public UserProfileExtensionObject getCurrentUserProfileExtension() {
        return null;
    }

    /**
     * finalListener is never called.
     */
    public void getDeviceLoginInfo(Object dse, Object finalListener) {
    }

    /**
     * Null even for a non-null profile; NameInterface does its own choosing of a name.
     */
    public String getDisplayName(UserProfileObject profile) {
        return null;
    }

    public void getMailConfigByOrgID(long orgId, Object arg) {
    }

    public OrgEmployeeObject getMainOrgEmployee() {
        return null;
    }

    public String getOrgCode(long orgId) {
        return null;
    }

    /**
     * Null for every uid.
     */
    public OrgEmployeeObject getOrgEmployee(long uid) {
        return null;
    }

    public OrgEmployeeExtensionObject getOrgEmployeeExtension(long orgId) {
        return null;
    }

    /**
     * A new empty list whatever the flag.
     */
    public List<OrgEmployeeExtensionObject> getOrgEmployeeExtensionList(boolean flag) {
        return new ArrayList<>();
    }

    public OrgEmployeeObject getOrgEmployeeObject(long orgId) {
        return null;
    }

    /**
     * Hands the realm id back as the org id, so 42 gives 42.
     */
    public long getOrgId(long realmId) {
        return realmId;
    }

    /**
     * 0 for every corp id, null included.
     */
    public long getOrgIdByCorpId(String corpId) {
        return 0;
    }

    public OrgInfoObject getOrgInfo(long targetOrgId) {
        return null;
    }

    /** The person's work status, or null. */
    public com.alibaba.android.dingtalk.userbase.model.PersonStatusObject getPersonStatus(Object userProfile) {
        // Null whatever profile is passed.
        return null;
    }

    /**
     * A raw new empty list whatever the flag.
     */
    public List getSelectFilterOrgs(boolean flag) {
        return new ArrayList<>();
    }

    public long getSelectedOrgId() {
        return 0;
    }

    /**
     * Hands corpId back as the staff id, so "abc" gives "abc" and null gives null.
     */
    public String getStaffId(String corpId) {
        return corpId;
    }

    public UserProfileObject getUser(long uid) {
        return null;
    }

    public String getUserName(long uid) {
        return null;
    }

    public UserProfileExtensionObject getUserProfile() {
        return null;
    }

    public UserProfileExtensionObject getUserProfile(long openId) {
        return null;
    }

    public UserProfileObject getUserProfileByOpenId(Object providerOpenId) {
        return null;
    }

    public UserProfileExtensionObject getUserProfileExtension() {
        return null;
    }

    /**
     * Null even for users that UserProfileManager has cached.
     */
    public UserProfileObject getUserProfileFromCache(long uid) {
        return null;
    }

    public void handleRecognizeCardResult(Activity activity, Object result) {
    }

    /**
     * False for any setting and org.
     */
    public boolean hasOrgSetting(String text, long orgId) {
        return false;
    }

    public boolean isAttendanceEnabled() {
        return false;
    }

    public boolean isContactSessionEnabled() {
        return false;
    }

    /**
     * False, so callers treat the user as no admin.
     */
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

    /**
     * False, the same answer UserRealmInterface gives by default.
     */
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

    /**
     * l0 gives null for any profile.
     */
    public String l0(UserProfileObject profile) {
        return null;
    }

    public void navToRobotProfile(Activity activity, long uid, Bundle bundle) {
    }

    public void navToUserHomePage(Activity activity, long uid) {
    }

    public void openAddFriend(Activity activity, Bundle bundle) {
    }

    public void openBotProfile(Activity activity, Object templateId, Object arg) {
    }

    public void openContact(Activity activity, Object options) {
    }

    public void openCreateOrg(Context context, int i) {
    }

    public void openCreateOrganization(Activity activity, int i) {
    }

    public void openExchangeCard(Object param0, Bundle bundle) {
    }

    public void openHomeMenuPage(Activity activity, Object arg) {
    }

    public void openLocalContact(Activity activity, Object arg) {
    }

    public void openOrgManage(Activity activity, Object options) {
    }

    public void openOrgManager(Activity activity, Bundle bundle) {
    }

    public void openQrCodeAddFriendSetting(Activity activity) {
    }

    public void openUserProfile(Activity activity, long adminUserId) {
    }

    public void openUserProfile(Activity activity, long l, Bundle bundle) {
    }

    public void openUserQrCode(Activity activity) {
    }

    public void openVipSetting(Activity activity) {
    }

    /**
     * q0 gives null for any profile.
     */
    public String q0(UserProfileObject profile) {
        return null;
    }

    public void registerDeviceStatusChangeListener(Object deviceStatusListener) {
    }

    /**
     * Null for any input.
     */
    public String resolveDisplayName(Object ringName) {
        return null;
    }

    public void setCurrentOrgId(long orgId) {
    }

    /**
     * False, so mail login is never skipped on this account.
     */
    public boolean shouldSkipMailLogin() {
        return false;
    }

    public void showMyQrCode(Activity activity) {
    }

    public void showTranslateFeedback(Activity activity, Object arg) {
    }

    public void showUserProfile(Activity activity, Object arg) {
    }

    public void showWorkStatus(Activity activity) {
    }

    public void startAddContact(Context context, Bundle bundle) {
    }

    public void startChooseDeptManager(Context context, long orgId, long deptId, Object builder) {
    }

    public void startCreateOrg(Context context, int i) {
    }

    public void startPage(Activity activity, Object arg) {
    }

    /**
     * Neither list is read or filled.
     */
    public void syncUserProfiles(List<Long> list, Object param1, List<Object> list2) {
    }

    public void unregisterDeviceStatusChangeListener(Object deviceStatusListener) {
    }

    /**
     * y0 answers false for any text.
     */
    public boolean y0(String text) {
        return false;
    }

    /**
     * y7 does nothing.
     */
    public void y7(Activity activity, int i) {
    }
//MEMBERS
}
