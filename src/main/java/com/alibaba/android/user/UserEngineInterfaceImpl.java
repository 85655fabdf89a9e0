/*
 * Answers the signed-in user's profile, nick and organisation queries by delegating to
 * UserProfileManager and ContactInterface. It also sends profile edits to the server. Several
 * getters return the same current profile from the manager. Registered listeners are told only
 * when an edit made through updateUserProfile succeeds. The listener list is shared between the
 * registration methods and that server callback.
 */
package com.alibaba.android.user;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

/** The user engine: the signed-in user's profile that {@link UserProfileManager} keeps. */
public class UserEngineInterfaceImpl extends UserEngineInterface {
    /**
     * Copy-on-write lets the update callback loop over a snapshot while listeners are added or
     * removed, without a ConcurrentModificationException.
     */
    private final java.util.List<com.alibaba.android.dingtalk.userbase.UserEngineListener> listeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    @Override
    public void addUserEngineListener(com.alibaba.android.dingtalk.userbase.UserEngineListener listener) {
        // Null is refused and duplicates are skipped, so a listener added twice is told only once
        // per save.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeUserEngineListener(com.alibaba.android.dingtalk.userbase.UserEngineListener listener) {
        // Removing a listener that was never added changes nothing.
        listeners.remove(listener);
    }

    @Override
    public long getCurrentUid() {
        return ContactInterface.getInstance().getCurrentUid();
    }

    @Override
    public UserProfileExtensionObject getCurrentUserProfile() {
        return UserProfileManager.getInstance().getCurrentProfile();
    }

    @Override
    public UserProfileObject getCurrentProfile() {
        return UserProfileManager.getInstance().getCurrentProfile();
    }

    @Override
    public UserProfileExtensionObject getUserProfile() {
        return UserProfileManager.getInstance().getCurrentProfile();
    }

    @Override
    public UserProfileExtensionObject getUserProfileExtensionObject() {
        return UserProfileManager.getInstance().getCurrentProfile();
    }

    @Override
    public String getCurrentNick() {
        UserProfileObject profile = getCurrentProfile();
        // Null when there is no current profile.
        return profile == null ? null : profile.nick;
    }

    @Override
    public String getNick() {
        return getCurrentNick();
    }

    @Override
    public long getCurrentOrgId() {
        return ContactInterface.getInstance().getCurrentOrgId();
    }

    @Override
    public OrgEmployeeExtensionObject getOrgEmployee(long orgId) {
        return ContactInterface.getInstance().getOrgEmployeeExtension(orgId);
    }

    /** Changes the user's profile on the server and keeps the answer as the own profile. */
    @Override
    public void updateUserProfile(Object profile) {
        // Any other object, including null, is dropped silently: no server call is made and no
        // listener is told.
        if (!(profile instanceof UserProfileExtensionObject)) {
            return;
        }
        UserProfileExtensionObject own = (UserProfileExtensionObject) profile;
        UserProfileManager.getInstance().updateUserProfile(own, new com.alibaba.android.dingtalkbase.rpc.ApiEventListener<UserProfileObject>() {
            @Override
            public void onDataReceived(UserProfileObject data) {
                // If the server's answer is not an extension object (null, for instance), the
                // profile that was sent is kept. The current profile is therefore replaced either
                // way.
                UserProfileExtensionObject saved = data instanceof UserProfileExtensionObject
                        ? (UserProfileExtensionObject) data : own;
                // The profile is stored before listeners run, so getters called from a listener
                // already return the saved profile.
                UserProfileManager.getInstance().setCurrentProfile(saved);
                for (com.alibaba.android.dingtalk.userbase.UserEngineListener listener : listeners) {
                    listener.onProfileExtensionObjectSaved(saved);
                }
            }

            // On failure the current profile stays as it was and no listener is told.
            @Override
            public void onException(String code, String reason) {
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }
}
