package com.alibaba.android.user.idl.services;

import com.alibaba.android.dingtalk.userbase.idl.OrganizationModel;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeBaseObject;
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.laiwang.idl.client.RequestHandler;

import java.util.List;

import unnamed.UserQrCodeObject;

/** The server's users and their memberships of organisations. */
public interface ContactIService {
    /** A user's profile; the signed-in user's comes with the organisations the user belongs to. */
    void getUserProfile(long uid, RequestHandler<UserProfileExtensionObject> callback);

    /** The profiles of the users of those ids that the server knows. */
    void getUserProfiles(List<Long> uids, RequestHandler<List<UserProfileObject>> callback);

    /** Changes an organisation (its logo); for its managers only. */
    void updateOrg(OrganizationModel model, RequestHandler<Void> callback);

    /** The signed-in user's friends. */
    void getFriends(RequestHandler<List<UserProfileObject>> callback);

    /** Changes the signed-in user's profile (nick, avatar, ...) and answers the stored profile. */
    void updateUserProfile(UserProfileObject profile, RequestHandler<UserProfileObject> callback);

    /** The signed-in user's QR code: a link that adds the user as a friend, the same each time. */
    void getUserQrCode(RequestHandler<UserQrCodeObject> callback);

    /** The user whose mobile number or own id is the keyword. */
    void searchUser(String keyword, RequestHandler<UserProfileObject> callback);

    /** The user whose QR code (the link of {@link #getUserQrCode}) this is. */
    void getUserByQrCode(String qrCodeUrl, RequestHandler<UserProfileObject> callback);

    /** An organisation of the signed-in user. */
    void getOrgInfo(long orgId, RequestHandler<OrgInfoObject> callback);

    /** The main manager of an organisation of the signed-in user. */
    void getOrgMainAdmin(long orgId, RequestHandler<OrgEmployeeBaseObject> callback);

    /** The signed-in user leaves the organisation (for that reason); answers the user's profile after it. */
    void leaveOrg(long orgId, int reason, String text, RequestHandler<UserProfileExtensionObject> callback);

    /** Whether the signed-in user's mobile number is shown to the organisation's members. */
    void setEmpShareMobileSwitch(long orgId, boolean share, RequestHandler<Void> callback);

    /** Binds the address as the signed-in user's login email, not verified yet; answers the user's profile after it. */
    void bindEmail(String email, RequestHandler<UserProfileExtensionObject> callback);
}
