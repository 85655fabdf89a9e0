/*
 * Stand-in for the contacts server (the user, organisation, department, invitation and HR services
 * the app reaches through ServiceLocator). It runs in the app's process and keeps everything in
 * memory, starting empty: users (each given an id of its own; found by mobile, id or QR code), organisations, the memberships of users in organisations, the
 * organisations' departments with their members and managers, and the invitations sent to join
 * them, and the users' friends. The store is filled through the app's own calls and through the
 * stand-in's own store methods (addUser, addOrg, addMember, setOrgEmail, addDept, addDeptMember,
 * addInvite, addFriend). A user's profile carries the mark bind_device=1 while the badge cloud stand-in
 * (DeviceCloudStandIn) holds a recording badge bound to the user. Answers are given on
 * the caller's thread, as copies, so what a client changes stays on the client until it sends it.
 */
package com.alibaba.android.user.server;

import com.alibaba.android.dingtalk.userbase.idl.OrganizationModel;
import com.alibaba.android.dingtalk.userbase.idl.TeamInviteModel;
import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel;
import com.alibaba.android.dingtalk.userbase.model.OrgDeptObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeBaseObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.OrgNodeItemObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.user.idl.models.ApplyToInviteRequestModel;
import com.alibaba.android.user.idl.models.ApplyToInviteResponseModel;
import com.alibaba.android.user.idl.models.ApplyToInviteStatusResponseModel;
import com.alibaba.android.user.idl.models.HrmEmpWithdrawVPO;
import com.alibaba.android.user.idl.models.TeamInviteGuideModel;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.android.user.model.OrgInviteObject;
import com.alibaba.android.user.idl.services.HRMEmpWithdrawIService;
import com.alibaba.android.user.idl.services.OrgDeptIService;
import com.alibaba.android.user.idl.services.UserTeamInviteIService;
import com.alibaba.wukong.auth.AuthService;
import com.dingtalk.device.server.DeviceCloudStandIn;
import com.laiwang.idl.client.RequestHandler;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.alibaba.wukong.im.conversation.ConversationImpl;

import unnamed.InviteInfo;
import unnamed.OrgDeptExtensionObject;
import unnamed.UserQrCodeObject;

public class ContactServer implements ContactIService, UserTeamInviteIService, OrgDeptIService, HRMEmpWithdrawIService {

    private static final class Membership {
        final long uid;
        final long orgId;
        final boolean manager;
        String orgUserName;
        String orgEmail;
        boolean shareMobile = true;

        Membership(long uid, long orgId, boolean manager) {
            this.uid = uid;
            this.orgId = orgId;
            this.manager = manager;
        }
    }

    private static final class Invite {
        final long orgId;
        final long deptId;
        final long uid;
        boolean invitable;
        int sent = 1;

        Invite(long orgId, long deptId, long uid) {
            this.orgId = orgId;
            this.deptId = deptId;
            this.uid = uid;
        }
    }

    private static final class Dept {
        final long orgId;
        final long deptId;
        final String name;
        final Set<Long> members = new LinkedHashSet<>();
        final List<Long> managers = new ArrayList<>();
        String extraSetting;

        Dept(long orgId, long deptId, String name) {
            this.orgId = orgId;
            this.deptId = deptId;
            this.name = name;
        }
    }

    private final Map<Long, UserProfileObject> users = new LinkedHashMap<>();
    /** Each user's own id (the one others find the user by), given when the user is added. */
    private final Map<Long, String> userIds = new HashMap<>();
    private final Map<String, Dept> depts = new LinkedHashMap<>();
    private final Map<Long, OrgInfoObject> orgs = new LinkedHashMap<>();
    private final List<Membership> memberships = new ArrayList<>();
    private final List<Invite> invites = new ArrayList<>();
    private final Set<String> applyToInvite = new LinkedHashSet<>();
    private final Map<Long, String> qrCodes = new HashMap<>();
    private final Map<Long, String> orgInviteLinks = new HashMap<>();
    private final Map<String, Long> groupIds = new HashMap<>();
    private final Map<String, String> groupInviteLinks = new HashMap<>();
    private final Map<Long, Set<Long>> friends = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    // The stand-in's own store.

    /** Adds a user (or changes the nick of a known one). */
    public synchronized void addUser(long uid, String nick, String mobile) {
        UserProfileObject user = users.get(uid);
        if (user == null) {
            user = new UserProfileObject();
            user.uid = uid;
            users.put(uid, user);
            String id;
            do {
                id = Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
            } while (userIds.containsValue(id));
            userIds.put(uid, id);
        }
        user.nick = nick;
        user.mobile = mobile;
        user.isDataComplete = true;
    }

    /** Binds an email to the user, verified or not. */
    public synchronized void setEmail(long uid, String email, boolean verified) {
        UserProfileObject user = users.get(uid);
        if (user != null) {
            user.email = email;
            user.emailVerified = verified;
        }
    }

    /** Sets the member's mail address in the organisation. */
    public synchronized void setOrgEmail(long orgId, long uid, String orgEmail) {
        for (Membership m : memberships) {
            if (m.orgId == orgId && m.uid == uid) {
                m.orgEmail = orgEmail;
            }
        }
    }

    /** Adds an organisation. */
    /** Makes the two users friends of each other. */
    public synchronized void addFriend(long uid, long friendUid) {
        friends.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(friendUid);
        friends.computeIfAbsent(friendUid, k -> new LinkedHashSet<>()).add(uid);
    }

    public synchronized void addOrg(long orgId, String orgName, String corpId) {
        OrgInfoObject org = new OrgInfoObject();
        org.orgId = orgId;
        org.orgName = orgName;
        org.corpId = corpId;
        orgs.put(orgId, org);
    }

    /** Makes the user a member (or a manager) of the organisation. */
    public synchronized void addMember(long orgId, long uid, boolean manager) {
        memberships.removeIf(m -> m.orgId == orgId && m.uid == uid);
        memberships.add(new Membership(uid, orgId, manager));
    }

    /** Records an invitation of the user to the organisation's department, not answered yet. */
    public synchronized void addInvite(long orgId, long deptId, long uid, boolean invitable) {
        Invite invite = new Invite(orgId, deptId, uid);
        invite.invitable = invitable;
        invites.add(invite);
    }

    /** Adds a department to the organisation. */
    public synchronized void addDept(long orgId, long deptId, String name) {
        depts.put(orgId + "/" + deptId, new Dept(orgId, deptId, name));
    }

    /** Puts a member of the organisation into the department. */
    public synchronized void addDeptMember(long orgId, long deptId, long uid) {
        Dept dept = depts.get(orgId + "/" + deptId);
        if (dept != null) {
            dept.members.add(uid);
        }
    }

    // Helpers.

    private static long caller() {
        return AuthService.getInstance().getOpenId();
    }

    private Membership membership(long uid, long orgId) {
        for (Membership m : memberships) {
            if (m.uid == uid && m.orgId == orgId) {
                return m;
            }
        }
        return null;
    }

    private static void copyProfile(UserProfileObject from, UserProfileObject to) {
        to.uid = from.uid;
        to.nick = from.nick;
        to.nickPinyin = from.nickPinyin;
        to.alias = from.alias;
        to.avatarMediaId = from.avatarMediaId;
        to.mobile = from.mobile;
        to.email = from.email;
        to.emailVerified = from.emailVerified;
        to.userType = from.userType;
        to.isDataComplete = from.isDataComplete;
        to.extension = from.extension;
        if (from.extensionMap != null) {
            to.extensionMap = new HashMap<>(from.extensionMap);
        }
    }

    private static OrgInfoObject copyOrg(OrgInfoObject from) {
        OrgInfoObject to = new OrgInfoObject();
        to.orgId = from.orgId;
        to.orgName = from.orgName;
        to.corpId = from.corpId;
        to.logoMediaId = from.logoMediaId;
        to.industryCode = from.industryCode;
        to.industryDesc = from.industryDesc;
        to.region = from.region;
        to.authLevel = from.authLevel;
        return to;
    }

    private UserProfileExtensionObject profileFor(long uid, boolean withOrgs) {
        UserProfileObject user = users.get(uid);
        if (user == null) {
            return null;
        }
        UserProfileExtensionObject result = new UserProfileExtensionObject();
        copyProfile(user, result);
        result.dingTalkId = userIds.get(uid);
        // the mark the recording badge's starters read: the user has a badge bound on the badge cloud
        if (!DeviceCloudStandIn.getInstance().queryBindDevices(uid).isEmpty()) {
            if (result.extensionMap == null) {
                result.extensionMap = new HashMap<>();
            }
            result.extensionMap.put("bind_device", "1");
        }
        if (withOrgs) {
            result.orgEmployees = new ArrayList<>();
            result.orgSelectOrder = new ArrayList<>();
            for (Membership m : memberships) {
                OrgInfoObject org = orgs.get(m.orgId);
                if (m.uid != uid || org == null) {
                    continue;
                }
                OrgEmployeeExtensionObject employee = new OrgEmployeeExtensionObject();
                employee.uid = uid;
                employee.orgId = m.orgId;
                employee.orgName = org.orgName;
                employee.orgUserName = m.orgUserName != null ? m.orgUserName : user.nick;
                employee.orgUserMobile = m.shareMobile ? user.mobile : null;
                employee.orgEmail = m.orgEmail;
                employee.orgDetail = copyOrg(org);
                employee.orgDetail.managePermission = m.manager;
                result.orgEmployees.add(employee);
                result.orgSelectOrder.add(m.orgId);
            }
        }
        return result;
    }

    private static <T> void fail(RequestHandler<T> callback, String code, String reason) {
        if (callback != null) {
            callback.onException(code, reason, null);
        }
    }

    private static <T> void answer(RequestHandler<T> callback, T result) {
        if (callback != null) {
            callback.onLoadSuccess(result);
        }
    }

    // ContactIService.

    @Override
    public void getUserProfile(long uid, RequestHandler<UserProfileExtensionObject> callback) {
        UserProfileExtensionObject result;
        synchronized (this) {
            result = profileFor(uid, uid == caller());
        }
        if (result == null) {
            fail(callback, "404", "user not found");
        } else {
            answer(callback, result);
        }
    }

    @Override
    public void getUserProfiles(List<Long> uids, RequestHandler<List<UserProfileObject>> callback) {
        List<UserProfileObject> result = new ArrayList<>();
        synchronized (this) {
            if (uids != null) {
                for (Long uid : uids) {
                    UserProfileObject profile = uid == null ? null : profileFor(uid, false);
                    if (profile != null) {
                        result.add(profile);
                    }
                }
            }
        }
        answer(callback, result);
    }

    @Override
    public void updateOrg(OrganizationModel model, RequestHandler<Void> callback) {
        boolean changed = false;
        synchronized (this) {
            OrgInfoObject org = model == null || model.orgId == null ? null : orgs.get(model.orgId);
            Membership m = org == null ? null : membership(caller(), org.orgId);
            if (m != null && m.manager) {
                org.logoMediaId = model.logoMediaId;
                changed = true;
            }
        }
        if (changed) {
            answer(callback, null);
        } else {
            fail(callback, "403", "not a manager of the organisation");
        }
    }

    @Override
    public void getFriends(RequestHandler<List<UserProfileObject>> callback) {
        List<UserProfileObject> result = new ArrayList<>();
        synchronized (this) {
            long uid = caller();
            if (!users.containsKey(uid)) {
                result = null;
            } else if (friends.containsKey(uid)) {
                for (Long friend : friends.get(uid)) {
                    UserProfileObject profile = profileFor(friend, false);
                    if (profile != null) {
                        result.add(profile);
                    }
                }
            }
        }
        if (result == null) {
            fail(callback, "401", "not signed in");
        } else {
            answer(callback, result);
        }
    }

    @Override
    public void updateUserProfile(UserProfileObject profile, RequestHandler<UserProfileObject> callback) {
        UserProfileObject stored;
        synchronized (this) {
            long uid = caller();
            stored = users.get(uid);
            if (profile == null || profile.uid != uid || stored == null) {
                stored = null;
            } else {
                stored.nick = profile.nick;
                stored.nickPinyin = profile.nick;
                stored.alias = profile.alias;
                stored.avatarMediaId = profile.avatarMediaId;
                stored.extension = profile.extension;
                stored.isDataComplete = profile.nick != null && !profile.nick.trim().isEmpty();
                UserProfileObject copy = new UserProfileObject();
                copyProfile(stored, copy);
                stored = copy;
            }
        }
        if (stored == null) {
            fail(callback, "403", "only the signed-in user's own profile can be changed");
        } else {
            answer(callback, stored);
        }
    }

    @Override
    public void getUserQrCode(RequestHandler<UserQrCodeObject> callback) {
        UserQrCodeObject result = null;
        synchronized (this) {
            long uid = caller();
            if (users.containsKey(uid)) {
                String url = qrCodes.get(uid);
                if (url == null) {
                    url = "https://qr.app.example/u/" + Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
                    qrCodes.put(uid, url);
                }
                result = new UserQrCodeObject();
                result.qrCodeUrl = url;
            }
        }
        if (result == null) {
            fail(callback, "401", "not signed in");
        } else {
            answer(callback, result);
        }
    }

    @Override
    public void searchUser(String keyword, RequestHandler<UserProfileObject> callback) {
        UserProfileObject result = null;
        synchronized (this) {
            for (UserProfileObject user : users.values()) {
                if (keyword != null && (keyword.equals(user.mobile) || keyword.equals(userIds.get(user.uid)))) {
                    result = profileFor(user.uid, false);
                }
            }
        }
        if (result == null) {
            fail(callback, "404", "user not found");
        } else {
            answer(callback, result);
        }
    }

    @Override
    public void getUserByQrCode(String qrCodeUrl, RequestHandler<UserProfileObject> callback) {
        UserProfileObject result = null;
        synchronized (this) {
            for (Map.Entry<Long, String> code : qrCodes.entrySet()) {
                if (code.getValue().equals(qrCodeUrl)) {
                    result = profileFor(code.getKey(), false);
                }
            }
        }
        if (result == null) {
            fail(callback, "404", "user not found");
        } else {
            answer(callback, result);
        }
    }

    @Override
    public void getOrgInfo(long orgId, RequestHandler<OrgInfoObject> callback) {
        OrgInfoObject result = null;
        synchronized (this) {
            Membership m = membership(caller(), orgId);
            OrgInfoObject org = orgs.get(orgId);
            if (m != null && org != null) {
                result = copyOrg(org);
                result.managePermission = m.manager;
            }
        }
        if (result == null) {
            fail(callback, "404", "not a member of the organisation");
        } else {
            answer(callback, result);
        }
    }

    /** The main manager: the organisation's first manager. */
    @Override
    public void getOrgMainAdmin(long orgId, RequestHandler<OrgEmployeeBaseObject> callback) {
        OrgEmployeeBaseObject result = null;
        boolean member;
        synchronized (this) {
            member = membership(caller(), orgId) != null;
            if (member) {
                for (Membership m : memberships) {
                    if (m.orgId == orgId && m.manager) {
                        result = new OrgEmployeeBaseObject();
                        result.uid = m.uid;
                        UserProfileObject user = users.get(m.uid);
                        result.name = m.orgUserName != null ? m.orgUserName : user != null ? user.nick : null;
                        break;
                    }
                }
            }
        }
        if (!member) {
            fail(callback, "404", "not a member of the organisation");
        } else {
            answer(callback, result);
        }
    }

    @Override
    public void leaveOrg(long orgId, int reason, String text, RequestHandler<UserProfileExtensionObject> callback) {
        UserProfileExtensionObject result = null;
        synchronized (this) {
            long uid = caller();
            if (memberships.removeIf(m -> m.orgId == orgId && m.uid == uid)) {
                for (Dept dept : depts.values()) {
                    if (dept.orgId == orgId) {
                        dept.members.remove(uid);
                        dept.managers.remove(uid);
                    }
                }
                result = profileFor(uid, true);
            }
        }
        if (result == null) {
            fail(callback, "404", "not a member of the organisation");
        } else {
            answer(callback, result);
        }
    }

    // HRMEmpWithdrawIService.

    /** No organisation keeps resignation records here: no resignation is under way, and none can be filed. */
    @Override
    public void getRosterWithdraw(String corpId, String staffId, RequestHandler<HrmEmpWithdrawVPO> callback) {
        HrmEmpWithdrawVPO result = new HrmEmpWithdrawVPO();
        result.withdrawInProgress = false;
        result.withdrawAllowed = false;
        answer(callback, result);
    }

    @Override
    public void setEmpShareMobileSwitch(long orgId, boolean share, RequestHandler<Void> callback) {
        boolean found;
        synchronized (this) {
            Membership m = membership(caller(), orgId);
            found = m != null;
            if (found) {
                m.shareMobile = share;
            }
        }
        if (found) {
            answer(callback, null);
        } else {
            fail(callback, "404", "not a member of the organisation");
        }
    }

    @Override
    public void bindEmail(String email, RequestHandler<UserProfileExtensionObject> callback) {
        UserProfileExtensionObject result = null;
        synchronized (this) {
            long uid = caller();
            if (users.containsKey(uid) && email != null && !email.trim().isEmpty()) {
                setEmail(uid, email.trim(), false);
                result = profileFor(uid, true);
            }
        }
        if (result == null) {
            fail(callback, "403", "only the signed-in user binds an email");
        } else {
            answer(callback, result);
        }
    }

    // OrgDeptIService.

    private static OrgDeptObject toDeptObject(Dept dept) {
        OrgDeptObject object = new OrgDeptObject();
        object.orgId = dept.orgId;
        object.deptId = dept.deptId;
        object.deptName = dept.name;
        object.memberCount = dept.members.size();
        return object;
    }

    private OrgEmployeeObject toEmployee(long orgId, long uid) {
        Membership m = membership(uid, orgId);
        UserProfileObject user = users.get(uid);
        OrgEmployeeObject employee = new OrgEmployeeObject();
        employee.uid = uid;
        employee.orgId = orgId;
        employee.orgUserName = m != null && m.orgUserName != null ? m.orgUserName : user != null ? user.nick : null;
        employee.orgUserMobile = user != null ? user.mobile : null;
        return employee;
    }

    @Override
    public void getDeptExtensionInfo(long orgId, long deptId, RequestHandler<OrgDeptExtensionObject> callback) {
        OrgDeptExtensionObject result = null;
        synchronized (this) {
            Dept dept = depts.get(orgId + "/" + deptId);
            if (dept != null && membership(caller(), orgId) != null) {
                result = new OrgDeptExtensionObject();
                result.orgDept = toDeptObject(dept);
                result.managers = new ArrayList<>();
                for (Long uid : dept.managers) {
                    result.managers.add(toEmployee(orgId, uid));
                }
                result.hasExtraSetting = dept.extraSetting != null;
                result.extraSetting = dept.extraSetting;
            }
        }
        if (result == null) {
            fail(callback, "404", "no such department");
        } else {
            answer(callback, result);
        }
    }

    @Override
    public void updateDept(long orgId, OrgDeptExtensionObject update, RequestHandler<OrgDeptObject> callback) {
        OrgDeptObject result = null;
        String error = null;
        synchronized (this) {
            Membership m = membership(caller(), orgId);
            Dept dept = update == null || update.orgDept == null ? null : depts.get(orgId + "/" + update.orgDept.deptId);
            if (m == null || !m.manager) {
                error = "not a manager of the organisation";
            } else if (dept == null) {
                error = "no such department";
            } else {
                List<Long> managers = new ArrayList<>();
                if (update.managers != null) {
                    for (OrgEmployeeObject manager : update.managers) {
                        if (membership(manager.uid, orgId) == null) {
                            error = "a manager is not a member of the organisation";
                            break;
                        }
                        managers.add(manager.uid);
                    }
                }
                if (error == null) {
                    dept.managers.clear();
                    dept.managers.addAll(managers);
                    if (update.hasExtraSetting) {
                        dept.extraSetting = update.extraSetting;
                    }
                    result = toDeptObject(dept);
                }
            }
        }
        if (error != null) {
            fail(callback, "403", error);
        } else {
            answer(callback, result);
        }
    }

    @Override
    public void getOrgEmpInfoNotInDept(long orgId, long deptId, List<Long> uids, RequestHandler<List<OrgEmployeeObject>> callback) {
        List<OrgEmployeeObject> result = new ArrayList<>();
        synchronized (this) {
            Dept dept = depts.get(orgId + "/" + deptId);
            if (dept == null) {
                result = null;
            } else if (uids != null) {
                for (Long uid : uids) {
                    if (uid != null && !dept.members.contains(uid) && membership(uid, orgId) != null) {
                        result.add(toEmployee(orgId, uid));
                    }
                }
            }
        }
        if (result == null) {
            fail(callback, "404", "no such department");
        } else {
            answer(callback, result);
        }
    }

    @Override
    public void getDeptNodes(long orgId, long deptId, RequestHandler<List<OrgNodeItemObject>> callback) {
        List<OrgNodeItemObject> result = null;
        synchronized (this) {
            Dept dept = depts.get(orgId + "/" + deptId);
            if (membership(caller(), orgId) != null && (deptId == 0 || dept != null)) {
                result = new ArrayList<>();
                List<Long> members = new ArrayList<>();
                if (dept != null) {
                    members.addAll(dept.members);
                } else {
                    Set<Long> inDepts = new LinkedHashSet<>();
                    for (Dept d : depts.values()) {
                        if (d.orgId == orgId) {
                            OrgNodeItemObject node = new OrgNodeItemObject();
                            node.nodeType = OrgNodeItemObject.NodeType.DEPT;
                            node.deptObject = toDeptObject(d);
                            result.add(node);
                            inDepts.addAll(d.members);
                        }
                    }
                    for (Membership m : memberships) {
                        if (m.orgId == orgId && !inDepts.contains(m.uid)) {
                            members.add(m.uid);
                        }
                    }
                }
                for (Long uid : members) {
                    if (membership(uid, orgId) == null) {
                        continue;
                    }
                    OrgNodeItemObject node = new OrgNodeItemObject();
                    node.nodeType = OrgNodeItemObject.NodeType.EMPLOYEE;
                    node.employeeObject = toEmployee(orgId, uid);
                    UserProfileObject user = users.get(uid);
                    if (user != null) {
                        node.userProfileObject = new UserProfileObject();
                        copyProfile(user, node.userProfileObject);
                    }
                    result.add(node);
                }
            }
        }
        if (result == null) {
            fail(callback, "404", "no such department");
        } else {
            answer(callback, result);
        }
    }

    /** The server holds no switches for organisations: each is off. */
    @Override
    public void getGreySwitch(long orgId, String key, RequestHandler<Boolean> callback) {
        answer(callback, Boolean.FALSE);
    }

    // UserTeamInviteIService.

    @Override
    public void batchGetUnProcessorTeamInviteGuideModel(List<Long> orgIds, RequestHandler<List<TeamInviteGuideModel>> callback) {
        if (orgIds != null && orgIds.size() > 10) {
            fail(callback, "400", "at most 10 organisations a call");
            return;
        }
        List<TeamInviteGuideModel> result = new ArrayList<>();
        synchronized (this) {
            long uid = caller();
            if (orgIds != null) {
                for (Long orgId : orgIds) {
                    Membership m = orgId == null ? null : membership(uid, orgId);
                    if (m == null || !m.manager) {
                        continue;
                    }
                    List<TeamInviteModel> pending = new ArrayList<>();
                    long deptId = -1;
                    for (Invite invite : invites) {
                        if (invite.orgId == orgId && membership(invite.uid, orgId) == null) {
                            TeamInviteModel model = new TeamInviteModel();
                            model.userProfileModel = new UserProfileModel();
                            model.userProfileModel.uid = invite.uid;
                            UserProfileObject user = users.get(invite.uid);
                            if (user != null) {
                                model.userProfileModel.nick = user.nick;
                                model.userProfileModel.avatarMediaId = user.avatarMediaId;
                                model.userProfileModel.mobile = user.mobile;
                            }
                            model.invitable = invite.invitable;
                            pending.add(model);
                            deptId = invite.deptId;
                        }
                    }
                    if (!pending.isEmpty()) {
                        TeamInviteGuideModel guide = new TeamInviteGuideModel();
                        guide.orgId = orgId;
                        guide.deptId = deptId;
                        guide.contactExpendTeamInviteModels = new TeamInviteGuideModel.ExpendTeamInvites();
                        guide.contactExpendTeamInviteModels.values = pending;
                        result.add(guide);
                    }
                }
            }
        }
        answer(callback, result);
    }

    @Override
    public void getApplyToInviteCheckResult(long orgId, ApplyToInviteRequestModel request, RequestHandler<ApplyToInviteStatusResponseModel> callback) {
        ApplyToInviteStatusResponseModel result = new ApplyToInviteStatusResponseModel();
        synchronized (this) {
            Membership m = membership(caller(), orgId);
            if (m == null || !m.manager) {
                result.canApplyToInvite = false;
                result.reason = "not a manager of the organisation";
            } else if (request == null || request.cid == null || applyToInvite.contains(orgId + "/" + request.cid)) {
                result.canApplyToInvite = false;
                result.reason = "already open to applications";
            } else {
                result.canApplyToInvite = true;
            }
        }
        answer(callback, result);
    }

    @Override
    public void changeApplyToInvite(long orgId, ApplyToInviteRequestModel request, RequestHandler<ApplyToInviteResponseModel> callback) {
        boolean allowed;
        synchronized (this) {
            Membership m = membership(caller(), orgId);
            allowed = m != null && m.manager && request != null && request.cid != null;
            if (allowed) {
                applyToInvite.add(orgId + "/" + request.cid);
            }
        }
        if (!allowed) {
            fail(callback, "403", "not a manager of the organisation");
            return;
        }
        ApplyToInviteResponseModel result = new ApplyToInviteResponseModel();
        result.cid = request.cid;
        result.orgId = orgId;
        answer(callback, result);
    }

    @Override
    public void renewTeamInvite(long orgId, long uid, long deptId, RequestHandler<Void> callback) {
        boolean found = false;
        synchronized (this) {
            Membership m = membership(caller(), orgId);
            if (m != null && m.manager) {
                for (Invite invite : invites) {
                    if (invite.orgId == orgId && invite.uid == uid && invite.invitable) {
                        invite.sent++;
                        invite.invitable = false;
                        found = true;
                    }
                }
            }
        }
        if (found) {
            answer(callback, null);
        } else {
            fail(callback, "404", "no invitation to send again");
        }
    }

    @Override
    public void getOrgInviteInfo(long orgId, RequestHandler<OrgInviteObject> callback) {
        OrgInviteObject result = null;
        synchronized (this) {
            long uid = caller();
            OrgInfoObject org = orgs.get(orgId);
            if (org != null && membership(uid, orgId) != null) {
                String url = orgInviteLinks.get(orgId);
                if (url == null) {
                    url = "https://qr.app.example/invite/" + Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
                    orgInviteLinks.put(orgId, url);
                }
                UserProfileObject inviter = users.get(uid);
                result = new OrgInviteObject();
                result.orgId = orgId;
                result.title = "Join " + org.orgName;
                result.msg = (inviter == null ? "" : inviter.nick + " invites you to join ") + org.orgName;
                result.url = url;
            }
        }
        if (result == null) {
            fail(callback, "403", "not a member of the organisation");
        } else {
            answer(callback, result);
        }
    }

    @Override
    public void getGroupInviteLinks(String conversationId, List<Integer> inviteTypes, int clickPlace, long groupId,
            RequestHandler<InviteInfo> callback) {
        ConversationImpl group = conversationId == null ? null : ConversationImpl.findInStore(conversationId);
        if (group == null || !group.isGroupChat() || !group.hasMember(caller())) {
            fail(callback, "403", "not a member of the group");
            return;
        }
        InviteInfo result;
        synchronized (this) {
            Long id = groupIds.get(conversationId);
            if (id == null) {
                id = (long) (groupIds.size() + 1);
                groupIds.put(conversationId, id);
            }
            Map<Integer, String> urls = new HashMap<>();
            for (Integer type : inviteTypes) {
                String key = conversationId + "/" + type;
                String url = groupInviteLinks.get(key);
                if (url == null) {
                    url = "https://qr.app.example/group/" + type + "/" + Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
                    groupInviteLinks.put(key, url);
                }
                urls.put(type, url);
            }
            result = new InviteInfo(id, urls);
        }
        answer(callback, result);
    }

    @Override
    public void getTeamInviteRemindSmsContent(long orgId, long uid, long deptId, RequestHandler<String> callback) {
        String text = null;
        synchronized (this) {
            OrgInfoObject org = orgs.get(orgId);
            UserProfileObject inviter = users.get(caller());
            boolean invited = false;
            for (Invite invite : invites) {
                invited |= invite.orgId == orgId && invite.uid == uid;
            }
            if (org != null && inviter != null && invited) {
                text = inviter.nick + " invites you to join " + org.orgName;
            }
        }
        if (text == null) {
            fail(callback, "404", "no invitation to remind of");
        } else {
            answer(callback, text);
        }
    }
}
