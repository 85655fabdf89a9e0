/*
 * Gives a fixed answer to each query on the signed-in user: names, avatars, media ids, context and
 * profiles come back null, uid and org id 0. The listener, save, set and update calls have empty
 * bodies, so no listener registered here ever hears of a saved profile.
 */
package com.alibaba.android.dingtalk.userbase;

import android.content.Context;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class UserEngineInterface extends BaseInterface {

    /**
     * Asks the interface manager for the instance kept for this class.
     */
    public static UserEngineInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(UserEngineInterface.class);
    }

    /**
     * Makes the same lookup as getInstance under a second name.
     */
    public static UserEngineInterface getInterfaceImpl() {
        return InterfaceManager.getInstance().getInterface(UserEngineInterface.class);
    }

    /**
     * The String overload keeps nothing.
     */
    public void addUserEngineListener(String text) {
    }

    /** The listener hears of each save of the user's own profile. */
    public void addUserEngineListener(UserEngineListener listener) {
    }

    /**
     * Null, so callers need their own context.
     */
    public Context getContext() {
        return null;
    }

    public String getCurrentAvatar() {
        return null;
    }

    public String getCurrentAvatarMediaId() {
        return null;
    }

    public String getCurrentNick() {
        return null;
    }

    /**
     * 0 here, not the id of a real organisation.
     */
    public long getCurrentOrgId() {
        return 0;
    }

    public UserProfileObject getCurrentProfile() {
        return null;
    }

    /**
     * 0 whoever is signed in; UserBaseManager reads the uid from the auth service instead.
     */
    public long getCurrentUid() {
        return 0;
    }

    public String getCurrentUserAvatar() {
        return null;
    }

    public String getCurrentUserMediaId() {
        return null;
    }

    public String getCurrentUserName() {
        return null;
    }

    /**
     * Null even while a user is signed in; UserProfileManager keeps the own profile.
     */
    public UserProfileExtensionObject getCurrentUserProfile() {
        return null;
    }

    public String getNick() {
        return null;
    }

    public OrgEmployeeExtensionObject getOrgEmployee(long orgId) {
        return null;
    }

    public UserProfileExtensionObject getUserProfile() {
        return null;
    }

    public UserProfileExtensionObject getUserProfileExtensionObject() {
        return null;
    }

    public void removeUserEngineListener(Object userEngineListener) {
    }

    /**
     * Nothing to remove, as the typed addUserEngineListener keeps nothing.
     */
    public void removeUserEngineListener(UserEngineListener listener) {
    }

    /**
     * The profile is not stored and no listener hears of it.
     */
    public void saveProfile(Object profileObj, long uid) {
    }

    public void setCurrentProfile(Object profileObj) {
    }

    /**
     * The profile object is neither read nor kept.
     */
    public void updateUserProfile(Object profileObject) {
    }
//MEMBERS
}
