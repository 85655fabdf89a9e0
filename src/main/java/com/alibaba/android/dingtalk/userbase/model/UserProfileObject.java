package com.alibaba.android.dingtalk.userbase.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A user's profile as the app keeps it: uid, names, avatar, type and the key/value extension the
 * server sends with it.
 */
public class UserProfileObject implements Serializable {
    public long uid;
    public String uidCipher;
    public String nick;
    public String nickPinyin;
    public String alias;
    public String avatarMediaId;
    public String mobile;
    public String email;
    /** Whether the user verified the email. */
    public boolean emailVerified;
    /** The mail address of the user's main organisation. */
    public String orgEmail;
    public int userType;
    public boolean isDataComplete;
    public String extension;
    public Map<String, String> extensionMap;
    /** The contacts part's OrgInfoObject of the user's main organisation. */
    public OrgInfoObject orgInfo;
    public UserProfileSettingsObject settings;
    /** The moving picture the user shows as avatar, when there is one. */
    public String dynamicAvatarMediaId;
    /** The user's personality type (MBTI), when set. */
    public String mbti;
    /** The work number the user shows on the profile. */
    public String workMobile;
    /** The user's membership record of the paid service, when there is one. */
    public Object dingMemberObject;

    /**
     * The clear text of a value the server sends protected. This build's servers keep such values
     * in clear, so the value is its own clear text.
     */
    public static String staticDataDecrypt(String value) {
        return value;
    }

    /** Sets the profile's extension map from its extension, a JSON object of strings. */
    public static void processExtension(String extension, UserProfileObject profile) {
        if (profile == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(extension)) {
            try {
                JSONObject object = new JSONObject(extension);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, object.optString(key));
                }
            } catch (JSONException e) {
                android.util.Log.w("UserProfileObject", "extension is not a JSON object: " + extension);
            }
        }
        profile.extensionMap = map;
    }
}
