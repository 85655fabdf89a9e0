package com.alibaba.android.dingtalk.userbase;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.wukong.auth.AuthService;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppContextHolder2;
import unnamed.ServiceLocator;

/**
 * The signed-in user's own profile and the profiles of other users seen so far, kept in memory,
 * and the calls that fetch and change them on the contacts server. The own profile is fetched
 * from the server the first time it is asked for while a user is signed in.
 */
public class UserProfileManager {
    private static final UserProfileManager INSTANCE = new UserProfileManager();

    private volatile UserProfileExtensionObject currentProfile;
    private final Map<Long, UserProfileObject> profileCache = new ConcurrentHashMap<>();

    public static UserProfileManager getInstance() {
        return INSTANCE;
    }

    private static long signedInUid() {
        return AuthService.getInstance().getOpenId();
    }

    /** The signed-in user's profile; null while nobody is signed in or the server has none. */
    public UserProfileExtensionObject getCurrentProfile() {
        long uid = signedInUid();
        UserProfileExtensionObject profile = currentProfile;
        if (uid == 0) {
            return null;
        }
        if (profile != null && profile.uid == uid) {
            return profile;
        }
        ContactIService service = ServiceLocator.get(ContactIService.class);
        if (service == null) {
            return null;
        }
        service.getUserProfile(uid, new RequestHandler<UserProfileExtensionObject>() {
            @Override
            public void onLoadSuccess(UserProfileExtensionObject result) {
                if (result != null && result.uid == signedInUid()) {
                    setCurrentProfile(result);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
            }
        });
        profile = currentProfile;
        return profile != null && profile.uid == uid ? profile : null;
    }

    public UserProfileExtensionObject getCurrentUserProfile() {
        return getCurrentProfile();
    }

    public UserProfileExtensionObject getProfileExtension() {
        return getCurrentProfile();
    }

    public UserProfileExtensionObject getUserProfileExtension() {
        return getCurrentProfile();
    }

    /**
     * Keeps the profile as the signed-in user's own and tells the pages that show the user's
     * organisations (which the profile holds) to read them again.
     */
    public void setCurrentProfile(UserProfileExtensionObject profile) {
        currentProfile = profile;
        if (profile != null) {
            profileCache.put(profile.uid, profile);
            LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getAppContext())
                    .sendBroadcast(new Intent("com.workapp.org.sync"));
        }
    }

    public void saveUserProfile(UserProfileExtensionObject profile) {
        setCurrentProfile(profile);
    }

    public void updateProfileExtension(UserProfileExtensionObject profile) {
        setCurrentProfile(profile);
    }

    public void saveProfileExtension(UserProfileExtensionObject profile, long uid) {
        if (profile != null && profile.uid == uid) {
            setCurrentProfile(profile);
        }
    }

    /** Keeps a user's profile in the cache. */
    public void cacheProfile(UserProfileObject profile, long uid) {
        if (profile != null) {
            profileCache.put(uid, profile);
        }
    }

    /** Takes a changed profile of a user: the cache, and the own profile when it is the signed-in user's. */
    public void notifyUserProfileChanged(UserProfileObject profile, long uid) {
        cacheProfile(profile, uid);
        if (profile instanceof UserProfileExtensionObject && uid == signedInUid()) {
            setCurrentProfile((UserProfileExtensionObject) profile);
        }
    }

    /** The cached profiles of those users; users without one are left out. */
    public List<UserProfileObject> getUserProfileListLocal(List<Long> uids) {
        List<UserProfileObject> result = new ArrayList<>();
        if (uids == null) {
            return result;
        }
        for (Long uid : uids) {
            UserProfileObject profile = uid == null ? null : profileCache.get(uid);
            if (profile != null) {
                result.add(profile);
            }
        }
        return result;
    }

    /** A user's profile from the server; it is cached too. */
    public void getUserProfile(long uid, ApiEventListener<UserProfileObject> listener) {
        ContactIService service = ServiceLocator.get(ContactIService.class);
        if (service == null) {
            if (listener != null) {
                listener.onException("-1", "no contacts service");
            }
            return;
        }
        service.getUserProfile(uid, new RequestHandler<UserProfileExtensionObject>() {
            @Override
            public void onLoadSuccess(UserProfileExtensionObject result) {
                if (result != null) {
                    cacheProfile(result, result.uid);
                }
                if (listener != null) {
                    listener.onDataReceived(result);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                if (listener != null) {
                    listener.onException(code, reason);
                }
            }
        });
    }

    /** Changes the signed-in user's profile on the server; the listener gets the stored profile. */
    public void updateUserProfile(UserProfileObject profile, ApiEventListener<UserProfileObject> listener) {
        ContactIService service = ServiceLocator.get(ContactIService.class);
        if (service == null) {
            if (listener != null) {
                listener.onException("-1", "no contacts service");
            }
            return;
        }
        service.updateUserProfile(profile, new RequestHandler<UserProfileObject>() {
            @Override
            public void onLoadSuccess(UserProfileObject result) {
                if (listener != null) {
                    listener.onDataReceived(result);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                if (listener != null) {
                    listener.onException(code, reason);
                }
            }
        });
    }

    /** Sets a new password for the signed-in user at the account server. */
    public void changePwdV2(String password, ApiEventListener<Void> listener) {
        String refusal = unnamed.AccountServerStandIn.getInstance().changePassword(signedInUid(), password);
        if (refusal != null) {
            listener.onException(refusal, unnamed.AccountServerStandIn.reason(refusal));
        } else {
            listener.onDataReceived(null);
        }
    }
}
